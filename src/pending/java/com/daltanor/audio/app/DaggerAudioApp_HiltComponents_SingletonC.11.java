package com.daltanor.audio.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.daltanor.common.utils.TextUtils;

import unnamed.HiltInternalFactoryFactory;
import unnamed.ViewWithFragmentComponentBuilder;
import unnamed.Preconditions;
import unnamed.SavedStateHandle;
import unnamed.ThreadAware;
import unnamed.ViewComponentBuilder;
import unnamed.SavedStateHandleHolder;

// Dagger-generated component class: component implementations for the activity, view and fragment
// scopes, plus the builders for every scope.
public final class DaggerAudioApp_HiltComponents_SingletonC {

  public static final class ActivityRetainedCBuilder implements AudioApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    // The int only tells this constructor apart from the private one.
    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl, int overloadMarker) {
      this(singletonCImpl);
    }

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AudioApp_HiltComponents.ActivityRetainedC build() {
      // build() fails if savedStateHandleHolder() was never called; the holder is the one required
      // input for the activity-retained component.
      Preconditions.checkBuilderRequirement(SavedStateHandleHolder.class,
          savedStateHandleHolder);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // getClass() is called only to throw NullPointerException on a null holder here, at the
      // setter, rather than later in build().
      savedStateHandleHolder.getClass();
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }
  }

  public static final class ActivityCBuilder implements AudioApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    // The int only tells this constructor apart from the private one.
    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, int overloadMarker) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Dereferencing the argument rejects null immediately, so a later build() failure can only
      // mean the setter was skipped.
      activity.getClass();
      this.activity = activity;
      return this;
    }

    @Override
    public AudioApp_HiltComponents.ActivityC build() {
      // An ActivityCImpl cannot be built without its Activity; each Activity gets its own
      // component while sharing the retained and singleton parents passed in.
      Preconditions.checkBuilderRequirement(Activity.class, activity);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  public static final class FragmentCBuilder implements AudioApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    // The int only tells this constructor apart from the private one.
    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        int overloadMarker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public AudioApp_HiltComponents.FragmentC build() {
      // The fragment must be set before build(); the parent activity and retained components come
      // from the constructor, not from setters.
      Preconditions.checkBuilderRequirement(Fragment.class, fragment);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects a null fragment at the call site rather than inside build().
      fragment.getClass();
      this.fragment = fragment;
      return this;
    }
  }

  public static final class ViewWithFragmentCBuilder implements AudioApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    // The int only tells this constructor apart from the private one.
    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, int overloadMarker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public AudioApp_HiltComponents.ViewWithFragmentC build() {
      // A view-with-fragment component needs its View; the fragment, activity, retained and
      // singleton parents are fixed when the builder is created.
      Preconditions.checkBuilderRequirement(View.class, view);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      view.getClass();
      this.view = view;
      return this;
    }
  }

  public static final class ViewCBuilder implements AudioApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    // The int only tells this constructor apart from the private one.
    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        int overloadMarker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public AudioApp_HiltComponents.ViewC build() {
      // Same rule as the fragment-bound view builder, but this component hangs off the activity
      // alone, with no fragment parent.
      Preconditions.checkBuilderRequirement(View.class, view);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      view.getClass();
      this.view = view;
      return this;
    }
  }

  public static final class ViewModelCBuilder implements AudioApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ThreadAware viewModelLifecycle;

    // The int only tells this constructor apart from the private one.
    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, int overloadMarker) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public AudioApp_HiltComponents.ViewModelC build() {
      // Both the SavedStateHandle and the lifecycle must be set; build() checks them in this
      // order, so a builder missing both reports the SavedStateHandle first.
      Preconditions.checkBuilderRequirement(SavedStateHandle.class, savedStateHandle);
      Preconditions.checkBuilderRequirement(ThreadAware.class, viewModelLifecycle);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      handle.getClass();
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ThreadAware viewModelScope) {
      // The parameter name differs from the setter name, but the value is stored as the lifecycle
      // field that build() checks.
      viewModelScope.getClass();
      this.viewModelLifecycle = viewModelScope;
      return this;
    }
  }

  public static final class ServiceCBuilder implements AudioApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    // The int only tells this constructor apart from the private one.
    public ServiceCBuilder(SingletonCImpl singletonCImpl, int overloadMarker) {
      this(singletonCImpl);
    }

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AudioApp_HiltComponents.ServiceC build() {
      // A service component has only the singleton as parent, so the Service instance is its sole
      // required input.
      Preconditions.checkBuilderRequirement(Service.class, service);
      return new ServiceCImpl(singletonCImpl, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      service.getClass();
      this.service = service;
      return this;
    }
  }

  public static final class ViewCImpl extends AudioApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference kept alongside the parent references so nested code can pass this component
     * in the same way as its parents.
     */
    private final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      // The View argument is accepted but not stored; only the parent components are kept.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  public static final class ViewWithFragmentCImpl extends AudioApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      // The View is dropped here as well; the four parent references are all this component holds.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  public static final class FragmentCImpl extends AudioApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed as the fragment parent to every view-with-fragment builder this component creates.
     */
    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      // The Fragment argument is not kept; child components reach it only through what the builder
      // chain passed in.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public HiltInternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the enclosing activity component, so every fragment of one activity gets the
      // same factory source.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The trailing 0 only selects the public constructor; its value is never read.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
    }
  }

  public static final class ActivityCImpl extends AudioApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to child view builders as their activity parent.
     */
    private final ActivityCImpl activityCImpl = this;

    @Override
    public TextUtils textUtils() {
      // Each call goes through the singleton's provider, so whether the same TextUtils comes back
      // every time depends on how that provider is scoped, not on this component.
      return (TextUtils) singletonCImpl.textUtilsProvider.get();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // The trailing 0 only picks the public overload; the view itself is supplied later through
      // view() before build().
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
    }
  }
}
