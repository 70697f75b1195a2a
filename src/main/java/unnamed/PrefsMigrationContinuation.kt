/*
 * Runs one of three suspend actions chosen by kind. Kind 0 performs an action and returns Unit,
 * kind 1 cleans a SharedPreferences file after migration, and any other kind invokes a block.
 */
package unnamed

class PrefsMigrationContinuation(private val target: Any?, private val kind: Byte) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                (target as SuspendAction).perform()
                Unit
            }
            1 -> migratePrefs(target as PreferenceExistenceChecker)
            else -> (target as SuspendBlock).invoke()
        }
    }

    // Removes the migrated keys (or everything when no key set is given) and deletes the emptied file.
    private fun migratePrefs(checker: PreferenceExistenceChecker): Any? {
        val prefs = checker.prefs
        val editor = prefs.edit()
        val keys = checker.keys
        if (keys == null) {
            editor.clear()
        } else {
            keys.forEach {
                editor.remove(it)
            }
        }
        // commit writes synchronously and returns false on failure; in that case null is returned
        // and the key set is left as it was.
        if (!editor.commit()) {
            ErrorHelper.fail("Unable to delete migrated keys from SharedPreferences.")
            return null
        } else {
            // The file is checked only after a successful commit, so an empty map means the
            // removals were persisted.
            if (checker.prefs.getAll().isEmpty()) {
                val prefsName = checker.prefsName
                if (prefsName != null) {
                    PrefsFiles.deletePrefs(checker.context, prefsName)
                }
            }
            keys?.clear()
        }
        return Unit
    }
}
