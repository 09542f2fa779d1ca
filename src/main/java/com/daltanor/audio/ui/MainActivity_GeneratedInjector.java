/*
 * Declares the injection entry point that the activity component implements and
 * Hilt_MainActivity.inject calls.
 */
package com.daltanor.audio.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
