/*
 * Sets MainActivity's navigatorRepository field from a provider, either through an instance made
 * by create or through the static injectNavigatorRepository.
 */
package com.daltanor.audio.ui;

import com.daltanor.common.domain.repository.NavigatorRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector {
  private final Provider navigatorRepositoryProvider;

  private MainActivity_MembersInjector(Provider navigatorRepositoryProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  // Casts its argument, so passing anything other than a MainActivity throws ClassCastException.
  public void injectMembers(Object instance) {
    injectMembers((MainActivity) instance);
  }

  public void injectMembers(MainActivity instance) {
    // Calls provider.get on every injection, so the provider's scope decides whether activities
    // share one repository.
    injectNavigatorRepository(instance, (NavigatorRepository) navigatorRepositoryProvider.get());
  }

  public static MembersInjector create(Provider navigatorRepositoryProvider) {
    return new MainActivity_MembersInjector(navigatorRepositoryProvider);
  }

  // Writes the field directly, so navigatorRepository must stay visible to this package.
  public static void injectNavigatorRepository(MainActivity instance,
      NavigatorRepository navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }
}
