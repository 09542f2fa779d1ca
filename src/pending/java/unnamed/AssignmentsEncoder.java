/*
 * Writes a holder's list of assignments into an encoder sink under one field key; the shared
 * encoder instance and that key are both built once, when the class loads.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements ValueEncoder {
    public static final AssignmentsEncoder INSTANCE;
    public static final EncodedField assignmentsKey;

    static {
        INSTANCE = new AssignmentsEncoder();
        EncodedField assignmentsField = EncodedField.of("assignments");
        assignmentsKey = assignmentsField;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        AssignmentsHolder holder = (AssignmentsHolder)value;
        EncoderSink sink = (EncoderSink)context;
        // The holder is cast to the implementation class to read its list, so any other holder
        // implementation fails with a ClassCastException.
        List assignments = ((AssignmentsHolderImpl)holder).assignments;
        sink.add(AssignmentsEncoder.assignmentsKey, assignments);
    }
}
