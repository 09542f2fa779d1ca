/*
 * Runs one unit of work and records its outcome in the shared future. The static helper cancels a
 * work spec together with every spec that depends on it, then stops it in the processor and
 * removes it from the schedulers.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.List;

public abstract class WorkerRunnable implements Runnable {
   public final bh6 future = new bh6(1);

   public static void cancelWorkWithDependents(wg9 workManager, String workSpecId) {
      WorkDatabase database = workManager.c;
      jh9 workSpecDao = database.g();
      DiskCache dependencyDao = database.b();
      LinkedList pending = new LinkedList();
      pending.add(workSpecId);

      // walk the work spec and all of its dependents
      while (!pending.isEmpty()) {
         String id = (String)pending.remove();
         tg9 state = workSpecDao.g(id);
         // Specs already SUCCEEDED or FAILED are left unchanged, but their dependents are still
         // queued.
         if (state != tg9.SUCCEEDED && state != tg9.FAILED) {
            r87 db = workSpecDao.a;
            db.assertNotSuspendingTransaction();
            ks7 statementHolder = workSpecDao.e;
            xa8 statement = statementHolder.acquire();
            // A null id is bound as SQL NULL at parameter 1; otherwise the id string is bound
            // there.
            if (id == null) {
               statement.k(1);
            } else {
               statement.R(1, id);
            }

            // The update runs in its own transaction. The finally block ends it and releases the
            // statement even when execution throws.
            db.beginTransaction();

            try {
               statement.t();
               db.setTransactionSuccessful();
            } finally {
               db.endTransaction();
               statementHolder.release(statement);
            }
         }

         pending.addAll(dependencyDao.C0(id));
      }

      bk6 processor = workManager.f;
      rh9 wrapper;
      synchronized (processor.k) {
         LogTagFactory.h().c(bk6.l, "Processor cancelling " + workSpecId);
         // Under the processor lock the id is added to processor.i and its wrapper is fetched. The
         // stop call d, with reason 1, runs after the lock is released.
         processor.i.add(workSpecId);
         wrapper = processor.b(workSpecId);
      }

      bk6.d(workSpecId, wrapper, 1);

      // Finally each scheduler in e is told to drop the id.
      for (mh7 scheduler : (List<mh7>)workManager.e) {
         scheduler.b(workSpecId);
      }

   }

   public abstract void doWork();

   @Override
   public final void run() {
      bh6 future = this.future;

      try {
         this.doWork();
         // On success the future gets bh6.c. Any Throwable from doWork is wrapped in c26 instead,
         // so run does not rethrow it.
         future.s(bh6.c);
      } catch (Throwable throwable) {
         future.s(new c26(throwable));
      }
   }
}
