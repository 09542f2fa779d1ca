package org.vosk;

import unnamed.NativeHandle;

/**
 * Wraps a native text processor; close() releases the native object, so use try-with-resources.
 */
public class TextProcessor extends NativeHandle implements AutoCloseable {
    /**
     * Leaves the handle unset, so calling itn() or close() on this instance passes no native
     * processor.
     */
    public TextProcessor() {}

    /**
     * Create TextProcessor
     */
    public TextProcessor(String tagger, String verbalizer) {
        super(LibVosk.vosk_text_processor_new(tagger, verbalizer));
    }

    /**
     * Process text from spoken to written
     * @param spoken_text Spoken text
     */
    public String itn(String spoken_text) {
        return LibVosk.vosk_text_processor_itn(getPointer(), spoken_text);
    }

    @Override
    public void close() {
      // Frees on each call; a second close() passes the same pointer again.
      LibVosk.vosk_text_processor_free(getPointer());
    }
}
