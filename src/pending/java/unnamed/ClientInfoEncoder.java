/*
 * Serializes a ClientInfoData into an EncoderSink as four fields. The static block builds one
 * FieldKey per field, pairing the field name with an unmodifiable one-entry map from
 * ProtoAnnotation.class to a ProtoTag carrying tag 1, 2, 3 or 4. encode then gives the sink each
 * field value with its key, in tag order. INSTANCE holds no state of its own, so a single object
 * serves every caller.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ClientInfoEncoder implements ValueEncoder {
    /**
     * INSTANCE is created before the static block assigns the keys. This is harmless because
     * nothing reads the keys until encode runs, and by then class initialization has finished.
     */
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final FieldKey windowDescriptor;
    public static final FieldKey logSourceMetricsDescriptor;
    public static final FieldKey globalMetricsDescriptor;
    public static final FieldKey appNamespaceDescriptor;

    static {
        ProtoTagBuilder windowTagBuilder = ProtoTagBuilder.builder();
        windowTagBuilder.tag = 1;
        ProtoTag windowTag = windowTagBuilder.build();
        HashMap windowAnnotations = new HashMap<>();
        windowAnnotations.put(ProtoAnnotation.class, windowTag);
        // The annotation map is copied before it is wrapped, so later changes to windowAnnotations
        // cannot reach the key's map.
        windowDescriptor = new FieldKey("window", Collections.unmodifiableMap(new HashMap<>(windowAnnotations)));
        ProtoTagBuilder logSourceTagBuilder = ProtoTagBuilder.builder();
        logSourceTagBuilder.tag = 2;
        ProtoTag logSourceTag = logSourceTagBuilder.build();
        HashMap logSourceAnnotations = new HashMap<>();
        logSourceAnnotations.put(ProtoAnnotation.class, logSourceTag);
        logSourceMetricsDescriptor = new FieldKey("logSourceMetrics", Collections.unmodifiableMap(new HashMap<>(logSourceAnnotations)));
        ProtoTagBuilder globalTagBuilder = ProtoTagBuilder.builder();
        globalTagBuilder.tag = 3;
        ProtoTag globalTag = globalTagBuilder.build();
        HashMap globalAnnotations = new HashMap<>();
        globalAnnotations.put(ProtoAnnotation.class, globalTag);
        globalMetricsDescriptor = new FieldKey("globalMetrics", Collections.unmodifiableMap(new HashMap<>(globalAnnotations)));
        ProtoTagBuilder namespaceTagBuilder = ProtoTagBuilder.builder();
        namespaceTagBuilder.tag = 4;
        ProtoTag namespaceTag = namespaceTagBuilder.build();
        HashMap namespaceAnnotations = new HashMap<>();
        namespaceAnnotations.put(ProtoAnnotation.class, namespaceTag);
        appNamespaceDescriptor = new FieldKey("appNamespace", Collections.unmodifiableMap(new HashMap<>(namespaceAnnotations)));
    }

    @Override
    public final void encode(Object o, Object o1) throws IOException {
        // Both casts throw ClassCastException for any other argument types. The keys are added in
        // tag order 1, 2, 3, 4.
        ClientInfoData clientInfoData = (ClientInfoData) o;
        EncoderSink objectEncoderContext = (EncoderSink) o1;
        objectEncoderContext.add(windowDescriptor, clientInfoData.window);
        objectEncoderContext.add(logSourceMetricsDescriptor, clientInfoData.logSourceMetrics);
        objectEncoderContext.add(globalMetricsDescriptor, clientInfoData.globalMetrics);
        objectEncoderContext.add(appNamespaceDescriptor, clientInfoData.appNamespace);
    }
}
