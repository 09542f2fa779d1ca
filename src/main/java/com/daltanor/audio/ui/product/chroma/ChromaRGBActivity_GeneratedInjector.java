/*
 * Declares the single call through which a component injects a ChromaRGBActivity;
 * Hilt_ChromaRGBActivity.inject casts its component to this type.
 */
package com.daltanor.audio.ui.product.chroma;

public interface ChromaRGBActivity_GeneratedInjector {
  void injectChromaRGBActivity(ChromaRGBActivity chromaRGBActivity);
}
