/*
 * Describes a callable that carries its own source, extension receiver, type parameters,
 * visibility list and corresponding property, and that can be copied with a new owner, name or
 * annotations. Both copy hooks from the base class route into copyWith. copyWith rebuilds the
 * descriptor from the new pieces while keeping this one's remaining fields and carrying extraValue
 * across. The descriptor reports itself as never expect, external, inline or suspend.
 */
package unnamed;

public final class CopyableDescriptor extends CallableDescriptorBase implements Copyable {

    public final SourceReference source;
    public final ReceiverParameter extensionReceiverParameter;
    public final DataHolder2 typeParameters;
    public final ItemList2 visibility;
    public final Labelled original;

    public CopyableDescriptor(ClassHandle dispatchReceiverParameter, ContainingDeclaration containingDeclaration, ChainNode annotations, boolean isPrimary, NameValue name, SourceReference source, ReceiverParameter extensionReceiverParameter, DataHolder2 typeParameters, ItemList2 visibility, Labelled original, Extra extra) {
        // A null extra becomes Extra.NONE. The getClass calls that follow reject null for the
        // other references, except containingDeclaration and original, which are not checked here.
        super(dispatchReceiverParameter, containingDeclaration, annotations, isPrimary, name, extra == null ? Extra.NONE : extra);
        dispatchReceiverParameter.getClass();
        annotations.getClass();
        name.getClass();
        source.getClass();
        extensionReceiverParameter.getClass();
        typeParameters.getClass();
        visibility.getClass();
        this.source = source;
        this.extensionReceiverParameter = extensionReceiverParameter;
        this.typeParameters = typeParameters;
        this.visibility = visibility;
        this.original = original;
    }

    @Override
    public final SourceElement getSource() {
        return this.source;
    }

    @Override
    public final CallableDescriptor createSubstitutedCopy(ChainNode newOwner, NameValue newName, Substitutor newModality, DeclarationDescriptor newVisibility, ComponentKey newModuleRegistry, Extra newList) {
        // Arguments are reordered into copyWith's slots: the Substitutor becomes the dispatch
        // receiver, the DeclarationDescriptor the containing declaration, the NameValue the name,
        // the ChainNode the annotations and the Extra the new extra.
        return copyWith(newModality, newVisibility, newName, newOwner, newList);
    }

    @Override
    public final CallableDescriptorBase createCopyWithoutDefaults(ChainNode newOwner, NameValue newModality, Substitutor newVisibility, DeclarationDescriptor newModuleForDescriptorBuilding, ComponentKey newList, Extra newIndices) {
        // Same mapping as createSubstitutedCopy: the NameValue goes to the name, the Substitutor
        // to the dispatch receiver and the ChainNode to the annotations.
        return copyWith(newVisibility, newModuleForDescriptorBuilding, newModality, newOwner, newIndices);
    }

    @Override
    public final boolean isExpect() {
        return false;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final Labelled getCorrespondingProperty() {
        // The corresponding property is the original passed at construction, which may be null.
        return this.original;
    }

    @Override
    public final DataHolder2 getTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public final ReceiverParameter getExtensionReceiverParameter() {
        return this.extensionReceiverParameter;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    public final CopyableDescriptor copyWith(Substitutor newModuleForDescriptorBuilding, DeclarationDescriptor newVisibility, NameValue newOwner, ChainNode newList, Extra newDeclaringClass) {
        newModuleForDescriptorBuilding.getClass();
        newOwner.getClass();
        newList.getClass();
        // These casts throw ClassCastException unless the caller passes a ClassHandle and a
        // ContainingDeclaration; only the latter may be null, since the former was null-checked
        // above.
        ClassHandle classHandle = (ClassHandle) newModuleForDescriptorBuilding;
        ContainingDeclaration containingDeclaration = (ContainingDeclaration) newVisibility;
        ItemList2 itemList2 = this.visibility;
        Labelled labelled = this.original;
        CopyableDescriptor copyableDescriptor = new CopyableDescriptor(classHandle, containingDeclaration, newList, this.isPrimary, newOwner, this.source, this.extensionReceiverParameter, this.typeParameters, itemList2, labelled, newDeclaringClass);
        // The constructor takes no extraValue, so it is copied here; without this line the copy's
        // extraValue would be whatever the base constructor sets.
        copyableDescriptor.extraValue = this.extraValue;
        return copyableDescriptor;
    }
}
