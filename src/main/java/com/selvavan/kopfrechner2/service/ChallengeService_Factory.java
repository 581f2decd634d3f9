/*
 * Produces ChallengeService objects for Dagger from four providers: the challenge repository, the
 * training service, the training repository and the points service. get() resolves them in that
 * order and forwards the results to newInstance, whose parameter order matches the
 * ChallengeService constructor. The factory keeps no state besides the providers, so every get()
 * call builds an independent service.
 */
package com.selvavan.kopfrechner2.service;

import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository;
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeService_Factory implements Factory<ChallengeService> {
  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<TrainingService> trainingServiceProvider;

  private final Provider<TrainingRepository> trainingRepositoryProvider;

  private final Provider<PointsService> pointsServiceProvider;

  /**
   * Only stores the providers and resolves none of them, so none of the four dependencies has to
   * exist when the factory is created.
   */
  public ChallengeService_Factory(Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<TrainingService> trainingServiceProvider,
      Provider<TrainingRepository> trainingRepositoryProvider,
      Provider<PointsService> pointsServiceProvider) {
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.trainingServiceProvider = trainingServiceProvider;
    this.trainingRepositoryProvider = trainingRepositoryProvider;
    this.pointsServiceProvider = pointsServiceProvider;
  }

  @Override
  public ChallengeService get() {
    // Java evaluates the arguments left to right, so the challenge repository is obtained first
    // and the points service last, and a provider that throws stops construction before the later
    // providers are asked.
    return newInstance(challengeRepositoryProvider.get(), trainingServiceProvider.get(), trainingRepositoryProvider.get(), pointsServiceProvider.get());
  }

  public static ChallengeService_Factory create(
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<TrainingService> trainingServiceProvider,
      Provider<TrainingRepository> trainingRepositoryProvider,
      Provider<PointsService> pointsServiceProvider) {
    return new ChallengeService_Factory(challengeRepositoryProvider, trainingServiceProvider, trainingRepositoryProvider, pointsServiceProvider);
  }

  public static ChallengeService newInstance(ChallengeRepository challengeRepository,
      TrainingService trainingService, TrainingRepository trainingRepository,
      PointsService pointsService) {
    return new ChallengeService(challengeRepository, trainingService, trainingRepository, pointsService);
  }
}
