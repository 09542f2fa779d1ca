/*
 * Lets dagger build AudioCommandRepository objects from an AudioCommandService. create keeps the
 * service provider, and each get call fetches a service from that provider and passes it to
 * newInstance, which constructs a new repository. No instance is cached here.
 */
package com.daltanor.stt.repository;

import com.daltanor.stt.api.AudioCommandService;

import dagger.internal.Provider;

public final class AudioCommandRepository_Factory implements Provider {
    private final Provider audioCommandServiceProvider;

    private AudioCommandRepository_Factory(Provider provider2) {
        this.audioCommandServiceProvider = provider2;
    }

    public static AudioCommandRepository_Factory create(Provider provider2) {
        return new AudioCommandRepository_Factory(provider2);
    }

    public static AudioCommandRepository newInstance(AudioCommandService audioCommandService) {
        return new AudioCommandRepository(audioCommandService);
    }

    @Override
    public AudioCommandRepository get() {
        return newInstance((AudioCommandService) this.audioCommandServiceProvider.get());
    }
}
