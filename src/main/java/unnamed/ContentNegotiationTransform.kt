/*
 * Runs one of six HTTP client pipeline steps, picked by kind, each casting target to the type that
 * step needs: a content negotiation handler, a call validator, the client or a plain text plugin.
 * The first and last branches turn a typed response body into a decoded value or a String. Steps 1
 * and 2 forward the subject and report any failure to the validator before rethrowing it. Step 3
 * sends a request and validates its response, and step 4 swaps a call's response for the receive
 * pipeline's output.
 */
package unnamed

import java.nio.charset.Charset

/**
 * HTTP client pipeline interceptors; [kind] selects which one runs and [target]
 * is the object it works for.
 */
class ContentNegotiationTransform(
    private val target: Any?,
    private val kind: Byte
) {

    suspend operator fun invoke(
        receiver: Any,
        subject: Any
    ): Any? {
        // Any kind other than 0 to 4, negative bytes included, falls to the final branch.
        when (kind.toInt()) {
            0 -> { // negotiateContent
                val pipeline = receiver as ValueAdapter
                val container = subject as TypedBody
                val info = container.info
                val body = container.body
                val call = pipeline.context as HttpClientCall
                val contentType = call.response.headers["Content-Type"]?.let { ContentType.parse(it) }
                // Without a Content-Type there is nothing to choose a converter by, so the step
                // returns without proceeding with a new body.
                if (contentType == null) {
                    contentNegotiationLogger.trace("Response doesn't have \"Content-Type\" header, skipping ContentNegotiation plugin")
                    return Unit
                }
                // Accept-Charset entries are ordered by IndexedComparator(18), and the first that
                // resolves to a charset wins. "*" resolves to UTF-8 and unsupported names are
                // skipped, so with "x-none" then "ISO-8859-1" in that order the result is
                // ISO-8859-1. With no header or no usable entry, the result is UTF-8.
                val charset = parseHeaderValue(call.request.headers["Accept-Charset"])
                    .sortedWith(IndexedComparator(18))
                    .firstOrNull { header ->
                        when {
                            header.value == "*" -> Charsets.UTF_8
                            Charset.isSupported(header.value) -> Charset.forName(header.value)
                            else -> null
                        } != null
                    }
                    ?.let { header ->
                        when {
                            header.value == "*" -> Charsets.UTF_8
                            Charset.isSupported(header.value) -> Charset.forName(header.value)
                            else -> null
                        }
                    }
                    ?: Charsets.UTF_8

                // A null result from the handler ends the step without replacing the body.
                val deserialized = (target as ContentNegotiationHandler)
                    .convertResponse(call.request.url, info, body, contentType, charset) ?: return Unit
                pipeline.proceedWith(TypedBody(info, deserialized))
                return Unit
            }
            1 -> { // request: set the expect-success attribute and report failures to the validator
                val validator = target as HttpCallValidator
                val pipeline = receiver as ValueAdapter
                try {
                    val builder = pipeline.context as HttpRequestBuilder
                    // computeIfAbsent keeps any expect-success value already set on the builder.
                    builder.attributes.computeIfAbsent(ExpectSuccessAttributeKey, IndexedLambda(validator, 9))

                    pipeline.proceedWith(subject)
                } catch (cause: Throwable) {
                    // The same unwrapped cause is reported and rethrown, so callers see the
                    // exception the validator saw.
                    val unwrapped = cause.unwrapCancellationException()
                    validator.processException(unwrapped, BuilderBackedRequest(pipeline.context as HttpRequestBuilder))
                    throw unwrapped
                }
                return Unit
            }

            2 -> { // response: report failures to the validator
                val pipeline = receiver as ValueAdapter
                val container = subject as TypedBody
                try {
                    pipeline.proceedWith(container)
                } catch (cause: Throwable) {
                    val unwrapped = cause.unwrapCancellationException()
                    (target as HttpCallValidator).processException(unwrapped, (pipeline.context as HttpClientCall).request)
                    throw unwrapped
                }
                return Unit
            }

            3 -> { // send the request and validate the response
                val sender = receiver as Sender
                val call = sender.execute(subject as HttpRequestBuilder)
                (target as HttpCallValidator).validateResponse(call.response)
                return call
            }

            4 -> { // run the receive pipeline and replace the call's response
                val pipeline = receiver as ValueAdapter
                val call = subject
                // A subject that is not an HttpClientCall fails with IllegalStateException naming
                // its class.
                check(call is HttpClientCall) {
                    "Error: HttpClientCall expected, but found $call(${call::class})."
                }
                val newResponse = (target as HttpClient).receivePipeline.execute(Unit, call.response)
                // The call is changed in place, so the same call object proceeds carrying the
                // processed response.
                call.response = newResponse
                pipeline.proceedWith(call)
                return Unit
            }
            else -> { // readAsString
                val pipeline = receiver as ValueAdapter
                val container = subject as TypedBody
                val info = container.info
                val body = container.body
                // Only a String target with a raw byte channel body is decoded here; any other
                // pair returns without proceeding.
                if (info.type != String::class || body !is ByteReadChannel) {
                    return Unit
                }
                // The whole remaining channel is read into memory before decoding.
                val bytes = body.readRemaining()
                val response = pipeline.context as HttpClientCall
                val contentType = response.response.headers["Content-Type"]?.let { ContentType.parse(it) }

                // A charset named in Content-Type wins, so "text/plain; charset=UTF-16" yields
                // UTF-16. A plain "text/plain" or a missing header uses responseCharsetFallback.
                val charset = when {
                    contentType != null -> contentType.charset()
                    else -> null
                } ?: (target as HttpPlainText).responseCharsetFallback

                plainTextLogger.trace("Reading response body for ${response.request.url} as String with charset $charset")
                val responseBody: String = bytes.readText(charset)

                pipeline.proceedWith(TypedBody(info, responseBody))
                return Unit
            }
        }
    }
}
