package com.rallelix.handwriteime.repository.resp

class CategoryTypeBean {
    var id: String? = null
    var title: String? = null
    var icon: String? = null
}
