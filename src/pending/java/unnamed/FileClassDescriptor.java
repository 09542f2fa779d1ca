/*
 * Describes one Java class as a file-level container of members that has no constructors, reading
 * its metadata lazily through ModuleData. The lazily built ModuleData supplies a scope whose
 * invoke returns a TypeDelegate, and function, property and indexed-property lookups all go
 * through that delegate. Identity is the wrapped class: two descriptors are equal exactly when
 * their classes are equal, and hashCode matches.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;

public final class FileClassDescriptor extends ModuleContext {
    public static final int DEFAULT_VALUE = 0;
    public final Class jClass;
    public final LazyValueHolder data;

    public FileClassDescriptor(Class jClass) {
        super();
        this.jClass = jClass;
        // PUBLICATION mode lets concurrent first reads each run the factory, but only one result
        // is kept and seen by all callers.
        this.data = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ModuleDataFactory(this, 0));
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FileClassDescriptor && Intrinsics.areEqual(this.jClass, ((FileClassDescriptor) other).jClass);
    }

    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public final Class getJClass() {
        return jClass;
    }

    @Override
    public final Collection getConstructors() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Collection getFunctions(Name name) {
        LazyValue2 scope = ((ModuleData) this.data.getValue()).scope;
        KPropertyDelegate property = ModuleData.$$delegatedPropertiesString[1];
        // scope.invoke() is called on every lookup, and the query is tagged as coming from
        // reflection.
        TypeDelegate typeDelegate = (TypeDelegate) scope.invoke();
        return typeDelegate.getFunctions(name, LookupLocation.FROM_REFLECTION);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("file class ");
        sb.append(ClassIdFactory.fromClass(jClass).asString());
        return sb.toString();
    }

    @Override
    public final PropertyDescriptor getProperty(int index) {
        LazyValue2 scope = ((ModuleData) data.getValue()).scope;
        KPropertyDelegate property = ModuleData.$$delegatedPropertiesString[1];
        TypeDelegate typeDelegate = (TypeDelegate) scope.invoke();
        // Indexed lookup needs the serialized message behind a MemberScope, so any other delegate
        // yields null.
        MemberScope memberScope = typeDelegate instanceof MemberScope ? (MemberScope) typeDelegate : null;
        if (memberScope != null) {
            ScopeContext context = memberScope.context;
            MessageProto messageProto = memberScope.messageProto;
            ProtoExtension extension = ProtoExtensions.propertyExtension;
            // A null result means no property is stored at this index, and the method then returns
            // null.
            ProtoProperty propertyByIndex = (ProtoProperty) MemberExtensions.propertyByIndex(messageProto, extension, index);
            if (propertyByIndex != null) {
                NameResolver nameResolver = (NameResolver) context.nameResolver;
                // requireNonNull throws NullPointerException when the message has no type table.
                TypeTable typeTable = new TypeTable(Objects.requireNonNull(messageProto.typeTable));
                VersionRequirements versionRequirements = (VersionRequirements) context.versionRequirements;
                ContextFlags flags = ContextFlags.DEFAULT;
                return (PropertyDescriptor) PropertyFactory.create(this.jClass, propertyByIndex, nameResolver, typeTable, versionRequirements, flags);
            }
        }
        return null;
    }

    @Override
    public final Class getFacadeClass() {
        Class value = (Class) ((ModuleData) data.getValue()).facadeClass.getValue();
        // When no separate facade class is recorded, the wrapped class itself serves as the
        // facade.
        return value == null ? jClass : value;
    }

    @Override
    public final Collection getProperties(Name name) {
        LazyValue2 scope = ((ModuleData) data.getValue()).scope;
        KPropertyDelegate property = ModuleData.$$delegatedPropertiesString[1];
        TypeDelegate typeDelegate = (TypeDelegate) scope.invoke();
        return typeDelegate.getProperties(name, LookupLocation.FROM_REFLECTION);
    }
}
