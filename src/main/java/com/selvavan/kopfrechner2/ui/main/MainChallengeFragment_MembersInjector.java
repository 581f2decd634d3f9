/*
 * Puts a MainViewModel into MainChallengeFragment.viewModel. injectMembers pulls one view model
 * from the stored Provider per call and delegates to the static injectViewModel, which other
 * wiring code can also call directly with a view model it already has.
 */
package com.selvavan.kopfrechner2.ui.main;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainChallengeFragment_MembersInjector implements MembersInjector<MainChallengeFragment> {
  private final Provider<MainViewModel> viewModelProvider;

  public MainChallengeFragment_MembersInjector(Provider<MainViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MainChallengeFragment> create(
      Provider<MainViewModel> viewModelProvider) {
    return new MainChallengeFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(MainChallengeFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.main.MainChallengeFragment.viewModel")
  public static void injectViewModel(MainChallengeFragment instance, MainViewModel viewModel) {
    // A plain field write with no null check, so a provider that returns null leaves the field
    // null.
    instance.viewModel = viewModel;
  }
}
