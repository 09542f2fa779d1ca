/*
 * Gives every implementer the shared DefaultTheme instance as a constant.
 */
package unnamed;

public interface ThemeHolder {
    DefaultTheme defaultTheme = DefaultTheme.INSTANCE;
}
