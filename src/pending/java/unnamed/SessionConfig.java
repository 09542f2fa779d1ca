/*
 * Copies a builder's settings into mostly final fields in the constructor; scale, offset and ratio
 * stay reassignable, and scale and offset always start as null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class SessionConfig {
    public final String url;
    public final int limit;
    public final int height;
    public final int priority;
    public final String label;
    public final String title;
    public final boolean enabled;
    public final HashMap extras;
    public Double scale;
    public final String message;
    public final String hint;
    public final SessionType type;
    public final int width;
    public final boolean visible;
    public final String tag;
    public final int timeout;
    public final Integer code;
    public final int count;
    public final boolean cacheable;
    public Double offset;
    public Double ratio;
    public final String subtitle;

    /**
     * The builder is written to as well: afterwards its extras and items are never null.
     */
    public SessionConfig(SessionConfigBuilder builder) {
        this.type = builder.type;
        this.width = builder.width;
        this.height = builder.height;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.priority = builder.priority;
        this.tag = builder.tag;
        this.enabled = builder.enabled;
        this.visible = builder.visible;
        // The builder's map is stored by reference, so later changes made through the builder also
        // appear in extras.
        if(builder.extras == null) {
            builder.extras = new HashMap();
        }

        this.extras = builder.extras;
        this.cacheable = builder.cacheable;
        this.label = builder.label;
        this.hint = builder.hint;
        this.ratio = builder.ratio;
        if(builder.items == null) {
            builder.items = new ArrayList();
        }

        this.count = builder.count;
        this.message = builder.message;
        this.limit = builder.limit;
        this.code = builder.code;
        this.url = builder.url;
        this.timeout = builder.timeout;
        // These two always start null whatever the builder holds, while ratio is taken from the
        // builder.
        this.scale = null;
        this.offset = null;
    }
}
