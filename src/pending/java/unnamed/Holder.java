/*
 * Abstract serializable slot exposing a readiness flag, an error and a value.
 */
package unnamed;

import java.io.Serializable;

public abstract class Holder implements Serializable {

    public abstract boolean isReady();

    public abstract Object getError();

    public abstract Object getValue();
}
