/*
 * Creates TrainingRepository objects for Dagger: create() wraps an Application provider, and each
 * get() resolves it and builds a new repository through newInstance.
 */
package com.selvavan.kopfrechner2.persistence.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingRepository_Factory implements Factory<TrainingRepository> {
  private final Provider<Application> applicationProvider;

  public TrainingRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TrainingRepository get() {
    // Resolving here rather than in the constructor puts off the Application lookup until a
    // repository is actually requested.
    return newInstance(applicationProvider.get());
  }

  public static TrainingRepository_Factory create(Provider<Application> applicationProvider) {
    return new TrainingRepository_Factory(applicationProvider);
  }

  public static TrainingRepository newInstance(Application application) {
    return new TrainingRepository(application);
  }
}
