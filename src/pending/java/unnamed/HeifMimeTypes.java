/*
 * Keeps the platform MimeTypeMap singleton, and a map built from alternating key and value
 * arguments that pairs the heif and heic extensions with image/heif and image/heic.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.util.Map;

public abstract class HeifMimeTypes {
    public static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
    public static final Map extensionToMime;

    static {
        ImmutableStringMap.pairMap("image/heif", "heif", "image/heic", "heic");
        extensionToMime = ImmutableStringMap.pairMap("heif", "image/heif", "heic", "image/heic");
    }
}
