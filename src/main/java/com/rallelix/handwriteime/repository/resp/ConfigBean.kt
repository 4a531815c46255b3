package com.rallelix.handwriteime.repository.resp

class ConfigBean {
    var name: String? = null
    var value: String? = null
}
