package com.rallelix.handwriteime.bean

/**
 * The "VersionCheck" config: per channel, the versions and whether each is under review.
 */
class VersionBean {
    var datalist: List<ChannelVersion> = listOf()

    class ChannelVersion {
        var channel_name: String? = null
        var data: List<VersionData> = listOf()
    }

    class VersionData {
        var version: String = ""
        var isVersion_switch = false
    }
}
