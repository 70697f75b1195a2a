/*
 * Builds, per configuration, the Retrofit interface to the gateway and an encryption helper, each
 * created lazily on first use. The HTTP client adds the public key through BasicAuthInterceptor
 * and allows 30 seconds to connect and 30 to read. Bodies pass through a kotlinx.serialization
 * JSON converter. The base URL is read from a system property only when the API is first built, so
 * the property must be set before that.
 */
package com.norbedor.android.core.api

import com.norbedor.android.core.PaystackConfig
import com.norbedor.android.core.api.core.BasicAuthInterceptor
import com.norbedor.android.core.api.core.encryption.EncryptionManager
import com.norbedor.android.core.api.services.transactions.TransactionApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Builds the HTTP API for a configuration: requests carry the public key, and bodies are JSON.
 * The gateway's address is the setting "zero.pay" when it is set, else the code's own.
 */
internal class ApiModule(private val config: PaystackConfig) : ApiComponent {
    override val transactionApi: TransactionApi by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(BasicAuthInterceptor(config.publicKey))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build(),
            )
            .addConverterFactory(JsonConverterFactory(json))
            .build()
            .create(TransactionApi::class.java)
    }

    override val encryptionManager: EncryptionManager by lazy { EncryptionManager() }

    companion object {
        const val PROPERTY = "zero.pay"
        const val DEFAULT_BASE_URL = "https://api.paystack.co/"

        /**
         * Shared with the converter below: unknown fields in answers are skipped, and null
         * properties are left out of request JSON instead of being written as null.
         */
        internal val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }

        /** The gateway base URL, always ending in '/'. */
        @JvmStatic
        fun baseUrl(): String {
            // A blank or whitespace-only setting trims to empty, so it falls back to the default
            // just as an unset property does.
            val setting = System.getProperty(PROPERTY)?.trim().orEmpty()
            val url = setting.ifEmpty { DEFAULT_BASE_URL }
            return if (url.endsWith("/")) url else "$url/"
        }
    }
}

/** Reads and writes bodies with kotlinx.serialization. */
private class JsonConverterFactory(private val json: Json) : Converter.Factory() {
    private val mediaType = "application/json; charset=utf-8".toMediaType()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        // Resolves the serializer from the reflected Java type. A type with no serializer throws
        // here, when Retrofit sets up the method, not later at call time.
        val serializer = json.serializersModule.serializer(type)
        return Converter<ResponseBody, Any?> { body -> json.decodeFromString(serializer, body.string()) }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        val serializer = json.serializersModule.serializer(type)
        // Requests are always sent as UTF-8 JSON.
        return Converter<Any?, RequestBody> { value -> json.encodeToString(serializer, value).toRequestBody(mediaType) }
    }
}
