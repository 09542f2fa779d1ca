/*
 * Writes one value using a context object; write failures surface as IOException.
 */
package unnamed;

import java.io.IOException;

public interface ElementWriter {
    void write(Object value, Object context) throws IOException;
}
