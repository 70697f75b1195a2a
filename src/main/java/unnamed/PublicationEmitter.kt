package unnamed

class PublicationEmitter(
    val source: CompletionCallback,
    val index: Int
) : ValueCollector<Any?> {

    override suspend fun emit(value: Any?): Unit {
        // Each value carries this collector's index so the receiver knows its source.
        val update = PublicationUpdate(index, value)
        source.send(update)
        // let other collectors run before the next value
        yieldTurn()
    }
}
