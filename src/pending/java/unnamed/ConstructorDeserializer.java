/*
 * Deserializes a property whose value is built by a one-argument constructor that takes the
 * enclosing instance, then stores the value on that instance. d creates the object with the
 * instance as its only argument and lets the value deserializer fill it; null tokens and type
 * deserializers skip the constructor. The constructor field is transient. writeReplace and
 * readResolve carry it through Java serialization inside a jt wrapper and rebuild it on the way
 * back.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorDeserializer extends hp7 {
   public jt annotatedConstructor;
   public final transient Constructor constructor;

   public ConstructorDeserializer(ip7 delegate, Constructor constructor) {
      super(delegate);
      this.constructor = constructor;
   }

   public ConstructorDeserializer(ConstructorDeserializer source, jt annotatedConstructor) {
      super(source);
      this.annotatedConstructor = annotatedConstructor;
      // The transient constructor is restored from the wrapper's r field. If there is no wrapper,
      // or the wrapper holds no constructor, ErrorLogger.n is called with the message.
      this.constructor = annotatedConstructor == null ? null : annotatedConstructor.r;
      if (this.constructor == null) {
         ErrorLogger.n("Missing constructor (broken JDK (de)serialization?)");
         throw null;
      }
   }

   @Override
   public final ip7 D(ip7 delegate) {
      Object result;
      // When the delegate is unchanged the same object is returned, so no copy is made.
      if (delegate == this.n) {
         result = this;
      } else {
         result = new ConstructorDeserializer(delegate, this.constructor);
      }

      return (ip7)result;
   }

   @Override
   public final void d(q84 parser, gz1 context, Object instance) {
      Constructor constructor = this.constructor;
      Object value = constructor;
      JsonToken token = parser.u();
      c64 deserializer = this.e;

      if (token == JsonToken.VALUE_NULL) {
         // A null token yields the deserializer's null value from a(context), and no object is
         // constructed.
         value = deserializer.a(context);
      } else {
         ew8 typeDeserializer = this.f;
         if (typeDeserializer != null) {
            value = deserializer.f(parser, context, typeDeserializer);
         } else {
            try {
               // The enclosing instance is the sole constructor argument; the new object is then
               // filled by e on the next step.
               value = constructor.newInstance(instance);
            } catch (Exception exception) {
               StringBuilder message = new StringBuilder();
               message.append("Failed to instantiate class ");
               message.append(constructor.getDeclaringClass().getName());
               message.append(", problem: ");
               message.append(exception.getMessage());
               Throwable rootCause = com.fasterxml.jackson.databind.util.ClassUtil.p(exception);
               com.fasterxml.jackson.databind.util.ClassUtil.A(rootCause);
               com.fasterxml.jackson.databind.util.ClassUtil.y(rootCause);
               // The message names the declaring class and the exception text, and the root cause
               // found by ClassUtil.p goes with it. x is not reached on this path, so the property
               // is not set.
               CoroutineErrors.v(message.toString(), rootCause);
               return;
            }
            deserializer.e(parser, context, value);
         }
      }

      this.x(instance, value);
   }

   @Override
   public final Object e(q84 parser, gz1 context, Object instance) {
      // Reads the value through c and hands the instance and that value to the delegate's y,
      // returning whatever y returns.
      return this.n.y(instance, this.c(context, parser));
   }

   public Object readResolve() {
      return new ConstructorDeserializer(this, this.annotatedConstructor);
   }

   public Object writeReplace() {
      if (this.annotatedConstructor == null) {
         // The bare constructor is wrapped in a jt so that the serialized form carries it;
         // readResolve later pulls it back out through the copy constructor.
         return new ConstructorDeserializer(this, new jt(null, this.constructor, null, null));
      }

      return this;
   }
}
