package com.daltanor.audio.app;

import com.daltanor.audio.ui.MainViewModel;
import com.daltanor.audio.ui.SpeechRecognitionViewModel;
import com.daltanor.audio.ui.common.PermissionViewModel;
import com.daltanor.audio.ui.common.error.ErrorViewModel;
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel;
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;
import com.daltanor.audio.ui.handler.UIHandler;
import com.daltanor.audio.ui.product.about.AboutViewModel;
import com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel;
import com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel;
import com.daltanor.audio.ui.product.connected.OnBoardViewModel;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel;
import com.daltanor.audio.ui.product.dfu.DfuViewModel;
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel;
import com.daltanor.audio.ui.product.equalizer.EqualizerViewModel;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.mapper.V2EqUIDataMapper;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel;
import com.daltanor.audio.ui.product.fittest.FitTestViewModel;
import com.daltanor.audio.ui.product.info.InfoViewModel;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedItemMapper;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapStateMapper;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel;
import com.daltanor.audio.ui.product.list.ProductListViewModel;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel;
import com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel;
import com.daltanor.audio.ui.product.pair.PairViewModel;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel;
import com.daltanor.audio.ui.product.remap.RemapGestureItemMapper;
import com.daltanor.audio.ui.product.remap.RemapViewModel;
import com.daltanor.audio.ui.product.remote.RemoteViewModel;
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel;
import com.daltanor.audio.ui.product.setting.SettingViewModel;
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel;
import com.daltanor.audio.ui.product.webview.WebViewViewModel;
import com.daltanor.audio.ui.splash.SplashViewModel;
import com.daltanor.audio.ui.tester.TesterViewModel;
import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.data.mapper.RealmChromaColorListMapper;
import unnamed.DependencyProvider;
import unnamed.Provider2;

public final class DaggerAudioApp_HiltComponents_SingletonC {

