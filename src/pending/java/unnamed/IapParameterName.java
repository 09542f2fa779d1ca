/*
 * Enum with a single constant that maps to its string key, exposed through getValue.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum IapParameterName {
    IAPParameters("iap_parameters");
    
    @NotNull
    private final String value;

    private IapParameterName(String str) {
        this.value = str;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
