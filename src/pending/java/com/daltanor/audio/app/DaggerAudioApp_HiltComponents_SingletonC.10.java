package com.daltanor.audio.app;
import com.daltanor.audio.ui.MainViewModel_HiltModules;
import com.daltanor.audio.ui.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.SpeechRecognitionViewModel_HiltModules;
import com.daltanor.audio.ui.SpeechRecognitionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.common.PermissionViewModel_HiltModules;
import com.daltanor.audio.ui.common.PermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.common.error.ErrorViewModel_HiltModules;
import com.daltanor.audio.ui.common.error.ErrorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel_HiltModules;
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.about.AboutViewModel_HiltModules;
import com.daltanor.audio.ui.product.about.AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel_HiltModules;
import com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.connected.OnBoardViewModel_HiltModules;
import com.daltanor.audio.ui.product.connected.OnBoardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel_HiltModules;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel_HiltModules;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel_HiltModules;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dfu.DfuViewModel_HiltModules;
import com.daltanor.audio.ui.product.dfu.DfuViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel_HiltModules;
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.EqualizerViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.EqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.fittest.FitTestViewModel_HiltModules;
import com.daltanor.audio.ui.product.fittest.FitTestViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.info.InfoViewModel_HiltModules;
import com.daltanor.audio.ui.product.info.InfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel_HiltModules;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel_HiltModules;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel_HiltModules;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel_HiltModules;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel_HiltModules;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.list.ProductListViewModel_HiltModules;
import com.daltanor.audio.ui.product.list.ProductListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel_HiltModules;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel_HiltModules;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel_HiltModules;
import com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel_HiltModules;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.pair.PairViewModel_HiltModules;
import com.daltanor.audio.ui.product.pair.PairViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel_HiltModules;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.remap.RemapViewModel_HiltModules;
import com.daltanor.audio.ui.product.remap.RemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.remote.RemoteViewModel_HiltModules;
import com.daltanor.audio.ui.product.remote.RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel_HiltModules;
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel_HiltModules;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.setting.SettingViewModel_HiltModules;
import com.daltanor.audio.ui.product.setting.SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel_HiltModules;
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel_HiltModules;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel_HiltModules;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.webview.WebViewViewModel_HiltModules;
import com.daltanor.audio.ui.product.webview.WebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.splash.SplashViewModel_HiltModules;
import com.daltanor.audio.ui.splash.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.tester.TesterViewModel_HiltModules;
import com.daltanor.audio.ui.tester.TesterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import unnamed.EffectHelper;
import unnamed.MapBuilder;
import unnamed.ReadOnlyMap;

/**
 * Holds the singleton-level component and its nested component implementations, wired from the
 * Hilt modules imported above.
 */
