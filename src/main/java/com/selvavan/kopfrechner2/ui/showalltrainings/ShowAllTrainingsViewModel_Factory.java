/*
 * Creates ShowAllTrainingsViewModel instances for Dagger. Each get call resolves a
 * ChallengeService from the held provider and hands it to newInstance, which alone calls the
 * constructor.
 */
package com.selvavan.kopfrechner2.ui.showalltrainings;

import com.selvavan.kopfrechner2.service.ChallengeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowAllTrainingsViewModel_Factory implements Factory<ShowAllTrainingsViewModel> {
  private final Provider<ChallengeService> challengeServiceProvider;

  public ShowAllTrainingsViewModel_Factory(Provider<ChallengeService> challengeServiceProvider) {
    this.challengeServiceProvider = challengeServiceProvider;
  }

  @Override
  public ShowAllTrainingsViewModel get() {
    return newInstance(challengeServiceProvider.get());
  }

  public static ShowAllTrainingsViewModel_Factory create(
      Provider<ChallengeService> challengeServiceProvider) {
    return new ShowAllTrainingsViewModel_Factory(challengeServiceProvider);
  }

  /**
   * Static, so callers that already hold a ChallengeService can build the view model without a
   * provider or factory instance.
   */
  public static ShowAllTrainingsViewModel newInstance(ChallengeService challengeService) {
    return new ShowAllTrainingsViewModel(challengeService);
  }
}
