/*
 * Builds LaylaDeviceManager objects from twenty dependency providers for Dagger. create() stores
 * the providers through the private constructor. Each get() resolves every provider and passes the
 * results to newInstance(), which calls the LaylaDeviceManager constructor with the same twenty
 * values in the same order. The providers sit in final fields that are never reassigned, so one
 * factory always draws on the same bindings, and newInstance() can also be called on its own when
 * the values are already at hand.
 */
package com.daltanor.device.manager.impl.layla;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.domain.repository.LaylaScanRepository;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.LaylaPairingHelper;
import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.cfu.CFUProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.layla.IndicatorGuideProvider;
import com.daltanor.device.manager.layla.link.LaylaLinkProvider;
import com.daltanor.device.manager.layla.remap.LaylaRemapProvider;
import com.daltanor.device.manager.layla.remap.cache.LaylaRemapDiskCache;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.memory.LaylaManifestMemCache;

import dagger.internal.Provider;

/**
 * Implements Provider so it can be handed to any code that takes a Provider<LaylaDeviceManager>;
 * the factory holds only providers and no device state of its own.
 */
public final class LaylaDeviceManager_Factory implements Provider<LaylaDeviceManager> {
  /**
   * Each field keeps the provider for one LaylaDeviceManager constructor argument, declared in the
   * order the arguments are passed; providers, not values, are stored, so nothing is resolved
   * until get() runs.
   */
  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  /**
   * Asked afresh on every get(), so each manager receives whatever CloudDevice this binding
   * returns at that moment rather than a value fixed when the factory was created.
   */
  private final Provider<CloudDevice> cloudDeviceProvider;

  /**
   * Holds a Provider of BleProvider despite its name; calling get() on it yields the BleProvider
   * object handed to the manager, not another Provider.
   */
  private final Provider<BleProvider> bleProvider;

  private final Provider<NavigatorRepository> navigatorRepositoryProvider;

  private final Provider<LaylaPairingHelper> pairingHelperProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<CFUUpdateManager> cfuUpdateManagerProvider;

  private final Provider<LaylaManifestMemCache> laylaManifestMemCacheProvider;

  private final Provider<LaylaRemapDiskCache> laylaRemapDiskCacheProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<LaylaScanRepository> laylaScanRepositoryProvider;

  private final Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  private final Provider<FirmwareVersionReader> firmwareVersionReaderProvider;

  /**
   * As with bleProvider, this field wraps a FirmwareVersionProvider in a Provider, and only its
   * get() result reaches the manager.
   */
  private final Provider<FirmwareVersionProvider> firmwareVersionProvider;

  /**
   * Holds a Provider of LaylaRemapProvider; the inner object is obtained only when get() on this
   * field is called.
   */
  private final Provider<LaylaRemapProvider> remapProvider;

  private final Provider<LaylaLinkProvider> linkProvider;

  private final Provider<CFUProvider> cfuProvider;

  private final Provider<IndicatorGuideProvider> indicatorGuideProvider;

  private final Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  /**
   * Private, so factories come only from create(); the references are stored without checks, so a
   * null provider only shows up later as a NullPointerException when get() calls it.
   */
  private LaylaDeviceManager_Factory(
      Provider<TextUtils> textUtilsProvider, Provider<LocaleUtils> localeUtilsProvider,
      Provider<CloudDevice> cloudDeviceProvider, Provider<BleProvider> bleProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<LaylaPairingHelper> pairingHelperProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<LaylaManifestMemCache> laylaManifestMemCacheProvider,
      Provider<LaylaRemapDiskCache> laylaRemapDiskCacheProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<LaylaScanRepository> laylaScanRepositoryProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<LaylaRemapProvider> remapProvider, Provider<LaylaLinkProvider> linkProvider,
      Provider<CFUProvider> cfuProvider, Provider<IndicatorGuideProvider> indicatorGuideProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider) {
    // Plain assignments with no provider called, so creating the factory cannot fail because some
    // dependency is unavailable.
    this.textUtilsProvider = textUtilsProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.bleProvider = bleProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.laylaManifestMemCacheProvider = laylaManifestMemCacheProvider;
    this.laylaRemapDiskCacheProvider = laylaRemapDiskCacheProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.laylaScanRepositoryProvider = laylaScanRepositoryProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.remapProvider = remapProvider;
    this.linkProvider = linkProvider;
    this.cfuProvider = cfuProvider;
    this.indicatorGuideProvider = indicatorGuideProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
  }

