/*
 * Pairs a mutable item list with a boolean flag and reports a shared ElementType. Equality needs
 * the exact same class, the same flag and equal items. hashCode is the flag hash times 31 plus the
 * list hash, so changing items after adding the object to a hash set changes its hash.
 */
package unnamed;

import java.util.ArrayList;

public final class FlaggedList implements TypedElement {
    public static final ElementType TYPE = new ElementType(ClassReflection.factory.getKotlinClass(FlaggedList.class));
    public final ArrayList items;
    public boolean flag;

    public FlaggedList() {
        this.items = new ArrayList();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class cls = obj != null ? obj.getClass() : null;
        if (!FlaggedList.class.equals(cls)) {
            return false;
        } else {
            FlaggedList other = (FlaggedList) obj;
            if (this.flag != other.flag) {
                return false;
            }
            return EqualityUtil.areEqual(this.items, other.items);
        }
    }

    @Override
    public final ElementType getType() {
        return TYPE;
    }

    @Override
    public final int hashCode() {
        int flagHash = Boolean.hashCode(this.flag);
        return flagHash * 31 + this.items.hashCode();
    }
}
