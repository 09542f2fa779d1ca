/*
 * A session handler that only finishes the channel and ignores every other argument; DEFAULT is a
 * shared instance built with base arguments 0, 0 and 3.
 */
package unnamed;

public final class DefaultSessionHandler extends SessionHandlerBase {

    public static final DefaultSessionHandler DEFAULT = new DefaultSessionHandler(0, 0, 3);

    public DefaultSessionHandler(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void handle(ProgressInfo fotaParams, SessionChannel channel, SessionState state, SessionOptions options, SessionOutput output) {
        channel.finish();
    }

}
