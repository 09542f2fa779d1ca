package unnamed;

import java.io.IOException;

/**
 * Writes the request's preRequest value under the "prequest" field.
 */
public final class PrequestEncoder implements ValueEncoder {

    public static final PrequestEncoder INSTANCE = new PrequestEncoder();

    public static final FieldKey PREQUEST_KEY = FieldKey.named("prequest");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        RequestInfoImpl info = (RequestInfoImpl) ((RequestInfo) obj);
        ((EncoderContext) obj2).add(PREQUEST_KEY, info.preRequest);
    }
}
