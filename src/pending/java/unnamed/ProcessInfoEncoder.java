/*
 * Encodes a ProcessDetails2 into an ObjectEncoderContext as four named fields: processName, pid,
 * importance and defaultProcess. It uses one shared instance with static field descriptors and
 * keeps no state between calls.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements ObjectEncoder {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor defaultProcessKey = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Both arguments are cast without checks, so any other type throws ClassCastException
        // before any field is added.
        ProcessDetails2 processDetails2 = (ProcessDetails2) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        // Fields are added in descriptor order, each under its own fixed name.
        objectEncoderContext.add(processNameKey, processDetails2.processName);
        objectEncoderContext.add(pidKey, processDetails2.pid);
        objectEncoderContext.add(importanceKey, processDetails2.importance);
        objectEncoderContext.add(defaultProcessKey, processDetails2.defaultProcess);
    }
}
