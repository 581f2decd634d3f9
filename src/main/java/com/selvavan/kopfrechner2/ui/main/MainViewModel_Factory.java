/*
 * Builds MainViewModel instances for Dagger from five providers: the Application,
 * TrainingRepository, TrainingService, ChallengeRepository and ChallengeService. The constructor
 * and create only store the providers. get resolves all five on each call, in that order, and
 * passes them to newInstance, the one place this class calls the MainViewModel constructor. The
 * view model thus receives both the repositories and the services for trainings and for
 * challenges.
 */
package com.selvavan.kopfrechner2.ui.main;

import android.app.Application;

import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository;
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository;
import com.selvavan.kopfrechner2.service.ChallengeService;
import com.selvavan.kopfrechner2.service.TrainingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TrainingRepository> trainingRepositoryProvider;

  private final Provider<TrainingService> trainingServiceProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<ChallengeService> challengeServiceProvider;

  public MainViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TrainingRepository> trainingRepositoryProvider,
      Provider<TrainingService> trainingServiceProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<ChallengeService> challengeServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.trainingRepositoryProvider = trainingRepositoryProvider;
    this.trainingServiceProvider = trainingServiceProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.challengeServiceProvider = challengeServiceProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call to get resolves every provider afresh, so whether repositories and services are
    // shared across view models follows their own bindings, not this factory.
    return newInstance(applicationProvider.get(), trainingRepositoryProvider.get(), trainingServiceProvider.get(), challengeRepositoryProvider.get(), challengeServiceProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<TrainingRepository> trainingRepositoryProvider,
      Provider<TrainingService> trainingServiceProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<ChallengeService> challengeServiceProvider) {
    return new MainViewModel_Factory(applicationProvider, trainingRepositoryProvider, trainingServiceProvider, challengeRepositoryProvider, challengeServiceProvider);
  }

  /**
   * Static, so wiring code that holds concrete dependencies can build a MainViewModel without
   * providers; the parameter order alternates training and challenge types, as the constructor
   * does.
   */
  public static MainViewModel newInstance(Application application,
      TrainingRepository trainingRepository, TrainingService trainingService,
      ChallengeRepository challengeRepository, ChallengeService challengeService) {
    return new MainViewModel(application, trainingRepository, trainingService, challengeRepository, challengeService);
  }
}
