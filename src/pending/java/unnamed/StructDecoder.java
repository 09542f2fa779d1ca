/*
 * Deserializes a token stream into a JSON tree. It dispatches on the current token id: 1 goes to
 * readObject, 3 to readArray and any other id to readAny. Each reader gets the context's node
 * factory, and a JSON null becomes the shared NullValue.instance.
 */
package unnamed;

public final class StructDecoder extends BaseTreeDeserializer {
   /**
    * Shared instance bound to JsonValueBase, with a null second constructor argument.
    */
   public static final StructDecoder instance = new StructDecoder(JsonValueBase.class, null);

   public StructDecoder(Class vc, Boolean bogus) {
      super(vc, bogus);
   }

   @Override
   public final Object deserialize(final DecodingContext ctxt, final TokenReader p) {
      switch (p.currentTokenId()) {
         case 1:
            return readObject(p, ctxt, ctxt.config.nodeFactory);
         default:
            return readAny(p, ctxt, ctxt.config.nodeFactory);
         case 3:
            return readArray(p, ctxt, ctxt.config.nodeFactory);
      }
   }

   @Override
   public final Object getNullValue(final DecodingContext ctxt) {
      return NullValue.instance;
   }
}
