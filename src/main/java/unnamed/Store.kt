package unnamed

/**
 * A store rating as the Markets rating card makes it: stars (a fraction is dropped) and the note.
 */
class Store {
    data class Rating(val rate: Byte, val note: String)
}
