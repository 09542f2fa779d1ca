/*
 * Supplies V2AmeliaTutorialProviderImpl objects to Dagger. On each get() it resolves a TextUtils
 * provider and a provider for the list of V2TutorialItem entries, then passes both to newInstance.
 */
package com.daltanor.device.manager.tutorial;

import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.model.V2TutorialItem;

import java.util.List;

import dagger.internal.Provider;

public final class V2AmeliaTutorialProviderImpl_Factory implements Provider {
  private final Provider textUtilsProvider;

  private final Provider tutorialItemsProvider;

  private V2AmeliaTutorialProviderImpl_Factory(Provider textUtilsProvider,
      Provider tutorialItemsProvider) {
    this.textUtilsProvider = textUtilsProvider;
    this.tutorialItemsProvider = tutorialItemsProvider;
  }

  public static V2AmeliaTutorialProviderImpl_Factory create(Provider textUtilsProvider,
      Provider tutorialItemsProvider) {
    return new V2AmeliaTutorialProviderImpl_Factory(textUtilsProvider, tutorialItemsProvider);
  }

  public static V2AmeliaTutorialProviderImpl newInstance(TextUtils textUtils,
      List<V2TutorialItem> tutorialItems) {
    return new V2AmeliaTutorialProviderImpl(textUtils, tutorialItems);
  }

  @Override
  public V2AmeliaTutorialProviderImpl get() {
    // The List cast checks only that the value is a List, not its element types. A wrong element
    // type would surface later, when the elements are used as V2TutorialItem.
    return newInstance((TextUtils)textUtilsProvider.get(), (List<V2TutorialItem>)tutorialItemsProvider.get());
  }
}
