/*
 * Runs each task queued on gpsHolder, in list order, against one shared ResultScope seeded with
 * the source's current result. It then sets the completed flag under the update lock and returns
 * the final value, its hash and the current version.
 */
package unnamed

suspend fun ResultCollector(flowSource: FlowSource, gpsHolder: GpsHolder): CollectionResult {
        val updateLock: by3 = dy3()
        val completed = BooleanHolder()
        val current = CategoryHolder()
        current.value = flowSource.readResult(true).value
        val scope = ResultScope(updateLock, completed, current, flowSource)
        @Suppress("UNCHECKED_CAST")
        val tasks = gpsHolder.tasks as List<suspend (ResultScope) -> Unit>?
        if (tasks != null) {
            for (task in tasks) {
                task(scope)
            }
        }

        gpsHolder.tasks = null

        // mark the run as complete while holding the update lock
        updateLock.a()
        try {
            completed.value = true
        } finally {
            updateLock.b(null)
        }

        val value = current.value
        // A null value gives hash 0.
        val hash = value?.hashCode() ?: 0
        val versionSource = flowSource.versionSource()
        val version = versionSource.currentVersion()
        return CollectionResult(value, hash, version)
}
