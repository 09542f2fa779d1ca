/*
 * Holds a shared instance and a log tag built from the class's simple name.
 */
package unnamed;

public final class FledgeTag {
    public static final FledgeTag instance = new FledgeTag();
    public static final String tag = LangUtils.concat(FledgeTag.class.getSimpleName(), "Fledge: ");
}
