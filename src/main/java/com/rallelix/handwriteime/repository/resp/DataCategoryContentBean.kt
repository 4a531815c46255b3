/*
 * Wraps a category's content list with its category info; both may be null.
 */
package com.rallelix.handwriteime.repository.resp

class DataCategoryContentBean {
    var lists: List<CategoryContentBean>? = null
    var category_info: CateGoryInfoBean? = null
}
