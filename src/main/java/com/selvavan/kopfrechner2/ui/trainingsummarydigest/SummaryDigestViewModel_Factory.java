/*
 * Creates SummaryDigestViewModel instances for Dagger from three providers: the Application, a
 * TrainingRepository and a PointsService. get resolves all three on every call and passes them
 * positionally to newInstance, the sole constructor call site, so the factory itself stores no
 * built objects.
 */
package com.selvavan.kopfrechner2.ui.trainingsummarydigest;

import android.app.Application;

import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository;
import com.selvavan.kopfrechner2.service.PointsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryDigestViewModel_Factory implements Factory<SummaryDigestViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TrainingRepository> repositoryProvider;

  private final Provider<PointsService> pointsServiceProvider;

  public SummaryDigestViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TrainingRepository> repositoryProvider,
      Provider<PointsService> pointsServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.pointsServiceProvider = pointsServiceProvider;
  }

  @Override
  public SummaryDigestViewModel get() {
    // Providers are resolved left to right, application first, and their values line up
    // positionally with newInstance's parameters.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), pointsServiceProvider.get());
  }

  public static SummaryDigestViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<TrainingRepository> repositoryProvider,
      Provider<PointsService> pointsServiceProvider) {
    return new SummaryDigestViewModel_Factory(applicationProvider, repositoryProvider, pointsServiceProvider);
  }

  /**
   * Static entry point for callers that already hold all three dependencies and need no factory
   * instance.
   */
  public static SummaryDigestViewModel newInstance(Application application,
      TrainingRepository repository, PointsService pointsService) {
    return new SummaryDigestViewModel(application, repository, pointsService);
  }
}
