package com.daltanor.audio.app;

import android.app.Activity;
import com.daltanor.audio.ui.MainActivity;
import com.daltanor.audio.ui.MainActivity_MembersInjector;
import com.daltanor.audio.ui.product.chroma.ChromaRGBActivity;
import com.daltanor.audio.ui.product.chroma.ChromaRGBActivity_MembersInjector;
import com.daltanor.audio.ui.splash.SplashActivity;
import com.daltanor.audio.ui.splash.SplashActivity_MembersInjector;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.Map;

import unnamed.ClassBooleanMap;
import unnamed.ClassBooleanMapBuilder;
import unnamed.DependencyProvider;
import unnamed.FragmentComponentBuilder;
import unnamed.Modifier2;
import unnamed.ViewModelComponentBuilder;
import unnamed.ViewModelFactory;

/**
 * Generated Hilt singleton component for the app; activity-level injection is delegated to the
 * nested ActivityCImpl.
 */
public final class DaggerAudioApp_HiltComponents_SingletonC {

  /**
   * Activity-scoped component that holds references to its singleton and retained parents and
   * pulls every activity dependency from the singleton's providers. The activity parameter is
   * accepted but not stored.
   */
  public static final class ActivityCImpl extends AudioApp_HiltComponents.ActivityC {
    /**
     * Self-reference handed to child builders so fragment components can reach this activity
     * component.
     */
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectChromaRGBActivity(ChromaRGBActivity chromaRGBActivity) {
      // Each public inject method delegates to a private helper that fills the fields and returns
      // the same instance.
      injectChromaRGBActivity2(chromaRGBActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Builds a fresh key map on every call, so callers should not assume the same Map instance
      // comes back twice.
      ClassBooleanMapBuilder builder = keySetMapOfClassOfAndBooleanBuilder();
      return new ClassBooleanMap(builder);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, 0);
    }

    @Override
    public ViewModelFactory getHiltInternalFactoryFactory() {
      // Creates its own ViewModelCBuilder rather than reusing getViewModelComponentBuilder(), so
      // each factory gets a separate builder.
      return new ViewModelFactory(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
    }

    @Override
    public AnalyticsHelper analyticsHelper() {
      return (AnalyticsHelper) singletonCImpl.provideRazerAnalyticsHelperProvider.get();
    }

    @Override
    public Modifier2 imageLoader() {
      return (Modifier2) singletonCImpl.provideImageLoaderProvider.get();
    }

    private ChromaRGBActivity injectChromaRGBActivity2(ChromaRGBActivity instance) {
      // These three values come from the singleton component, so every ChromaRGBActivity receives
      // the same provider-backed objects.
      ChromaRGBActivity_MembersInjector.injectColorUtils(instance, (ColorUtils) singletonCImpl.colorUtilsProvider.get());
      ChromaRGBActivity_MembersInjector.injectCoroutineScopes(instance, (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get());
      ChromaRGBActivity_MembersInjector.injectAnalyticsHelper(instance, (AnalyticsHelper) singletonCImpl.provideRazerAnalyticsHelperProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectNavigatorRepository(instance, (NavigatorRepository) singletonCImpl.bindsNavigatorProvider.get());
      return instance;
    }

    // Splash dependencies are injected lazily, wrapped around their providers
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      // Wrapping in DependencyProvider.lazy defers each provider's get() until the activity first
      // reads the dependency, not at injection time.
      SplashActivity_MembersInjector.injectTextUtils(instance, DependencyProvider.lazy(singletonCImpl.textUtilsProvider));
      SplashActivity_MembersInjector.injectAnalyticsHelper(instance, DependencyProvider.lazy(singletonCImpl.provideRazerAnalyticsHelperProvider));
      return instance;
    }
  }
}
