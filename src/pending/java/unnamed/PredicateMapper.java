/*
 * Packs many small single-argument functions into one Function1 class: each instance stores an int
 * kind, and invoke switches on it. Each branch casts the argument to the type it expects and
 * returns a derived value, a Boolean test, null or the argument itself. Twenty-five shared
 * instances cover kinds 0 through 24; kinds 25 to 28 and the default branch come only from
 * instances built with the public constructors. An argument of the wrong type fails with
 * ClassCastException, and most branches reject null up front.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared function whose behaviour is chosen by kind.
public final class PredicateMapper implements Function1 {

    public static final PredicateMapper CASE_19;

    public static final PredicateMapper CASE_20;

    public static final PredicateMapper CASE_4;

    public static final PredicateMapper CASE_5;

    public static final PredicateMapper CASE_6;

    public static final PredicateMapper CASE_12;

    public static final PredicateMapper CASE_9;

    public static final PredicateMapper CASE_17;

    public static final PredicateMapper CASE_23;

    public static final PredicateMapper CASE_22;

    public static final PredicateMapper CASE_15;

    public static final PredicateMapper CASE_1;

    public static final PredicateMapper CASE_3;

    public static final PredicateMapper CASE_0;

    public static final PredicateMapper CASE_7;

    public static final PredicateMapper CASE_13;

    public static final PredicateMapper CASE_18;

    public static final PredicateMapper CASE_8;

    public static final PredicateMapper CASE_14;

    public static final PredicateMapper CASE_21;

    public static final PredicateMapper CASE_16;

    public static final PredicateMapper CASE_10;

    public static final PredicateMapper CASE_2;

    public static final PredicateMapper CASE_11;

    public static final PredicateMapper CASE_24;

    /**
     * Fixed at construction and chooses the branch in invoke; any value outside 0 to 28 goes to
     * the default branch.
     */
    public final int kind;
    static {
        // Each shared instance gets the kind matching its field name, so CASE_7 runs the color
        // branch.
        CASE_0 = new PredicateMapper(0);
        CASE_1 = new PredicateMapper(1);
        CASE_2 = new PredicateMapper(2);
        CASE_3 = new PredicateMapper(3);
        CASE_4 = new PredicateMapper(4);
        CASE_5 = new PredicateMapper(5);
        CASE_6 = new PredicateMapper(6);
        CASE_7 = new PredicateMapper(7);
        CASE_8 = new PredicateMapper(8);
        CASE_9 = new PredicateMapper(9);
        CASE_10 = new PredicateMapper(10);
        CASE_11 = new PredicateMapper(11);
        CASE_12 = new PredicateMapper(12);
        CASE_13 = new PredicateMapper(13);
        CASE_14 = new PredicateMapper(14);
        CASE_15 = new PredicateMapper(15);
        CASE_16 = new PredicateMapper(16);
        CASE_17 = new PredicateMapper(17);
        CASE_18 = new PredicateMapper(18);
        CASE_19 = new PredicateMapper(19);
        CASE_20 = new PredicateMapper(20);
        CASE_21 = new PredicateMapper(21);
        CASE_22 = new PredicateMapper(22);
        CASE_23 = new PredicateMapper(23);
        CASE_24 = new PredicateMapper(24);
    }

    public PredicateMapper(int i) {
        super();
        this.kind = i;
    }

    /**
     * The second argument is dropped, so this builds the same object as the one-argument
     * constructor.
     */
    public PredicateMapper(int kind, Object ignored) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                h52 obj = (h52) arg;
                // Calling getClass on a null arg throws NullPointerException here, before any
                // other work; the same call plays that role in the later branches.
                obj.getClass();
                return hk3.n(obj.h(), false);
            }
            case 1: {
                tn5 obj = (tn5) arg;
                obj.getClass();
                return jl.y(obj);
            }
            case 2: {
                String s = (String) arg;
                s.getClass();
                return s;
            }
            case 3: {
                // Kinds 3 and 4 differ only in the cj6 constant passed to t.
                kj4 toVisit = (kj4) arg;
                b77 ignored = b77.c;
                toVisit.getClass();
                return toVisit.t(cj6.BOOLEAN);
            }
            case 4: {
                kj4 toVisit = (kj4) arg;
                c77 ignored = c77.c;
                toVisit.getClass();
                return toVisit.t(cj6.INT);
            }
            case 5: {
                kj4 toVisit = (kj4) arg;
                d77 ignored = d77.c;
                toVisit.getClass();
                return toVisit.x();
            }
            case 6: {
                Class javaClass = (Class) arg;
                javaClass.getClass();
                return ez6.b(javaClass);
            }
            case 7: {
                q81 color;
                // The color comes from q81.k when o04.c matches arg against Boolean.FALSE; any
                // other arg is cast to Integer and converted by w00.h.
                if (o04.c(arg, Boolean.FALSE)) {
                    color = new q81(q81.k);
                } else {
                    arg.getClass();
                    color = new q81(w00.h((Integer) arg));
                }

                return color;
            }
            case 8: {
                String desc = (String) arg;
                desc.getClass();
                // Strings of length 0 or 1 pass through unchanged, so "I" comes back as "I";
                // longer ones go through zt7.e with ';' and "L".
                if (desc.length() > 1) {
                    desc = zt7.e(';', "L", desc);
                }

                return desc;
            }
            case 9: {
                ev0 value = (hv0) arg;
                value.getClass();
                ep4 symbol = value.C();
                symbol.getClass();
                return symbol.getType();
            }
            case 10: {
                ev0 prop = (hv0) arg;
                prop.getClass();
                bk4 type = prop.getReturnType();
                type.getClass();
                return type;
            }
            case 11: {
                z19 type = (z19) arg;
                type.getClass();
                return type instanceof ns6;
            }
            case 12: {
                z19 type = (z19) arg;
                // There is no getClass guard here: a null type fails at f0(), and a missing
                // classifier gives false rather than an exception.
                h51 classifier = type.f0().m();
                if (classifier == null) {
                    return Boolean.FALSE;
                }

                tn5 name = classifier.getName();
                m93 kind = s34.f;
                // True only when the classifier's name matches s34.f.a.g() and x62.c of the
                // classifier matches s34.f itself, with both compared by o04.c.
                boolean ans = o04.c(name, kind.a.g()) && o04.c(x62.c(classifier), kind);
                return ans;
            }
            case 13: {
                hv0 declaration = (hv0) arg;
                declaration.getClass();
                return wy8.A(x62.i(declaration));
            }
            case 14: {
                hv0 property = (hv0) arg;
                property.getClass();
                int ignored = cq0.l;
                fu7 function = (fu7) property;
                // The argument is cast to fu7, so a hv0 of another subtype throws
                // ClassCastException; a true result needs kj4.A to hold and x62.b to return
                // non-null.
                return kj4.A(function) && x62.b(function, new j2(7, function)) != null;
            }
            case 15: {
                hv0 prop = (hv0) arg;
                prop.getClass();
                q08 ans = null;
                // Each nested check must pass for ans to be set: kj4.A must hold, the name must be
                // in t08.e, and x62.b and ba4.h must both return non-null.
                if (kj4.A(prop)) {
                    int ignored = dq0.l;
                    if (t08.e.contains(prop.getName())) {
                        hv0 onlyParam = x62.b(prop, mu.d);
                        if (onlyParam != null) {
                            String typeName = ba4.h(onlyParam);
                            if (typeName != null) {
                                if (t08.b.contains(typeName)) {
                                    ans = q08.ONE_COLLECTION_PARAMETER;
                                } else {
                                    ans = (s08) n75.T(t08.d, typeName) == s08.NULL ?
                                          q08.OBJECT_PARAMETER_GENERIC :
                                          q08.OBJECT_PARAMETER_NON_GENERIC;
                                }
                            }
                        }
                    }
                }

                // Only whether a category was set is returned, so the choice among
                // ONE_COLLECTION_PARAMETER and the two OBJECT_PARAMETER values does not change the
                // result.
                return ans != null;
            }
            case 16: {
                fu7 prop = (fu7) arg;
                prop.getClass();
                return prop;
            }
            case 17: {
                ql6 fir = (ql6) arg;
                fir.getClass();
                return fir;
            }
            case 18: {
                ev0 prop = (ev0) arg;
                prop.getClass();
                return prop;
            }
            case 19: {
                tx1 symbol = (tx1) arg;
                symbol.getClass();
                return symbol instanceof ev0;
            }
            case 20: {
                tx1 symbol = (tx1) arg;
                symbol.getClass();
                return !(symbol instanceof fk1);
            }
            case 21: {
                tx1 symbol = (tx1) arg;
                symbol.getClass();
                // The cast to ev0 comes after the tx1 cast, so any tx1 that is not an ev0 throws
                // ClassCastException.
                List typeParameters = ((ev0) symbol).getTypeParameters();
                typeParameters.getClass();
                return new f30(1, typeParameters);
            }
            case 22: {
                bk4 type = (z19) arg;
                type.getClass();
                h51 classifier = type.f0().m();
                // True only for a yw8 classifier whose g_3() is a b82; a classifier that is itself
                // a b82 gives false here but true for kind 23.
                return classifier != null &&
                       classifier instanceof yw8 &&
                       ((yw8) classifier).g_3() instanceof b82;
            }
            case 23: {
                bk4 type = (z19) arg;
                type.getClass();
                h51 classifier = type.f0().m();
                return classifier != null && (classifier instanceof b82 || classifier instanceof yw8);
            }
            case 24: {
                br3 visited = (br3) arg;
                // Returns null for any arg, including null, since this branch has no getClass call
                // and a cast of null succeeds.
                return null;
            }
            case 25: {
                hk4 visited = (hk4) arg;
                visited.getClass();
                return null;
            }
            case 26: {
                hv0 declaration = (hv0) arg;
                declaration.getClass();
                return x62.j(declaration);
            }
            case 27: {
                k41 symbol = (k41) arg;
                symbol.getClass();
                return zz7.V;
            }
            case 28: {
                hv0 member = (hv0) arg;
                // Members whose i() is not gv0.DECLARATION give false at once; for the rest, the
                // container is cast to yh5 and its v62.f result must be a key of s34.j.
                if (member.i() != gv0.DECLARATION) {
                    return false;
                }

                tx1 container = member.g_3();
                container.getClass();
                yh5 declaration = (yh5) container;
                String fqName = s34.a;
                n93 supId = v62.f(declaration);
                boolean hasAllSuperclassesMap = s34.j.containsKey(supId);
                return hasAllSuperclassesMap;
            }
            default:
                // Every kind outside 0 to 28 casts arg to z05 and returns the result of calling
                // invoke on its b field.
                return ((z05) arg).b.invoke();
        }
    }
}
