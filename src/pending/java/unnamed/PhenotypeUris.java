/*
 * Builds content URIs and subpackage names; the measurement URI is built once and then served from
 * uriCache.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public abstract class PhenotypeUris {
    public static final UriMap uriCache;

    static {
        UriMap uriMap = new UriMap(0);
        uriCache = uriMap;
    }

    /**
     * Synchronized on the class, so the lookup and the put on uriCache happen as one step.
     */
    public static synchronized Uri getMeasurementUri() {
        UriCache uriCache2 = PhenotypeUris.uriCache;
        Uri uri = (Uri)uriCache2.get("com.google.android.gms.measurement");
        if (uri == null) {
            Uri uri3 = Uri.parse("content://com.google.android.gms.phenotype/"
                    .concat(String.valueOf(Uri.encode("com.google.android.gms.measurement"))));
            uriCache2.put("com.google.android.gms.measurement", uri3);
            return uri3;
        }
        return uri;
    }

    /**
     * Appends "#" and the context's package name, so "foo" in package "a.b" gives "foo#a.b". Input
     * that already contains "#" logs an error and returns null.
     */
    public static String buildSubpackage(Context context, String string) {
        boolean bl = string.contains("#");
        if (!bl) {
            String string2 = context.getPackageName();
            int n = string.length();
            int n2 = String.valueOf(string2).length();
            return StringHelper.appendAll(new StringBuilder(n + 1 + n2), string, "#", string2);
        }
        ErrorLogger.logError("The passed in package cannot already have a subpackage: ".concat(string));
        return null;
    }
}
