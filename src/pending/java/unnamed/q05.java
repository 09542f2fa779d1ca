/*
 * Wraps an Android LocaleList inside r05. The method a builds one from comma-separated language
 * tags, converting each with Locale.forLanguageTag, and returns the shared b, built on an empty
 * list, for null or empty input. equals compares the r05 wrappers, while hashCode and toString use
 * r05's field a.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class q05 {
    public final r05 a;
    public static final q05 b;
    static {
        LocaleList localeList = new LocaleList(new Locale[0]);
        b = new q05(new r05(localeList));
    }

    public q05(r05 wrapper) {
        super();
        this.a = wrapper;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof q05 && this.a.equals(((q05)other).a);
    }

    public static q05 a(String lang_tag) {
        if(lang_tag != null && !lang_tag.isEmpty()) {
            // A limit of -1 keeps trailing empty pieces, so "en,fr," gives three tags.
            String[] tags = lang_tag.split(",", -1);
            Locale[] locales = new Locale[tags.length];
            for(int i = 0; i < locales.length; ++i) {
                locales[i] = Locale.forLanguageTag(tags[i]);
            }

            LocaleList localeList = new LocaleList(locales);
            return new q05(new r05(localeList));
        }

        return q05.b;
    }

    @Override
    public final int hashCode() {
        return this.a.a.hashCode();
    }

    @Override
    public final String toString() {
        LocaleList localeList = this.a.a;
        return localeList.toString();
    }
}
