/*
 * Supplies AnzuDeviceManager instances through Dagger's Provider interface from thirty-two
 * dependencies. create() stores one provider per dependency, get() resolves each with a cast, and
 * newInstance() hands the resolved objects to the AnzuDeviceManager constructor. The same
 * thirty-two-slot order runs through the private constructor, create(), newInstance() and get(),
 * and it also has to match the manager's own constructor. Adding, removing or moving a dependency
 * therefore means editing every one of those lists in step.
 */
package com.daltanor.device.manager.impl.hammerhead.anzu;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ClassicMacUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.DfuProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.OnBoardingProvider;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.gamemode.GameModeProvider;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;
import com.daltanor.device.manager.remap.RemapProvider;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.manager.tutorial.TutorialProvider;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.ZipFirmwareManagerRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * Immutable once built: all thirty-two fields are final and assigned once in the constructor, so a
 * single factory can be shared and its get() called repeatedly.
 */
public final class AnzuDeviceManager_Factory implements Provider {
   /**
    * Fields are listed alphabetically, so a field's position here says nothing about its slot; the
    * analytics helper, first here, is slot 16.
    */
   private final Provider analyticsHelperProvider;

   /**
    * One of four disk caches this factory hands over (known devices, cloud device, firmware
    * manifest, app environment). Each has its own slot and cast, so adding a cache means a new
    * field, parameter and argument in every method.
    */
   private final Provider appEnvironmentDiskCacheProvider;

   private final Provider batteryProvider;

   private final Provider batteryStatusReaderProvider;

   private final Provider classicMacUtilsProvider;

   private final Provider cloudDeviceDiskCacheProvider;

   private final Provider cloudDeviceProvider;

   /**
    * Resolved once per get() into a CoroutineScopes object that is passed straight to the manager;
    * this factory launches nothing itself.
    */
   private final Provider coroutineScopesProvider;

   private final Provider crcUtilsProvider;

   private final Provider dataRepositoryProvider;

   private final Provider dfuProvider;

   private final Provider equalizerProvider;

   /**
    * Yields an ExtraConfigProviderFactory, itself a factory, which is handed to the manager as is;
    * this class calls nothing on it.
    */
   private final Provider extraConfigProviderFactoryProvider;

   /**
    * Resolved as a ZipFirmwareManagerRepository, the same type the zip firmware factory takes, not
    * the BinFileFirmwareManagerImplRepository used by the binary factory.
    */
   private final Provider firmwareManagerProvider;

   private final Provider firmwareManifestDiskCacheProvider;

   private final Provider firmwareVersionProvider;

   private final Provider firmwareVersionReaderProvider;

   private final Provider gameModeProvider;

   /**
    * Slot 18 begins the run of the read/write handler and readers (slots 18 to 21). That run sits
    * apart from the matching feature providers, such as the game mode provider in slot 25.
    */
   private final Provider gameModeReadWriteHandlerProvider;

   private final Provider knownDevicesDiskCacheProvider;

   private final Provider navigatorRepositoryProvider;

   /**
    * Last slot (32). Appending a new dependency after it is the one place where the existing slot
    * numbers stay unchanged.
    */
   private final Provider onBoardingProvider;

   private final Provider pairingHelperProvider;

   /**
    * get() casts this result to TWSBleProvider, while the secondary field below is cast only to
    * BleProvider, so the object in slot 6 has to be of the TWSBleProvider type.
    */
   private final Provider primaryRazerBleManagerProvider;

   private final Provider remapProvider;

   /**
    * Slot 7, directly after the primary Bluetooth provider; only the BleProvider type is required
    * of it.
    */
   private final Provider secondaryRazerBleManagerProvider;

   private final Provider serialNumberReaderProvider;

   private final Provider sharedPreferencesUtilsProvider;

   private final Provider textUtilsProvider;

   private final Provider tutorialProvider;

   private final Provider voicePromptLanguageProvider;

   private final Provider voicePromptLanguageReaderProvider;

