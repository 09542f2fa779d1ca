/*
 * Switch table mapping seven AnnotationType constants, from Paragraph to String, to cases 1 to 7.
 * The array has one slot per constant present at run time. Unlisted constants keep 0. A listed
 * constant that is missing throws NoSuchFieldError, which is caught, so its slot stays 0 and the
 * class still initialises.
 */
package unnamed;

public abstract class TextTokenSwitchMap {
    public static final int[] $SwitchMap$unnamed$AnnotationType;

    static {
        // If Url has ordinal 3, map[3] becomes 4.
        int[] map = new int[AnnotationType.values().length];
        try {
            map[AnnotationType.Paragraph.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AnnotationType.Span.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AnnotationType.VerbatimTts.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AnnotationType.Url.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AnnotationType.Link.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AnnotationType.Clickable.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AnnotationType.String.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$AnnotationType = map;
    }
}
