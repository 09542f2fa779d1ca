/*
 * Two StyleHolder constants, each built once at class load around its own CaseSupplier created
 * with 28.
 */
package unnamed;

public abstract class TextStyleDefaults {
    public static final StyleHolder primaryStyle;
    public static final StyleHolder secondaryStyle;

    static {
        CaseSupplier caseSupplier = new CaseSupplier(28);
        primaryStyle = new StyleHolder(caseSupplier);
        CaseSupplier caseSupplier2 = new CaseSupplier(28);
        secondaryStyle = new StyleHolder(caseSupplier2);
    }
}