   /**
    * The parameter order is the contract for create() and newInstance(), and it differs from the
    * alphabetical field order. Since every parameter is a Provider, swapping two of them
    * compiles. The error shows up only as a ClassCastException in get(), or not at all when both
    * types match. Examples are firmwareVersionProvider against firmwareVersionReaderProvider, or
    * batteryProvider against batteryStatusReaderProvider.
    */
   private AnzuDeviceManager_Factory(
         Provider textUtilsProvider,
         Provider navigatorRepositoryProvider,
         Provider dataRepositoryProvider,
         Provider cloudDeviceProvider,
         Provider crcUtilsProvider,
         Provider primaryRazerBleManagerProvider,
         Provider secondaryRazerBleManagerProvider,
         Provider firmwareManagerProvider,
         Provider knownDevicesDiskCacheProvider,
         Provider cloudDeviceDiskCacheProvider,
         Provider firmwareManifestDiskCacheProvider,
         Provider coroutineScopesProvider,
         Provider sharedPreferencesUtilsProvider,
         Provider classicMacUtilsProvider,
         Provider pairingHelperProvider,
         Provider analyticsHelperProvider,
         Provider appEnvironmentDiskCacheProvider,
         Provider gameModeReadWriteHandlerProvider,
         Provider firmwareVersionReaderProvider,
         Provider batteryStatusReaderProvider,
         Provider voicePromptLanguageReaderProvider,
         Provider extraConfigProviderFactoryProvider,
         Provider firmwareVersionProvider,
         Provider batteryProvider,
         Provider gameModeProvider,
         Provider serialNumberReaderProvider,
         Provider dfuProvider,
         Provider voicePromptLanguageProvider,
         Provider tutorialProvider,
         Provider equalizerProvider,
         Provider remapProvider,
         Provider onBoardingProvider) {
      // Every field is set here and nowhere else. Because the fields are final, leaving one out of
      // this list would stop the class from compiling.
      this.textUtilsProvider = textUtilsProvider;
      this.navigatorRepositoryProvider = navigatorRepositoryProvider;
      this.dataRepositoryProvider = dataRepositoryProvider;
      this.cloudDeviceProvider = cloudDeviceProvider;
      this.crcUtilsProvider = crcUtilsProvider;
      this.primaryRazerBleManagerProvider = primaryRazerBleManagerProvider;
      this.secondaryRazerBleManagerProvider = secondaryRazerBleManagerProvider;
      this.firmwareManagerProvider = firmwareManagerProvider;
      this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
      this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
      this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
      this.coroutineScopesProvider = coroutineScopesProvider;
      this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
      this.classicMacUtilsProvider = classicMacUtilsProvider;
      this.pairingHelperProvider = pairingHelperProvider;
      this.analyticsHelperProvider = analyticsHelperProvider;
      this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
      this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
      this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
      this.batteryStatusReaderProvider = batteryStatusReaderProvider;
      this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
      this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
      this.firmwareVersionProvider = firmwareVersionProvider;
      this.batteryProvider = batteryProvider;
      this.gameModeProvider = gameModeProvider;
      this.serialNumberReaderProvider = serialNumberReaderProvider;
      this.dfuProvider = dfuProvider;
      this.voicePromptLanguageProvider = voicePromptLanguageProvider;
      this.tutorialProvider = tutorialProvider;
      this.equalizerProvider = equalizerProvider;
      this.remapProvider = remapProvider;
      this.onBoardingProvider = onBoardingProvider;
   }

