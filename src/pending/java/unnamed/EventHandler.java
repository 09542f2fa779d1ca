package unnamed;

/**
 * A single-method callback that receives each event payload.
 */
public interface EventHandler {
  void handle(EventPayload event);
}
