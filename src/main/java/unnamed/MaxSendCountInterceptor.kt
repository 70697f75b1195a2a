/*
 * Sends a request through the client's send pipeline, first cancelling the call kept from the
 * previous invocation and refusing after twenty sends.
 */
package unnamed

class MaxSendCountInterceptor(val client: RequestClient) : SuspendAction {
  var sendCount = 0

  var currentCall: HttpClientCall? = null

  override suspend fun invoke(context: CoroutineScopeHolder): Any? {
    currentCall?.let {
      CloseHelper.cancel(it, null)
    }

    // The check runs before the increment, so sends one to twenty go through and the twenty-first
    // throws.
    if (sendCount >= 20) {
      throw CodedException(
        "Max send count 20 exceeded. Consider increasing the property maxSendCount if more is required.",
        4.toByte())
    }

    sendCount++
    val result = client.sendPipeline.execute(context, context.body)

    return if (result is HttpClientCall) {
      currentCall = result
      result
    } else {
      CoroutineUtil.failWith(
        result, "Failed to execute send pipeline. Expected [HttpClientCall], but received ")
      null
    }
  }
}
