/*
 * Builds CalculationListAdapter instances for Dagger from two providers, one for
 * CalculationService and one for the Application. get resolves both, in that order, and passes
 * them to newInstance, the only place the adapter's constructor is called.
 */
package com.selvavan.kopfrechner2.ui.trainingsummary;

import android.app.Application;

import com.selvavan.kopfrechner2.service.CalculationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculationListAdapter_Factory implements Factory<CalculationListAdapter> {
  private final Provider<CalculationService> calculationServiceProvider;

  private final Provider<Application> applicationProvider;

  public CalculationListAdapter_Factory(Provider<CalculationService> calculationServiceProvider,
      Provider<Application> applicationProvider) {
    this.calculationServiceProvider = calculationServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CalculationListAdapter get() {
    // The argument order must match newInstance's parameters. Both providers are resolved on every
    // call, so each adapter gets whatever the providers hand out at that moment.
    return newInstance(calculationServiceProvider.get(), applicationProvider.get());
  }

  public static CalculationListAdapter_Factory create(
      Provider<CalculationService> calculationServiceProvider,
      Provider<Application> applicationProvider) {
    return new CalculationListAdapter_Factory(calculationServiceProvider, applicationProvider);
  }

  public static CalculationListAdapter newInstance(CalculationService calculationService,
      Application application) {
    return new CalculationListAdapter(calculationService, application);
  }
}
