/*
 * Builds NotificationHandlerViewModel instances for Dagger from an Application and a
 * ChallengeService, each taken from its own provider. get resolves both providers and forwards the
 * results to newInstance, which calls the view model constructor.
 */
package com.selvavan.kopfrechner2.ui;

import android.app.Application;

import com.selvavan.kopfrechner2.service.ChallengeService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationHandlerViewModel_Factory implements Factory<NotificationHandlerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ChallengeService> challengeServiceProvider;

  public NotificationHandlerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ChallengeService> challengeServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.challengeServiceProvider = challengeServiceProvider;
  }

  @Override
  public NotificationHandlerViewModel get() {
    // Both providers are queried on every call, so each get returns a new view model. The order of
    // the arguments follows newInstance's parameters.
    return newInstance(applicationProvider.get(), challengeServiceProvider.get());
  }

  public static NotificationHandlerViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ChallengeService> challengeServiceProvider) {
    return new NotificationHandlerViewModel_Factory(applicationProvider, challengeServiceProvider);
  }

  // This static path is for callers that already hold both dependencies and need no providers.
  public static NotificationHandlerViewModel newInstance(Application application,
      ChallengeService challengeService) {
    return new NotificationHandlerViewModel(application, challengeService);
  }
}
