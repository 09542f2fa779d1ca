/*
 * Builds, once during class initialization, a descriptor for a public abstract interface named
 * after the short name of CoroutineNames.continuationClassId. The descriptor sits in an empty
 * package fragment of the error module. It gets one in-variant type parameter T with a default
 * bound, then a type constructor over that parameter list and its supertypes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class InterfaceTypeHolder {
    public static final MutableClassInfo interfaceDescriptor;

    static {
        ErrorModules errorModules = ErrorModules.INSTANCE;
        ModuleInfo module = ErrorModules.errorModule;
        PackageName packageName = CoroutineNames.packageName;
        EmptyPackageFragment fragment = new EmptyPackageFragment(module, packageName, 0);
        ClassCategory kind = ClassCategory.INTERFACE;
        SimpleName name = CoroutineNames.continuationClassId.fqName.shortName();
        NoLockStorage storage = LockStorage.NO_LOCKS;
        MutableClassInfo descriptor = new MutableClassInfo(fragment, kind, name, storage);
        descriptor.modality = ModalityKind.ABSTRACT;
        descriptor.visibility = VisibilityConstants.PUBLIC;
        // T is at index 0 and shares the descriptor's no-lock storage.
        List typeParameters = ListBuilders.listOfSingle(TypeParameterFactory.createWithDefaultBound(descriptor, VarianceKind.IN_VARIANCE, SimpleName.identifier("T"), 0, storage));
        // Type parameters may be assigned only once; a descriptor that already has them fails
        // through Failures.illegalState with its name.
        if(descriptor.typeParameters == null) {
            ArrayList parameters = descriptor.typeParameters = new ArrayList(typeParameters);
            ArrayList supertypes = descriptor.supertypes;
            ClassTypeConstructor typeConstructor = new ClassTypeConstructor(descriptor, parameters, supertypes, descriptor.storageManager);
            descriptor.typeConstructor = typeConstructor;
            // The constructor set here is empty, so the loop assigns no return types.
            Iterator constructors = Collections.EMPTY_SET.iterator();
            while(constructors.hasNext()) {
                ((ClassConstructorInfo)(ConstructorInfo)constructors.next()).returnType = descriptor.getDefaultType();
            }
            interfaceDescriptor = descriptor;
        } else {
            Failures.illegalState(descriptor.getName(), "Type parameters are already set for ");
            throw null;
        }
    }
}
