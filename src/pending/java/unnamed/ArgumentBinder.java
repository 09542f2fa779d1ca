/*
 * Function object that records parameter and return entries on a SignatureBuilder under one fixed
 * name. The shape of those entries is chosen by an integer kind set at construction. invoke casts
 * its argument to the builder, then a switch on kind decides how many param calls are made and
 * with which qualifier lists. It also decides whether a returns call with default, extra or return
 * qualifiers follows, or whether a primitive boolean return is declared instead. Each branch
 * passes the same stored name to every call, and invoke returns Unit.INSTANCE, so callers use it
 * only for its effect on the builder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArgumentBinder implements Function1 {
    /**
     * Selects the switch branch in invoke; values 0 to 28 have their own cases and any other value
     * takes the default branch.
     */
    public final int kind;
    /**
     * Name passed to every param and returns call that invoke makes, whichever kind is set.
     */
    public final String name;

    /**
     * Takes the name first and the kind second, the reverse of the field order, so callers must
     * pass them in this order.
     */
    public ArgumentBinder(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String name = this.name;
        // The cast throws ClassCastException if invoke receives anything other than a
        // SignatureBuilder.
        SignatureBuilder builder = (SignatureBuilder) obj;
        switch (kind) {
            case 0:
                // getClass() here only forces a NullPointerException on a null builder before any
                // entry is recorded; the same check opens every branch.
                builder.getClass();
                // Kind 0 records a single parameter carrying two default qualifiers and no return
                // entry.
                TypeQualifier[] definitions = new TypeQualifier[2];
                definitions[0] = Qualifiers.defaultQualifier;
                definitions[1] = Qualifiers.defaultQualifier;
                builder.param(name, definitions);
                break;
            // Kinds 1, 2, 5, 6 and 25 each record one parameter with a single default qualifier
            // and nothing else.
            case 1:
                builder.getClass();
                builder.param(name, Qualifiers.defaultQualifier);
                break;
            case 2:
                builder.getClass();
                builder.param(name, Qualifiers.defaultQualifier);
                break;
            case 3:
                builder.getClass();
                // Kinds 3, 4, 7 and 8 record only a return entry with one default qualifier; kind
                // 9 records the same entry.
                builder.returns(name, Qualifiers.defaultQualifier);
                break;
            case 4:
                builder.getClass();
                builder.returns(name, Qualifiers.defaultQualifier);
                break;
            case 5:
                builder.getClass();
                builder.param(name, Qualifiers.defaultQualifier);
                break;
            case 6:
                builder.getClass();
                builder.param(name, Qualifiers.defaultQualifier);
                break;
            case 7:
                builder.getClass();
                builder.returns(name, Qualifiers.defaultQualifier);
                break;
            case 8:
                builder.getClass();
                builder.returns(name, Qualifiers.defaultQualifier);
                break;
            case 9:
                builder.getClass();
                builder.returns(name, Qualifiers.defaultQualifier);
                UsageLevel usage9 = UsageLevel.MustUse;
                break;
            case 10:
                builder.getClass();
                // Kind 10 records a return with one default qualifier, given as an explicit
                // one-element array.
                builder.returns(name, new TypeQualifier[]{Qualifiers.defaultQualifier});
                UsageLevel usage10 = UsageLevel.MustUse;
                break;
            case 11:
                builder.getClass();
                // Kind 11 records one parameter with three default qualifiers and no return.
                builder.param(name, new TypeQualifier[]{Qualifiers.defaultQualifier, Qualifiers.defaultQualifier, Qualifiers.defaultQualifier});
                break;
            case 12:
                builder.getClass();
                // The two arrays are declared in one order and passed in the other, but both hold
                // only the default qualifier, so the recorded parameters are identical; kinds 12,
                // 13, 16 and 18 share this shape of two parameters followed by a return with the
                // return qualifier.
                TypeQualifier[] definitions3 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions4 = {Qualifiers.defaultQualifier};
                builder.param(name, definitions4);
                builder.param(name, definitions3);
                builder.returns(name, new TypeQualifier[]{Qualifiers.returnQualifier});
                break;
            case 13:
                builder.getClass();
                TypeQualifier[] definitions5 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions6 = {Qualifiers.defaultQualifier};
                builder.param(name, definitions6);
                builder.param(name, definitions5);
                builder.returns(name, new TypeQualifier[]{Qualifiers.returnQualifier});
                break;
            case 14:
                builder.getClass();
                TypeQualifier[] definitions7 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions8 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions9 = {Qualifiers.defaultQualifier};
                builder.param(name, definitions9);
                builder.param(name, definitions8);
                builder.param(name, definitions7);
                // Kind 14 has three single-qualifier parameters, then a primitive boolean return
                // instead of a named return entry.
                builder.returnsPrimitive(PrimitiveKind.BOOLEAN);
                break;
            case 15:
                builder.getClass();
                // Kind 15 records a single parameter with four default qualifiers, the longest
                // qualifier list of any kind.
                TypeQualifier[] definitions2 = new TypeQualifier[4];
                definitions2[0] = Qualifiers.defaultQualifier;
                definitions2[1] = Qualifiers.defaultQualifier;
                definitions2[2] = Qualifiers.defaultQualifier;
                definitions2[3] = Qualifiers.defaultQualifier;
                builder.param(name, definitions2);
                break;
            case 16:
                builder.getClass();
                TypeQualifier[] definitions10 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions11 = {Qualifiers.defaultQualifier};
                builder.param(name, definitions11);
                builder.param(name, definitions10);
                builder.returns(name, new TypeQualifier[]{Qualifiers.returnQualifier});
                break;
            case 17:
                builder.getClass();
                // Kind 17 records one parameter with two default qualifiers, followed by a
                // primitive boolean return.
                TypeQualifier[] definitions12 = {Qualifiers.defaultQualifier, Qualifiers.defaultQualifier};
                builder.param(name, definitions12);
                builder.returnsPrimitive(PrimitiveKind.BOOLEAN);
                break;
            case 18:
                builder.getClass();
                TypeQualifier[] definitions13 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions14 = {Qualifiers.defaultQualifier};
                builder.param(name, definitions14);
                builder.param(name, definitions13);
                builder.returns(name, new TypeQualifier[]{Qualifiers.returnQualifier});
                break;
            case 19:
                builder.getClass();
                // Kind 19 returns with the default qualifier followed by the extra one; kind 20
                // uses only the extra qualifier, and kind 21 puts the same default-plus-extra pair
                // on a parameter.
                builder.returns(name, Qualifiers.defaultQualifier, Qualifiers.extraQualifier);
                UsageLevel usage19 = UsageLevel.MustUse;
                break;
            case 20:
                builder.getClass();
                builder.returns(name, new TypeQualifier[]{Qualifiers.extraQualifier});
                UsageLevel usage20 = UsageLevel.MustUse;
                break;
            case 21:
                builder.getClass();
                builder.param(name, Qualifiers.defaultQualifier, Qualifiers.extraQualifier);
                break;
            case 22:
                builder.getClass();
                // Kind 22 records only a return with the return qualifier and no parameters.
                builder.returns(name, new TypeQualifier[]{Qualifiers.returnQualifier});
                break;
            case 23:
                builder.getClass();
                // Kind 23 records one default-qualified parameter and a boolean return; kind 24
                // does the same with two parameters.
                builder.param(name, Qualifiers.defaultQualifier);
                builder.returnsPrimitive(PrimitiveKind.BOOLEAN);
                break;
            case 24:
                builder.getClass();
                TypeQualifier[] definitions15 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions16 = {Qualifiers.defaultQualifier};
                builder.param(name, definitions16);
                builder.param(name, definitions15);
                builder.returnsPrimitive(PrimitiveKind.BOOLEAN);
                break;
            case 25:
                builder.getClass();
                builder.param(name, Qualifiers.defaultQualifier);
                break;
            case 26:
                builder.getClass();
                // Kind 26 records a return with two default qualifiers and no parameters.
                builder.returns(name, new TypeQualifier[]{Qualifiers.defaultQualifier, Qualifiers.defaultQualifier});
                UsageLevel usage26 = UsageLevel.MustUse;
                break;
            case 27:
                builder.getClass();
                TypeQualifier[] definitions17 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions18 = {Qualifiers.defaultQualifier};
                // Kind 27 records two default-qualified parameters and no return.
                builder.param(name, definitions18);
                builder.param(name, definitions17);
                break;
            case 28:
                builder.getClass();
                TypeQualifier[] definitions19 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions20 = {Qualifiers.defaultQualifier};
                builder.param(name, definitions20);
                // Kind 28 records one parameter and a return, both with the default qualifier
                // rather than the return qualifier.
                builder.returns(name, definitions19);
                break;
            default:
                // Any kind above 28 or below 0 lands here: two parameters and a return, all
                // default-qualified, unlike kinds 12, 13, 16 and 18, whose return uses the return
                // qualifier.
                builder.getClass();
                TypeQualifier[] definitions21 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions22 = {Qualifiers.defaultQualifier};
                TypeQualifier[] definitions23 = {Qualifiers.defaultQualifier};
                builder.param(name, definitions23);
                builder.param(name, definitions22);
                builder.returns(name, definitions21);
                break;
        }
        // Every branch falls through to this line, so the result is Unit.INSTANCE whatever the
        // kind.
        return Unit.INSTANCE;
    }
}
