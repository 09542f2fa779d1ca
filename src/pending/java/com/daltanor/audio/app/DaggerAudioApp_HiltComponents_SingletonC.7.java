package com.daltanor.audio.app;

import com.daltanor.audio.ui.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.SpeechRecognitionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.common.PermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.common.error.ErrorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.about.AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.connected.OnBoardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dfu.DfuViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.EqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.fittest.FitTestViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.info.InfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.list.ProductListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.pair.PairViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.remap.RemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.remote.RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.setting.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.webview.WebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.splash.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.tester.TesterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import unnamed.EffectHelper;
import unnamed.MapBuilder;
import unnamed.ViewModelMap;
import unnamed.Provider2;

/**
 * Holds the view model scoped part of the singleton component graph. Each view model has one
 * provider field here and one entry in the map built below.
 */
public final class DaggerAudioApp_HiltComponents_SingletonC {
  /**
   * Each field below holds the provider for one view model type. The map method reads these fields
   * as they stand when it is called, so they must already be assigned by then. A field still null
   * at that point would go into the map as a null provider.
   */
  public static final class ViewModelCImpl extends AudioApp_HiltComponents.ViewModelC {
    Provider2 aboutViewModelProvider;

    Provider2 addDeviceViewModelProvider;

    Provider2 aiMicOptionViewModelProvider;

    Provider2 ancOptionViewModelProvider;

    Provider2 audioModeOptionViewModelProvider;

    Provider2 cSFeedbackFormViewModelProvider;

    Provider2 cSFeedbackListViewModelProvider;

    Provider2 cSFeedbackProductViewModelProvider;

    Provider2 chromaRGBViewModelProvider;

    Provider2 customEqualizerSheetViewModelProvider;

    Provider2 dashboardViewModelProvider;

    Provider2 dfuViewModelProvider;

    Provider2 equalizerViewModelProvider;

    Provider2 errorViewModelProvider;

    Provider2 fitTestViewModelProvider;

    Provider2 heroBatteryViewModelProvider;

    Provider2 heroCameraViewModelProvider;

    Provider2 heroMicViewModelProvider;

    Provider2 heroPowerViewModelProvider;

    Provider2 hsAudioOptionViewModelProvider;

    Provider2 infoViewModelProvider;

    Provider2 inputSourceOptionViewModelProvider;

    Provider2 knownDevicesViewModelProvider;

    Provider2 laylaDashboardViewModelProvider;

    Provider2 laylaLinkedDevicesViewModelProvider;

    Provider2 laylaRemapViewModelProvider;

    Provider2 laylaSupportedDeviceListViewModelProvider;

    Provider2 lightingOptionViewModelProvider;

    Provider2 mainViewModelProvider;

    Provider2 micCustomEqualizerViewModelProvider;

    Provider2 micEqualizerViewModelProvider;

    Provider2 micMuteOptionViewModelProvider;

    Provider2 micSidetoneOptionViewModelProvider;

    Provider2 onBoardViewModelProvider;

    Provider2 outputSourceOptionViewModelProvider;

    Provider2 pairGuideViewModelProvider;

    Provider2 pairViewModelProvider;

    Provider2 permissionPrimerViewModelProvider;

    Provider2 permissionViewModelProvider;

    Provider2 productListViewModelProvider;

    Provider2 quickConnectOptionViewModelProvider;

    Provider2 quickSettingOptionViewModelProvider;

    Provider2 remapViewModelProvider;

    Provider2 remoteViewModelProvider;

    Provider2 renameDeviceViewModelProvider;

    Provider2 rollerRoleOptionViewModelProvider;

    Provider2 scanListViewModelProvider;

    Provider2 scanViewModelProvider;

    Provider2 settingViewModelProvider;

    Provider2 speechRecognitionViewModelProvider;

    Provider2 splashViewModelProvider;

    Provider2 testerViewModelProvider;

    Provider2 tutorialViewModelProvider;

    Provider2 v2EqCustomiseSheetViewModelProvider;

    Provider2 v2EqEditViewModelProvider;

    Provider2 v2EqMainViewModelProvider;

    Provider2 v2EqReorderViewModelProvider;

    Provider2 v2MicEqCustomiseSheetViewModelProvider;

    Provider2 v2MicEqViewModelProvider;

    Provider2 v2TutorialViewModelProvider;

    Provider2 voicePromptViewModelProvider;

    Provider2 webViewViewModelProvider;

