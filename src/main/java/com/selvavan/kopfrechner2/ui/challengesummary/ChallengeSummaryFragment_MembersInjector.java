/*
 * Fills the viewModel field of a ChallengeSummaryFragment through Dagger's MembersInjector
 * contract. create wraps a provider, and injectMembers asks that provider for a
 * ChallengeSummaryViewModel on each call. It hands the result to the static injectViewModel, which
 * writes the field directly.
 */
package com.selvavan.kopfrechner2.ui.challengesummary;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ChallengeSummaryFragment_MembersInjector implements MembersInjector<ChallengeSummaryFragment> {
  private final Provider<ChallengeSummaryViewModel> viewModelProvider;

  public ChallengeSummaryFragment_MembersInjector(
      Provider<ChallengeSummaryViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ChallengeSummaryFragment> create(
      Provider<ChallengeSummaryViewModel> viewModelProvider) {
    return new ChallengeSummaryFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ChallengeSummaryFragment instance) {
    // The provider is asked again on every injection, so whether two fragments share one view
    // model depends on how the provider is bound, not on this class.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.challengesummary.ChallengeSummaryFragment.viewModel")
  public static void injectViewModel(ChallengeSummaryFragment instance,
      ChallengeSummaryViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
