/*
 * Pairs a name with a float size; both fields are final.
 */
package unnamed;

public final class TextSize {
    public final String name;
    public final float size;
    public TextSize(String name, float size) {
        this.name = name;
        this.size = size;
    }
}