public final class DaggerAudioApp_HiltComponents_SingletonC {
  /**
   * Activity-level component; the key-set map it builds covers every view model listed in the
   * imports.
   */
  public static final class ActivityCImpl extends AudioApp_HiltComponents.ActivityC {
    // Maps each view model's lazy class key to its Hilt key-module flag.
    public ReadOnlyMap keySetMapOfClassOfAndBooleanBuilder() {
      // 62 must equal the number of put calls below, which runs from About to WebView with 62
      // entries. Adding or removing a view model means changing this number, the builder capacity
      // and the put list together.
      EffectHelper.checkExpectedSize(62, "expectedSize");
      // The capacity matches the count checked just above. Keep both literals in step whenever the
      // list changes.
      MapBuilder builder = new MapBuilder(62);
      // Entries are sorted by view model simple name in character-code order, so "CSFeedback..."
      // comes before "ChromaRGB" and "V2..." before "VoicePrompt". Keeping that order makes a
      // missing or duplicate entry easy to spot. Each key must come from the same view model's
      // LazyMapKey class as the KeyModule supplying its value, or one view model's flag would be
      // filed under another's key.
      builder.put(AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AboutViewModel_HiltModules.KeyModule.provide());
      builder.put(AddDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddDeviceViewModel_HiltModules.KeyModule.provide());
      builder.put(AiMicOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AiMicOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(AncOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AncOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(AudioModeOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AudioModeOptionViewModel_HiltModules.KeyModule.provide());
      // The three CSFeedback view models come from separate packages (form, list, product) but sit
      // together here because of the sort order.
      builder.put(CSFeedbackFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CSFeedbackFormViewModel_HiltModules.KeyModule.provide());
      builder.put(CSFeedbackListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CSFeedbackListViewModel_HiltModules.KeyModule.provide());
      builder.put(CSFeedbackProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CSFeedbackProductViewModel_HiltModules.KeyModule.provide());
      builder.put(ChromaRGBViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChromaRGBViewModel_HiltModules.KeyModule.provide());
      builder.put(CustomEqualizerSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CustomEqualizerSheetViewModel_HiltModules.KeyModule.provide());
      builder.put(DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DashboardViewModel_HiltModules.KeyModule.provide());
      builder.put(DfuViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DfuViewModel_HiltModules.KeyModule.provide());
      builder.put(EqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EqualizerViewModel_HiltModules.KeyModule.provide());
      builder.put(ErrorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ErrorViewModel_HiltModules.KeyModule.provide());
      builder.put(FitTestViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FitTestViewModel_HiltModules.KeyModule.provide());
      // The four Hero view models share one dashboard component package and appear consecutively.
      builder.put(HeroBatteryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HeroBatteryViewModel_HiltModules.KeyModule.provide());
      builder.put(HeroCameraViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HeroCameraViewModel_HiltModules.KeyModule.provide());
      builder.put(HeroMicViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HeroMicViewModel_HiltModules.KeyModule.provide());
      builder.put(HeroPowerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HeroPowerViewModel_HiltModules.KeyModule.provide());
      builder.put(HsAudioOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HsAudioOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(InfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InfoViewModel_HiltModules.KeyModule.provide());
      builder.put(InputSourceOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InputSourceOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(KnownDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, KnownDevicesViewModel_HiltModules.KeyModule.provide());
      // Layla-prefixed view models come from several packages (dashboard, linkeddevices, remap,
      // supporteddevices) yet stay adjacent because the list is ordered by name, not package.
      builder.put(LaylaDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LaylaDashboardViewModel_HiltModules.KeyModule.provide());
      builder.put(LaylaLinkedDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LaylaLinkedDevicesViewModel_HiltModules.KeyModule.provide());
      builder.put(LaylaRemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LaylaRemapViewModel_HiltModules.KeyModule.provide());
      builder.put(LaylaSupportedDeviceListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LaylaSupportedDeviceListViewModel_HiltModules.KeyModule.provide());
      builder.put(LightingOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LightingOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide());
      // MicCustomEqualizer and MicEqualizer are distinct from their V2 counterparts further down.
      // Both generations are registered, so each needs its own entry.
      builder.put(MicCustomEqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MicCustomEqualizerViewModel_HiltModules.KeyModule.provide());
      builder.put(MicEqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MicEqualizerViewModel_HiltModules.KeyModule.provide());
      builder.put(MicMuteOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MicMuteOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(MicSidetoneOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MicSidetoneOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(OnBoardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnBoardViewModel_HiltModules.KeyModule.provide());
      builder.put(OutputSourceOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OutputSourceOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(PairGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PairGuideViewModel_HiltModules.KeyModule.provide());
      builder.put(PairViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PairViewModel_HiltModules.KeyModule.provide());
      builder.put(PermissionPrimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PermissionPrimerViewModel_HiltModules.KeyModule.provide());
      builder.put(PermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PermissionViewModel_HiltModules.KeyModule.provide());
      builder.put(ProductListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProductListViewModel_HiltModules.KeyModule.provide());
      builder.put(QuickConnectOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickConnectOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(QuickSettingOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickSettingOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(RemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RemapViewModel_HiltModules.KeyModule.provide());
      builder.put(RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RemoteViewModel_HiltModules.KeyModule.provide());
      builder.put(RenameDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RenameDeviceViewModel_HiltModules.KeyModule.provide());
      builder.put(RollerRoleOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RollerRoleOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(ScanListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScanListViewModel_HiltModules.KeyModule.provide());
      builder.put(ScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScanViewModel_HiltModules.KeyModule.provide());
      builder.put(SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingViewModel_HiltModules.KeyModule.provide());
      builder.put(SpeechRecognitionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SpeechRecognitionViewModel_HiltModules.KeyModule.provide());
      builder.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide());
      builder.put(TesterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TesterViewModel_HiltModules.KeyModule.provide());
      builder.put(TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TutorialViewModel_HiltModules.KeyModule.provide());
      // The V2 entries sort after every other uppercase-initial name except VoicePrompt and
      // WebView, since '2' precedes letters in character-code order.
      builder.put(V2EqCustomiseSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2EqCustomiseSheetViewModel_HiltModules.KeyModule.provide());
      builder.put(V2EqEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2EqEditViewModel_HiltModules.KeyModule.provide());
      builder.put(V2EqMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2EqMainViewModel_HiltModules.KeyModule.provide());
      builder.put(V2EqReorderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2EqReorderViewModel_HiltModules.KeyModule.provide());
      builder.put(V2MicEqCustomiseSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2MicEqCustomiseSheetViewModel_HiltModules.KeyModule.provide());
      builder.put(V2MicEqViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2MicEqViewModel_HiltModules.KeyModule.provide());
      builder.put(V2TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2TutorialViewModel_HiltModules.KeyModule.provide());
      builder.put(VoicePromptViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VoicePromptViewModel_HiltModules.KeyModule.provide());
      builder.put(WebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WebViewViewModel_HiltModules.KeyModule.provide());
      // A new builder and map are made on every call. Nothing is cached in this method, so
      // repeated calls each rebuild all 62 entries.
      return builder.build(true);
    }
  }
}
