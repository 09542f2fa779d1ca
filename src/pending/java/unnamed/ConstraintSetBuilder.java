/*
 * Builds a CLObject tree of constraint helpers. Each barrier or guideline takes the next numeric
 * id from nextId, starting at 1000, gets an entry in root keyed by that id as text, and writes its
 * type and values there. Every creation also folds a kind tag and its arguments into hash through
 * updateHash. nextSlot hands out LayoutState slots by position, reusing list entries across
 * passes. reset rewinds ids, hash and the slot counter while keeping the slot list. equals and
 * hashCode depend on root alone.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ConstraintSetBuilder {
    /**
     * Keys are reference ids as strings; getOrCreateState adds entries and reset clears them.
     */
    public final CLObject root;

    /**
     * Changed only by updateHash and reset; equals and hashCode ignore it.
     */
    public int hash;

    public NativeValueScope helper;

    /**
     * The id that nextId returns to on reset.
     */
    public final int capacity;

    public int nextId;

    /**
     * Index of the next slot nextSlot hands out; reset sets it back to 0.
     */
    public int slotCounter;

    public final ArrayList slots = new ArrayList();

    public ConstraintSetBuilder() {
        new ArrayList();
        root = new CLObject(new char[0]);
        capacity = 1000;
        nextId = 1000;
        slotCounter = 0;
    }

    public static Combinable applyTo$Compose_runtime_release(
            Combinable combinable,
            LayoutState slot,
            Function1 function1) {
        return combinable.then(new ChainedModifier(slot, function1));
    }

    /**
     * Static helper that writes a barrier with direction start, margin 0 and the given references'
     * ids under contains. It then hashes tag 10, each reference's hashCode and the margin.
     */
    public static VerticalAnchorRef createBarrier(ConstraintSetBuilder constraintSetBuilder,
            LayoutReference[] constraintReferenceArr) {
        IdReference idReference = new IdReference(constraintSetBuilder.nextId++);
        CLContainer cLArray = new CLArray(new char[0]);
        for (LayoutReference reference : constraintReferenceArr) {
            cLArray.add(CLString.from(reference.getId().toString()));
        }
        CLContainer a2 = constraintSetBuilder.getOrCreateState(idReference);
        a2.putString("type", "barrier");
        a2.putString("direction", "start");
        a2.putNumber("margin", 0.0f);
        a2.put("contains", cLArray);
        constraintSetBuilder.updateHash(10);
        for (LayoutReference reference : constraintReferenceArr) {
            constraintSetBuilder.updateHash(reference.hashCode());
        }
        constraintSetBuilder.updateHash(Float.hashCode(0.0f));
        return new VerticalAnchorRef(
                idReference.id,
                0,
                idReference);
    }

    /**
     * An empty object is inserted only when the id is absent, so calls for the same id return the
     * same object and keep its earlier fields.
     */
    public final CLObject getOrCreateState(LayoutReference vo) {
        String obj = vo.getId().toString();
        CLContainer container = root;
        if (container.getObjectOrNull(obj) == null) {
            container.put(obj, new CLObject(new char[0]));
        }
        return container.getObject(obj);
    }

    public final HorizontalAnchorRef createHGuidelineEnd(float f) {
        int coerceAtLeast;
        coerceAtLeast = this.nextId++;
        IdReference idReference = new IdReference(coerceAtLeast);
        CLObject orCreateState = getOrCreateState(idReference);
        orCreateState.putString("type", "hGuideline");
        orCreateState.putNumber("end", f);
        // Tag 9 marks end horizontal guidelines; the other guideline kinds use 5, 7 and 1 and the
        // barrier uses 10, so equal arguments of different kinds feed different sequences into the
        // hash.
        updateHash(9);
        updateHash(Float.hashCode(f));
        return new HorizontalAnchorRef(
                coerceAtLeast,
                0,
                idReference);
    }

    public final VerticalAnchorRef createVGuidelineEnd(float f) {
        int i = this.nextId;
        this.nextId = i + 1;
        IdReference idReference = new IdReference(i);
        CLObject orCreateState = getOrCreateState(idReference);
        orCreateState.putString("type", "vGuideline");
        orCreateState.putNumber("end", f);
        updateHash(5);
        updateHash(Float.hashCode(f));
        return new VerticalAnchorRef(
                i,
                0,
                idReference);
    }

    /**
     * Compares only root, so builders with different nextId, hash or slots are equal when their
     * trees match.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o instanceof ConstraintSetBuilder)
                && ObjectCompare.areEqual(root, ((ConstraintSetBuilder) o).root)) {
            return true;
        }
        return false;
    }

    public final HorizontalAnchorRef createHGuidelineStart(float f) {
        int coerceAtLeast;
        coerceAtLeast = this.nextId++;
        IdReference idReference = new IdReference(coerceAtLeast);
        CLObject orCreateState = getOrCreateState(idReference);
        orCreateState.putString("type", "hGuideline");
        orCreateState.putNumber("start", f);
        updateHash(7);
        updateHash(Float.hashCode(f));
        return new HorizontalAnchorRef(
                coerceAtLeast,
                0,
                idReference);
    }

    /**
     * Created once and cached; later calls return the same scope.
     */
    public final NativeValueScope getHelper() {
        NativeValueScope scope = helper;
        if (scope == null) {
            scope = new NativeValueScope(this);
            helper = scope;
        }
        return scope;
    }

    public final VerticalAnchorRef createVGuidelineStart(float f) {
        int coerceAtLeast;
        coerceAtLeast = this.nextId++;
        IdReference idReference = new IdReference(coerceAtLeast);
        CLObject orCreateState = getOrCreateState(idReference);
        orCreateState.putString("type", "vGuideline");
        orCreateState.putNumber("start", f);
        updateHash(1);
        updateHash(Float.hashCode(f));
        return new VerticalAnchorRef(
                coerceAtLeast,
                0,
                idReference);
    }

    @Override
    public final int hashCode() {
        return root.hashCode();
    }

    /**
     * The slot is looked up at the pre-increment index, but a new one is built with the
     * incremented counter. The first call on an empty list reads index 0 and appends
     * LayoutState(1).
     */
    public final LayoutState nextSlot() {
        int coerceAtLeast;
        coerceAtLeast = slotCounter++;

        ArrayList list = slots;
        LayoutState slotData = (LayoutState) ListUtils.getOrNull(coerceAtLeast, list);
        // slots are reused between passes; a new one is made only past the end
        if (slotData == null) {
            slotData = new LayoutState(slotCounter);
            list.add(slotData);
        }
        return slotData;
    }

    /**
     * slots is not cleared, so after reset nextSlot returns the same LayoutState objects from
     * index 0.
     */
    public final void reset() {
        root.mElements.clear();
        nextId = capacity;
        hash = 0;
        slotCounter = 0;
    }

    /**
     * Example from hash 0: updateHash(9) gives 9. Then updateHash(Float.hashCode(0.5f)), which is
     * 1056964608, gives 9*1009 + 1056964608 = 1056973689, and modulo 1000000007 that is 56973682.
     */
    public final void updateHash(int i) {
        int coerceAtLeast;
        coerceAtLeast = ((this.hash * 1009) + i) % 1000000007;
        this.hash = coerceAtLeast;
    }
}
