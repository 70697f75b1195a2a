/*
 * Reports whether a migration should run. shouldRunMigration must return true for the current
 * data, and then the preferences file prefsName must hold at least one of the watched keys, or any
 * entry at all when keys is null. prefs is opened lazily on the first check.
 */
package unnamed

import android.content.Context

class PreferenceExistenceChecker(
    internal val context: Context,
    internal val prefsName: String,
    keys: Set<String>,
    private val shouldRunMigration: MigrationCondition,
    private val migration: MigrationAction
) {

    internal val prefs by lazy {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    // null means every stored key counts
    internal val keys: MutableSet<String>? = if (keys === PreferenceKeys.ALL) null else keys.toMutableSet()

    suspend fun checkPreferences(
        currentData: Any?
    ): Boolean {
        if (!(shouldRunMigration.invoke(currentData) as Boolean)) return false
        return if (keys == null) {
            prefs.all.isNotEmpty()
        } else {
            keys.any(prefs::contains)
        }
    }
}
