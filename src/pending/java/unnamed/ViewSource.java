/*
 * Metadata holder whose getTransport always returns "view".
 */
package unnamed;

public final class ViewSource extends AbstractMetadataHolder implements Metadata {
    @Override
    public final String getTransport() {
        return "view";
    }
}
