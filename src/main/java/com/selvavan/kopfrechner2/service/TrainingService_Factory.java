/*
 * Produces TrainingService objects for Dagger from providers of the calculation service, the
 * training repository, the challenge repository and the points service. get() resolves the four in
 * that order, and newInstance passes them by position to the TrainingService constructor. The
 * factory holds only the providers, so no state carries over between calls.
 */
package com.selvavan.kopfrechner2.service;

import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository;
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingService_Factory implements Factory<TrainingService> {
  /**
   * This provider is resolved on each get(). When it is backed by CalculationService_Factory,
   * every TrainingService gets a new CalculationService with its own generators.
   */
  private final Provider<CalculationService> calculationServiceProvider;

  private final Provider<TrainingRepository> trainingRepositoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<PointsService> pointsServiceProvider;

  public TrainingService_Factory(Provider<CalculationService> calculationServiceProvider,
      Provider<TrainingRepository> trainingRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<PointsService> pointsServiceProvider) {
    this.calculationServiceProvider = calculationServiceProvider;
    this.trainingRepositoryProvider = trainingRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.pointsServiceProvider = pointsServiceProvider;
  }

  @Override
  public TrainingService get() {
    // The training repository passed here and the one inside the points service come from separate
    // provider calls, so they are the same object only if those providers return a shared
    // instance.
    return newInstance(calculationServiceProvider.get(), trainingRepositoryProvider.get(), challengeRepositoryProvider.get(), pointsServiceProvider.get());
  }

  public static TrainingService_Factory create(
      Provider<CalculationService> calculationServiceProvider,
      Provider<TrainingRepository> trainingRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<PointsService> pointsServiceProvider) {
    return new TrainingService_Factory(calculationServiceProvider, trainingRepositoryProvider, challengeRepositoryProvider, pointsServiceProvider);
  }

  public static TrainingService newInstance(CalculationService calculationService,
      TrainingRepository trainingRepository, ChallengeRepository challengeRepository,
      PointsService pointsService) {
    return new TrainingService(calculationService, trainingRepository, challengeRepository, pointsService);
  }
}
