/*
 * Converts the current parser token into a Boolean. Both entry points, the plain d and the
 * type-aware f, answer true and false tokens directly. Every other token goes to parseBoolean,
 * which accepts integers, a few string spellings, null and arrays, and reports anything else
 * through the context. The two shared instances differ only in what a null becomes: FALSE for the
 * primitive type and null for the wrapper.
 */
package unnamed;

public final class BooleanDeserializer extends iw5 {
   public static final BooleanDeserializer INSTANCE_PRIMITIVE = new BooleanDeserializer(Boolean.TYPE, Boolean.FALSE);
   public static final BooleanDeserializer INSTANCE_WRAPPER = new BooleanDeserializer(Boolean.class, null);

   public BooleanDeserializer(Class valueType, Boolean nullValue) {
      super(valueType, nullValue, Boolean.FALSE);
   }

   @Override
   public final Object d(gz1 context, q84 parser) {
      JsonToken token = parser.u0();
      Object result = Boolean.TRUE;
      if (token == JsonToken.VALUE_TRUE) {
         return result;
      } else {
         if (token == JsonToken.VALUE_FALSE) {
            result = Boolean.FALSE;
         } else {
            result = this.parseBoolean(context, parser);
         }

         return result;
      }
   }

   @Override
   public final Object f(q84 parser, gz1 context, ew8 typeDeserializer) {
      JsonToken token = parser.u0();
      Boolean trueValue = Boolean.TRUE;
      Object result;
      if (token == JsonToken.VALUE_TRUE) {
         result = trueValue;
      } else if (token == JsonToken.VALUE_FALSE) {
         result = Boolean.FALSE;
      } else {
         result = this.parseBoolean(context, parser);
      }

      return result;
   }

   public final Boolean parseBoolean(gz1 context, q84 parser) {
      JsonToken token = parser.u0();
      if (token == JsonToken.VALUE_NULL) {
         return (Boolean)this.s(context, this.g);
      } else if (token == JsonToken.START_ARRAY) {
         return (Boolean)this.v(context, parser);
      } else if (token == JsonToken.VALUE_NUMBER_INT) {
         this.O(context, parser);
         // O runs first on the same token. After that, any integer text other than exactly "0"
         // counts as true, so "1" and "-3" both give TRUE.
         return !"0".equals(parser.H0());
      } else if (token == JsonToken.VALUE_STRING) {
         // Surrounding whitespace is dropped first, so " True " matches. Other casings such as
         // "TRUE" fall through to the error report.
         String text = parser.H0().trim();
         if ("true".equals(text) || "True".equals(text)) {
            this.P(context, text);
            return Boolean.TRUE;
         } else {
            if ("false".equals(text) || "False".equals(text)) {
               this.P(context, text);
               return Boolean.FALSE;
            } else if (text.length() == 0) {
               // An empty or all-blank string goes through q with the configured null value g.
               // This is kept apart from the literal text "null", which goes through t, and from a
               // null token, which goes through s.
               return (Boolean)this.q(context, this.g);
            } else if ("null".equals(text)) {
               return (Boolean)this.t(context, this.g);
            } else {
               context.k0(this.a_3, text, "only \"true\" or \"false\" recognized");
               throw null;
            }
         }
      } else if (token == JsonToken.VALUE_TRUE) {
         return Boolean.TRUE;
      } else if (token == JsonToken.VALUE_FALSE) {
         return Boolean.FALSE;
      } else {
         context.h0(this.a_3, parser);
         throw null;
      }
   }
}
