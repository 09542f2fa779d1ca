package com.daltanor.audio.app;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Assigns AudioApp's injected fields from the providers passed to create.
 */
public final class AudioApp_MembersInjector implements MembersInjector {
  private final Provider2 imageLoaderProvider;

  private final Provider2 timberUtilsProvider;

  private final Provider2 environmentProvider;

  private final Provider2 razerAnalyticsURLProvider;

  private final Provider2 razerAnalyticsKeyProvider;

  private final Provider2 razerAnalyticsStreamNameProvider;

  private final Provider2 bluetoothStateRepositoryProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 apiKeyManagerProvider;

  private final Provider2 realmToRoomMigrationProvider;

  /**
   * Only create calls this constructor; argument order must match the field order, since every
   * provider has the same type and a swap would not fail to compile.
   */
  private AudioApp_MembersInjector(Provider2 imageLoaderProvider,
      Provider2 timberUtilsProvider,
      Provider2 environmentProvider,
      Provider2 razerAnalyticsURLProvider,
      Provider2 razerAnalyticsKeyProvider,
      Provider2 razerAnalyticsStreamNameProvider,
      Provider2 bluetoothStateRepositoryProvider,
      Provider2 coroutineScopesProvider,
      Provider2 apiKeyManagerProvider,
      Provider2 realmToRoomMigrationProvider) {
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

  public static MembersInjector create(
      Provider2 imageLoaderProvider, Provider2 timberUtilsProvider,
      Provider2 environmentProvider,
      Provider2 razerAnalyticsURLProvider,
      Provider2 razerAnalyticsKeyProvider,
      Provider2 razerAnalyticsStreamNameProvider,
      Provider2 bluetoothStateRepositoryProvider,
      Provider2 coroutineScopesProvider,
      Provider2 apiKeyManagerProvider,
      Provider2 realmToRoomMigrationProvider) {
    return new AudioApp_MembersInjector(imageLoaderProvider, timberUtilsProvider, environmentProvider, razerAnalyticsURLProvider, razerAnalyticsKeyProvider, razerAnalyticsStreamNameProvider, bluetoothStateRepositoryProvider, coroutineScopesProvider, apiKeyManagerProvider, realmToRoomMigrationProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((AudioApp) instance);
  }

  /**
   * Each provider is resolved once per call, so every field receives whatever instance its
   * provider gives at injection time.
   */
  public void injectMembers(AudioApp instance) {
    injectImageLoader(instance, DependencyProvider.provide(imageLoaderProvider));
    injectTimberUtils(instance, DependencyProvider.provide(timberUtilsProvider));
    injectEnvironment(instance, DependencyProvider.provide(environmentProvider));
    injectRazerAnalyticsURL(instance, DependencyProvider.provide(razerAnalyticsURLProvider));
    injectRazerAnalyticsKey(instance, DependencyProvider.provide(razerAnalyticsKeyProvider));
    injectRazerAnalyticsStreamName(instance, DependencyProvider.provide(razerAnalyticsStreamNameProvider));
    injectBluetoothStateRepository(instance, DependencyProvider.provide(bluetoothStateRepositoryProvider));
    injectCoroutineScopes(instance, DependencyProvider.provide(coroutineScopesProvider));
    injectApiKeyManager(instance, DependencyProvider.provide(apiKeyManagerProvider));
    injectRealmToRoomMigration(instance, DependencyProvider.provide(realmToRoomMigrationProvider));
  }

  /**
   * Static setters write straight to AudioApp's fields, so these fields must stay visible to this
   * package.
   */
  public static void injectImageLoader(AudioApp instance, Dependency imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectTimberUtils(AudioApp instance, Dependency timberUtils) {
    instance.timberUtils = timberUtils;
  }

  public static void injectEnvironment(AudioApp instance, Dependency environment) {
    instance.environment = environment;
  }

  public static void injectRazerAnalyticsURL(AudioApp instance, Dependency razerAnalyticsURL) {
    instance.razerAnalyticsURL = razerAnalyticsURL;
  }

  public static void injectRazerAnalyticsKey(AudioApp instance, Dependency razerAnalyticsKey) {
    instance.razerAnalyticsKey = razerAnalyticsKey;
  }

  public static void injectRazerAnalyticsStreamName(AudioApp instance,
      Dependency razerAnalyticsStreamName) {
    instance.razerAnalyticsStreamName = razerAnalyticsStreamName;
  }

  public static void injectBluetoothStateRepository(AudioApp instance,
      Dependency bluetoothStateRepository) {
    instance.bluetoothStateRepository = bluetoothStateRepository;
  }

  public static void injectCoroutineScopes(AudioApp instance, Dependency coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectApiKeyManager(AudioApp instance, Dependency apiKeyManager) {
    instance.apiKeyManager = apiKeyManager;
  }

  public static void injectRealmToRoomMigration(AudioApp instance,
      Dependency realmToRoomMigration) {
    instance.realmToRoomMigration = realmToRoomMigration;
  }
}
