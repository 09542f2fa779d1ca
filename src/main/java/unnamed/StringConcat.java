package unnamed;

/** Outlined string helper of the account SDK: a builder holding the values one after another. */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder newBuilder(Object... values) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            builder.append(value);
        }
        return builder;
    }

    public static StringBuilder builder(Object... values) {
        return newBuilder(values);
    }
}
