/*
 * Builds PointsService objects by resolving a point-history repository provider and a training
 * repository provider in get() and passing both to newInstance, which calls the PointsService
 * constructor with them in that order.
 */
package com.selvavan.kopfrechner2.service;

import com.selvavan.kopfrechner2.persistence.repository.PointHistoryRepository;
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsService_Factory implements Factory<PointsService> {
  private final Provider<PointHistoryRepository> pointHistoryRepositoryProvider;

  private final Provider<TrainingRepository> trainingRepositoryProvider;

  /**
   * Holds providers rather than instances, so each get() fetches its dependencies at the moment a
   * service is built.
   */
  public PointsService_Factory(Provider<PointHistoryRepository> pointHistoryRepositoryProvider,
      Provider<TrainingRepository> trainingRepositoryProvider) {
    this.pointHistoryRepositoryProvider = pointHistoryRepositoryProvider;
    this.trainingRepositoryProvider = trainingRepositoryProvider;
  }

  @Override
  public PointsService get() {
    return newInstance(pointHistoryRepositoryProvider.get(), trainingRepositoryProvider.get());
  }

  public static PointsService_Factory create(
      Provider<PointHistoryRepository> pointHistoryRepositoryProvider,
      Provider<TrainingRepository> trainingRepositoryProvider) {
    return new PointsService_Factory(pointHistoryRepositoryProvider, trainingRepositoryProvider);
  }

  /**
   * The two repositories have different types, so passing them in the wrong order would not
   * compile.
   */
  public static PointsService newInstance(PointHistoryRepository pointHistoryRepository,
      TrainingRepository trainingRepository) {
    return new PointsService(pointHistoryRepository, trainingRepository);
  }
}
