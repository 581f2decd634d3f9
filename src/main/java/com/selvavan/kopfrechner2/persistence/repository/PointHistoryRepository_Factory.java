/*
 * Supplies PointHistoryRepository objects to Dagger by resolving the Application provider inside
 * get() and passing the result to newInstance, which constructs a new repository on every call.
 */
package com.selvavan.kopfrechner2.persistence.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointHistoryRepository_Factory implements Factory<PointHistoryRepository> {
  private final Provider<Application> applicationProvider;

  public PointHistoryRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PointHistoryRepository get() {
    return newInstance(applicationProvider.get());
  }

  public static PointHistoryRepository_Factory create(Provider<Application> applicationProvider) {
    return new PointHistoryRepository_Factory(applicationProvider);
  }

  /**
   * Static, so code that already holds an Application can build the repository directly without
   * going through a provider.
   */
  public static PointHistoryRepository newInstance(Application application) {
    return new PointHistoryRepository(application);
  }
}
