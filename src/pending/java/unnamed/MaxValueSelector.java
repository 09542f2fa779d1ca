/*
 * Computes on demand the largest width among the paragraphs of a ParagraphCollection and returns
 * it as a boxed Float. Kind 0 compares each paragraph's intrinsics.getMaxWidth(); any other kind
 * compares intrinsics.maxIntrinsics.getMaxWidth(). Both kinds return 0 when there are no
 * paragraphs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class MaxValueSelector implements Function0 {
    public final int kind;
    public final ParagraphCollection owner;

    public MaxValueSelector(ParagraphCollection owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                float maxIntrinsicWidth = 0;
                ParagraphCollection paragraphCollection = owner;
                // paragraphs is cast to ArrayList, so any other list type throws
                // ClassCastException here.
                Iterator<ParagraphIntrinsicInfo> paragraphsIterator = ((ArrayList<ParagraphIntrinsicInfo>) paragraphCollection.paragraphs).iterator();
                if (paragraphsIterator.hasNext()) {
                    ParagraphIntrinsicInfo paragraphIntrinsicInfo = paragraphsIterator.next();
                    // The search starts from the first paragraph, not from 0, so if every width is
                    // negative the result is the largest negative width.
                    float maxWidth = paragraphIntrinsicInfo.intrinsics.getMaxWidth();
                    while (paragraphsIterator.hasNext()) {
                        ParagraphIntrinsicInfo paragraphIntrinsicInfo2 = paragraphsIterator.next();
                        float maxWidth2 = paragraphIntrinsicInfo2.intrinsics.getMaxWidth();
                        // Float.compare keeps the first of equal widths and ranks NaN above every
                        // other value. For example, widths 40, 75, 75 select the first 75.
                        if (Float.compare(maxWidth, maxWidth2) < 0) {
                            paragraphIntrinsicInfo = paragraphIntrinsicInfo2;
                            maxWidth = maxWidth2;
                        }
                    }
                    ParagraphIntrinsicInfo m = paragraphIntrinsicInfo;
                    if (m != null) {
                        maxIntrinsicWidth = m.intrinsics.getMaxWidth();
                    }
                }
                // Boxed to Float on return; the value stays 0 when the list is empty.
                return maxIntrinsicWidth;
            }

            default: {
                float maxIntrinsicWidth2 = 0;
                ParagraphCollection paragraphCollection2 = owner;
                Iterator<ParagraphIntrinsicInfo> paragraphsIterator2 = ((ArrayList<ParagraphIntrinsicInfo>) paragraphCollection2.paragraphs).iterator();
                if (paragraphsIterator2.hasNext()) {
                    ParagraphIntrinsicInfo paragraphIntrinsicInfo = paragraphsIterator2.next();
                    // Same maximum search as kind 0, but over the maxIntrinsics widths.
                    float maxWidth = paragraphIntrinsicInfo.intrinsics.maxIntrinsics.getMaxWidth();
                    while (paragraphsIterator2.hasNext()) {
                        ParagraphIntrinsicInfo paragraphIntrinsicInfo2 = paragraphsIterator2.next();
                        float maxWidth2 = paragraphIntrinsicInfo2.intrinsics.maxIntrinsics.getMaxWidth();
                        if (Float.compare(maxWidth, maxWidth2) < 0) {
                            paragraphIntrinsicInfo = paragraphIntrinsicInfo2;
                            maxWidth = maxWidth2;
                        }
                    }
                    ParagraphIntrinsicInfo maxInt = paragraphIntrinsicInfo;
                    if (maxInt != null) {
                        maxIntrinsicWidth2 = maxInt.intrinsics.maxIntrinsics.getMaxWidth();
                    }
                }
                return maxIntrinsicWidth2;
            }
        }
    }
}
