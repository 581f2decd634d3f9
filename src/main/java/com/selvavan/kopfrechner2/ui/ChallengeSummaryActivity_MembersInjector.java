/*
 * Sets the viewModel field of a ChallengeSummaryActivity for Dagger. The constructor keeps a
 * provider, injectMembers resolves one ChallengeSummaryViewModel from it, and the static
 * injectViewModel assigns that object to the activity's field.
 */
package com.selvavan.kopfrechner2.ui;

import com.selvavan.kopfrechner2.ui.challengesummary.ChallengeSummaryViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeSummaryActivity_MembersInjector implements MembersInjector<ChallengeSummaryActivity> {
  private final Provider<ChallengeSummaryViewModel> viewModelProvider;

  public ChallengeSummaryActivity_MembersInjector(
      Provider<ChallengeSummaryViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  // This is a static wrapper around the constructor that lets callers obtain an injector without
  // naming its class.
  public static MembersInjector<ChallengeSummaryActivity> create(
      Provider<ChallengeSummaryViewModel> viewModelProvider) {
    return new ChallengeSummaryActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ChallengeSummaryActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.ChallengeSummaryActivity.viewModel")
  public static void injectViewModel(ChallengeSummaryActivity instance,
      ChallengeSummaryViewModel viewModel) {
    // The method is static, so code that already holds a view model can set the field without
    // going through the provider.
    instance.viewModel = viewModel;
  }
}
