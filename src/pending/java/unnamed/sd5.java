/*
 * Sets a property by calling a reflected Method p on the target object. The value is read from
 * parser q84 through deserializer e, or through e with the type deserializer f when one is
 * present. Flag q decides whether a null input leaves the property untouched or is replaced by g's
 * null value. The copy constructors keep member n and p but can swap the name, the deserializer
 * with its null provider, or the method itself. d and x ignore the setter's return value, while e
 * and y return it, or the target when it is null.
 */
package unnamed;

import java.lang.reflect.Method;

public final class sd5 extends ip7 {
    public final ot n;
    public final transient Method p;
    /**
     * When true, null input skips the setter entirely instead of passing g's value.
     */
    public final boolean q;

    public sd5(sd5 source, c64 deserializer, mv5 nullValues) {
        super(source, deserializer, nullValues);
        this.n = source.n;
        this.p = source.p;
        // q is recomputed from the new null provider, while the name-copying constructor below
        // keeps the old flag.
        this.q = wv5.b(nullValues);
    }

    public sd5(sd5 source, wl6 name) {
        super(source, name);
        this.n = source.n;
        this.p = source.p;
        this.q = source.q;
    }

    public sd5(sd5 source, Method method) {
        super(source);
        this.n = source.n;
        this.p = method;
        this.q = source.q;
    }

    public sd5(mi0 definition, pv8 type, ew8 typeDeserializer, dv annotations, ot member) {
        super(definition, type, typeDeserializer, annotations);
        this.n = member;
        // The setter method comes from the member's r field, and q from the g field that the super
        // constructor has just set.
        this.p = member.r;
        this.q = wv5.b(this.g);
    }

    @Override
    public final ip7 A(wl6 name) {
        return new sd5(this, name);
    }

    @Override
    public final ip7 B(mv5 nullValues) {
        return new sd5(this, this.e, nullValues);
    }

    @Override
    public final ip7 C(c64 deserializer) {
        c64 current = this.e;
        // Returning this for the same deserializer avoids an identical copy.
        if (current == deserializer) {
            return this;
        }
        mv5 nullValues = this.g;
        // When the old deserializer was also serving as the null provider, the new one takes over
        // both roles, keeping them in step.
        if (current == nullValues) {
            nullValues = deserializer;
        }
        return new sd5(this, deserializer, nullValues);
    }

    @Override
    public final void d(q84 parser, gz1 context, Object obj) {
        Object value;
        // A null token and a null result from e.d follow the same path: return early when q is
        // set, otherwise use g's value. A result from the type-deserializer branch gets no such
        // check.
        if (parser.R0(r94.VALUE_NULL)) {
            if (this.q) {
                return;
            } else {
                value = this.g.a(context);
            }
        } else {
            ew8 typeDeserializer = this.f;
            if (typeDeserializer != null) {
                value = this.e.f(parser, context, typeDeserializer);
            } else {
                value = this.e.d(context, parser);
                if (value == null) {
                    if (this.q) {
                        return;
                    } else {
                        value = this.g.a(context);
                    }
                }
            }
        }
        try {
            this.p.invoke(obj, value);
        } catch (Exception e) {
            a(parser, e, value);
            throw null;
        }
    }

    @Override
    public final Object e(q84 parser, gz1 context, Object obj) {
        Object value;
        if (parser.R0(r94.VALUE_NULL)) {
            if (this.q) {
                return obj;
            }
            value = this.g.a(context);
        } else {
            ew8 typeDeserializer = this.f;
            c64 deserializer = this.e;
            if (typeDeserializer == null) {
                value = deserializer.d(context, parser);
                if (value == null) {
                    if (this.q) {
                        return obj;
                    }
                    value = this.g.a(context);
                }
            } else {
                value = deserializer.f(parser, context, typeDeserializer);
            }
        }
        Object invoke;
        try {
            invoke = this.p.invoke(obj, value);
        } catch (Exception e) {
            a(parser, e, value);
            throw null;
        }
        // Method.invoke returns null for a void setter, so the target itself is returned. A
        // non-null result, such as a replacement instance, is returned in its place.
        return invoke == null ? obj : invoke;
    }

    @Override
    public final void g(b72 config) {
        // Passes the configuration's OVERRIDE_PUBLIC_ACCESS_MODIFIERS setting to member n before
        // the property is used.
        this.n.N(config.k(l75.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
    }

    @Override
    public final nt j() {
        return this.n;
    }

    public Object readResolve() {
        // p is transient, so Java serialization restores it as null. The copy rebuilds it from the
        // member's r field.
        return new sd5(this, this.n.r);
    }

    @Override
    public final void x(Object obj, Object value) {
        try {
            this.p.invoke(obj, value);
        } catch (Exception e) {
            a(null, e, value);
            throw null;
        }
    }

    @Override
    public final Object y(Object obj, Object value) {
        Object invoke;
        try {
            invoke = this.p.invoke(obj, value);
        } catch (Exception e) {
            a(null, e, value);
            throw null;
        }
        // As in e, a null result from the setter is replaced by the target object.
        return invoke == null ? obj : invoke;
    }
}
