/*
 * Runs a block on a database connection: directly on the raw connection when not async, otherwise
 * inside a transaction scheduled by isDeferred. Immediate transactions sync the invalidation
 * tracker first and start an async refresh afterwards.
 */
package unnamed

internal suspend fun DatabaseConnection.invalidationFlow(
   roomDatabase: Database,
   isAsync: Boolean,
   isDeferred: Boolean,
   block: Function1<Any?,Any?>,
): Any? {
   val connection: DatabaseConnection = this
   if (!isAsync) {
      // The cast throws ClassCastException unless the connection is a RawConnectionHolder.
      return block.invoke((connection as RawConnectionHolder).rawConnection)
   } else {
      val schedulingMode = if (isDeferred) {
         SchedulingMode.DEFERRED
      } else {
         SchedulingMode.IMMEDIATE
      }

      if (!isDeferred) {
         // This is skipped inside an open transaction, so nested calls leave sync and refresh to
         // the outer level.
         if (!connection.inTransaction()) {
            val invalidationTracker : InvalidationTracker = roomDatabase.invalidationTracker
            invalidationTracker.sync()
         }
      }

      val result : Any? = connection.withTransaction(
         schedulingMode,
         TransactionBlock(null, block)
      )

      if (isDeferred) {
         return result
      } else {
         if (!connection.inTransaction()) {
            val invalidationTracker : InvalidationTracker = roomDatabase.invalidationTracker
            invalidationTracker.implementation.refreshAsync(invalidationTracker.onRefreshScheduled, invalidationTracker.onRefreshCompleted)
         }
         return result
      }
   }
}
