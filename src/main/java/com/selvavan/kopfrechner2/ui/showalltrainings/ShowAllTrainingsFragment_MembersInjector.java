/*
 * Sets the viewModel field of a ShowAllTrainingsFragment from a held Provider under Dagger's
 * MembersInjector contract. injectMembers fetches one view model and passes it to the static
 * injectViewModel, which assigns the field and can also be called without an injector instance.
 */
package com.selvavan.kopfrechner2.ui.showalltrainings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ShowAllTrainingsFragment_MembersInjector implements MembersInjector<ShowAllTrainingsFragment> {
  private final Provider<ShowAllTrainingsViewModel> viewModelProvider;

  public ShowAllTrainingsFragment_MembersInjector(
      Provider<ShowAllTrainingsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ShowAllTrainingsFragment> create(
      Provider<ShowAllTrainingsViewModel> viewModelProvider) {
    return new ShowAllTrainingsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ShowAllTrainingsFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.showalltrainings.ShowAllTrainingsFragment.viewModel")
  public static void injectViewModel(ShowAllTrainingsFragment instance,
      ShowAllTrainingsViewModel viewModel) {
    // The field must be non-private and in the same package for this direct assignment to compile.
    instance.viewModel = viewModel;
  }
}
