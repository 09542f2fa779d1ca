/*
 * Holds a ChromaValue source behind gi6, with no behaviour.
 */
package unnamed;

public final class ChromaSourceWrapper
implements gi6 {
    public final ChromaValue source;

    public ChromaSourceWrapper(ChromaValue chromaValue) {
        this.source = chromaValue;
    }
}
