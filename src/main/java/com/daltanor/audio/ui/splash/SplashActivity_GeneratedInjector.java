/*
 * Declares the single method the activity component implements to fill a SplashActivity's fields.
 */
package com.daltanor.audio.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
