package com.selvavan.kopfrechner2.service;

import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository;
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository;

import dagger.internal.Factory;

import h3.a_2;

public final class ChallengeService_Factory implements Factory<ChallengeService> {
  private final a_2<ChallengeRepository> challengeRepositoryProvider;

  private final a_2<TrainingService> trainingServiceProvider;

  private final a_2<TrainingRepository> trainingRepositoryProvider;

  private final a_2<PointsService> pointsServiceProvider;

  /**
   * Stores the providers only. No dependency is fetched until get().
   */
  public ChallengeService_Factory(a_2<ChallengeRepository> challengeRepositoryProvider,
      a_2<TrainingService> trainingServiceProvider,
      a_2<TrainingRepository> trainingRepositoryProvider,
      a_2<PointsService> pointsServiceProvider) {
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.trainingServiceProvider = trainingServiceProvider;
    this.trainingRepositoryProvider = trainingRepositoryProvider;
    this.pointsServiceProvider = pointsServiceProvider;
  }

  @Override
  public ChallengeService get() {
    // The four providers are resolved left to right on each call, and a new ChallengeService is
    // built every time. A null from any provider reaches the constructor unchecked.
    return newInstance(challengeRepositoryProvider.get(), trainingServiceProvider.get(), trainingRepositoryProvider.get(), pointsServiceProvider.get());
  }

  public static ChallengeService_Factory create(
      a_2<ChallengeRepository> challengeRepositoryProvider,
      a_2<TrainingService> trainingServiceProvider,
      a_2<TrainingRepository> trainingRepositoryProvider,
      a_2<PointsService> pointsServiceProvider) {
    return new ChallengeService_Factory(challengeRepositoryProvider, trainingServiceProvider, trainingRepositoryProvider, pointsServiceProvider);
  }

  /**
   * Parameter order must follow ChallengeService's constructor: challenge repository, training
   * service, training repository, points service.
   */
  public static ChallengeService newInstance(ChallengeRepository challengeRepository,
      TrainingService trainingService, TrainingRepository trainingRepository,
      PointsService pointsService) {
    return new ChallengeService(challengeRepository, trainingService, trainingRepository, pointsService);
  }
}
