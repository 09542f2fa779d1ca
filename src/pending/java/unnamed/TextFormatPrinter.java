/*
 * Renders a message object as indented text by reflection. printMessage discovers fields from the
 * message class's get, has and set methods and passes each chosen value to appendField.
 * appendField writes one name line per value and recurses through lists, maps, map entries and
 * nested messages, adding two to the indent per level. Unknown fields are appended last under
 * their numeric field number, and each field starts with a newline.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Internal helper class to print protocol buffer in text format.
 */
public abstract class TextFormatPrinter {

    /**
     * Spaces copied in chunks when indenting.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    /**
     * Append spaces for the current indention level.
     */
    public static void appendIndent(int level, StringBuilder builder) {
        // Spaces are copied in chunks of at most 80, so level 170 appends 80, 80, then 10. Zero or
        // negative levels append nothing.
        while (level > 0) {
            int sameLevel = level > SPACES.length ? SPACES.length : level;
            builder.append(SPACES, 0, sameLevel);
            level -= sameLevel;
        }
    }

    /**
     * Append an entry of a normal message field to StringBuilder.
     */
    public static void appendField(
            StringBuilder builder, int indent, String name, Object fieldValue) {
        // A list or map prints as repeated entries under the same name, one per element or entry;
        // each map entry then prints as a nested block with key and value fields.
        if (fieldValue instanceof List) {
            for (Object item : (List<?>) fieldValue) {
                appendField(builder, indent, name, item);
            }
        } else if (fieldValue instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) fieldValue).entrySet()) {
                appendField(builder, indent, name, entry);
            }
        } else {
            builder.append('\n');
            appendIndent(indent, builder);

            // Converts camel case to snake case: the first character is only lowercased and each
            // later capital gets an underscore, so FooBarBaz becomes foo_bar_baz. Numeric names
            // from unknown fields pass unchanged.
            if (!name.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append(Character.toLowerCase(name.charAt(0)));
                for (int i = 1; i < name.length(); i++) {
                    char c = name.charAt(i);
                    if (Character.isUpperCase(c)) {
                        sb.append("_");
                    }
                    sb.append(Character.toLowerCase(c));
                }
                name = sb.toString();
            }
            builder.append(name);
            // Strings are encoded as UTF-8 and escaped as bytes, the same path that byte values
            // take below.
            if (fieldValue instanceof String) {
                builder.append(": \"");
                String text = (String) fieldValue;
                ByteSequence empty = ByteSequence.EMPTY;
                builder.append(SdkUtils.escapeBytes(new ByteSequence(text.getBytes(CharsetHolder.UTF_8))));
                builder.append('"');
            } else if (fieldValue instanceof ByteSequence) {
                builder.append(": \"");
                builder.append(SdkUtils.escapeBytes((ByteSequence) fieldValue));
                builder.append('"');
            } else if (fieldValue instanceof LiteMessage) {
                builder.append(" {");
                printMessage((LiteMessage) fieldValue, builder, indent + 2);
                builder.append("\n");
                appendIndent(indent, builder);
                builder.append("}");
            } else if (fieldValue instanceof Map.Entry<?, ?>) {
                builder.append(" {");
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) fieldValue;
                appendField(builder, indent + 2, "key", entry.getKey());
                appendField(builder, indent + 2, "value", entry.getValue());
                builder.append("\n");
                appendIndent(indent, builder);
                builder.append("}");
            } else {
                builder.append(": ");
                // Any other value, such as a number, boolean or enum, prints via its toString
                // after a colon.
                builder.append(fieldValue);
            }
        }
    }

    /**
     * Setters of any visibility count, while has and get methods must be public and take no
     * arguments; static methods and names shorter than three characters are ignored. getMethods is
     * sorted, so fields print in alphabetical order of their getter names.
     */
    public static void printMessage(LiteMessage message, StringBuilder builder, int indent) {
        Set<String> sets = new HashSet<String>();
        Map<String, Method> hasMethods = new HashMap<String, Method>();
        TreeMap<String, Method> getMethods = new TreeMap<String, Method>();

        for (Method method : message.getClass().getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers())
                    || method.getName().length() < 3) {
                continue;
            }
            if (method.getName().startsWith("set")) {
                sets.add(method.getName());
            } else if (Modifier.isPublic(method.getModifiers())
                    && method.getParameterTypes().length == 0) {
                if (method.getName().startsWith("has")) {
                    hasMethods.put(method.getName(), method);
                } else if (method.getName().startsWith("get")) {
                    getMethods.put(method.getName(), method);
                }
            }
        }

        for (Map.Entry<String, Method> getMethod : getMethods.entrySet()) {
            String suffix = getMethod.getKey().substring(3);
            // A getter such as getItemsList that returns List prints its elements as repeated
            // fields; OrBuilderList getters and a bare getList are excluded.
            if (suffix.endsWith("List")
                    && !suffix.endsWith("OrBuilderList")
                    && !suffix.equals("List")) {
                final Method listMethod = getMethod.getValue();
                if (listMethod != null
                        && listMethod.getReturnType().equals(List.class)) {
                    List<?> value = (List<?>) LiteMessage.invokeMethod(listMethod, message);
                    appendField(builder, indent, IteratorFailure.dropSuffix(4, 0, suffix), value);
                    continue;
                }
            }
            // Map getters print only when they are public, not deprecated and declared to return
            // Map.
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                final Method mapMethod = getMethod.getValue();
                if (mapMethod != null
                        && mapMethod.getReturnType().equals(Map.class)
                        && !mapMethod.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(mapMethod.getModifiers())) {
                    Map<?, ?> value = (Map<?, ?>) LiteMessage.invokeMethod(mapMethod, message);
                    appendField(builder, indent, IteratorFailure.dropSuffix(3, 0, suffix), value);
                    continue;
                }
            }
            // A getter prints only if a matching setter exists, and getFooBytes is skipped when
            // getFoo exists, so a string field is not printed twice.
            if (!sets.contains("set".concat(suffix))
                    || (suffix.endsWith("Bytes")
                    && getMethods.containsKey("get".concat(suffix.substring(0, suffix.length() - 5))))) {
                continue;
            }

            final Method getter = getMethod.getValue();
            final Method hasMethod = hasMethods.get("has".concat(suffix));
            if (getter != null) {
                final Object value = LiteMessage.invokeMethod(getter, message);
                boolean reflectionSelectedField;
                // Without a has method, a value counts as present when it differs from its type's
                // default: false, 0, raw-zero float or double bits, an empty string or bytes, the
                // default instance, or enum ordinal 0. Because raw bits are compared, -0.0 still
                // counts as present.
                if (hasMethod == null) {
                    boolean isDefault = false;
                    if (value instanceof Boolean) {
                        isDefault = ((Boolean) value == false);
                    } else if (value instanceof Integer) {
                        isDefault = ((Integer) value == 0);
                    } else if (value instanceof Float) {
                        isDefault = (Float.floatToRawIntBits((Float) value) == 0);
                    } else if (value instanceof Double) {
                        isDefault = (Double.doubleToRawLongBits((Double) value) == 0);
                    } else if (value instanceof String) {
                        isDefault = value.equals("");
                    } else if (value instanceof ByteSequence) {
                        isDefault = value.equals(ByteSequence.EMPTY);
                    } else if (value instanceof MessageBase) {
                        isDefault = (value
                                == ((LiteMessage) value).dynamicMethod(MethodToInvoke.GET_DEFAULT_INSTANCE));
                    } else if (value instanceof Enum) {
                        isDefault = (((Enum<?>) value).ordinal() == 0);
                    }
                    reflectionSelectedField = !isDefault;
                } else {
                    // With a has method, its result alone decides presence, so an explicitly set
                    // default value still prints.
                    reflectionSelectedField = (Boolean) LiteMessage.invokeMethod(hasMethod, message);
                }
                if (reflectionSelectedField) {
                    appendField(builder, indent, suffix, value);
                }
            }
        }

        UnknownFields unknownFields = message.unknownFields;
        if (unknownFields != null) {
            // Tag 26, for example, prints as field 3.
            for (int i = 0; i < unknownFields.count; i++) {
                // The field number is the tag without its three wire-type bits.
                final String id = String.valueOf(unknownFields.tags[i] >>> 3);
                final Object fieldValue = unknownFields.objects[i];
                appendField(builder, indent, id, fieldValue);
            }
        }
    }
}
