/*
 * Declares AudioApp's single injection method; SingletonC below implements this interface.
 */
package com.daltanor.audio.app;

public interface AudioApp_GeneratedInjector {
  void injectAudioApp(AudioApp audioApp);
}
