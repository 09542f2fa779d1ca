/*
 * Supplies TextToSpeechManager objects to dagger. create stores a Context provider, and every get
 * call takes a Context from it and hands it to newInstance, which builds a new manager each time.
 */
package com.daltanor.stt;

import android.content.Context;

import dagger.internal.Provider;

public final class TextToSpeechManager_Factory implements Provider {
    private final Provider contextProvider;

    private TextToSpeechManager_Factory(Provider provider2) {
        this.contextProvider = provider2;
    }

    public static TextToSpeechManager_Factory create(Provider provider2) {
        return new TextToSpeechManager_Factory(provider2);
    }

    public static TextToSpeechManager newInstance(Context context) {
        return new TextToSpeechManager(context);
    }

    @Override
    public TextToSpeechManager get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
