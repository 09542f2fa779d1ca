/*
 * Member scope for one package, built from its proto. The superclass gets the proto's functions,
 * properties, type aliases and the class-name supplier. This class adds the classes that each
 * class factory supplies for the package's qualified name. Classifier lookups are recorded with
 * the lookup tracker before they are resolved. The function, variable and classifier name sets are
 * reported as empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Member scope of a package; besides its declared members it also offers the classes
 * that the components' class factories create for the package.
 */
public final class LazyScope extends LazyMemberScope {
    public final PackageFragmentNode containingDeclaration;
    public final PackageProto proto;
    public final String debugName;
    public final QualifiedName packageFragmentProvider;

    public LazyScope(PackageFragmentNode containingDeclaration, PackageProto proto, NameTable nameResolver,
                     BinaryVersion metadataVersion, SourceElement containerSource, ScopeComponents components,
                     String debugName, Function0 classNames) {
        // proto.typeTable must not be null, or construction throws NullPointerException.
        super(new DeserializationContext(components, nameResolver, containingDeclaration,
                        new TypeTable(Objects.requireNonNull(proto.typeTable)),
                        VersionTables.fromProto(proto.versionRequirements),
                        metadataVersion, containerSource, null, EmptyItems.INSTANCE),
                proto.functions,
                proto.properties,
                proto.typeAliases,
                classNames);
        this.containingDeclaration = containingDeclaration;
        this.proto = proto;
        this.debugName = debugName;
        // The containing declaration must be a PackageFragmentBase; this field stores its
        // qualified name.
        packageFragmentProvider = ((PackageFragmentBase) containingDeclaration).qualifiedName;
    }

    @Override
    public final Classifier getContributedClassifier(Identifier name, LookupSite location) {
        // The lookup is recorded before resolution, so it is tracked even when no classifier is
        // found.
        LookupRecorder.record(((ScopeComponents) context.components).lookupTracker, location, containingDeclaration, name);
        return super.getContributedClassifier(name, location);
    }

    @Override
    public final Collection getContributedDescriptors(KindFilter kindFilter, Function1 nameFilter) {
        // Declared descriptors come first and factory classes are appended after them, so that is
        // the order of the result.
        List descriptors = computeDescriptors(kindFilter, nameFilter, LookupSite.WHEN_GET_ALL_DESCRIPTORS);
        Iterable factories = ((ScopeComponents) context.components).classFactories;
        ArrayList packageDescriptors = new ArrayList<>();
        for (ClassFactory factory : (Iterable<ClassFactory>) factories) {
            ByteCollectionsKt.addAll(packageDescriptors, (Iterable) factory.getAllClasses(packageFragmentProvider));
        }
        return ByteCollectionsKt.plus(descriptors, packageDescriptors);
    }

    @Override
    public final void addExtraDescriptors(ArrayList result, Function1 nameFilter) {}

    @Override
    public final ClassIdentifier getPackageFragment(Identifier name) {
        // The identifier pairs the package's qualified name with the given short name.
        return new ClassIdentifier(packageFragmentProvider, name);
    }

    @Override
    public final Set getFunctionNames() {
        return EmptyItemSet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptyItemSet.INSTANCE;
    }

    @Override
    public final Set getClassifierNames() {
        return EmptyItemSet.INSTANCE;
    }

    @Override
    public final boolean hasClass(Identifier name) {
        // True if the name is a known class name, or else if some factory agrees to create it.
        if (!getClassNames().contains(name)) {
            Iterable factories = ((ScopeComponents) context.components).classFactories;
            // An empty factory collection gives false without iterating; an iterable that is not a
            // Collection is iterated instead.
            if (!(factories instanceof Collection) || !((Collection) factories).isEmpty()) {
                Iterator iterator = factories.iterator();
                // Stops at the first factory whose shouldCreateClass returns true; running out of
                // factories gives false.
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                } while (!((ClassFactory) iterator.next()).shouldCreateClass(packageFragmentProvider, name));
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return debugName;
    }
}
