/*
 * Abstract callback that receives one HandlerPayload; each subclass decides what handling it
 * means.
 */
package unnamed;

public abstract class CommandHandler {

    public abstract void handle(final HandlerPayload packet);
}
