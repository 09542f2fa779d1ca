/*
 * Supplies a SourceEntry and reports whether it is ready.
 */
package unnamed;

public interface SourceProvider {

    public abstract SourceEntry getSource();

    public boolean isReady();

}
