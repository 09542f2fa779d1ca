/*
 * Value object for text, a selection packed in a long, and a TextClassification. equals and
 * hashCode cover all three fields, and toString prints the selection through nl8.h.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

public final class TextClassificationResult {
    public final TextClassification textClassification;
    /**
     * Packed into a long; compared with nl8.b rather than ==, and printed with nl8.h.
     */
    public final long textSelection;
    public final CharSequence transformedText;

    public TextClassificationResult(CharSequence charSequence, long l, TextClassification textClassification) {
        this.transformedText = charSequence;
        this.textSelection = l;
        this.textClassification = textClassification;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TextClassificationResult)) {
            return false;
        }
        TextClassificationResult textClassificationResult = (TextClassificationResult)object;
        // Fields are compared in the order text, selection, classification, and the first mismatch
        // returns false.
        if (!o04.c(this.transformedText, textClassificationResult.transformedText)) {
            return false;
        }
        if (!nl8.b(this.textSelection, textClassificationResult.textSelection)) {
            return false;
        }
        return o04.c(this.textClassification, textClassificationResult.textClassification);
    }

    @Override
    public final int hashCode() {
        // Both transformedText and textClassification must be non-null here, since their hashCode
        // is called directly. The result is text hash times 31, mixed by HashMix.mix with 31 and
        // the selection, plus the classification hash.
        int n = this.transformedText.hashCode() * 31;
        int n2 = nl8.c;
        int n3 = HashMix.mix(n, 31, this.textSelection);
        return this.textClassification.hashCode() + n3;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TextClassificationResult(text=");
        stringBuilder.append(this.transformedText);
        stringBuilder.append(", selection=");
        stringBuilder.append(nl8.h(this.textSelection));
        stringBuilder.append(", textClassification=");
        stringBuilder.append(this.textClassification);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
