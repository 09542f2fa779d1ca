/*
 * Creates an ir3 for an fq3 format and a vector-image flag.
 */
package unnamed;

public interface ImageTranscoderFactory {
    ir3 createImageTranscoder(fq3 imageFormat, boolean isVectorImage);
}