  public static final class ViewModelCImpl extends AudioApp_HiltComponents.ViewModelC {
    /**
     * Holds this instance under a field name so the switching providers can reach
     * view-model-scoped providers such as the mapper and handler ones through the same path they
     * use for the singleton and retained components.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    // Builds the view model or helper bound to the given id on each request.
    public static final class SwitchingProvider<T> implements Provider2 {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      /**
       * All three component references are stored even when a case uses only the singleton one.
       * The cases for ids 0, 9, 26, 28, 46, 58 and 60 to 62 read providers from viewModelCImpl, so
       * it must not be null for those ids.
       */
      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The suppression covers the (T) casts in every case. The compiler cannot relate the int id
       * to the type parameter, so type agreement rests entirely on how providers are numbered.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id alone picks what gets built, so each id must stay paired with the type its case
        // constructs. A caller holding a provider for one id and casting the result to another
        // type fails with a ClassCastException at the caller, not here, because the cast to T is
        // unchecked.
        switch (id) {
          case 0: // com.daltanor.audio.ui.product.about.AboutViewModel 
          // Every argument here is passed wrapped, so none of them is resolved while the view
          // model is being built. The uIHandlerProvider comes from the view model component, not
          // the singleton.
          return (T) new AboutViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.provideAppEnvironmentCacheProvider), DependencyProvider.wrap(viewModelCImpl.uIHandlerProvider), DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideCloudDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.realmManagerProvider), DependencyProvider.wrap(singletonCImpl.provideKnownDeviceDaoProvider), DependencyProvider.wrap(singletonCImpl.textUtilsProvider), DependencyProvider.wrap(singletonCImpl.sharedPreferencesUtilsProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.provideRazerAnalyticsHelperProvider));

          case 1: // com.daltanor.audio.ui.handler.UIHandler 
          // Takes no dependencies. Case 0 reaches it only through
          // viewModelCImpl.uIHandlerProvider, never directly.
          return (T) new UIHandler();

          case 2: // com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel 
          // The four Common*Params bundles are fetched with get() and cast at construction time,
          // while the navigator is passed still wrapped. Swapping one style for the other changes
          // when that dependency is resolved.
          return (T) new AddDeviceViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 3: // com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel 
          return (T) new AiMicOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.textUtilsProvider));

          case 4: // com.daltanor.audio.ui.product.common.feature.AncOptionViewModel 
          return (T) new AncOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideRazerAnalyticsHelperProvider));

          case 5: // com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel 
          return (T) new AudioModeOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 6: // com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel 
          return (T) new CSFeedbackFormViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.provideFeedbackHelperProvider), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 7: // com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel 
          return (T) new CSFeedbackListViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 8: // com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel 
          return (T) new CSFeedbackProductViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 9: // com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel 
          // The colour-list mapper comes from the view model component's provider, which builds
          // through id 10 below, while the caches and coroutine scopes come from the singleton.
          return (T) new ChromaRGBViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideCoroutineScopesProvider), DependencyProvider.wrap(singletonCImpl.provideChromaColorListDiskCacheProvider), DependencyProvider.wrap(viewModelCImpl.realmChromaColorListMapperProvider));

          case 10: // com.daltanor.data.mapper.RealmChromaColorListMapper 
          // Built with no arguments. This is the object that ChromaRGBViewModel receives through
          // realmChromaColorListMapperProvider.
          return (T) new RealmChromaColorListMapper();

          case 11: // com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel 
          return (T) new CustomEqualizerSheetViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 12: // com.daltanor.audio.ui.product.dashboard.DashboardViewModel 
          return (T) new DashboardViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 13: // com.daltanor.audio.ui.product.dfu.DfuViewModel 
          return (T) new DfuViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 14: // com.daltanor.audio.ui.product.equalizer.EqualizerViewModel 
          return (T) new EqualizerViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 15: // com.daltanor.audio.ui.common.error.ErrorViewModel 
          // Like id 67, this receives only the navigator.
          return (T) new ErrorViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 16: // com.daltanor.audio.ui.product.fittest.FitTestViewModel 
          return (T) new FitTestViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideRazerAnalyticsHelperProvider));

          case 17: // com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel 
          return (T) new HeroBatteryViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 18: // com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel 
          return (T) new HeroCameraViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 19: // com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel 
          return (T) new HeroMicViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 20: // com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel 
          return (T) new HeroPowerViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 21: // com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel 
          return (T) new HsAudioOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 22: // com.daltanor.audio.ui.product.info.InfoViewModel 
          return (T) new InfoViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 23: // com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel 
          // Unlike cases 3 and 31, TextUtils is resolved with get() and cast here rather than
          // passed wrapped, so the view model receives an instance, not a provider.
          return (T) new InputSourceOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), (TextUtils) singletonCImpl.textUtilsProvider.get());

          case 24: // com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel 
          // Argument order follows the constructor, with repository params first and the
          // paired-device repository and pairing helper placed between the common bundles.
          // Reordering would either not compile or hand the wrong bundle to a parameter of the
          // same declared type.
          return (T) new KnownDevicesViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.providePairedDeviceRepositoryProvider), DependencyProvider.wrap(singletonCImpl.providePairingHelperProvider), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 25: // com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel 
          return (T) new LaylaDashboardViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 26: // com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel 
          // The linked-item mapper is taken from the view model component, so it is built through
          // id 27 with instances of TextUtils and LocaleUtils.
          return (T) new LaylaLinkedDevicesViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(viewModelCImpl.laylaLinkedItemMapperProvider), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 27: // com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedItemMapper 
          // Both utilities are resolved immediately with get() and cast, so this mapper holds
          // instances rather than providers.
          return (T) new LaylaLinkedItemMapper((TextUtils) singletonCImpl.textUtilsProvider.get(), (LocaleUtils) singletonCImpl.localeUtilsProvider.get());

          case 28: // com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel 
          // The remap state mapper comes from the view model component and is built through id 29.
          return (T) new LaylaRemapViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(viewModelCImpl.laylaRemapStateMapperProvider), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 29: // com.daltanor.audio.ui.product.layla.remap.LaylaRemapStateMapper 
          // This mirrors id 27. Both mappers take TextUtils and LocaleUtils as resolved instances.
          return (T) new LaylaRemapStateMapper((TextUtils) singletonCImpl.textUtilsProvider.get(), (LocaleUtils) singletonCImpl.localeUtilsProvider.get());

          case 30: // com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel 
          // This is the only case that receives the Layla manifest cache. It gets no
          // CommonCacheParams bundle.
          return (T) new LaylaSupportedDeviceListViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.provideLaylaManifestCacheProvider), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 31: // com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel 
          return (T) new LightingOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.textUtilsProvider));

          case 32: // com.daltanor.audio.ui.MainViewModel 
          return (T) new MainViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.providePairedDeviceRepositoryProvider), DependencyProvider.wrap(singletonCImpl.providePairingHelperProvider), DependencyProvider.wrap(singletonCImpl.provideUtilitiesProvider));

          case 33: // com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel 
          // Has no CommonCacheParams, unlike MicEqualizerViewModel in id 34, which takes all four
          // bundles.
          return (T) new MicCustomEqualizerViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 34: // com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel 
          return (T) new MicEqualizerViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 35: // com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel 
          return (T) new MicMuteOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider));

          case 36: // com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel 
          return (T) new MicSidetoneOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider));

          case 37: // com.daltanor.audio.ui.product.connected.OnBoardViewModel 
          // Mixes both styles. CommonParams and CommonCacheParams are resolved now, while the
          // locale and text utilities are passed wrapped.
          return (T) new OnBoardViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.provideCloudDeviceDiskCacheProvider), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.localeUtilsProvider), DependencyProvider.wrap(singletonCImpl.textUtilsProvider));

          case 38: // com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel 
          return (T) new OutputSourceOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 39: // com.daltanor.audio.ui.product.pairguide.PairGuideViewModel 
          return (T) new PairGuideViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 40: // com.daltanor.audio.ui.product.pair.PairViewModel 
          return (T) new PairViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 41: // com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel 
          return (T) new PermissionPrimerViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 42: // com.daltanor.audio.ui.common.PermissionViewModel 
          return (T) new PermissionViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 43: // com.daltanor.audio.ui.product.list.ProductListViewModel 
          return (T) new ProductListViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.provideCloudDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.provideCloudDeviceCategoryDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.provideAppUIStateMemCacheProvider), DependencyProvider.wrap(singletonCImpl.localeUtilsProvider), DependencyProvider.wrap(singletonCImpl.textUtilsProvider));

          case 44: // com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel 
          return (T) new QuickConnectOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideRazerAnalyticsHelperProvider));

          case 45: // com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel 
          return (T) new QuickSettingOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider));

          case 46: // com.daltanor.audio.ui.product.remap.RemapViewModel 
          // The gesture item mapper comes from the view model component and is built through id
          // 47.
          return (T) new RemapViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(viewModelCImpl.remapGestureItemMapperProvider), DependencyProvider.wrap(singletonCImpl.provideCloudDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.textUtilsProvider));

          case 47: // com.daltanor.audio.ui.product.remap.RemapGestureItemMapper 
          // TextUtils is resolved immediately and cast, as in the other mapper cases.
          return (T) new RemapGestureItemMapper((TextUtils) singletonCImpl.textUtilsProvider.get());

          case 48: // com.daltanor.audio.ui.product.remote.RemoteViewModel 
          return (T) new RemoteViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 49: // com.daltanor.audio.ui.product.edit.RenameDeviceViewModel 
          return (T) new RenameDeviceViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.provideCloudDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.localeUtilsProvider));

          case 50: // com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel 
          return (T) new RollerRoleOptionViewModel(DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 51: // com.daltanor.audio.ui.product.scan.list.ScanListViewModel 
          return (T) new ScanListViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.imageDownloaderProvider), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 52: // com.daltanor.audio.ui.product.scan.scan.ScanViewModel 
          return (T) new ScanViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 53: // com.daltanor.audio.ui.product.setting.SettingViewModel 
          // The pairing helper is passed wrapped and sits between the repository params and the
          // common params, which matches the constructor's parameter order.
          return (T) new SettingViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.providePairingHelperProvider), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 54: // com.daltanor.audio.ui.SpeechRecognitionViewModel 
          // Takes only CommonParams from the shared bundles. The speech, text-to-speech and
          // command repository providers are passed wrapped.
          return (T) new SpeechRecognitionViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.speechRecognitionManagerProvider), DependencyProvider.wrap(singletonCImpl.textToSpeechManagerProvider), DependencyProvider.wrap(singletonCImpl.audioCommandRepositoryProvider));

          case 55: // com.daltanor.audio.ui.splash.SplashViewModel 
          // This view model takes no Common*Params bundle and no navigator. All six dependencies
          // are passed wrapped, including the regional URL provider.
          return (T) new SplashViewModel(DependencyProvider.wrap(singletonCImpl.provideCloudRepositoryProvider), DependencyProvider.wrap(singletonCImpl.provideAppUpdateManifestCacheProvider), DependencyProvider.wrap(singletonCImpl.providePackageInfoProvider), DependencyProvider.wrap(singletonCImpl.provideNetworkUtilsProvider), DependencyProvider.wrap(singletonCImpl.sharedPreferencesUtilsProvider), DependencyProvider.wrap(singletonCImpl.regionalUrlProvider));

          case 56: // com.daltanor.audio.ui.tester.TesterViewModel 
          return (T) new TesterViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 57: // com.daltanor.audio.ui.product.tutorial.TutorialViewModel 
          return (T) new TutorialViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(singletonCImpl.textUtilsProvider), DependencyProvider.wrap(singletonCImpl.provideRazerAnalyticsHelperProvider), DependencyProvider.wrap(singletonCImpl.provideCoroutineScopesProvider));

          case 58: // com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel 
          // The v2 equalizer mapper is shared through viewModelCImpl.v2EqUIDataMapperProvider by
          // ids 58, 60, 61 and 62. Whether they receive the same instance depends on that
          // provider, not on this switch.
          return (T) new V2EqCustomiseSheetViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(viewModelCImpl.v2EqUIDataMapperProvider), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 59: // com.daltanor.audio.ui.product.equalizer.v2.mapper.V2EqUIDataMapper 
          // Built with no arguments, so every call here yields a fresh mapper.
          return (T) new V2EqUIDataMapper();

          case 60: // com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel 
          return (T) new V2EqEditViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(viewModelCImpl.v2EqUIDataMapperProvider), DependencyProvider.wrap(singletonCImpl.textUtilsProvider));

          case 61: // com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel 
          // This is the only v2 equalizer view model that also receives the network utilities
          // provider.
          return (T) new V2EqMainViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.provideNetworkUtilsProvider), DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(viewModelCImpl.v2EqUIDataMapperProvider), DependencyProvider.wrap(singletonCImpl.textUtilsProvider));

          case 62: // com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel 
          return (T) new V2EqReorderViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.wrap(viewModelCImpl.v2EqUIDataMapperProvider), DependencyProvider.wrap(singletonCImpl.textUtilsProvider));

          case 63: // com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel 
          // Gets three common bundles but no CommonCacheParams. The parameter order differs from
          // id 64, with CommonParams ahead of the repository params.
          return (T) new V2MicEqCustomiseSheetViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 64: // com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel 
          return (T) new V2MicEqViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 65: // com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel 
          return (T) new V2TutorialViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider), DependencyProvider.wrap(singletonCImpl.providesDeviceManagerFactoryProvider));

          case 66: // com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel 
          // The bundle order here starts with CommonUtilsParams. It must match this constructor
          // and not the order used by other cases.
          return (T) new VoicePromptViewModel((CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          case 67: // com.daltanor.audio.ui.product.webview.WebViewViewModel 
          // The navigator is the only dependency this view model receives.
          return (T) new WebViewViewModel(DependencyProvider.wrap(singletonCImpl.bindsNavigatorProvider));

          // An id outside 0 to 67 means a provider was created with a number this switch does not
          // know. It fails loudly with the id in the message instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
