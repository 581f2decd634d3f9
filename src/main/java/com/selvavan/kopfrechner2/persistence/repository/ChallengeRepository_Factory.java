/*
 * Builds ChallengeRepository objects for Dagger: get() asks the stored provider for the current
 * Application and hands it to newInstance, which runs the constructor, so each get() call yields a
 * new repository.
 */
package com.selvavan.kopfrechner2.persistence.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeRepository_Factory implements Factory<ChallengeRepository> {
  private final Provider<Application> applicationProvider;

  /**
   * Only the provider is kept, so the Application is not fetched until get() runs.
   */
  public ChallengeRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChallengeRepository get() {
    return newInstance(applicationProvider.get());
  }

  public static ChallengeRepository_Factory create(Provider<Application> applicationProvider) {
    return new ChallengeRepository_Factory(applicationProvider);
  }

  public static ChallengeRepository newInstance(Application application) {
    return new ChallengeRepository(application);
  }
}