  /**
   * Nothing in the factory caches the result, so each call constructs a separate
   * LaylaDeviceManager through newInstance().
   */
  @Override
  public LaylaDeviceManager get() {
    // Java evaluates these twenty get() calls left to right, so providers run in field order; if
    // one throws, those before it have already run and no manager is built. Whether managers share
    // dependency instances depends on each provider's own scope, not on this factory.
    return newInstance(textUtilsProvider.get(), localeUtilsProvider.get(), cloudDeviceProvider.get(), bleProvider.get(), navigatorRepositoryProvider.get(), pairingHelperProvider.get(), coroutineScopesProvider.get(), cfuUpdateManagerProvider.get(), laylaManifestMemCacheProvider.get(), laylaRemapDiskCacheProvider.get(), dataRepositoryProvider.get(), laylaScanRepositoryProvider.get(), extraConfigProviderFactoryProvider.get(), firmwareVersionReaderProvider.get(), firmwareVersionProvider.get(), remapProvider.get(), linkProvider.get(), cfuProvider.get(), indicatorGuideProvider.get(), serialNumberReaderProvider.get());
  }

  /**
   * Returns a new factory on every call and does no work beyond the private constructor, so two
   * calls with the same providers give two separate but equivalent factories.
   */
  public static LaylaDeviceManager_Factory create(Provider<TextUtils> textUtilsProvider,
      Provider<LocaleUtils> localeUtilsProvider, Provider<CloudDevice> cloudDeviceProvider,
      Provider<BleProvider> bleProvider, Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<LaylaPairingHelper> pairingHelperProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<LaylaManifestMemCache> laylaManifestMemCacheProvider,
      Provider<LaylaRemapDiskCache> laylaRemapDiskCacheProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<LaylaScanRepository> laylaScanRepositoryProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<LaylaRemapProvider> remapProvider, Provider<LaylaLinkProvider> linkProvider,
      Provider<CFUProvider> cfuProvider, Provider<IndicatorGuideProvider> indicatorGuideProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider) {
    return new LaylaDeviceManager_Factory(textUtilsProvider, localeUtilsProvider, cloudDeviceProvider, bleProvider, navigatorRepositoryProvider, pairingHelperProvider, coroutineScopesProvider, cfuUpdateManagerProvider, laylaManifestMemCacheProvider, laylaRemapDiskCacheProvider, dataRepositoryProvider, laylaScanRepositoryProvider, extraConfigProviderFactoryProvider, firmwareVersionReaderProvider, firmwareVersionProvider, remapProvider, linkProvider, cfuProvider, indicatorGuideProvider, serialNumberReaderProvider);
  }

  /**
   * Builds a manager from already resolved values with no provider involved, and get() goes
   * through it too, so both paths share one construction step. Values are passed by position, so
   * the parameter order must track the LaylaDeviceManager constructor exactly.
   */
  public static LaylaDeviceManager newInstance(TextUtils textUtils, LocaleUtils localeUtils,
      CloudDevice cloudDevice, BleProvider bleProvider,
      NavigatorRepository navigatorRepository, LaylaPairingHelper pairingHelper,
      CoroutineScopes coroutineScopes, CFUUpdateManager cfuUpdateManager,
      LaylaManifestMemCache laylaManifestMemCache, LaylaRemapDiskCache laylaRemapDiskCache,
      DataRepository dataRepository, LaylaScanRepository laylaScanRepository,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionReader firmwareVersionReader, FirmwareVersionProvider firmwareVersionProvider,
      LaylaRemapProvider remapProvider, LaylaLinkProvider linkProvider, CFUProvider cfuProvider,
      IndicatorGuideProvider indicatorGuideProvider,
      RazerDeviceSerialNumberReader serialNumberReader) {
    // Adding or removing a manager dependency means changing this call, the newInstance()
    // parameters, create(), the constructor, a field and get(), keeping the same position in each.
    return new LaylaDeviceManager(textUtils, localeUtils, cloudDevice, bleProvider, navigatorRepository, pairingHelper, coroutineScopes, cfuUpdateManager, laylaManifestMemCache, laylaRemapDiskCache, dataRepository, laylaScanRepository, extraConfigProviderFactory, firmwareVersionReader, firmwareVersionProvider, remapProvider, linkProvider, cfuProvider, indicatorGuideProvider, serialNumberReader);
  }
}
