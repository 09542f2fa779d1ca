/*
 * Writes a rollout assignment into an encoder context as four named fields: variant, parameter
 * key, parameter value and template version. A single shared INSTANCE performs the encoding, and
 * the static descriptors name each field.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder
{
    public static final RolloutAssignmentEncoder INSTANCE;
    public static final FieldDescriptor ROLLOUTVARIANT_DESCRIPTOR;
    public static final FieldDescriptor PARAMETERKEY_DESCRIPTOR;
    public static final FieldDescriptor PARAMETERVALUE_DESCRIPTOR;
    public static final FieldDescriptor TEMPLATEVERSION_DESCRIPTOR;

    static
    {
        INSTANCE                  = new RolloutAssignmentEncoder();
        ROLLOUTVARIANT_DESCRIPTOR = FieldDescriptor.of("rolloutVariant");
        PARAMETERKEY_DESCRIPTOR   = FieldDescriptor.of("parameterKey");
        PARAMETERVALUE_DESCRIPTOR = FieldDescriptor.of("parameterValue");
        TEMPLATEVERSION_DESCRIPTOR = FieldDescriptor.of("templateVersion");
    }

    @Override
    public final void encode(Object _obj, Object _objEnctx) throws IOException
    {
        RolloutAssignment obj = (RolloutAssignment)_obj;
        ObjectEncoderContext objEctx = (ObjectEncoderContext)_objEnctx;
        // The object is cast to RolloutAssignmentImpl, so any other RolloutAssignment
        // implementation fails here with ClassCastException.
        objEctx.add(ROLLOUTVARIANT_DESCRIPTOR, ((RolloutAssignmentImpl)obj).rolloutVariant);
        RolloutAssignmentImpl impl = (RolloutAssignmentImpl)obj;
        // The fields are added in the same order as the descriptors are declared.
        objEctx.add(PARAMETERKEY_DESCRIPTOR, impl.parameterKey);
        objEctx.add(PARAMETERVALUE_DESCRIPTOR, impl.parameterValue);
        objEctx.add(TEMPLATEVERSION_DESCRIPTOR, impl.templateVersion);
    }
}
