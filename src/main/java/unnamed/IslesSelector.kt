package unnamed

/**
 * The aisle-list callbacks that do nothing: the item-click slot of the Markets aisle adapter and the
 * slots of the empty placeholder adapter. [kind] only tells the instances apart.
 */
class IslesSelector(val kind: Byte) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
    }
}
