/*
 * Keeps a field b and an int feature mask a, set from a value and a mask or by copying one of them
 * from a k75. k tests one feature's bit against a, and d, c, i and j build on b. The static a ORs
 * together the masks of the enum constants that report enabledByDefault. i looks up a type's fg0
 * first through hg0.N, then in the cache held by b.a, and on a miss creates one with fg0.f and
 * stores it there.
 */
package unnamed;

import java.io.Serializable;

public abstract class j75 implements m41, Serializable {
    public final if0 b;
    public final int a;

    static {
        n74 first = n74.e;
        v64 second = v64.h;
    }

    public j75(if0 base, int mask) {
        this.b = base;
        this.a = mask;
    }

    public j75(k75 other, if0 base) {
        this.b = base;
        this.a = other.a;
    }

    public j75(k75 other, int mask) {
        this.b = other.b;
        this.a = mask;
    }

    // Combines the masks of all enum constants that are enabled by default
    public static int a(Class type) {
        Enum[] enumConstants = (Enum[]) type.getEnumConstants();
        int length = enumConstants.length;
        int mask = 0;
        for (int index = 0; index < length; index++) {
            og1 feature = (og1) enumConstants[index];
            if (feature.enabledByDefault()) {
                mask |= feature.getMask();
            }
        }
        return mask;
    }

    public final pv8 c(Class type) {
        return this.b.d.j(type);
    }

    public final su d() {
        if (k(l75.USE_ANNOTATIONS)) {
            return this.b.b;
        }
        return nu5.a;
    }

    public abstract ji2 e(Class type);

    public abstract v64 f(Class type);

    public abstract vb9 g(Class type, gt value);

    public final void h() {
    }

    public final fg0 i(pv8 type) {
        rk4 cache = ((hg0) this.b.a).d;
        fg0 description = hg0.N(type);
        if (description == null) {
            description = (fg0) cache.b.get(type);
            if (description == null) {
                fg0 created = fg0.f(hg0.O(this, type, this), this, type);
                cache.a(type, created);
                return created;
            }
        }
        return description;
    }

    public final fg0 j(Class type) {
        return i(c(type));
    }

    public final boolean k(l75 feature) {
        // Example: with a = 6, a feature whose mask is 4 is on and one whose mask is 1 is off.
        return (this.a & feature.getMask()) != 0;
    }
}
