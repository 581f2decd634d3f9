/*
 * Fills the viewModel field of a SummaryDigest from a held Provider under Dagger's MembersInjector
 * contract, routing each injectMembers call through the static injectViewModel.
 */
package com.selvavan.kopfrechner2.ui.trainingsummarydigest;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SummaryDigest_MembersInjector implements MembersInjector<SummaryDigest> {
  private final Provider<SummaryDigestViewModel> viewModelProvider;

  public SummaryDigest_MembersInjector(Provider<SummaryDigestViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SummaryDigest> create(
      Provider<SummaryDigestViewModel> viewModelProvider) {
    return new SummaryDigest_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SummaryDigest instance) {
    // One view model is fetched per injection, so calling injectMembers twice overwrites the field
    // with whatever the provider returns next.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.trainingsummarydigest.SummaryDigest.viewModel")
  public static void injectViewModel(SummaryDigest instance, SummaryDigestViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
