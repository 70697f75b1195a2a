package unnamed

import android.content.Context

/**
 * The screens the user went through, newest last, kept in the "navigation_history" preferences as
 * "<class name>|<description>" lines; at most [depth] entries are kept. previous() is the screen
 * before the current one, the target of the screen's back action.
 */
class NavigationHistory(private val context: Context, private val depth: Int) {
    private val prefs get() = context.getSharedPreferences("navigation_history", Context.MODE_PRIVATE)

    private fun entries(): MutableList<String> =
        (prefs.getString("entries", "") ?: "").split("\n").filter { it.contains("|") }.toMutableList()

    private fun save(entries: List<String>) {
        prefs.edit().putString("entries", entries.joinToString("\n")).apply()
    }

    /** The last screen recorded, as (class name, description); null when none is. */
    fun previous(): Pair<String, String>? {
        val last = entries().lastOrNull() ?: return null
        return Pair(last.substringBefore("|"), last.substringAfter("|"))
    }

    fun record(activity: Class<*>, description: String) {
        val list = entries()
        val entry = activity.name + "|" + description.replace("\n", " ")
        if (list.lastOrNull() != entry) list.add(entry)
        save(list.takeLast(depth))
    }

    /** Drops all but the newest [depth] entries. */
    fun prune() {
        save(entries().takeLast(depth))
    }
}
