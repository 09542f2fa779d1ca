/*
 * Keeps a lower and an upper value on either side of a moving position, and the distance between
 * them. updateAnchors stores the new offsets on the owner and looks up the neighbours of the
 * current value. When the movement covers half that distance, it offers the neighbour in the
 * direction of travel to the owner. setOffset passes 0 as the second offset.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AnchoredDragTracker {
    public float anchorDistance;
    public Object lowerAnchor;
    public final gj owner;
    public Object upperAnchor;

    public AnchoredDragTracker(gj owner) {
        this.owner = owner;
        // NaN means no distance has been measured yet.
        this.anchorDistance = Float.NaN;
    }

    public static void setOffset(AnchoredDragTracker anchoredDragTracker, float f) {
        anchoredDragTracker.updateAnchors(f, 0.0f);
    }

    public final void updateAnchors(float f, float f2) {
        gj owner = this.owner;
        m86 animatable = (m86) owner.i;
        // The previous value is read before h(f) overwrites it, so the later comparison can tell
        // whether the offset moved up or down. A NaN previous value gives no direction, so the
        // method returns after storing the offsets.
        float f3 = animatable.g();
        animatable.h(f);
        ((m86) owner.j).h(f2);
        if (Float.isNaN(f3)) return;
        boolean bl = f >= f3;
        jz1 anchors = owner.h();
        q86 current = (q86) owner.d;
        f3 = anchors.f(current.getValue());
        // If the position sits exactly on the current value's position, the lookup starts one unit
        // beyond it in the direction of travel (position 40 moving up searches from 41). Otherwise
        // the nearest values below and above the position are used. A null lookup falls back to
        // the current value.
        if (animatable.g() == f3) {
            float target = animatable.g() + (bl ? 1.0f : -1.0f);
            Object object = owner.h().b(target, bl);
            if (object == null) {
                object = current.getValue();
            }
            if (bl) {
                this.lowerAnchor = current.getValue();
                this.upperAnchor = object;
            } else {
                this.lowerAnchor = object;
                this.upperAnchor = current.getValue();
            }
        } else {
            Object lower = owner.h().b(animatable.g(), false);
            Object object = lower == null ? current.getValue() : lower;
            Object upper = owner.h().b(animatable.g(), true);
            Object object2 = upper == null ? current.getValue() : upper;
            this.lowerAnchor = object;
            this.upperAnchor = object2;
        }
        // With lower at 0 and upper at 100 the distance is 100, so the check below needs the
        // position to be at least 50 away from the current value's position.
        f2 = owner.h().f(this.lowerAnchor);
        this.anchorDistance = Math.abs(f2 - owner.h().f(this.upperAnchor));
        // Settle on the neighbouring anchor once at least half the distance has been covered
        if (!(Math.abs(animatable.g() - owner.h().f(current.getValue())) >= this.anchorDistance / 2.0f)) return;
        Object next;
        if (bl) {
            next = this.upperAnchor;
        } else {
            next = this.lowerAnchor;
        }
        if (next == null) {
            next = current.getValue();
        }
        // A false result from the Function1 in owner.b ends the method with only the new anchors
        // recorded.
        if (!((Boolean) ((Function1) owner.b).invoke(next))) return;
        owner.m(next);
    }
}
