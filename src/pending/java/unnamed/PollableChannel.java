/*
 * Extends a channel source with a single poll call that returns an Object.
 */
package unnamed;

public interface PollableChannel extends ChannelSource {
    Object poll();
}
