package unnamed;

public final class TextPath extends ReferenceBase implements ReferenceSource
{
    /**
     * A reference element whose type is always "textPath". It exposes a mutable TextLayer style
     * along with a label and a transform.
     */
    public String label;
    public ShapePoint transform;
    public TextLayer style;
    
    public TextPath() {
    }
    
    @Override
    public final TextLayer getStyle() {
        return this.style;
    }
    
    @Override
    public final String getElementType() {
        return "textPath";
    }
}
