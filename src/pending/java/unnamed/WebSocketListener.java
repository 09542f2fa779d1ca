/*
 * Callbacks for a web socket's lifecycle: open with the handshake response, text or byte messages,
 * closing and closed with a code and reason, and failure with the error and any response.
 */
package unnamed;

public abstract class WebSocketListener {

    public abstract void onClosed(WebSocketConnection webSocket, int code, String reason);

    public abstract void onClosing(WebSocketConnection webSocket, int code, String reason);

    public abstract void onFailure(WebSocketConnection webSocket, Throwable t, HttpResponse response);

    public abstract void onMessage(WebSocketConnection webSocket, String text);

    public abstract void onMessage(WebSocketConnection webSocket, ByteData bytes);

    public abstract void onOpen(WebSocketConnection webSocket, HttpResponse response);
}
