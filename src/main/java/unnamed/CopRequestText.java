package unnamed;

import com.tallavik.android.core.SynapseSDK;

import java.util.Locale;

/**
 * Outlined string helpers of the account SDK's COP requests: the four-digit service code that
 * closes each request body, and element values wrapped in their tags.
 */
public final class CopRequestText {
    private CopRequestText() {
    }

    /** Appends the formatted values and the suffix to the builder and returns the whole text. */
    public static String formatRequest(Locale locale, String format, Object[] args, StringBuilder builder, String suffix) {
        return builder.append(String.format(locale, format, args)).append(suffix).toString();
    }

    public static String formatAndAppend(Locale locale, String format, Object[] args, StringBuilder builder, String suffix) {
        return formatRequest(locale, format, args, builder, suffix);
    }

    public static String appendFormat(Locale locale, String format, Object[] args, StringBuilder builder, String suffix) {
        return formatRequest(locale, format, args, builder, suffix);
    }

    /** The service code of the app that the SDK was initialised for. */
    public static int serviceCode() {
        return SynapseSDK.GetInstance().GetServiceCode();
    }

    public static int getServiceCode() {
        return serviceCode();
    }

    /** Appends open, the value and close. */
    public static StringBuilder appendTags(StringBuilder builder, String open, String value, String close) {
        return builder.append(open).append(value).append(close);
    }

    public static StringBuilder appendWrapped(StringBuilder builder, String open, String value, String close) {
        return appendTags(builder, open, value, close);
    }

    /** The builder's text followed by the exception's message. */
    public static String describe(Throwable throwable, StringBuilder builder) {
        return builder.append(throwable.getMessage()).toString();
    }
}
