package com.rallelix.handwriteime.repository.resp

class CategoryContentBean {
    var thumb: String? = null
}
