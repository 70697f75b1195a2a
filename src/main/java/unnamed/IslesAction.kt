package unnamed

/**
 * The price-change and out-of-stock slots of the empty placeholder aisle adapter of Markets; no
 * item is ever bound there, so they do nothing. [kind] only tells the instances apart.
 */
class IslesAction(val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(item: Any?, value: Any?): Any? = Unit
}
