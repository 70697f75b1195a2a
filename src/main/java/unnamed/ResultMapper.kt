/*
 * Runs the request through the loader and wraps the result, with its image rendered using
 * request.a, in a success or failure form.
 */
package unnamed

object ResultMapper {
  suspend fun resolve(loader: im2, request: vm2): Any? {
    return when (val result = (loader as ContextRef).execute(request)) {
      is SuccessResult2 ->
        eq(ComposableLambdaFactory.render(result.image, request.a), result)

      is FailureResult ->
        FailureState(result.image?.let { ComposableLambdaFactory.render(it, request.a) }, result)

      else -> {
        CoroutineErrors.noWhenBranchMatched()
        null
      }
    }
  }
}
