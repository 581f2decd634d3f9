package com.selvavan.kopfrechner2.persistence.repository;

import android.app.Application;

import dagger.internal.Factory;

import h3.a_2;

/**
 * Builds PointHistoryRepository from applicationProvider's Application. Every get() constructs a
 * new repository, and this class keeps no instance between calls.
 */
public final class PointHistoryRepository_Factory implements Factory<PointHistoryRepository> {
  private final a_2<Application> applicationProvider;

  public PointHistoryRepository_Factory(a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PointHistoryRepository get() {
    return newInstance(applicationProvider.get());
  }

  public static PointHistoryRepository_Factory create(a_2<Application> applicationProvider) {
    return new PointHistoryRepository_Factory(applicationProvider);
  }

  public static PointHistoryRepository newInstance(Application application) {
    return new PointHistoryRepository(application);
  }
}