   /**
    * Public way to obtain the factory. It stores the providers without calling get() on any of
    * them, so no dependency is built until the factory's get() runs.
    */
   public static AnzuDeviceManager_Factory create(
         Provider textUtilsProvider,
         Provider navigatorRepositoryProvider,
         Provider dataRepositoryProvider,
         Provider cloudDeviceProvider,
         Provider crcUtilsProvider,
         Provider primaryRazerBleManagerProvider,
         Provider secondaryRazerBleManagerProvider,
         Provider firmwareManagerProvider,
         Provider knownDevicesDiskCacheProvider,
         Provider cloudDeviceDiskCacheProvider,
         Provider firmwareManifestDiskCacheProvider,
         Provider coroutineScopesProvider,
         Provider sharedPreferencesUtilsProvider,
         Provider classicMacUtilsProvider,
         Provider pairingHelperProvider,
         Provider analyticsHelperProvider,
         Provider appEnvironmentDiskCacheProvider,
         Provider gameModeReadWriteHandlerProvider,
         Provider firmwareVersionReaderProvider,
         Provider batteryStatusReaderProvider,
         Provider voicePromptLanguageReaderProvider,
         Provider extraConfigProviderFactoryProvider,
         Provider firmwareVersionProvider,
         Provider batteryProvider,
         Provider gameModeProvider,
         Provider serialNumberReaderProvider,
         Provider dfuProvider,
         Provider voicePromptLanguageProvider,
         Provider tutorialProvider,
         Provider equalizerProvider,
         Provider remapProvider,
         Provider onBoardingProvider) {
      // Forwards the arguments one for one in the same order; this call is one of the places where
      // the slot order must line up with the private constructor.
      return new AnzuDeviceManager_Factory(
         textUtilsProvider,
         navigatorRepositoryProvider,
         dataRepositoryProvider,
         cloudDeviceProvider,
         crcUtilsProvider,
         primaryRazerBleManagerProvider,
         secondaryRazerBleManagerProvider,
         firmwareManagerProvider,
         knownDevicesDiskCacheProvider,
         cloudDeviceDiskCacheProvider,
         firmwareManifestDiskCacheProvider,
         coroutineScopesProvider,
         sharedPreferencesUtilsProvider,
         classicMacUtilsProvider,
         pairingHelperProvider,
         analyticsHelperProvider,
         appEnvironmentDiskCacheProvider,
         gameModeReadWriteHandlerProvider,
         firmwareVersionReaderProvider,
         batteryStatusReaderProvider,
         voicePromptLanguageReaderProvider,
         extraConfigProviderFactoryProvider,
         firmwareVersionProvider,
         batteryProvider,
         gameModeProvider,
         serialNumberReaderProvider,
         dfuProvider,
         voicePromptLanguageProvider,
         tutorialProvider,
         equalizerProvider,
         remapProvider,
         onBoardingProvider);
   }

   /**
    * Takes already-resolved objects, so it builds an AnzuDeviceManager without providers or casts,
    * and here the compiler checks the types, unlike the Provider-typed create() path. The two
    * Bluetooth arguments are named primaryBleProvider and secondaryBleProvider, and the serial
    * number reader is named serialNumberReader, but their slots (6, 7 and 26) are unchanged.
    */
   public static AnzuDeviceManager newInstance(
         TextUtils textUtils,
         NavigatorRepository navigatorRepository,
         DataRepository dataRepository,
         CloudDevice cloudDevice,
         CRCUtils crcUtils,
         TWSBleProvider primaryBleProvider,
         BleProvider secondaryBleProvider,
         ZipFirmwareManagerRepository firmwareManager,
         KnownDevicesDiskCache knownDevicesDiskCache,
         CloudDeviceDiskCache cloudDeviceDiskCache,
         FirmwareManifestDiskCache firmwareManifestDiskCache,
         CoroutineScopes coroutineScopes,
         SharedPreferencesUtils sharedPreferencesUtils,
         ClassicMacUtils classicMacUtils,
         PairingHelper pairingHelper,
         AnalyticsHelper analyticsHelper,
         AppEnvironmentDiskCache appEnvironmentDiskCache,
         GameModeReadWriteHandler gameModeReadWriteHandler,
         FirmwareVersionReader firmwareVersionReader,
         BatteryStatusReader batteryStatusReader,
         VoicePromptLanguageReader voicePromptLanguageReader,
         ExtraConfigProviderFactory extraConfigProviderFactory,
         FirmwareVersionProvider firmwareVersionProvider,
         BatteryProvider batteryProvider,
         GameModeProvider gameModeProvider,
         RazerDeviceSerialNumberReader serialNumberReader,
         DfuProvider dfuProvider,
         VoicePromptLanguageProvider voicePromptLanguageProvider,
         TutorialProvider tutorialProvider,
         EqualizerProvider equalizerProvider,
         RemapProvider remapProvider,
         OnBoardingProvider onBoardingProvider) {
      // Passes each argument straight to the constructor in slot order, with nothing checked,
      // wrapped or defaulted in between.
      return new AnzuDeviceManager(
         textUtils,
         navigatorRepository,
         dataRepository,
         cloudDevice,
         crcUtils,
         primaryBleProvider,
         secondaryBleProvider,
         firmwareManager,
         knownDevicesDiskCache,
         cloudDeviceDiskCache,
         firmwareManifestDiskCache,
         coroutineScopes,
         sharedPreferencesUtils,
         classicMacUtils,
         pairingHelper,
         analyticsHelper,
         appEnvironmentDiskCache,
         gameModeReadWriteHandler,
         firmwareVersionReader,
         batteryStatusReader,
         voicePromptLanguageReader,
         extraConfigProviderFactory,
         firmwareVersionProvider,
         batteryProvider,
         gameModeProvider,
         serialNumberReader,
         dfuProvider,
         voicePromptLanguageProvider,
         tutorialProvider,
         equalizerProvider,
         remapProvider,
         onBoardingProvider);
   }

