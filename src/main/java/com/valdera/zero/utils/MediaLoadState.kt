package com.valdera.zero.utils

/**
 * How much media to load for the current connection type.
 */
enum class MediaLoadState {
    /** Mobile network — text only. */
    MOBILE_TEXT,

    /** Mobile network — text and images. */
    MOBILE_TEXT_IMAGES,

    /** WiFi — full media loading. */
    WIFI_ALL_MEDIA,

    /** No media is loaded. */
    NO_MEDIA
}
