/*
 * Supplies UIHandler objects to Dagger: get and newInstance each build a new UIHandler, while
 * create always returns the one factory kept in InstanceHolder.
 */
package com.daltanor.audio.ui.handler;

import dagger.internal.Provider;

public final class UIHandler_Factory implements Provider {
  @Override
  public UIHandler get() {
    return newInstance();
  }

  public static UIHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UIHandler newInstance() {
    return new UIHandler();
  }

  public static final class InstanceHolder {
    static final UIHandler_Factory INSTANCE = new UIHandler_Factory();

    private InstanceHolder() {}
  }
}
