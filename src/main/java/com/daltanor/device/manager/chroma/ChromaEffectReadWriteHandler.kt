/*
 * Joins the reader and writer contracts into one type, so a single object serves both.
 */
package com.daltanor.device.manager.chroma

interface ChromaEffectReadWriteHandler: ChromaEffectReader, ChromaEffectWriter
