/*
 * Computes the type of a class-literal constant, with optional array dimensions, inside a given
 * module. getType first resolves the standard kClass class, then turns the stored value into one
 * type argument. A LocalClassType supplies its type directly; a NormalClassValue has its class id
 * looked up in the module and wrapped once per array dimension, or becomes an error type if the
 * lookup fails. The result is the kClass type applied to that argument.
 */
package unnamed;

public final class ArrayClassValue extends ConstantValueBase {
    public ArrayClassValue(ClassLiteral classId, int arrayDimensions) {
        // Packs the class id and dimension count into a ClassLiteralRef inside a NormalClassValue,
        // which getType later unpacks.
        super(new NormalClassValue(new ClassLiteralRef(classId, arrayDimensions)));
    }

    @Override
    public final TypeRef getType(ModuleContext module) {
        // These getClass() calls act only as null checks: they throw NullPointerException on a
        // null receiver and their results are unused.
        module.getClass();
        BuiltInsHolder.INSTANCE.getClass();
        BuiltInsHolder attributes = BuiltInsHolder.builtIns;
        TypeResolutionContext builtIns = module.getOwner();
        builtIns.getClass();
        ClassHandle handle = builtIns.findClass(StandardTypeNames.kClass.toClassId());
        // Without the kClass class no type can be built, so failure is reported with argument 21
        // and then thrown; throw null raises a NullPointerException if fail returns.
        if (handle == null) {
            TypeResolutionContext.fail(21);
            throw null;
        }
        TypeDescriptor typeDescriptor = (TypeDescriptor) this.value;
        TypeRef type = null;
        if (!(typeDescriptor instanceof LocalClassType)) {
            if (!(typeDescriptor instanceof NormalClassValue)) {
                // Any other kind of stored value is treated as impossible: UnreachableCode.fail()
                // runs and null is returned.
                UnreachableCode.fail();
                return null;
            }
            ClassLiteralRef literal = ((NormalClassValue) typeDescriptor).value;
            ClassLiteral classId = literal.classId;
            int arrayDimensions = literal.arrayDimensions;
            ClassHandle kClassValueFqName = ModuleClassLookup.findClass(module, classId);
            if (kClassValueFqName == null) {
                // An unresolved class gives an error type recording the class id and the dimension
                // count as strings, so this path still yields a type.
                type = ErrorTypes.create(
                        ErrorKind.UNRESOLVED_KCLASS_CONSTANT_VALUE,
                        classId.toString(),
                        String.valueOf(arrayDimensions)
                );
            } else {
                LocalDecl localDecl = kClassValueFqName.getJavaClass();
                localDecl.getClass();
                SimpleTypeRef simpleType = ClassTypes.defaultType(localDecl);
                // Wrap the class type once per array dimension
                for (int i = 0; i < arrayDimensions; i++) {
                    // For Foo with 2 dimensions the loop wraps twice, giving an invariant wrapper
                    // around an invariant wrapper around Foo's default type; with 0 dimensions the
                    // default type is used as it is.
                    simpleType = module.getOwner().wrapInvariant(simpleType, TypeVariance.INVARIANT);
                }
                type = simpleType;
            }
        } else {
            type = ((LocalClassType) typeDescriptor).type;
        }

        // The resolved type becomes the single projected argument of the kClass type.
        return ModuleTypes.create(attributes, handle, FlowBuilder.listOf(new ProjectedValue(type)));
    }

    /**
     * Stores any value unchanged; getType only handles a LocalClassType or a NormalClassValue held
     * here.
     */
    public ArrayClassValue(Object value) {
        super(value);
    }
}
