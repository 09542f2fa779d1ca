/*
 * Supplies AudioWiseVoicePromptMapper objects, which need no dependencies, so one stateless
 * factory instance is shared.
 */
package com.daltanor.device.manager.voiceprompt;

import dagger.internal.Provider;

public final class AudioWiseVoicePromptMapper_Factory implements Provider {
  @Override
  public AudioWiseVoicePromptMapper get() {
    return newInstance();
  }

  public static AudioWiseVoicePromptMapper_Factory create() {
    // InstanceHolder is initialized on first use, which creates the shared factory once, but get()
    // still builds a new mapper on every call.
    return InstanceHolder.INSTANCE;
  }

  public static AudioWiseVoicePromptMapper newInstance() {
    return new AudioWiseVoicePromptMapper();
  }

  public static final class InstanceHolder {
    static final AudioWiseVoicePromptMapper_Factory INSTANCE = new AudioWiseVoicePromptMapper_Factory();

    private InstanceHolder() {
    }
  }
}
