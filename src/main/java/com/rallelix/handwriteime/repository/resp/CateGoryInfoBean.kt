package com.rallelix.handwriteime.repository.resp

class CateGoryInfoBean
