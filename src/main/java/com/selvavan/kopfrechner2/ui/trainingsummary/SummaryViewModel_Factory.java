/*
 * Creates SummaryViewModel instances for Dagger by resolving the Application from its provider on
 * each get and passing it to newInstance.
 */
package com.selvavan.kopfrechner2.ui.trainingsummary;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryViewModel_Factory implements Factory<SummaryViewModel> {
  private final Provider<Application> applicationProvider;

  public SummaryViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SummaryViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static SummaryViewModel_Factory create(Provider<Application> applicationProvider) {
    return new SummaryViewModel_Factory(applicationProvider);
  }

  /**
   * This is the only construction path, and it is static so it works without a provider when the
   * Application is already at hand.
   */
  public static SummaryViewModel newInstance(Application application) {
    return new SummaryViewModel(application);
  }
}
