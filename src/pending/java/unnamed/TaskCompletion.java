/*
 * Owns a zba task and completes it either with a result through m or with an exception. The
 * exception is stored under the task's lock only if the task is not yet complete, and task.b.q is
 * then called outside the lock. The y69 constructor registers a callback on the source's zba
 * through c, with an f4a listener that wraps this object.
 */
package unnamed;

import java.util.Objects;

public final class TaskCompletion {
   public final zba task = new zba();

   public TaskCompletion() {
   }

   public TaskCompletion(y69 source) {
      f4a listener = new f4a(this);
      source.getClass();
      f97 callback = new f97();
      callback.a = listener;
      Objects.requireNonNull(source);
      ((zba)source.a).c(eg8.a, callback);
   }

   public final void setException(Exception exception) {
      zba task = this.task;
      sx0.r(exception, "Exception must not be null");
      synchronized (task.a) {
         // A second completion attempt returns here without replacing the stored exception or
         // calling task.b.q again.
         if (task.c) {
            return;
         }
         task.c = true;
         task.f = exception;
      }
      task.b.q(task);
   }

   public final void setResult(Object result) {
      this.task.m(result);
   }
}
