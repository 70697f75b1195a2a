/*
 * Clears tables in an immediate transaction. Triggers are synced first only when no transaction is
 * open. Once no transaction remains, it fully checkpoints the WAL, vacuums and refreshes the
 * invalidation tracker.
 */
package unnamed

class DatabaseMaintenanceTask(
    private val database: DatabaseHandle,
    private val enabled: Boolean,
    private val tables: Array<String>
) : suspend (DbConnection) -> Unit {

    override suspend fun invoke(connection: DbConnection) {
        if (!connection.isInTransaction()) {
            database.invalidationTracker.syncTriggers()
        }
        connection.withTransaction(TransactionType.IMMEDIATE, TableClearBlock(enabled, tables, null))
        // Checkpoint and compact only when no outer transaction is still open.
        if (connection.isInTransaction()) {
            return
        }
        // SQLite cannot run VACUUM inside a transaction, which is why the early return above has
        // to come first.
        SqlExecutor.execute(connection, "PRAGMA wal_checkpoint(FULL)")
        SqlExecutor.execute(connection, "VACUUM")
        val invalidationTracker = database.invalidationTracker
        invalidationTracker.internalTracker.refresh(invalidationTracker.refreshAction, invalidationTracker.invalidateAction)
    }
}
