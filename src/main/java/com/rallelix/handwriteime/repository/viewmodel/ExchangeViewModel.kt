/*
 * A view model that adds no members of its own to its base class.
 */
package com.rallelix.handwriteime.repository.viewmodel

import cn.renlenor.fcore.repository.FBaseViewModel

class ExchangeViewModel: FBaseViewModel() {
}
