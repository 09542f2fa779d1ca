/*
 * Abstract state holder that adds a public state snapshot field, null until something assigns it.
 */
package unnamed;

public abstract class AbstractStateHolder extends StateHolderBase {

    public StateSnapshot state = null;

}
