/*
 * Holds four shared Base64Alphabet instances. MIME uses the standard alphabet, '=' padding and
 * 76-character lines. Two variants reuse MIME and change only the name and line length. A URL
 * variant builds its own alphabet.
 */
package unnamed;

public abstract class Base64Alphabets {
    public static final Base64Alphabet mime = new Base64Alphabet("MIME", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", true, '=', 76);
    /**
     * Integer.MAX_VALUE as the line length means no line is ever long enough to be wrapped.
     */
    public static final Base64Alphabet mimeNoLinefeeds = new Base64Alphabet(Base64Alphabets.mime, "MIME-NO-LINEFEEDS", Integer.MAX_VALUE);
    public static final Base64Alphabet pem = new Base64Alphabet(Base64Alphabets.mime, "PEM", 64);
    public static final Base64Alphabet modifiedForUrl;

    static {
        // URL-safe variant: '+' becomes '-', '/' becomes '_', no padding and no line breaks
        StringBuilder builder = new StringBuilder("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        builder.setCharAt(builder.indexOf("+"), '-');
        builder.setCharAt(builder.indexOf("/"), '_');
        // Padding is turned off, so the '\0' pad character is carried only to fill the argument.
        modifiedForUrl = new Base64Alphabet("MODIFIED-FOR-URL", builder.toString(), false, '\0', Integer.MAX_VALUE);
    }
}
