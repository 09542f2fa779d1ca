/*
 * Defines shared metadata keys for log records, each with a label, the value type it accepts and
 * two flags. GROUP_BY and TAGS use the custom key type with an extra index, 0 and 1. GROUP_BY
 * accepts any Object and is the only key with both flags true.
 */
package unnamed;

public abstract class LogFieldKeys {
    public static final LogMetadataKey CAUSE = new LogMetadataKey("cause", Throwable.class, false, false);
    public static final LogMetadataKey RATELIMIT_COUNT = new LogMetadataKey("ratelimit_count", Integer.class, false, false);
    public static final LogMetadataKey SAMPLING_COUNT = new LogMetadataKey("sampling_count", Integer.class, false, false);
    public static final LogMetadataKey RATELIMIT_PERIOD = new LogMetadataKey("ratelimit_period", RateLimitInterval.class, false, false);
    public static final LogMetadataKey SKIPPED = new LogMetadataKey("skipped", Integer.class, false, false);
    public static final CustomLogMetadataKey GROUP_BY = new CustomLogMetadataKey("group_by", Object.class, true, true, 0);
    public static final LogMetadataKey FORCED = new LogMetadataKey("forced", Boolean.class, false, false);
    public static final CustomLogMetadataKey TAGS = new CustomLogMetadataKey("tags", LogTags.class, false, true, 1);
    public static final LogMetadataKey STACK_SIZE = new LogMetadataKey("stack_size", StackSizeSetting.class, false, false);
}
