package com.daltanor.audio.app;
import android.app.Service;
import android.content.Context;
import com.daltanor.audio.di.AppModule_ProvidePackageInfoFactory;
import com.daltanor.di.NetworkModule_ProvideAudioCommandServiceFactory;
import com.daltanor.di.NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory;
import com.daltanor.stt.security.ApiKeyManager;

import java.util.Map;
import unnamed.ActivityComponentBuilder;
import unnamed.ViewModelProviderMap;
import unnamed.RetainedActivityLifecycle;
import unnamed.ImmutableMaps;
import unnamed.ConverterFactory;
import unnamed.ViewModelMapBuilder;
import unnamed.DependencyProvider;
import unnamed.HttpClient;
import unnamed.Provider;
import unnamed.ProviderOfViewModel;
import unnamed.ViewModelStateHandle;
import unnamed.ThreadAware;
import unnamed.DefaultRetainedLifecycle;
import unnamed.SavedStateHandleHolder;
import unnamed.RetrofitBuilder;

public final class DaggerAudioApp_HiltComponents_SingletonC {

  /**
   * Application-wide component. Its provider fields are read by SwitchingProvider at get() time,
   * so each must be assigned before any provider that reads it is first resolved.
   */
  public static final class SingletonCImpl extends AudioApp_HiltComponents.SingletonC {
    Provider provideApiKeyManagerProvider;

    Provider provideAppEnvironmentProvider;

    Provider provideContextProvider;

    Provider provideConverterFactoryProvider;

    Provider provideOkHttpClientProvider;

    Provider provideRetrofitBuilderWithAPIKeyProvider;

    /**
     * Self-reference handed to nested providers so they can reach the sibling provider fields of
     * this same instance.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * One class serves every binding of this component; the int id picks which binding get()
     * builds, in place of one class per binding.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      private T get1() {
        int id = this.id;
        switch (id) {
          // The Retrofit builder comes from the provider for id 101, so building this service also
          // resolves the HTTP client, API key manager and converter factory through the fields
          // behind that id.
          case 100:
          // provideRetrofitBuilderWithAPIKeyProvider and provideAppEnvironmentProvider must be
          // non-null by now, or this throws NullPointerException.
          return (T) NetworkModule_ProvideAudioCommandServiceFactory.provideAudioCommandService(SingletonCImpl.getNetworkModule(singletonCImpl), (RetrofitBuilder) singletonCImpl.provideRetrofitBuilderWithAPIKeyProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 101:
          return (T) NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory.provideRetrofitBuilderWithAPIKey(SingletonCImpl.getNetworkModule(singletonCImpl), (HttpClient) singletonCImpl.provideOkHttpClientProvider.get(), (ApiKeyManager) singletonCImpl.provideApiKeyManagerProvider.get(), (ConverterFactory) singletonCImpl.provideConverterFactoryProvider.get());

          case 102:
          return (T) AppModule_ProvidePackageInfoFactory.providePackageInfo(SingletonCImpl.getAppModule(singletonCImpl), (Context) singletonCImpl.provideContextProvider.get());

          // Reached only for an id of 100 to 199 that has no case here, such as 103; failing
          // loudly keeps a mismatched id from yielding a wrong object.
          default: throw new AssertionError(id);
        }
      }

      // Ids are grouped by hundreds, each group resolved by its own method.
      @Override
      public T get() {
        // Dispatch by integer division: 101 / 100 = 1 goes to get1(), 57 / 100 = 0 goes to get0(),
        // 250 / 100 = 2 throws. Java division truncates toward zero, so an id from -99 to 99 also
        // lands in group 0.
        int id = this.id;
        int group = id / 100;
        // New ids in another hundred need a matching method and branch here, or they throw
        // AssertionError.
        if (group != 0) {
          if (group != 1) {
            throw new AssertionError(id);
          }
          return get1();
        }
        return get0();
      }
    }
  }

  /**
   * Service-scoped component. It holds only the parent singleton component; the Service passed in
   * is not stored.
   */
  public static final class ServiceCImpl extends AudioApp_HiltComponents.ServiceC {
    private final ServiceCImpl serviceCImpl = this;

