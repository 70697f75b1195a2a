/*
 * Top-level limits and string keys; declared as val rather than const val, so they are read
 * through getters.
 */
package com.valdera.zero.utils

val MAX_SEARCH_RESULTS = 10

val LONG_VIDEOS_SCROLL_THRESHOLD = 10

val EXTRA_USER_DATA = "User"
val EXTRA_MENUBAR_DATA = "Menu"
val EXTRA_LOGIN_DATA = "Login"
val EXTRA_SOS_ALERT_DATA = "SOS"
val EXTRA_POST_DATA = "Post"
val EXTRA_COMMENTS_DATA = "Comment"
val EXTRA_ACTIVITY_DATA = "Data"
val EXTRA_CHANNEL_DATA = "Channel"
val EXTRA_VIDEO_DATA = "Video"