    // Maps each view model's lazy class key name to its provider.
    public ViewModelMap hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder() {
      // The literal 62 must equal the number of put calls below (one per provider field, 201
      // through 262). When a view model is added or removed, this value, the capacity on the next
      // line and the put list all have to change together.
      EffectHelper.checkNonNegative(62, "expectedSize");
      // Sized to the exact entry count, so the builder starts at its final capacity and gets one
      // slot per view model.
      MapBuilder mapBuilder = new MapBuilder(62);
      // Keys are the lazyClassKeyName strings from each view model's LazyMapKey class, not Class
      // objects. Each put pairs a key with the provider field of the same view model; pairing a
      // key with the wrong field would hand that screen a different view model type. The puts are
      // in alphabetical order by class name. The order does not change what the map holds, but it
      // makes a missing or doubled entry easy to spot against the field list.
      mapBuilder.put(AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, aboutViewModelProvider);
      mapBuilder.put(AddDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, addDeviceViewModelProvider);
      mapBuilder.put(AiMicOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, aiMicOptionViewModelProvider);
      mapBuilder.put(AncOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ancOptionViewModelProvider);
      mapBuilder.put(AudioModeOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, audioModeOptionViewModelProvider);
      mapBuilder.put(CSFeedbackFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cSFeedbackFormViewModelProvider);
      mapBuilder.put(CSFeedbackListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cSFeedbackListViewModelProvider);
      mapBuilder.put(CSFeedbackProductViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cSFeedbackProductViewModelProvider);
      mapBuilder.put(ChromaRGBViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, chromaRGBViewModelProvider);
      mapBuilder.put(CustomEqualizerSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, customEqualizerSheetViewModelProvider);
      mapBuilder.put(DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, dashboardViewModelProvider);
      mapBuilder.put(DfuViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, dfuViewModelProvider);
      mapBuilder.put(EqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, equalizerViewModelProvider);
      mapBuilder.put(ErrorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, errorViewModelProvider);
      mapBuilder.put(FitTestViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, fitTestViewModelProvider);
      mapBuilder.put(HeroBatteryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, heroBatteryViewModelProvider);
      mapBuilder.put(HeroCameraViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, heroCameraViewModelProvider);
      mapBuilder.put(HeroMicViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, heroMicViewModelProvider);
      mapBuilder.put(HeroPowerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, heroPowerViewModelProvider);
      mapBuilder.put(HsAudioOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, hsAudioOptionViewModelProvider);
      mapBuilder.put(InfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, infoViewModelProvider);
      mapBuilder.put(InputSourceOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, inputSourceOptionViewModelProvider);
      mapBuilder.put(KnownDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, knownDevicesViewModelProvider);
      mapBuilder.put(LaylaDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, laylaDashboardViewModelProvider);
      mapBuilder.put(LaylaLinkedDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, laylaLinkedDevicesViewModelProvider);
      mapBuilder.put(LaylaRemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, laylaRemapViewModelProvider);
      mapBuilder.put(LaylaSupportedDeviceListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, laylaSupportedDeviceListViewModelProvider);
      mapBuilder.put(LightingOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, lightingOptionViewModelProvider);
      // MainViewModel sits in a different package from most of the others, but it is keyed the
      // same way as every other entry.
      mapBuilder.put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mainViewModelProvider);
      mapBuilder.put(MicCustomEqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, micCustomEqualizerViewModelProvider);
      mapBuilder.put(MicEqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, micEqualizerViewModelProvider);
      mapBuilder.put(MicMuteOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, micMuteOptionViewModelProvider);
      mapBuilder.put(MicSidetoneOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, micSidetoneOptionViewModelProvider);
      mapBuilder.put(OnBoardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, onBoardViewModelProvider);
      mapBuilder.put(OutputSourceOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, outputSourceOptionViewModelProvider);
      mapBuilder.put(PairGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, pairGuideViewModelProvider);
      mapBuilder.put(PairViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, pairViewModelProvider);
      mapBuilder.put(PermissionPrimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, permissionPrimerViewModelProvider);
      mapBuilder.put(PermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, permissionViewModelProvider);
      mapBuilder.put(ProductListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, productListViewModelProvider);
      mapBuilder.put(QuickConnectOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, quickConnectOptionViewModelProvider);
      mapBuilder.put(QuickSettingOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, quickSettingOptionViewModelProvider);
      mapBuilder.put(RemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, remapViewModelProvider);
      mapBuilder.put(RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, remoteViewModelProvider);
      mapBuilder.put(RenameDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, renameDeviceViewModelProvider);
      mapBuilder.put(RollerRoleOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, rollerRoleOptionViewModelProvider);
      mapBuilder.put(ScanListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, scanListViewModelProvider);
      mapBuilder.put(ScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, scanViewModelProvider);
      mapBuilder.put(SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingViewModelProvider);
      // SpeechRecognitionViewModel and MainViewModel both come from the top-level ui package; they
      // are listed by name, not grouped by package.
      mapBuilder.put(SpeechRecognitionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, speechRecognitionViewModelProvider);
      mapBuilder.put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, splashViewModelProvider);
      mapBuilder.put(TesterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, testerViewModelProvider);
      mapBuilder.put(TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, tutorialViewModelProvider);
      // The V2 equalizer, mic equalizer and tutorial view models each have their own key and
      // provider, apart from the older classes with similar names, so both generations can be
      // looked up side by side.
      mapBuilder.put(V2EqCustomiseSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2EqCustomiseSheetViewModelProvider);
      mapBuilder.put(V2EqEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2EqEditViewModelProvider);
      mapBuilder.put(V2EqMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2EqMainViewModelProvider);
      mapBuilder.put(V2EqReorderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2EqReorderViewModelProvider);
      mapBuilder.put(V2MicEqCustomiseSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2MicEqCustomiseSheetViewModelProvider);
      mapBuilder.put(V2MicEqViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2MicEqViewModelProvider);
      mapBuilder.put(V2TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2TutorialViewModelProvider);
      mapBuilder.put(VoicePromptViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, voicePromptViewModelProvider);
      mapBuilder.put(WebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, webViewViewModelProvider);
      // The builder is finished here with the flag set to true; every key must be distinct for the
      // map to hold all 62 entries.
      return mapBuilder.build(true);
    }
  }
}
