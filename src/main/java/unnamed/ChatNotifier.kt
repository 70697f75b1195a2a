package unnamed

/**
 * The in-app chat notifications. Its lock guards the keys of the messages already shown
 * (ServiceRegistry), and active tells the push service that the in-app notifications run, so a
 * push for the same message is not shown as well.
 */
class ChatNotifier {
    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        @Volatile
        var active = false
    }
}
