package com.valdera.zero.data

/**
 * The one setting for the app's own server: the Java system property "zero.server" (for example
 * "http://127.0.0.1:8080"). When it is set, every host of the code (the PHP API, the token and
 * notification endpoints, the towns JSON, the e-mail API) is reached on that server under the
 * same path; when it is unset, each keeps the code's own default address.
 */
object ServerConfig {
    const val PROPERTY = "zero.server"

    /** The PHP API base the code names in SettingsModel; ZeroApi lives on the same server. */
    const val DEFAULT_API = "https://api.example/zero/zero_android_mobile/production/api/"

    /** Base URL of ZeroApi and SettingsApi. */
    @JvmStatic
    fun baseUrl(): String = url(DEFAULT_API)

    /**
     * The code's own [defaultUrl] with its scheme and host replaced by the setting, so
     * "https://app.example/content/api/save_fcm_token.php" becomes
     * "http://127.0.0.1:8080/content/api/save_fcm_token.php". Unset, [defaultUrl] is returned as is.
     */
    @JvmStatic
    fun url(defaultUrl: String): String {
        val server = System.getProperty(PROPERTY)?.trim()?.trimEnd('/')
        if (server.isNullOrEmpty()) return defaultUrl
        val hostStart = defaultUrl.indexOf("://").let { if (it < 0) 0 else it + 3 }
        val pathStart = defaultUrl.indexOf('/', hostStart).let { if (it < 0) defaultUrl.length else it }
        return server + defaultUrl.substring(pathStart).ifEmpty { "/" }
    }
}
