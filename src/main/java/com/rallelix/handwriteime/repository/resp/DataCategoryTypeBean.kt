/*
 * Wraps the list of category types, which stays null until assigned.
 */
package com.rallelix.handwriteime.repository.resp

class DataCategoryTypeBean {
    var category: List<CategoryTypeBean>? = null
}
