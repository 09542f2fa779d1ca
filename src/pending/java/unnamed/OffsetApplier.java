/*
 * One type serves several roles, chosen by constructor, with delegate holding a different object
 * in each: a Function0, an array of 256 OffsetApplier slots, a FloatSpecWrapper around a
 * TweenCurve, or an empty ArrayList in the XML form; the int constructor leaves it null. The
 * NodeApplier methods forward to delegate and add offset to indices only while level is 0, with
 * down and up raising and lowering level. The timing methods forward to the FloatSpecWrapper. Each
 * forwarding method casts delegate, so it works only on an instance built in the matching form and
 * throws ClassCastException otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OffsetApplier implements NodeApplier, TimedSpec {
    public Object delegate;
    /**
     * Index shift added at level 0 in the applier form; in the XML form it is a resource id read
     * from attribute index 0.
     */
    public int offset;
    /**
     * Count of open down calls in the applier form; the XML form starts it at -1 and then sets it
     * to the resource id of attribute index 1.
     */
    public int level;
    // The layout constraints a state's level attribute loads; null in every other form.
    public LayoutConstraints constraints;

    public OffsetApplier(int offset, int level, Function0 onBeginChanges) {
        this.offset = offset;
        this.level = level;
        this.delegate = onBeginChanges;
    }

    public OffsetApplier() {
        // No slot is filled; all 256 entries start null.
        delegate = new OffsetApplier[256];
        offset = 0;
        level = 0;
    }

    public OffsetApplier(int offset, int level, EasingCurve easing) {
        this.offset = offset;
        this.level = level;
        delegate = new FloatSpecWrapper(new TweenCurve(offset, level, easing));
    }

    public OffsetApplier(Context context, XmlResourceParser parser) {
        delegate = new ArrayList<>();
        // -1 is the default that getResourceId returns when attribute index 1 holds no resource
        // id.
        level = -1;
        // getIndexCount counts only the attributes present in the XML, and getIndex maps each one
        // to its position in Styleables.stateAttrs.
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.stateAttrs);
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            if (index == 0) {
                offset = array.getResourceId(index, offset);
            } else if (index == 1) {
                int resourceId = array.getResourceId(index, level);
                level = resourceId;
                // An id that cannot be resolved, the -1 default included, makes
                // getResourceTypeName throw Resources.NotFoundException.
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                // A referenced layout resource is loaded right away and kept.
                if ("layout".equals(resourceTypeName)) {
                    constraints = new LayoutConstraints();
                    constraints.load(context, resourceId);
                }
            }
        }
        // Recycling hands the TypedArray back to the framework, so it must not be read after this.
        array.recycle();
    }

    public OffsetApplier(int unused) {
    }

    @Override
    public AnimVector resolveFirst(long time, AnimVector value, AnimVector destination, AnimVector transform) {
        // Works only for the tween form; any other delegate type throws ClassCastException.
        return ((FloatSpecWrapper) delegate).resolveFirst(time, value, destination, transform);
    }

    @Override
    public AnimVector resolveSecond(long time, AnimVector value, AnimVector destination, AnimVector transform) {
        return ((FloatSpecWrapper) delegate).resolveSecond(time, value, destination, transform);
    }

    @Override
    public Object current() {
        return ((NodeApplier) delegate).current();
    }

    @Override
    public void down(Object node) {
        // level rises before forwarding, so inserts made inside the child see a level above 0 and
        // skip the offset.
        level++;
        ((NodeApplier) delegate).down(node);
    }

    @Override
    public void up() {
        // Reaching up at level 0 means no matching down was made; this is reported through
        // Errors.report.
        if (level <= 0) {
            Errors.report("OffsetApplier up called with no corresponding down");
        }
        level--;
        ((NodeApplier) delegate).up();
    }

    // The offset only applies while no down() call is open.
    @Override
    public void insertTopDown(int index, Object instance) {
        ((NodeApplier) delegate).insertTopDown(index + (level == 0 ? offset : 0), instance);
    }

    /**
     * With offset 2 at level 0, index 1 becomes 3; at level 1 it stays 1.
     */
    @Override
    public void insertBottomUp(int index, Object instance) {
        ((NodeApplier) delegate).insertBottomUp(index + (level == 0 ? offset : 0), instance);
    }

    /**
     * Both ends shift by the same amount, so offset 3 at level 0 turns move(0, 2, 1) into move(3,
     * 5, 1); count is never shifted.
     */
    @Override
    public void move(int from, int to, int count) {
        int shift;
        if (level == 0) {
            shift = offset;
        } else {
            shift = 0;
        }
        ((NodeApplier) delegate).move(from + shift, to + shift, count);
    }

    @Override
    public void remove(int index, int count) {
        ((NodeApplier) delegate).remove(index + (level == 0 ? offset : 0), count);
    }

    /**
     * clear and sideEffect take no index, so they forward unchanged at any level.
     */
    @Override
    public void clear() {
        ((NodeApplier) delegate).clear();
    }

    @Override
    public void sideEffect(Object value, Function2 block) {
        ((NodeApplier) delegate).sideEffect(value, block);
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public int getOffset() {
        return offset;
    }
}
