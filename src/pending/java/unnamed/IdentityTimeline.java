/*
 * A TimelineBase whose identity mapping returns its input unchanged.
 */
package unnamed;

public final class IdentityTimeline extends TimelineBase {
    public IdentityTimeline(Timeline timeline, Timeline timeline2, int i) {
        super(timeline, timeline2, i);
    }

    @Override
    public final long identity(long j) {
        return j;
    }
}
