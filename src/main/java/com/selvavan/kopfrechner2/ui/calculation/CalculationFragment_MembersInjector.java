/*
 * Supplies the viewModel field of a CalculationFragment for Dagger. injectMembers pulls a
 * CalculationViewModel from the provider passed to the constructor and hands it to the static
 * injectViewModel, which writes the field.
 */
package com.selvavan.kopfrechner2.ui.calculation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalculationFragment_MembersInjector implements MembersInjector<CalculationFragment> {
  // This provider is resolved on each injectMembers call, so each injection may receive a
  // different instance.
  private final Provider<CalculationViewModel> viewModelProvider;

  public CalculationFragment_MembersInjector(Provider<CalculationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CalculationFragment> create(
      Provider<CalculationViewModel> viewModelProvider) {
    return new CalculationFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CalculationFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.calculation.CalculationFragment.viewModel")
  public static void injectViewModel(CalculationFragment instance, CalculationViewModel viewModel) {
    // The fragment's field is assigned directly, so it needs at least package access.
    instance.viewModel = viewModel;
  }
}
