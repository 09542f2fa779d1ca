/*
 * Builds a RealmManager on each get() call, pulling a DateHelper from the stored provider at that
 * moment, so whether managers share one helper depends on what that provider returns.
 */
package com.daltanor.data.entity.realm;

import com.daltanor.common.utils.DateHelper;

import dagger.internal.Provider;

public final class RealmManager_Factory
  implements Provider
{
  private final Provider dateHelperProvider;
  
  private RealmManager_Factory(Provider dateHelperProvider)
  {
    this.dateHelperProvider = dateHelperProvider;
  }
  
  public static RealmManager_Factory create(Provider dateHelperProvider)
  {
    return new RealmManager_Factory(dateHelperProvider);
  }
  
  public static RealmManager newInstance(DateHelper dateHelper)
  {
    return new RealmManager(dateHelper);
  }
  
  @Override
  public RealmManager get()
  {
    // The cast throws ClassCastException if the provider yields anything other than a DateHelper.
    return newInstance((DateHelper)this.dateHelperProvider.get());
  }
}
