/*
 * A serializer that forwards every value to a delegate. It writes with the type-info writer it was
 * built with, unless a caller passes its own writer to writeTyped.
 */
package unnamed;

public final class DelegatingSerializer extends ValueSerializer implements ContextAware {
    public final ValueSerializer delegate;
    public final TypeInfoWriter serializer;

    public DelegatingSerializer(TypeInfoWriter serializer, ValueSerializer delegate) {
        super(0);
        this.serializer = serializer;
        this.delegate = delegate;
    }

    @Override
    public final ValueSerializer contextualize(SerializerContext context, PropertyInfo property) {
        // The delegate is resolved against the context only if it is ContextAware. If resolution
        // returns the same instance, this object is reused; otherwise a new wrapper holds the
        // resolved delegate and the same type writer.
        ValueSerializer current = this.delegate;
        ValueSerializer resolved = current instanceof ContextAware ? context.resolve(current, property) : current;
        if (resolved == current) {
            return this;
        }
        return new DelegatingSerializer(this.serializer, resolved);
    }

    @Override
    public final Class handledClass() {
        return Object.class;
    }

    @Override
    public final void write(Object value, OutputGenerator generator, SerializerContext context) {
        this.delegate.writeTyped(value, generator, context, this.serializer);
    }

    @Override
    public final void writeTyped(Object value, OutputGenerator generator, SerializerContext context, TypeInfoWriter typeWriter) {
        this.delegate.writeTyped(value, generator, context, typeWriter);
    }
}
