package unnamed;

/**
 * A label that prints fixed text and never matches anything.
 */
public final class StaticLabel implements LabelMatcher {
    
    public final String text;
    
    /**
     * Creates a label with the specified text.
     *
     * @param text the fixed text for this label
     */
    public StaticLabel(String text) {
        this.text = text;
    }
    
    @Override
    public boolean isMatch(MatchSubject book) {
        // Always false, whatever the subject.
        return false;
    }
    
    /**
     * Returns the fixed text.
     *
     * @return the fixed text
     */
    @Override
    public String toString() {
        return text;
    }
}
