/*
 * Declares extension fields at class load. Each field ties a containing message's default instance
 * to a field number, a field kind and a value class. The second argument is the default value: 0,
 * Boolean.FALSE or the payload's default instance. Within each container the numbers do not
 * repeat: RootMessage uses 100, RequestMessage 100 and 101, Attribute 100 and 101, FlagMessage
 * 101, RecordMessage 101 to 104, and ListMessage 101 and 102.
 */
package unnamed;

public abstract class MessageExtensions {

    public static final ExtensionField ID_GET_SCORE = ExtensionFactory.singular(RootMessage.DEFAULT_INSTANCE, PayloadMessage.DEFAULT_INSTANCE, PayloadMessage.DEFAULT_INSTANCE, 100, FieldKind.MESSAGE, PayloadMessage.class);

    public static final ExtensionField ext = ExtensionFactory.singular(RequestMessage.DEFAULT_INSTANCE, PayloadMessage.DEFAULT_INSTANCE, PayloadMessage.DEFAULT_INSTANCE, 100, FieldKind.MESSAGE, PayloadMessage.class);

    public static final ExtensionField request_id = ExtensionFactory.singular(RequestMessage.DEFAULT_INSTANCE, 0, null, 101, FieldKind.INT32, Integer.class);

    public static final ExtensionField ext2 = ExtensionFactory.singular(Attribute.DEFAULT_INSTANCE, DetailMessage.DEFAULT_INSTANCE, DetailMessage.DEFAULT_INSTANCE, 100, FieldKind.MESSAGE, DetailMessage.class);

    public static final ExtensionField r_id = ExtensionFactory.singular(Attribute.DEFAULT_INSTANCE, 0, null, 101, FieldKind.INT32, Integer.class);

    public static final ExtensionField flag = ExtensionFactory.singular(FlagMessage.DEFAULT_INSTANCE, Boolean.FALSE, null, 101, FieldKind.BOOL, Boolean.class);

    public static final ExtensionField recordFirst = ExtensionFactory.singular(RecordMessage.DEFAULT_INSTANCE, 0, null, 101, FieldKind.INT32, Integer.class);

    /**
     * Repeated fields take no default value, only the element message's default instance.
     */
    public static final ExtensionField attrs = ExtensionFactory.repeated(RecordMessage.DEFAULT_INSTANCE, Attribute.DEFAULT_INSTANCE, 102, FieldKind.MESSAGE, Attribute.class);

    public static final ExtensionField recordThird = ExtensionFactory.singular(RecordMessage.DEFAULT_INSTANCE, 0, null, 103, FieldKind.INT32, Integer.class);

    public static final ExtensionField recordFourth = ExtensionFactory.singular(RecordMessage.DEFAULT_INSTANCE, 0, null, 104, FieldKind.INT32, Integer.class);

    public static final ExtensionField listValue = ExtensionFactory.singular(ListMessage.DEFAULT_INSTANCE, 0, null, 101, FieldKind.INT32, Integer.class);

    public static final ExtensionField listAttrs = ExtensionFactory.repeated(ListMessage.DEFAULT_INSTANCE, Attribute.DEFAULT_INSTANCE, 102, FieldKind.MESSAGE, Attribute.class);

}
