/*
 * Supplies ScheduleManagerService objects to Dagger from four providers: the challenge service,
 * the alarm scheduling service, the challenge repository and the Application. get() resolves them
 * in that order, and newInstance passes them by position to the ScheduleManagerService
 * constructor. The factory keeps no state besides the providers, so each get() call builds a
 * separate service.
 */
package com.selvavan.kopfrechner2.service;

import android.app.Application;

import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleManagerService_Factory implements Factory<ScheduleManagerService> {
  private final Provider<ChallengeService> challengeServiceProvider;

  /**
   * When this provider is backed by AlarmScheduleService_Factory, each get() here receives a new
   * alarm service, because that factory constructs one on every call.
   */
  private final Provider<AlarmScheduleService> alarmScheduleServiceProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public ScheduleManagerService_Factory(Provider<ChallengeService> challengeServiceProvider,
      Provider<AlarmScheduleService> alarmScheduleServiceProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.challengeServiceProvider = challengeServiceProvider;
    this.alarmScheduleServiceProvider = alarmScheduleServiceProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ScheduleManagerService get() {
    // All four providers are resolved again on each call. The challenge repository passed in
    // directly is the same object as the one inside the challenge service only if their providers
    // return a shared instance.
    return newInstance(challengeServiceProvider.get(), alarmScheduleServiceProvider.get(), challengeRepositoryProvider.get(), applicationProvider.get());
  }

  public static ScheduleManagerService_Factory create(
      Provider<ChallengeService> challengeServiceProvider,
      Provider<AlarmScheduleService> alarmScheduleServiceProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new ScheduleManagerService_Factory(challengeServiceProvider, alarmScheduleServiceProvider, challengeRepositoryProvider, applicationProvider);
  }

  public static ScheduleManagerService newInstance(ChallengeService challengeService,
      AlarmScheduleService alarmScheduleService, ChallengeRepository challengeRepository,
      Application application) {
    return new ScheduleManagerService(challengeService, alarmScheduleService, challengeRepository, application);
  }
}
