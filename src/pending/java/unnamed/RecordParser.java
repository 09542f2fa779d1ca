/*
 * Declares parsing entry points that turn message, group, unknown or reader input into lists of
 * records. Each method takes the buffer or reader plus the schema, field info or context it needs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface RecordParser {
    ArrayList parseMessages(MessageBuffer messageBuffer, ExtensionRegistry extensionRegistry);

    ArrayList parseGroups(GroupBuffer groupBuffer, ExtensionRegistry extensionRegistry);

    List parseValues(Reader reader, ValueSchema valueSchema);

    List parseEnums(Reader reader, EnumSchema enumSchema);

    List parseNested(Reader reader, FieldInfo fieldInfo, ParseContext parseContext);

    ArrayList parseUnknown(UnknownBuffer unknownBuffer);

    List parseMaps(Reader reader, EnumSchema enumSchema);

    /**
     * The packed and repeated variants also take an int and parse options alongside the field and
     * context.
     */
    List parsePacked(Reader reader, FieldInfo fieldInfo, ParseContext parseContext, int i, ParseOptions parseOptions);

    List parseRepeated(Reader reader, FieldInfo fieldInfo, ParseContext parseContext, int i, ParseOptions parseOptions);

    List parseOptional(Reader reader, FieldInfo fieldInfo, ParseContext parseContext);
}
