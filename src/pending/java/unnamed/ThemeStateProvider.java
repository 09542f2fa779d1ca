/*
 * Singleton ba8 whose get returns field a of the fa8 that wraps a kr9 made in the constructor.
 */
package unnamed;

public final class ThemeStateProvider implements ba8 {
    public static final ThemeStateProvider INSTANCE = new ThemeStateProvider();
    public final fa8 lazy;

    public ThemeStateProvider() {
        kr9 instance = new kr9();
        this.lazy = new fa8(instance);
    }

    @Override // unnamed.ba8
    public final Object get() {
        return (kr9) this.lazy.a;
    }
}
