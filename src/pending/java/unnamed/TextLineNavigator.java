/*
 * Computes text ranges that reach one node-height of lines before or after an offset, using a
 * stored TextLayoutSnapshot and the height of the SemanticsNode's bounds in root. allocateBuffer
 * looks upward and readBuffer looks downward. Both turn line numbers into offsets through
 * getLineBoundaryOffset before passing start and end to reserveRange. node and layoutResult must
 * be set before either call; any read that finds one of them null ends in a throw.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsNode;

public final class TextLineNavigator extends BaseDeviceControl {
    public static TextLineNavigator instance;
    public static final ResolvedDirection rtlDirection = ResolvedDirection.Rtl;
    public static final ResolvedDirection ltrDirection = ResolvedDirection.Ltr;
    public TextLayoutSnapshot layoutResult;
    public SemanticsNode node;

    @Override
    public final int[] allocateBuffer(int i) {
        // Empty text, or an offset of 0 or less, gives no range. So does an IllegalStateException
        // from getBoundsInRoot.
        if (requireText().length() <= 0 || i <= 0) {
            return null;
        }
        int iRound;
        try {
            SemanticsNode semanticsNode = this.node;
            if (semanticsNode == null) {
                KotlinChecks.throwUninitialized("node");
                throw null;
            }
            RectValue rectvalue = semanticsNode.getBoundsInRoot();
            iRound = Math.round(rectvalue.bottom - rectvalue.top);
        } catch (IllegalStateException unused) {
            return null;
        }
        int iMin = Math.min(requireText().length(), i);
        TextLayoutSnapshot textLayoutResult = this.layoutResult;
        if (textLayoutResult == null) {
            KotlinChecks.throwUninitialized("layoutResult");
            throw null;
        }
        int iD = textLayoutResult.lines.lineForOffset(iMin);
        TextLayoutSnapshot textLayoutResult2 = this.layoutResult;
        if (textLayoutResult2 == null) {
            KotlinChecks.throwUninitialized("layoutResult");
            throw null;
        }
        float fF = textLayoutResult2.lines.lineTop(iD) - iRound;
        int iE = 0;
        if (fF > 0.0f) {
            TextLayoutSnapshot textLayoutResult3 = this.layoutResult;
            if (textLayoutResult3 == null) {
                KotlinChecks.throwUninitialized("layoutResult");
                throw null;
            }
            iE = textLayoutResult3.lines.lineForVertical(fF);
        }
        // At the very end of the text, the start moves one line down, but only while it stays
        // above the current line.
        if (iMin == requireText().length() && iE < iD) {
            iE++;
        }
        return reserveRange(getLineBoundaryOffset(iE, rtlDirection), iMin);
    }

    /**
     * Returns the start offset of line i when the paragraph direction at that start differs from
     * textDirection; otherwise returns lineEnd(i, false) minus one. Called with Rtl for range
     * starts, it gives the line start in a left-to-right paragraph. Called with Ltr for range
     * ends, it gives the line's last offset there.
     */
    public final int getLineBoundaryOffset(int i, ResolvedDirection textDirection) {
        TextLayoutSnapshot textLayoutResult = this.layoutResult;
        if (textLayoutResult == null) {
            KotlinChecks.throwUninitialized("layoutResult");
            throw null;
        }
        // line holds the first offset of line i, and that offset is used to look up the paragraph
        // direction.
        int line = textLayoutResult.lineStart(i);
        TextLayoutSnapshot textLayoutResult2 = this.layoutResult;
        if (textLayoutResult2 == null) {
            KotlinChecks.throwUninitialized("layoutResult");
            throw null;
        }
        if (textDirection != textLayoutResult2.paragraphDirection(line)) {
            TextLayoutSnapshot textLayoutResult3 = this.layoutResult;
            if (textLayoutResult3 != null) {
                return textLayoutResult3.lineStart(i);
            }
            KotlinChecks.throwUninitialized("layoutResult");
            throw null;
        }
        TextLayoutSnapshot textLayoutResult4 = this.layoutResult;
        if (textLayoutResult4 != null) {
            return textLayoutResult4.lines.lineEnd(i, false) - 1;
        }
        KotlinChecks.throwUninitialized("layoutResult");
        throw null;
    }

    @Override
    public final int[] readBuffer(int i) {
        if (requireText().length() <= 0 || i >= requireText().length()) {
            return null;
        }
        int iRound;
        try {
            SemanticsNode semanticsNode = this.node;
            if (semanticsNode == null) {
                KotlinChecks.throwUninitialized("node");
                throw null;
            }
            RectValue rectvalue = semanticsNode.getBoundsInRoot();
            iRound = Math.round(rectvalue.bottom - rectvalue.top);
        } catch (IllegalStateException unused) {
            return null;
        }
        // Negative offsets are clamped to 0. Offsets at or past the end were already rejected
        // above.
        if (i <= 0) {
            i = 0;
        }
        TextLayoutSnapshot textLayoutResult = this.layoutResult;
        if (textLayoutResult == null) {
            KotlinChecks.throwUninitialized("layoutResult");
            throw null;
        }
        int iD = textLayoutResult.lines.lineForOffset(i);
        TextLayoutSnapshot textLayoutResult2 = this.layoutResult;
        if (textLayoutResult2 == null) {
            KotlinChecks.throwUninitialized("layoutResult");
            throw null;
        }
        // This moves down one node-height: for a line whose top is at 0 and a node 500 tall, the
        // target is y 500.
        float fF = textLayoutResult2.lines.lineTop(iD) + iRound;
        TextLayoutSnapshot textLayoutResult3 = this.layoutResult;
        int iE = 0;
        if (textLayoutResult3 == null) {
            KotlinChecks.throwUninitialized("layoutResult");
            throw null;
        }
        TextLayoutLines lines = textLayoutResult3.lines;
        // At or past the top of the last line, iE becomes lineCount, so the range runs to the end
        // of the final line.
        if (fF < lines.lineTop(lines.lineCount - 1)) {
            TextLayoutSnapshot textLayoutResult4 = this.layoutResult;
            if (textLayoutResult4 != null) {
                iE = textLayoutResult4.lines.lineForVertical(fF);
            } else {
                KotlinChecks.throwUninitialized("layoutResult");
                throw null;
            }
        } else {
            TextLayoutSnapshot textLayoutResult5 = this.layoutResult;
            if (textLayoutResult5 == null) {
                KotlinChecks.throwUninitialized("layoutResult");
                throw null;
            }
            TextLayoutLines currentLayout = textLayoutResult5.lines;
            iE = currentLayout.lineCount;
        }
        return reserveRange(i, getLineBoundaryOffset(iE - 1, ltrDirection) + 1);
    }

    public TextLineNavigator(int i) {
        super(i);
    }
}
