/*
 * Holds one global o00 built from a dataset id, URL and access key, plus a list read through
 * getTransformedEvents; each configure call replaces both and leaves the list empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class CloudbridgeConfig {
    public static o00 instance;
    public static List transformedEvents;

    public static final HashSet successCodes = ph1.H(new Integer[]{200, 202});
    public static final HashSet retryCodes = ph1.H(new Integer[]{503, 504, 429});
    public static int retryCount;

    public static final void configure(String datasetId, String url, String accessKey) {

        so7 logger = z15.d;
        // The log gets a run of asterisks in place of accessKey, so the key value is not written
        // out.
        so7.m(b25.APP_EVENTS,
                "CAPITransformerWebRequests",
                " \n\n" +
                        "Cloudbridge Configured: \n" +
                        "================\n" +
                        "datasetID: %s\n" +
                        "url: %s\n" +
                        "accessKey: %s\n\n",
                datasetId,
                url,
                "********");

        instance = new o00(datasetId, url, accessKey);
        CloudbridgeConfig.transformedEvents = new ArrayList();
    }

    public static List getTransformedEvents() {
        List list = transformedEvents;
        if (list == null) {
            // Before configure runs, the field is null; o04.F gets the field name, and if it
            // returns, throw null raises NullPointerException.
            o04.F("transformedEvents");
            throw null;
        }
        return list;
    }
}
