/*
 * Builds SpeechRecognitionManager objects for the dagger graph. create wraps a provider of
 * Context, and each get call pulls a Context from it and passes it to newInstance, which
 * constructs a new manager every time.
 */
package com.daltanor.stt;

import android.content.Context;

import dagger.internal.Provider;

public final class SpeechRecognitionManager_Factory implements Provider {
    private final Provider contextProvider;

    private SpeechRecognitionManager_Factory(Provider provider2) {
        this.contextProvider = provider2;
    }

    public static SpeechRecognitionManager_Factory create(Provider provider2) {
        return new SpeechRecognitionManager_Factory(provider2);
    }

    /**
     * Can also be called directly with a Context, without going through a provider.
     */
    public static SpeechRecognitionManager newInstance(Context context) {
        return new SpeechRecognitionManager(context);
    }

    @Override
    public SpeechRecognitionManager get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
