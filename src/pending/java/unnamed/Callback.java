/*
 * Receives an HttpCall's outcome: an IOException failure or a response.
 */
package unnamed;

import java.io.IOException;

public interface Callback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response);
}
