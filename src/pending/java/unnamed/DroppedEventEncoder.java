/*
 * Encodes a dropped-events record field by field into an encoder context. The two field
 * descriptors are built once in the static block, and each carries a proto field number
 * annotation.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Writes the dropped-event count and the drop reason of a {@link DroppedEvents} record.
 */
public final class DroppedEventEncoder implements ValueEncoder {
  public static final DroppedEventEncoder INSTANCE = new DroppedEventEncoder();
  public static final EncoderField eventsDroppedCountDescriptor;
  public static final EncoderField reasonDescriptor;

  static {
    TagBuilder countTag = TagBuilder.create();
    // The count is written as proto field 1.
    countTag.tag = 1;
    TagAnnotation countAnnotation = countTag.build();
    HashMap countProperties = new HashMap<>();
    countProperties.put(ProtoField.class, countAnnotation);
    eventsDroppedCountDescriptor =
        new EncoderField("eventsDroppedCount", Collections.unmodifiableMap(new HashMap<>(countProperties)));
    TagBuilder reasonTag = TagBuilder.create();
    // The reason is written as proto field 3; field 2 is not written here.
    reasonTag.tag = 3;
    TagAnnotation reasonAnnotation = reasonTag.build();
    HashMap reasonProperties = new HashMap<>();
    reasonProperties.put(ProtoField.class, reasonAnnotation);
    reasonDescriptor =
        new EncoderField("reason", Collections.unmodifiableMap(new HashMap<>(reasonProperties)));
  }

  @Override
  public final void encode(Object droppedEventObject, Object context) throws IOException {
    DroppedEvents droppedEvent = (DroppedEvents) droppedEventObject;
    EncoderContext objectEncoderContext = (EncoderContext) context;
    // The count goes through addNumber and the reason through addObject, so the reason is encoded
    // as an object value.
    objectEncoderContext.addNumber(eventsDroppedCountDescriptor, droppedEvent.eventsDroppedCount);
    objectEncoderContext.addObject(reasonDescriptor, droppedEvent.reason);
  }
}
