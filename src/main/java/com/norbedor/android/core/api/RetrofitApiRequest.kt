package com.norbedor.android.core.api

import com.norbedor.android.core.api.models.PaystackError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.Call
import retrofit2.Response

/**
 * Runs the call and returns the envelope's data; a refused call, or one without data, fails with
 * the gateway's message.
 */
fun <T> Call<PaystackResponse<T>>.asApiRequest(): ApiRequest<T> {
    val call = this
    return object : ApiRequest<T> {
        override suspend fun execute(): T {
            val body = call.run()
            if (!body.status) throw PaystackError(body.message ?: "Transaction failed")
            return body.data ?: throw PaystackError(body.message ?: "No data in the gateway's answer")
        }
    }
}

/**
 * Runs the call and returns its whole body, for answers that carry their own status.
 */
fun <T> Call<T>.asBodyApiRequest(): ApiRequest<T> {
    val call = this
    return object : ApiRequest<T> {
        override suspend fun execute(): T = call.run()
    }
}

private val errorJson = Json { ignoreUnknownKeys = true }

private suspend fun <T> Call<T>.run(): T =
    withContext(Dispatchers.IO) {
        val response: Response<T> = clone().execute()
        if (!response.isSuccessful) {
            // The gateway's refusal carries a message; it is shown to the buyer.
            val text = response.errorBody()?.string().orEmpty()
            val message = runCatching {
                errorJson.parseToJsonElement(text).jsonObject["message"]?.jsonPrimitive?.content
            }.getOrNull()
            throw PaystackError(message ?: "HTTP ${response.code()}")
        }
        response.body() ?: throw PaystackError("Empty answer from the gateway")
    }
