/*
 * Passes its two flags, its value and its presence state straight to ConfigVariantBase and adds
 * nothing of its own.
 */
package unnamed;

public final class ConfigVariant extends ConfigVariantBase {
    public ConfigVariant(boolean flag, boolean otherFlag, int value, PresenceState presenceState) {
        super(flag, otherFlag, value, presenceState);
    }
}
