/*
 * Builds CalculationViewModel objects for Dagger from five dependencies: the Application, the
 * calculation, training and challenge services, and a TrainingRepository. The constructor only
 * stores one provider per dependency. get resolves all five and passes them to newInstance, which
 * calls the view model constructor in the same order. create is a static wrapper around the
 * constructor.
 */
package com.selvavan.kopfrechner2.ui.calculation;

import android.app.Application;

import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository;
import com.selvavan.kopfrechner2.service.CalculationService;
import com.selvavan.kopfrechner2.service.ChallengeService;
import com.selvavan.kopfrechner2.service.TrainingService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalculationViewModel_Factory implements Factory<CalculationViewModel> {
  // Every get call resolves each provider again, so the bindings behind these providers decide
  // whether the services are shared.
  private final Provider<Application> applicationProvider;

  private final Provider<CalculationService> calculationServiceProvider;

  private final Provider<TrainingService> trainingServiceProvider;

  private final Provider<ChallengeService> challengeServiceProvider;

  private final Provider<TrainingRepository> repositoryProvider;

  public CalculationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CalculationService> calculationServiceProvider,
      Provider<TrainingService> trainingServiceProvider,
      Provider<ChallengeService> challengeServiceProvider,
      Provider<TrainingRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.calculationServiceProvider = calculationServiceProvider;
    this.trainingServiceProvider = trainingServiceProvider;
    this.challengeServiceProvider = challengeServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CalculationViewModel get() {
    // The five providers are resolved left to right, in the order of newInstance's parameters, and
    // each call yields a new CalculationViewModel.
    return newInstance(applicationProvider.get(), calculationServiceProvider.get(), trainingServiceProvider.get(), challengeServiceProvider.get(), repositoryProvider.get());
  }

  public static CalculationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CalculationService> calculationServiceProvider,
      Provider<TrainingService> trainingServiceProvider,
      Provider<ChallengeService> challengeServiceProvider,
      Provider<TrainingRepository> repositoryProvider) {
    return new CalculationViewModel_Factory(applicationProvider, calculationServiceProvider, trainingServiceProvider, challengeServiceProvider, repositoryProvider);
  }

  // This static method lets callers that already hold all five objects build a view model without
  // providers.
  public static CalculationViewModel newInstance(Application application,
      CalculationService calculationService, TrainingService trainingService,
      ChallengeService challengeService, TrainingRepository repository) {
    return new CalculationViewModel(application, calculationService, trainingService, challengeService, repository);
  }
}
