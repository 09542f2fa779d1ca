package com.daltanor.stt;

import android.content.Context;

import unnamed.Provider2;

/**
 * Builds a new SpeechRecognitionManager on every get(), reading the context from the wrapped
 * provider each time; nothing is cached here.
 */
public final class SpeechRecognitionManager_Factory implements Provider2 {
    private final Provider2 contextProvider;

    private SpeechRecognitionManager_Factory(Provider2 provider2) {
        this.contextProvider = provider2;
    }

    public static SpeechRecognitionManager_Factory create(Provider2 provider2) {
        return new SpeechRecognitionManager_Factory(provider2);
    }

    /**
     * Static so callers holding a Context can build the manager without a provider.
     */
    public static SpeechRecognitionManager newInstance(Context context) {
        return new SpeechRecognitionManager(context);
    }

    @Override
    public SpeechRecognitionManager get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
