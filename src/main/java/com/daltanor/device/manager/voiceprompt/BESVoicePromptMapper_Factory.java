/*
 * Supplies BESVoicePromptMapper objects, which have no dependencies. create hands out one shared
 * factory, and get() constructs a new mapper on each call.
 */
package com.daltanor.device.manager.voiceprompt;

import dagger.internal.Provider;

public final class BESVoicePromptMapper_Factory implements Provider {
  @Override
  public BESVoicePromptMapper get() {
    return newInstance();
  }

  public static BESVoicePromptMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BESVoicePromptMapper newInstance() {
    return new BESVoicePromptMapper();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first initialized.
     */
    static final BESVoicePromptMapper_Factory INSTANCE = new BESVoicePromptMapper_Factory();

    private InstanceHolder() {
    }
  }
}
