/*
 * Immutable captured-type node: each with and refine method builds a new instance rather than
 * changing this one, carrying over annotations, constructor, abbreviation and attributes. It has
 * no type arguments, and its member scope comes from the captured-type scope factory. Refinement
 * rebuilds the captured constructor around a refined projection and defers the rest only when a
 * refinement is already recorded.
 */
package unnamed;

import java.util.List;

public final class CapturedTypeNode extends SimpleTypeBase implements CapturedMarker {
    public final TypeAnnotations annotations;
    public final AttributeSet attributes;
    public final FlexibleWrapper abbreviation;
    public final boolean nullable;
    public final boolean markedNullable;
    public final CapturedConstructor projection;

    public CapturedTypeNode(TypeAnnotations annotations, CapturedConstructor capturedConstructor, FlexibleWrapper flexibleWrapper, AttributeSet attributeSet, boolean z, boolean z2) {
        // The getClass calls act as null checks, so a null annotations, constructor or attribute
        // set throws NullPointerException here; the abbreviation may be null.
        annotations.getClass();
        capturedConstructor.getClass();
        attributeSet.getClass();
        this.annotations = annotations;
        this.projection = capturedConstructor;
        this.abbreviation = flexibleWrapper;
        this.attributes = attributeSet;
        this.nullable = z;
        this.markedNullable = z2;
    }

    // Bit 8 of the mask selects the default attributes, bit 16 a non-nullable type.
    public CapturedTypeNode(TypeAnnotations annotations, CapturedConstructor capturedConstructor, FlexibleWrapper flexibleWrapper, AttributeSet attributeSet, boolean z, int i) {
        // Example: mask 32 sets neither bit, so the given attributes and z pass through unchanged,
        // while markedNullable is false on this path.
        this(annotations, capturedConstructor, flexibleWrapper, (i & 8) != 0 ? AttributeSet.DEFAULT : attributeSet, (i & 16) != 0 ? false : z, false);
    }

    @Override
    public final List getArguments() {
        // Returns the shared empty list; no arguments are kept.
        return EmptyListHolder.INSTANCE;
    }

    @Override
    public final AttributeSet getAttributes() {
        return this.attributes;
    }

    @Override
    public final ConstructorNode getConstructor() {
        return this.projection;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final FlexibleWrapper withNullability(boolean z) {
        AttributeSet attributeSet = this.attributes;
        // Mask 32 keeps the current attributes and the new nullability, and resets markedNullable
        // to false.
        return new CapturedTypeNode(this.annotations, this.projection, this.abbreviation, attributeSet, z, 32);
    }

    @Override
    public final FlexibleWrapper refine(TypeRefiner typeRefiner) {
        return refineType(typeRefiner);
    }

    @Override
    public final SimpleTypeBase withMarkedNullable(boolean z) {
        AttributeSet attributeSet = this.attributes;
        return new CapturedTypeNode(this.annotations, this.projection, this.abbreviation, attributeSet, z, 32);
    }

    @Override
    public final SimpleTypeBase withAttributes(AttributeSet attributeSet) {
        attributeSet.getClass();
        return new CapturedTypeNode(this.annotations, this.projection, this.abbreviation, attributeSet, this.nullable, this.markedNullable);
    }

    @Override
    public final CapturedTypeNode refineType(TypeRefiner typeRefiner) {
        typeRefiner.getClass();
        CapturedConstructor capturedConstructor = this.projection;
        capturedConstructor.getClass();
        ProjectionNode refine = capturedConstructor.typeProjection.refine(typeRefiner);
        // A deferred refinement is built only when the constructor already has one; otherwise the
        // new constructor gets null.
        DeferredRefinement deferredRefinement = capturedConstructor.refinement != null ? new DeferredRefinement(capturedConstructor, false, typeRefiner, 19) : null;
        // The new supertype is the old supertype, or the old constructor when none is set, so
        // repeated refinement keeps pointing at the same root constructor.
        CapturedConstructor capturedConstructor2 = capturedConstructor.supertype;
        if (capturedConstructor2 == null) {
            capturedConstructor2 = capturedConstructor;
        }
        ParameterNode typeParameter = capturedConstructor.typeParameter;
        CapturedConstructor capturedConstructor3 = new CapturedConstructor(refine, deferredRefinement, capturedConstructor2, typeParameter);
        FlexibleWrapper flexibleWrapper = this.abbreviation;
        // Mask 32 again, so markedNullable is reset to false in the refined copy.
        return new CapturedTypeNode(this.annotations, capturedConstructor3, flexibleWrapper, this.attributes, this.nullable, 32);
    }

    @Override
    public final MemberLookup getMemberScope() {
        return ScopeFactory.create(ScopeKind.CAPTURED_TYPE_SCOPE, true);
    }
}
