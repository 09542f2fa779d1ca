/*
 * Fills ten Lazy fields of an AudioApp instance from Dagger providers. create stores the
 * providers. injectMembers wraps each provider in DoubleCheck.lazy and assigns the result through
 * a matching static setter, so no dependency is obtained until the app first calls get on that
 * field. The static setters can also be called on their own to set one field.
 */
package com.daltanor.audio.app;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AudioApp_MembersInjector implements MembersInjector {
  /**
   * Providers are kept for the injector's life and wrapped again on every injectMembers call.
   */
  private final Provider imageLoaderProvider;

  private final Provider timberUtilsProvider;

  private final Provider environmentProvider;

  private final Provider razerAnalyticsURLProvider;

  private final Provider razerAnalyticsKeyProvider;

  private final Provider razerAnalyticsStreamNameProvider;

  private final Provider bluetoothStateRepositoryProvider;

  private final Provider coroutineScopesProvider;

  private final Provider apiKeyManagerProvider;

  private final Provider realmToRoomMigrationProvider;

  /**
   * Private, so instances come only from create.
   */
  private AudioApp_MembersInjector(Provider imageLoaderProvider,
      Provider timberUtilsProvider,
      Provider environmentProvider,
      Provider razerAnalyticsURLProvider,
      Provider razerAnalyticsKeyProvider,
      Provider razerAnalyticsStreamNameProvider,
      Provider bluetoothStateRepositoryProvider,
      Provider coroutineScopesProvider,
      Provider apiKeyManagerProvider,
      Provider realmToRoomMigrationProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.timberUtilsProvider = timberUtilsProvider;
    this.environmentProvider = environmentProvider;
    this.razerAnalyticsURLProvider = razerAnalyticsURLProvider;
    this.razerAnalyticsKeyProvider = razerAnalyticsKeyProvider;
    this.razerAnalyticsStreamNameProvider = razerAnalyticsStreamNameProvider;
    this.bluetoothStateRepositoryProvider = bluetoothStateRepositoryProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.apiKeyManagerProvider = apiKeyManagerProvider;
    this.realmToRoomMigrationProvider = realmToRoomMigrationProvider;
  }

  /**
   * Argument order must match the constructor's; every parameter is a raw Provider, so a swapped
   * pair still compiles and fills the wrong field.
   */
  public static MembersInjector create(
      Provider imageLoaderProvider, Provider timberUtilsProvider,
      Provider environmentProvider,
      Provider razerAnalyticsURLProvider,
      Provider razerAnalyticsKeyProvider,
      Provider razerAnalyticsStreamNameProvider,
      Provider bluetoothStateRepositoryProvider,
      Provider coroutineScopesProvider,
      Provider apiKeyManagerProvider,
      Provider realmToRoomMigrationProvider) {
    return new AudioApp_MembersInjector(imageLoaderProvider, timberUtilsProvider, environmentProvider, razerAnalyticsURLProvider, razerAnalyticsKeyProvider, razerAnalyticsStreamNameProvider, bluetoothStateRepositoryProvider, coroutineScopesProvider, apiKeyManagerProvider, realmToRoomMigrationProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Untyped entry point from MembersInjector; an argument of any other type throws
    // ClassCastException.
    injectMembers((AudioApp) instance);
  }

  public void injectMembers(AudioApp instance) {
    // DoubleCheck.lazy memoizes: the first get calls the provider under a thread-safe check and
    // later calls return that same object. Injecting the same instance twice replaces each Lazy,
    // and the new one calls its provider again on its first get.
    injectImageLoader(instance, DoubleCheck.lazy(imageLoaderProvider));
    injectTimberUtils(instance, DoubleCheck.lazy(timberUtilsProvider));
    injectEnvironment(instance, DoubleCheck.lazy(environmentProvider));
    injectRazerAnalyticsURL(instance, DoubleCheck.lazy(razerAnalyticsURLProvider));
    injectRazerAnalyticsKey(instance, DoubleCheck.lazy(razerAnalyticsKeyProvider));
    injectRazerAnalyticsStreamName(instance, DoubleCheck.lazy(razerAnalyticsStreamNameProvider));
    injectBluetoothStateRepository(instance, DoubleCheck.lazy(bluetoothStateRepositoryProvider));
    injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    injectApiKeyManager(instance, DoubleCheck.lazy(apiKeyManagerProvider));
    injectRealmToRoomMigration(instance, DoubleCheck.lazy(realmToRoomMigrationProvider));
  }

  /**
   * Each setter writes the field directly, so these AudioApp fields must be reachable from this
   * package.
   */
  public static void injectImageLoader(AudioApp instance, Lazy imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectTimberUtils(AudioApp instance, Lazy timberUtils) {
    instance.timberUtils = timberUtils;
  }

  public static void injectEnvironment(AudioApp instance, Lazy environment) {
    instance.environment = environment;
  }

  public static void injectRazerAnalyticsURL(AudioApp instance, Lazy razerAnalyticsURL) {
    instance.razerAnalyticsURL = razerAnalyticsURL;
  }

  public static void injectRazerAnalyticsKey(AudioApp instance, Lazy razerAnalyticsKey) {
    instance.razerAnalyticsKey = razerAnalyticsKey;
  }

  public static void injectRazerAnalyticsStreamName(AudioApp instance,
      Lazy razerAnalyticsStreamName) {
    instance.razerAnalyticsStreamName = razerAnalyticsStreamName;
  }

  public static void injectBluetoothStateRepository(AudioApp instance,
      Lazy bluetoothStateRepository) {
    instance.bluetoothStateRepository = bluetoothStateRepository;
  }

  public static void injectCoroutineScopes(AudioApp instance, Lazy coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectApiKeyManager(AudioApp instance, Lazy apiKeyManager) {
    instance.apiKeyManager = apiKeyManager;
  }

  public static void injectRealmToRoomMigration(AudioApp instance,
      Lazy realmToRoomMigration) {
    instance.realmToRoomMigration = realmToRoomMigration;
  }
}
