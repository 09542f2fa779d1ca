/*
 * Reference element that reports its type as "tref" and returns its owner TextLayer field.
 */
package unnamed;

public final class TrefElement extends ReferenceBase implements ReferenceSource {
    public TextLayer owner;
    public String tag;

    @Override
    public final String getRefType() {
        return "tref";
    }

    @Override
    public final TextLayer getOwner() {
        return this.owner;
    }
}
