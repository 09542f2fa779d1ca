/*
 * Disposes a subscription holder by releasing it and then detaching its owner; both kind values
 * run the same two steps.
 */
package unnamed;

public final class DisposeHandle implements EffectDisposer {
    public final int kind;
    public final SubscriptionHolder handle;

    public DisposeHandle(SubscriptionHolder subscriptionHolder, int i) {
        this.kind = i;
        this.handle = subscriptionHolder;
    }

    @Override // unnamed.EffectDisposer
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Release comes before detaching the owner; kind only picks the branch and does
                // not change what happens.
                SubscriptionHolder subscriptionHolder = this.handle;
                subscriptionHolder.release();
                subscriptionHolder.owner.detach();
                return;
            default:
                SubscriptionHolder subscriptionHolder2 = this.handle;
                subscriptionHolder2.release();
                subscriptionHolder2.owner.detach();
                return;
        }
    }
}
