/*
 * A Kotlin one-argument function that fills a SignatureBuilder with param and returns entries
 * keyed by firstKey and secondKey. The kind value picks the entries and their TypeMarks sequences.
 * Every branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BuilderBlock implements Function1 {
    public final int kind;
    public final String firstKey;
    public final String secondKey;

    public BuilderBlock(String firstKey, String secondKey, int kind) {
        this.kind = kind;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SignatureBuilder; any other object throws ClassCastException
        // here.
        SignatureBuilder builder = (SignatureBuilder) obj;
        switch (kind) {
            // Kinds 0 to 2 share the same shape, one firstKey param, one secondKey param and a
            // firstKey return, and differ only in the marks passed.
            case 0:
                builder.param(firstKey, TypeMarks.second);
                builder.param(secondKey, TypeMarks.second, TypeMarks.second, TypeMarks.first, TypeMarks.first);
                builder.returns(firstKey, TypeMarks.first);
                return Unit.INSTANCE;
            case 1:
                builder.param(firstKey, TypeMarks.second);
                builder.param(secondKey, TypeMarks.second, TypeMarks.second, TypeMarks.second);
                builder.returns(firstKey, TypeMarks.second);
                return Unit.INSTANCE;
            case 2:
                builder.param(firstKey, TypeMarks.second);
                builder.param(secondKey, TypeMarks.second, TypeMarks.second, TypeMarks.third, TypeMarks.first);
                builder.returns(firstKey, TypeMarks.first);
                return Unit.INSTANCE;
            case 3:
                // Kind 3 calls param for firstKey twice, first with TypeMarks.second and then with
                // TypeMarks.third, before the secondKey entry.
                builder.param(firstKey, TypeMarks.second);
                builder.param(firstKey, TypeMarks.third);
                builder.param(secondKey, TypeMarks.second, TypeMarks.third, TypeMarks.third, TypeMarks.first);
                builder.returns(firstKey, TypeMarks.first);
                return Unit.INSTANCE;
            // Kind 4 and the default put the return under secondKey rather than firstKey.
            case 4: {
                builder.param(firstKey, TypeMarks.third);
                builder.returns(secondKey, TypeMarks.second, TypeMarks.third);
                UsageStatus status = UsageStatus.MustUse;
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 4, negatives included, lands here; it differs from kind 4
            // only in passing TypeMarks.first for firstKey.
            default: {
                builder.param(firstKey, TypeMarks.first);
                builder.returns(secondKey, TypeMarks.second, TypeMarks.third);
                UsageStatus status = UsageStatus.MustUse;
                return Unit.INSTANCE;
            }
        }
    }
}
