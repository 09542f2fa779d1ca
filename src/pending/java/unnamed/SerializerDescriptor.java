/*
 * Combines the encoding and decoding strategies into one serializer type.
 */
package unnamed;

public interface SerializerDescriptor extends EncodingStrategy, DecodingStrategy {}
