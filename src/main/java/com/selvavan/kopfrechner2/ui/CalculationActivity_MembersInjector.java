/*
 * Fills the viewModel field of a CalculationActivity for Dagger. injectMembers asks the stored
 * provider for a CalculationViewModel and passes it to injectViewModel, which writes the field
 * directly.
 */
package com.selvavan.kopfrechner2.ui;

import com.selvavan.kopfrechner2.ui.calculation.CalculationViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalculationActivity_MembersInjector implements MembersInjector<CalculationActivity> {
  // This provider is queried on every injectMembers call, so the provider's binding decides
  // whether the activity gets a new or a shared view model.
  private final Provider<CalculationViewModel> viewModelProvider;

  public CalculationActivity_MembersInjector(Provider<CalculationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CalculationActivity> create(
      Provider<CalculationViewModel> viewModelProvider) {
    return new CalculationActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CalculationActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.CalculationActivity.viewModel")
  public static void injectViewModel(CalculationActivity instance,
      CalculationViewModel viewModel) {
    // This is a plain field write from another class, so the field cannot be private in
    // CalculationActivity.
    instance.viewModel = viewModel;
  }
}