   @Override
   public AnzuDeviceManager get() {
      // Each call builds a fresh AnzuDeviceManager and calls get() on all thirty-two providers
      // again; whether any dependency is shared between managers depends on how its provider is
      // scoped. Java evaluates the arguments left to right, so the providers run in slot order
      // starting with text utilities, and a throw stops the rest with no manager created. For
      // example, if slot 23 held the battery provider, slots 1 to 22 would already be resolved
      // before the cast to FirmwareVersionProvider failed.
      return newInstance(
         (TextUtils)this.textUtilsProvider.get(),
         (NavigatorRepository)this.navigatorRepositoryProvider.get(),
         (DataRepository)this.dataRepositoryProvider.get(),
         (CloudDevice)this.cloudDeviceProvider.get(),
         (CRCUtils)this.crcUtilsProvider.get(),
         (TWSBleProvider)this.primaryRazerBleManagerProvider.get(),
         (BleProvider)this.secondaryRazerBleManagerProvider.get(),
         (ZipFirmwareManagerRepository)this.firmwareManagerProvider.get(),
         (KnownDevicesDiskCache)this.knownDevicesDiskCacheProvider.get(),
         (CloudDeviceDiskCache)this.cloudDeviceDiskCacheProvider.get(),
         (FirmwareManifestDiskCache)this.firmwareManifestDiskCacheProvider.get(),
         (CoroutineScopes)this.coroutineScopesProvider.get(),
         (SharedPreferencesUtils)this.sharedPreferencesUtilsProvider.get(),
         (ClassicMacUtils)this.classicMacUtilsProvider.get(),
         (PairingHelper)this.pairingHelperProvider.get(),
         (AnalyticsHelper)this.analyticsHelperProvider.get(),
         (AppEnvironmentDiskCache)this.appEnvironmentDiskCacheProvider.get(),
         (GameModeReadWriteHandler)this.gameModeReadWriteHandlerProvider.get(),
         (FirmwareVersionReader)this.firmwareVersionReaderProvider.get(),
         (BatteryStatusReader)this.batteryStatusReaderProvider.get(),
         (VoicePromptLanguageReader)this.voicePromptLanguageReaderProvider.get(),
         (ExtraConfigProviderFactory)this.extraConfigProviderFactoryProvider.get(),
         (FirmwareVersionProvider)this.firmwareVersionProvider.get(),
         (BatteryProvider)this.batteryProvider.get(),
         (GameModeProvider)this.gameModeProvider.get(),
         (RazerDeviceSerialNumberReader)this.serialNumberReaderProvider.get(),
         (DfuProvider)this.dfuProvider.get(),
         (VoicePromptLanguageProvider)this.voicePromptLanguageProvider.get(),
         (TutorialProvider)this.tutorialProvider.get(),
         (EqualizerProvider)this.equalizerProvider.get(),
         (RemapProvider)this.remapProvider.get(),
         (OnBoardingProvider)this.onBoardingProvider.get());
   }
}
