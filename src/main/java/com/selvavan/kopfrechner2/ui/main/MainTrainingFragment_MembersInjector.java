/*
 * Puts a MainViewModel into MainTrainingFragment.viewModel. injectMembers takes one view model
 * from the stored Provider per call and hands it to the static injectViewModel, which assigns the
 * field and can also be called directly with an existing view model.
 */
package com.selvavan.kopfrechner2.ui.main;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainTrainingFragment_MembersInjector implements MembersInjector<MainTrainingFragment> {
  private final Provider<MainViewModel> viewModelProvider;

  public MainTrainingFragment_MembersInjector(Provider<MainViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MainTrainingFragment> create(
      Provider<MainViewModel> viewModelProvider) {
    return new MainTrainingFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(MainTrainingFragment instance) {
    // Resolves the provider on every injection rather than caching the result, so a fragment that
    // is injected again gets a fresh lookup.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.main.MainTrainingFragment.viewModel")
  public static void injectViewModel(MainTrainingFragment instance, MainViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
