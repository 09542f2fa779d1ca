/*
 * Abstract base with an execute method and two shared NoOpTask constants.
 */
package unnamed;

public abstract class MutexHolder {

  public static final NoOpTask READ_LOCK = new NoOpTask();
  public static final NoOpTask WRITE_LOCK = new NoOpTask();

  public abstract void execute();
}
