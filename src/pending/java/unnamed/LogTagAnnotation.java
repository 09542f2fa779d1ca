/*
 * Source-retention annotation, dropped at compile time, that carries one String-typed metadata key
 * named "android_log_tag".
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogTagAnnotation {
    public static final MetadataKey LOG_TAG = new MetadataKey("android_log_tag", String.class, false, false);
}
