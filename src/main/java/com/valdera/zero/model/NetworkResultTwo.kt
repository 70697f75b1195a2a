package com.valdera.zero.model

/**
 * The outcome of a server call as the sign-up screen reads it: the value, the server's error body,
 * the exception's message, or still loading.
 */
sealed class NetworkResultTwo<out T> {
    data class Success<out T>(val value: T) : NetworkResultTwo<T>()

    data class Error<out T>(val errorBody: String?) : NetworkResultTwo<T>()

    data class Failure<out T>(val exceptionMessage: String?) : NetworkResultTwo<T>()

    object Loading : NetworkResultTwo<Nothing>()

    companion object {
        /**
         * A successful [Result] becomes [Success]; a failed one [Failure] with its exception's message.
         */
        fun <T> of(result: Result<T>): NetworkResultTwo<T> =
            result.fold({ Success(it) }, { Failure(it.message) })
    }
}
