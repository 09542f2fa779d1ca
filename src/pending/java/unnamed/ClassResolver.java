/*
 * Zero-argument function whose result depends on the kind code fixed at construction. Kind 0
 * resolves the multifile facade class of a package part: it reads the owner's lazily computed
 * class info and loads the class through the resolver's class loader. Any other kind visits the
 * owner's lazily computed member scope and collects the member references it yields. Any throwable
 * raised on either path, checked or not, escapes unchanged through rethrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClassResolver implements Function0 {

    public final PackageData owner;
    public final PackageClass resolver;
    public final int kind;

    public ClassResolver(PackageData module, PackageClass resolverForProject, int i) {
        this.kind = i;
        this.owner = module;
        this.resolver = resolverForProject;
    }

    @Override
    public final Object invoke() {
        try {
            PackageClass packageClass;
            switch (this.kind) {
                case 0: {
                    PackageData module2 = this.owner;
                    packageClass = this.resolver;

                    // Reading the lazy value may compute it on first use; a null result means no
                    // class info is available, and the method then returns null.
                    LazyValue classInfoValue = module2.fileClassInfo;
                    PropertyMeta property = PackageData.properties[0];
                    KotlinClassInfo info = (KotlinClassInfo) classInfoValue.invoke();
                    String multifileClassName2 = null;
                    if (info != null) {
                        ClassHeader header = info.header;
                        multifileClassName2 = header.multifileClassName;
                        // Only a multifile class part names a facade, so the name is discarded for
                        // any other header kind.
                        if (header.kind != ClassHeaderKind.MULTIFILE_CLASS_PART) multifileClassName2 = null;
                    }
                    // A null or empty facade name yields null instead of attempting a class load.
                    if (multifileClassName2 == null || multifileClassName2.length() <= 0)

                        return null;


                    // Header names use slash separators, so for example a/b/C becomes a.b.C before
                    // loadClass; a ClassNotFoundException from it leaves unchanged through
                    // rethrow.
                    return packageClass.jClass.getClassLoader().loadClass(multifileClassName2.replace('/', '.'));
                }

                default: {
                    PackageData data = this.owner;
                    PackageClass resolverForProject = this.resolver;


                    // One visitor instance is shared by all descriptors in the loop.
                    MemberVisitor action = new MemberVisitor(resolverForProject, 1);
                    LazyValue scopeValue = data.memberScope;
                    PropertyMeta property = PackageData.properties[1];
                    Object scope = scopeValue.invoke();

                    Object descriptors = ScopeQueries.contributedDescriptors((MemberScopeView) scope, null, 3);
                    List members = new ArrayList();
                    for (Descriptor descriptor : (Iterable<Descriptor>) descriptors) {

                        MemberRef member = null;
                        // Only TypeConstructorBuilder descriptors are visited, and a null from the
                        // visitor is dropped, so the list can be shorter than the descriptor
                        // sequence.
                        if (descriptor instanceof TypeConstructorBuilder) {
                            member = (MemberRef) descriptor.accept(action, Unit.INSTANCE);
                        }
                        if (member != null) members.add(member);
                    }
                    return CollectionUtils.toList(members);
                }
            }
        } catch (Throwable th) {
            // Wrapping is avoided, so callers see the original exception type.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions (e.g. from loadClass) without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so it never fails at runtime; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(th).
        throw (T) thrown;
    }

}
