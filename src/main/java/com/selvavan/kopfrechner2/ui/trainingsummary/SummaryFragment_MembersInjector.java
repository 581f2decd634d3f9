/*
 * Fills the viewModel and adapter fields of a SummaryFragment from two held providers under
 * Dagger's MembersInjector contract. injectMembers resolves each dependency and writes it through
 * a matching static inject method, and either method can also be called on its own.
 */
package com.selvavan.kopfrechner2.ui.trainingsummary;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SummaryFragment_MembersInjector implements MembersInjector<SummaryFragment> {
  private final Provider<SummaryViewModel> viewModelProvider;

  private final Provider<CalculationListAdapter> adapterProvider;

  public SummaryFragment_MembersInjector(Provider<SummaryViewModel> viewModelProvider,
      Provider<CalculationListAdapter> adapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SummaryFragment> create(
      Provider<SummaryViewModel> viewModelProvider,
      Provider<CalculationListAdapter> adapterProvider) {
    return new SummaryFragment_MembersInjector(viewModelProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SummaryFragment instance) {
    // The view model is set before the adapter. Each provider is queried once per injection, so
    // whether the fragment receives a fresh or shared instance depends on the provider.
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.trainingsummary.SummaryFragment.viewModel")
  public static void injectViewModel(SummaryFragment instance, SummaryViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.trainingsummary.SummaryFragment.adapter")
  public static void injectAdapter(SummaryFragment instance, CalculationListAdapter adapter) {
    instance.adapter = adapter;
  }
}
