/*
 * Holds a theme's twelve colours and a light flag, each in its own observable state holder created
 * with the same ColorDefaults policy. Colours arrive as packed long values and are wrapped in
 * Color3. They are read back by unwrapping the holder's current value, so a later change to a
 * holder shows up in getSurface and toString. isLight always starts as true, because the
 * constructor takes no parameter for it.
 */
package unnamed;

public final class CardColors {
    public final ParcelableMutableState  primary;
    public final ParcelableMutableState primaryVariant;
    public final ParcelableMutableState secondary;
    public final ParcelableMutableState secondaryVariant;
    public final ParcelableMutableState background;
    public final ParcelableMutableState surface;
    public final ParcelableMutableState error;
    public final ParcelableMutableState onPrimary;
    public final ParcelableMutableState onSecondary;
    public final ParcelableMutableState onBackground;
    public final ParcelableMutableState onSurface;
    public final ParcelableMutableState onError;
    public final ParcelableMutableState isLight;

    /**
     * The twelve arguments map one-to-one, in this order, to the fields of the same name. Swapping
     * two of them still compiles, since all are longs, but mixes up their roles.
     */
    public CardColors(long primary, long primaryVariant, long secondary,
                      long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground,
            long onSurface, long onError) {
        this.primary =  new ParcelableMutableState(new Color3(primary), ColorDefaults.policy);
        this.primaryVariant = new ParcelableMutableState(new Color3(primaryVariant), ColorDefaults.policy);
        this.secondary = new ParcelableMutableState(new Color3(secondary), ColorDefaults.policy);
        this.secondaryVariant = new ParcelableMutableState(new Color3(secondaryVariant), ColorDefaults.policy);
        this.background = new ParcelableMutableState(new Color3(background), ColorDefaults.policy);
        this.surface = new ParcelableMutableState(new Color3(surface), ColorDefaults.policy);
        this.error = new ParcelableMutableState(new Color3(error), ColorDefaults.policy);
        this.onPrimary = new ParcelableMutableState(new Color3(onPrimary), ColorDefaults.policy);
        this.onSecondary = new ParcelableMutableState(new Color3(onSecondary), ColorDefaults.policy);
        this.onBackground = new ParcelableMutableState(new Color3(onBackground), ColorDefaults.policy);
        this.onSurface = new ParcelableMutableState(new Color3(onSurface), ColorDefaults.policy);
        this.onError = new ParcelableMutableState(new Color3(onError), ColorDefaults.policy);
        this.isLight = new ParcelableMutableState(true, ColorDefaults.policy);
    }

    /**
     * Casting the holder's current value to Color3 expects that nothing of another type has been
     * stored there; another type fails with ClassCastException.
     */
    public final long getSurface() {
       return ((Color3) surface.getValue()).value;
    }

    @Override
    public final String toString() {
        // Each entry is formatted with Color3.colorToString from the holder's current value, so
        // the text reflects the state at call time, not at construction.
        return "Colors(primary=" + Color3.colorToString(((Color3) this.primary.getValue()).value)+ ", primaryVariant=" + Color3.colorToString(((Color3) this.primaryVariant.getValue()).value) +
                ", secondary=" + Color3.colorToString(((Color3) this.secondary.getValue()).value) + ", secondaryVariant=" + Color3.colorToString(((Color3) this.secondaryVariant.getValue()).value)
                + ", background=" + Color3.colorToString(((Color3) this.background.getValue()).value) + ", surface=" + Color3.colorToString(getSurface())
                + ", error=" + Color3.colorToString(((Color3) this.error.getValue()).value) + ", onPrimary=" + Color3.colorToString(((Color3) this.onPrimary.getValue()).value)
                + ", onSecondary=" + Color3.colorToString(((Color3) this.onSecondary.getValue()).value)
                + ", onBackground=" + Color3.colorToString(((Color3) this.onBackground.getValue()).value)
                + ", onSurface=" + Color3.colorToString(((Color3) this.onSurface.getValue()).value)
                + ", onError=" + Color3.colorToString(((Color3) this.onError.getValue()).value)
                + ", isLight=" + isLightTheme() + ')';
    }

    /**
     * Unboxing throws NullPointerException if the holder's value has been set to null.
     */
    public final boolean isLightTheme() {
        return (Boolean) isLight.getValue();
    }
}