    private final SingletonCImpl singletonCImpl;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Component that survives configuration changes of an activity. Activity components built from
   * it share its singleton parent.
   */
  public static final class ActivityRetainedCImpl extends AudioApp_HiltComponents.ActivityRetainedC {
    Provider provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final SingletonCImpl singletonCImpl;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      // Providers are set up during construction, so getActivityRetainedLifecycle() is usable as
      // soon as the constructor returns.
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // scoped() caches the first result, so this component hands out one DefaultRetainedLifecycle
      // for its whole life instead of a new one per call.
      this.provideActivityRetainedLifecycleProvider = DependencyProvider.scoped(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // The trailing 0 is passed through unchanged to each new builder, one builder per call.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl, 0);
    }

    @Override
    public RetainedActivityLifecycle getActivityRetainedLifecycle() {
      // Always the cached instance from the scoped provider, so every caller observes the same
      // lifecycle.
      return (RetainedActivityLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists at this scope; the references to both components are kept for uniformity
     * with the other switching providers.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        int id = this.id;
        // Any other id is a wiring error and fails fast rather than returning null.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Returned unwrapped; caching comes solely from the scoped() wrapper around this provider.
        return (T) new DefaultRetainedLifecycle();
      }
    }
  }

  /**
   * View model component. One is built per view model request, carrying its state handle and
   * thread-awareness parameters.
   */
  public static final class ViewModelCImpl extends AudioApp_HiltComponents.ViewModelC {
    Provider aboutViewModelProvider;

    Provider addDeviceViewModelProvider;

    Provider aiMicOptionViewModelProvider;

    Provider ancOptionViewModelProvider;

    Provider audioModeOptionViewModelProvider;

    Provider cSFeedbackFormViewModelProvider;

    Provider cSFeedbackListViewModelProvider;

    Provider cSFeedbackProductViewModelProvider;

    Provider chromaRGBViewModelProvider;

    Provider customEqualizerSheetViewModelProvider;

    Provider dashboardViewModelProvider;

    Provider dfuViewModelProvider;

    Provider equalizerViewModelProvider;

    Provider errorViewModelProvider;

    Provider fitTestViewModelProvider;

    Provider heroBatteryViewModelProvider;

    Provider heroCameraViewModelProvider;

    Provider heroMicViewModelProvider;

    Provider heroPowerViewModelProvider;

    Provider hsAudioOptionViewModelProvider;

    Provider infoViewModelProvider;

    Provider inputSourceOptionViewModelProvider;

    Provider knownDevicesViewModelProvider;

    Provider laylaDashboardViewModelProvider;

    Provider laylaLinkedDevicesViewModelProvider;

    Provider laylaLinkedItemMapperProvider;

    Provider laylaRemapStateMapperProvider;

    Provider laylaRemapViewModelProvider;

    Provider laylaSupportedDeviceListViewModelProvider;

    Provider lightingOptionViewModelProvider;

    Provider mainViewModelProvider;

    Provider micCustomEqualizerViewModelProvider;

    Provider micEqualizerViewModelProvider;

    Provider micMuteOptionViewModelProvider;

    Provider micSidetoneOptionViewModelProvider;

    Provider onBoardViewModelProvider;

    Provider outputSourceOptionViewModelProvider;

    Provider pairGuideViewModelProvider;

    Provider pairViewModelProvider;

    Provider permissionPrimerViewModelProvider;

    Provider permissionViewModelProvider;

    Provider productListViewModelProvider;

    Provider quickConnectOptionViewModelProvider;

    Provider quickSettingOptionViewModelProvider;

    Provider realmChromaColorListMapperProvider;

    Provider remapGestureItemMapperProvider;

    Provider remapViewModelProvider;

    Provider remoteViewModelProvider;

    Provider renameDeviceViewModelProvider;

    Provider rollerRoleOptionViewModelProvider;

    Provider scanListViewModelProvider;

