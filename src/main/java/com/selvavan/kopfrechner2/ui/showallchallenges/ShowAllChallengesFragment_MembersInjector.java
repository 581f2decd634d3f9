/*
 * Sets the viewModel field of a ShowAllChallengesFragment from a held Provider, following Dagger's
 * MembersInjector contract. injectMembers pulls one view model from the provider and routes it
 * through the static injectViewModel, which writes the field directly.
 */
package com.selvavan.kopfrechner2.ui.showallchallenges;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ShowAllChallengesFragment_MembersInjector implements MembersInjector<ShowAllChallengesFragment> {
  private final Provider<ShowAllChallengesViewModel> viewModelProvider;

  public ShowAllChallengesFragment_MembersInjector(
      Provider<ShowAllChallengesViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ShowAllChallengesFragment> create(
      Provider<ShowAllChallengesViewModel> viewModelProvider) {
    return new ShowAllChallengesFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ShowAllChallengesFragment instance) {
    // The provider is queried on every injection, so whether fragments share a view model is
    // decided by the provider, not here.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.showallchallenges.ShowAllChallengesFragment.viewModel")
  public static void injectViewModel(ShowAllChallengesFragment instance,
      ShowAllChallengesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
