/*
 * A task whose underlying value picks one of two store jobs when provideValue runs. Used as a task
 * continuation, it counts down a latch instead.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public final class LogEventCleanupTask implements ValueProvider2, TaskContinuation {

    public final int underlying;
    public final Object payload;

    public LogEventCleanupTask(int underlying, Object payload) {
        this.underlying = underlying;
        this.payload = payload;
    }

    @Override
    public Object provideValue() {
        int kind = this.underlying;
        Object target = this.payload;
        switch(kind) {
            case 0:
                LogEventStore store = (LogEventStore)((StoreHolder)target).store;
                SQLiteDatabase database = store.getDatabase();
                // The delete and the timestamp update share one transaction. If
                // setTransactionSuccessful is not reached, endTransaction in the finally block
                // rolls both back, so a failure applies neither.
                database.beginTransaction();

                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    StringBuilder builder = new StringBuilder();
                    builder.append("UPDATE global_log_event_state SET last_metrics_upload_ms=");
                    // The stored time is read from the store's clock at the moment the statement
                    // text is built.
                    builder.append(store.clock.getTime());
                    database.compileStatement(builder.toString()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            default:
                EventRescheduler rescheduler = (EventRescheduler)target;
                // Loads the event contexts through the store inside a transaction, then schedules
                // each one with the handler, passing 1 and false.
                Iterable contexts = (Iterable)((LogEventStore)rescheduler.store).inTransaction(new StoreQuery(14));
                Iterator iterator = contexts.iterator();

                while(iterator.hasNext()) {
                    EventContext context = (EventContext)iterator.next();
                    ((CountdownHandler)rescheduler.handler).schedule(context, 1, false);
                }

                return null;
        }
    }

    @Override
    public Object onFinished(CompletedTask task) {
        ((CountDownLatch) this.payload).countDown();
        return null;
    }

}