    Provider scanViewModelProvider;

    Provider settingViewModelProvider;

    Provider speechRecognitionViewModelProvider;

    Provider splashViewModelProvider;

    Provider testerViewModelProvider;

    Provider tutorialViewModelProvider;

    Provider uIHandlerProvider;

    Provider v2EqCustomiseSheetViewModelProvider;

    Provider v2EqEditViewModelProvider;

    Provider v2EqMainViewModelProvider;

    Provider v2EqReorderViewModelProvider;

    Provider v2EqUIDataMapperProvider;

    Provider v2MicEqCustomiseSheetViewModelProvider;

    Provider v2MicEqViewModelProvider;

    Provider v2TutorialViewModelProvider;

    Provider voicePromptViewModelProvider;

    Provider webViewViewModelProvider;

    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ViewModelStateHandle stateHandleParam,
        ThreadAware threadAwareParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // All three initializers must finish before any provider here is resolved, because resolving
      // one may read other provider fields. Their relative order does not matter, since assignment
      // only stores a provider and builds nothing.
      initialize(stateHandleParam, threadAwareParam);
      // Continues the assignments; ids 25 to 49 are set here.
      initialize2(stateHandleParam, threadAwareParam);
      // Ids 50 to 67 are set here. The highest id assigned is 67, so every id falls in group 0 if
      // this class dispatches the way the singleton one does.
      initialize3(stateHandleParam, threadAwareParam);

    }

    private void initialize(final ViewModelStateHandle stateHandleParam,
        final ThreadAware threadAwareParam) {
      // The UI handler takes id 1 while about-screen gets 0; the field order differs from id order
      // because each field is placed before the entries that may read it.
      this.uIHandlerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.aiMicOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.ancOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.audioModeOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.cSFeedbackFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.cSFeedbackListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.cSFeedbackProductViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      // The mapper (id 10) is assigned just before the view model with id 9; the same pairing
      // holds for ids 27/26, 29/28, 47/46 and 59/58.
      this.realmChromaColorListMapperProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.chromaRGBViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.customEqualizerSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.dfuViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.equalizerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.errorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.fitTestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.heroBatteryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.heroCameraViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.heroMicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.heroPowerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.hsAudioOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.infoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.inputSourceOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.knownDevicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    private void initialize2(final ViewModelStateHandle stateHandleParam,
        final ThreadAware threadAwareParam) {
      this.laylaDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.laylaLinkedItemMapperProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.laylaLinkedDevicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.laylaRemapStateMapperProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.laylaRemapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.laylaSupportedDeviceListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.lightingOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.micCustomEqualizerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.micEqualizerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.micMuteOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.micSidetoneOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.onBoardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.outputSourceOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.pairGuideViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.pairViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.permissionPrimerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.permissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.productListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.quickConnectOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.quickSettingOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.remapGestureItemMapperProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.remapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.remoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.renameDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }

    private void initialize3(final ViewModelStateHandle stateHandleParam,
        final ThreadAware threadAwareParam) {
      this.rollerRoleOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.scanListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.scanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.speechRecognitionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.testerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      // The mapper precedes the customise-sheet view model that lists after it in id order but
      // before it here, matching the pattern above.
      this.v2EqUIDataMapperProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.v2EqCustomiseSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.v2EqEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.v2EqMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.v2EqReorderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.v2MicEqCustomiseSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.v2MicEqViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.v2TutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.voicePromptViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      this.webViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67);
    }

    /**
     * No view model here uses assisted creation, so this map is always empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // A shared empty map is returned, never null, so callers can look up without a null check.
      return ImmutableMaps.EMPTY;
    }

    @Override
    public Map<Class<?>, ProviderOfViewModel> getHiltViewModelMap() {
      // A fresh builder and map are produced on every call; callers that hold the result keep a
      // snapshot rather than a live view.
      ViewModelMapBuilder builder = hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder();
      // Values are providers, not instances, so a view model is built only when its entry is asked
      // for.
      return new ViewModelProviderMap(builder);
    }
  }
}
