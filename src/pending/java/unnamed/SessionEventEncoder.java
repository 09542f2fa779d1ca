/*
 * Writes the three properties of a SessionEvent into an ObjectEncoderContext under named field
 * descriptors, so one shared encoder instance can serialize any number of events without per-call
 * state.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements ObjectEncoder {
    public static final SessionEventEncoder instance = new SessionEventEncoder();
    public static final FieldDescriptor eventTypeKey = FieldDescriptor.of("eventType");
    public static final FieldDescriptor sessionDataKey = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor applicationInfoKey = FieldDescriptor.of("applicationInfo");

    /**
     * Both arguments arrive as Object and are cast. The three add calls then write eventType,
     * sessionData and applicationInfo in that fixed order.
     */
    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        objectEncoderContext.add(eventTypeKey, sessionEvent.eventType);
        objectEncoderContext.add(sessionDataKey, sessionEvent.sessionData);
        objectEncoderContext.add(applicationInfoKey, sessionEvent.applicationInfo);
    }
}
