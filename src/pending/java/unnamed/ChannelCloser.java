/*
 * Holds a state provider and a channel created at construction; close only offers Unit to that
 * channel, and source is not read here.
 */
package unnamed;

import kotlin.Unit;

public final class ChannelCloser implements EventData {
    public final StateProvider source;
    public final MergeCollector channel;

    public ChannelCloser(StateProvider source) {
        this.source = source;
        this.channel = LoadingIndicator.newChannel(0, 7, null);
    }

    @Override
    public final void close() {
        channel.offer(Unit.INSTANCE);
    }
}
