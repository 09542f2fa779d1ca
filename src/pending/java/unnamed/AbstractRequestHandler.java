/*
 * Specialises gr4: n does nothing, p always returns null, and s ignores diff and wraps its other
 * arguments with gk2.a in a new fr4.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRequestHandler extends gr4 {
    @Override
    public void n(tn5 builder, ArrayList requests) {
    }

    @Override
    public final ep4 p() {
        return null;
    }

    @Override
    public final fr4 s(yz6 diff, ArrayList requests, bk4 kType, List processors) {
        return new fr4(kType, processors, requests, gk2.a);
    }

    public AbstractRequestHandler(oz1 options, tq4 config) {
        super(options, config);
    }
}
