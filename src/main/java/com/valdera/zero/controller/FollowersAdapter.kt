package com.valdera.zero.controller

import android.content.Context
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.LoginData
import unnamed.FriendsAdapter

/**
 * The share list of the feed rows, the Video screen and Channels: the friends list
 * (unnamed.FriendsAdapter) as a share picker, where a tap hands the friend to onShareClick.
 */
typealias FollowersAdapter = FriendsAdapter

fun FollowersAdapter(
    context: Context,
    followers: List<FirebaseFriends>,
    loginData: LoginData,
    onShareClick: (FirebaseFriends) -> Unit,
    searchQuery: String = ""
): FollowersAdapter = FriendsAdapter(context, followers, loginData, null, onShareClick, searchQuery, null, 64)
