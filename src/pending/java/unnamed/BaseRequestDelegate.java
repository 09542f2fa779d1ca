/*
 * Wraps a job as a request delegate whose equality, hash code and string form all derive from that
 * job, so delegates over equal jobs match as map or set keys.
 */
package unnamed;

public final class BaseRequestDelegate implements RequestDelegate {

   public final Job job;

   public BaseRequestDelegate(Job job) {
      this.job = job;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof BaseRequestDelegate) {
         BaseRequestDelegate delegate = (BaseRequestDelegate) other;
         Job job = delegate.job;
         if (this.job.equals(job)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      return job.hashCode();
   }

   @Override
   public String toString() {
      return "BaseRequestDelegate(job=" + job + ")";
   }
}
