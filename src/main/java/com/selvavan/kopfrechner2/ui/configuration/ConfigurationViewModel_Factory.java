/*
 * Supplies ConfigurationViewModel instances to Dagger, holding one Provider per constructor
 * dependency: the Application, ChallengeService, ScheduleManagerService and TrainingService. get
 * resolves all four providers in that order on every call and passes the results to newInstance,
 * the single place that calls the ConfigurationViewModel constructor. create mirrors the
 * constructor so that wiring code can build the factory from providers.
 */
package com.selvavan.kopfrechner2.ui.configuration;

import android.app.Application;

import com.selvavan.kopfrechner2.service.ChallengeService;
import com.selvavan.kopfrechner2.service.ScheduleManagerService;
import com.selvavan.kopfrechner2.service.TrainingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationViewModel_Factory implements Factory<ConfigurationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ChallengeService> challengeServiceProvider;

  private final Provider<ScheduleManagerService> scheduleManagerServiceProvider;

  private final Provider<TrainingService> trainingServiceProvider;

  /**
   * Only stores the providers; none is resolved until get is called, so building the factory
   * touches none of the services.
   */
  public ConfigurationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ChallengeService> challengeServiceProvider,
      Provider<ScheduleManagerService> scheduleManagerServiceProvider,
      Provider<TrainingService> trainingServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.challengeServiceProvider = challengeServiceProvider;
    this.scheduleManagerServiceProvider = scheduleManagerServiceProvider;
    this.trainingServiceProvider = trainingServiceProvider;
  }

  @Override
  public ConfigurationViewModel get() {
    return newInstance(applicationProvider.get(), challengeServiceProvider.get(), scheduleManagerServiceProvider.get(), trainingServiceProvider.get());
  }

  public static ConfigurationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ChallengeService> challengeServiceProvider,
      Provider<ScheduleManagerService> scheduleManagerServiceProvider,
      Provider<TrainingService> trainingServiceProvider) {
    return new ConfigurationViewModel_Factory(applicationProvider, challengeServiceProvider, scheduleManagerServiceProvider, trainingServiceProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers holding concrete objects can build
   * the view model without any providers; the parameter order matches the constructor's.
   */
  public static ConfigurationViewModel newInstance(Application application,
      ChallengeService challengeService, ScheduleManagerService scheduleManagerService,
      TrainingService trainingService) {
    return new ConfigurationViewModel(application, challengeService, scheduleManagerService, trainingService);
  }
}
