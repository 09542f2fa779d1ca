/*
 * Zero-argument function bound to a ComposerState; kind 0 throws, and any other kind returns the
 * owner's readState result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Function0 {

    public final ComposerState owner;
    public final int kind;

    public DeferredCall(ComposerState owner, int i) {
        this.owner = owner;
        this.kind = i;
    }

    /**
     * The token is ignored and the kind is fixed at 0, so invoke always throws.
     */
    public DeferredCall(ComposerState owner, StateToken token) {
        this.kind = 0;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ComposerState owner = this.owner;
        switch (kind) {
            case 0:
                // throw null raises a NullPointerException.
                throw null;

            case 1:
                return owner.readState();

            default:

                return owner.readState();
        }
    }
}
