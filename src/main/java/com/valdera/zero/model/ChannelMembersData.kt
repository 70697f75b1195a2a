package com.valdera.zero.model

/**
 * One member row of a channel. Every property has a default, so a no-argument constructor exists
 * for database deserialization.
 */
data class ChannelMembersData(
    var id: String = "",
    var profileImage: String = "",
    var firstname: String = "",
    var surname: String = "",
    var subDomain: String = "",
    var sex: String = ""
)
