package unnamed;

/** Runs a flow: builds and sends the commands the request asks for. */
public interface FlowCallback {
    void execute(FlowRequest request);
}
