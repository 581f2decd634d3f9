/*
 * Builds ChallengeSummaryViewModel instances for Dagger. get pulls a ChallengeService from the
 * stored provider on each call and passes it to newInstance, the only place the constructor is
 * called. create and newInstance are static, so other wiring code can build the factory or the
 * view model without an instance.
 */
package com.selvavan.kopfrechner2.ui.challengesummary;

import com.selvavan.kopfrechner2.service.ChallengeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeSummaryViewModel_Factory implements Factory<ChallengeSummaryViewModel> {
  private final Provider<ChallengeService> challengeServiceProvider;

  public ChallengeSummaryViewModel_Factory(Provider<ChallengeService> challengeServiceProvider) {
    this.challengeServiceProvider = challengeServiceProvider;
  }

  @Override
  public ChallengeSummaryViewModel get() {
    return newInstance(challengeServiceProvider.get());
  }

  public static ChallengeSummaryViewModel_Factory create(
      Provider<ChallengeService> challengeServiceProvider) {
    return new ChallengeSummaryViewModel_Factory(challengeServiceProvider);
  }

  public static ChallengeSummaryViewModel newInstance(ChallengeService challengeService) {
    return new ChallengeSummaryViewModel(challengeService);
  }
}
