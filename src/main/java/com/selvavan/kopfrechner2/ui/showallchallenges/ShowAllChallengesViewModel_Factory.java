/*
 * Builds ShowAllChallengesViewModel instances for Dagger by resolving a ChallengeService from its
 * provider at each get call and passing it to newInstance, the single place the constructor is
 * invoked.
 */
package com.selvavan.kopfrechner2.ui.showallchallenges;

import com.selvavan.kopfrechner2.service.ChallengeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowAllChallengesViewModel_Factory implements Factory<ShowAllChallengesViewModel> {
  private final Provider<ChallengeService> challengeServiceProvider;

  public ShowAllChallengesViewModel_Factory(
      Provider<ChallengeService> challengeServiceProvider) {
    this.challengeServiceProvider = challengeServiceProvider;
  }

  @Override
  public ShowAllChallengesViewModel get() {
    // The service is not resolved until get runs, so creating the factory does not touch the
    // service provider.
    return newInstance(challengeServiceProvider.get());
  }

  public static ShowAllChallengesViewModel_Factory create(
      Provider<ChallengeService> challengeServiceProvider) {
    return new ShowAllChallengesViewModel_Factory(challengeServiceProvider);
  }

  public static ShowAllChallengesViewModel newInstance(ChallengeService challengeService) {
    return new ShowAllChallengesViewModel(challengeService);
  }
}
