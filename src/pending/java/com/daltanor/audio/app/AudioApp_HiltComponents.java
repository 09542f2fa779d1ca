package com.daltanor.audio.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltanor.audio.di.NavigationDependencies;
import com.daltanor.audio.ui.MainActivity_GeneratedInjector;
import com.daltanor.audio.ui.product.chroma.ChromaRGBActivity_GeneratedInjector;
import com.daltanor.audio.ui.splash.SplashActivity_GeneratedInjector;

import java.util.Map;
import java.util.Set;

import unnamed.ActivityComponent;
import unnamed.ActivityComponentBuilder;
import unnamed.ActivityEntryPoint;
import unnamed.ActivityRetainedComponent;
import unnamed.ActivityRetainedComponentBuilder;
import unnamed.ActivityRetainedEntryPoint;
import unnamed.ActivityRetainedLifecycle;
import unnamed.ActivityRetainedLifecycleProvider;
import unnamed.FragmentComponent;
import unnamed.FragmentComponentBuilder;
import unnamed.GeneratedComponent;
import unnamed.HiltInternalFactoryFactory;
import unnamed.HiltViewModelMapHolder;
import unnamed.SavedStateHandle;
import unnamed.SavedStateHandleHolder;
import unnamed.ServiceComponent;
import unnamed.ServiceComponentBuilder;
import unnamed.SingletonComponent;
import unnamed.ViewComponent;
import unnamed.ViewComponentBuilder;
import unnamed.ViewModelComponent;
import unnamed.ViewModelComponentBuilder;
import unnamed.ViewModelFactoryProvider;
import unnamed.ViewModelLifecycle;
import unnamed.ViewWithFragmentComponent;
import unnamed.ViewWithFragmentComponentBuilder;

/**
 * Holder for the component classes of each scope; the private constructor keeps it from being
 * instantiated.
 */
public final class AudioApp_HiltComponents {
  private AudioApp_HiltComponents() {
  }

  /**
   * Service-scoped component; the builder needs the Service instance before build.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Component that outlives configuration changes of an activity and creates the activity
   * components beneath it.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityRetainedEntryPoint, ActivityRetainedLifecycleProvider, GeneratedComponent {
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();

      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);
    }
  }

  /**
   * The activity component also serves as injector for MainActivity, ChromaRGBActivity and
   * SplashActivity, and exposes NavigationDependencies to them.
   */
  public abstract static class ActivityC implements NavigationDependencies, MainActivity_GeneratedInjector, ChromaRGBActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityComponent, ActivityEntryPoint, ViewModelFactoryProvider, GeneratedComponent {
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract HiltInternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewComponentBuilder viewComponentBuilder();

    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * Fragment component, built from an activity component, that can in turn create view components
   * bound to a fragment.
   */
  public abstract static class FragmentC implements FragmentComponent, GeneratedComponent {
    public abstract HiltInternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    public interface Builder extends FragmentComponentBuilder {
      FragmentComponent build();

      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Component for views hosted inside a fragment, as opposed to ViewC, which attaches to an
   * activity.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Root component for the whole application; it injects AudioApp and builds the retained and
   * service components.
   */
  public abstract static class SingletonC implements AudioApp_GeneratedInjector, SingletonComponent, GeneratedComponent {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Holds the maps through which view models are looked up for creation, including the assisted
   * ones.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelMapHolder, GeneratedComponent {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * These module interfaces bind each concrete Builder to its general builder type so parent
   * components can create child components.
   */
  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }
}
