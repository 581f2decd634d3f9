package com.selvavan.kopfrechner2.service;

import android.app.Application;

import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository;

import dagger.internal.Factory;

import h3.a_2;

public final class ScheduleManagerService_Factory implements Factory<ScheduleManagerService> {
  private final a_2<ChallengeService> challengeServiceProvider;

  private final a_2<AlarmScheduleService> alarmScheduleServiceProvider;

  private final a_2<ChallengeRepository> challengeRepositoryProvider;

  private final a_2<Application> applicationProvider;

  /**
   * Only stores the four providers. No dependency is fetched until get().
   */
  public ScheduleManagerService_Factory(a_2<ChallengeService> challengeServiceProvider,
      a_2<AlarmScheduleService> alarmScheduleServiceProvider,
      a_2<ChallengeRepository> challengeRepositoryProvider,
      a_2<Application> applicationProvider) {
    this.challengeServiceProvider = challengeServiceProvider;
    this.alarmScheduleServiceProvider = alarmScheduleServiceProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ScheduleManagerService get() {
    // Resolves the challenge service, alarm schedule service, challenge repository, then the
    // Application, in that order. It builds a new ScheduleManagerService on every call.
    return newInstance(challengeServiceProvider.get(), alarmScheduleServiceProvider.get(), challengeRepositoryProvider.get(), applicationProvider.get());
  }

  public static ScheduleManagerService_Factory create(
      a_2<ChallengeService> challengeServiceProvider,
      a_2<AlarmScheduleService> alarmScheduleServiceProvider,
      a_2<ChallengeRepository> challengeRepositoryProvider,
      a_2<Application> applicationProvider) {
    return new ScheduleManagerService_Factory(challengeServiceProvider, alarmScheduleServiceProvider, challengeRepositoryProvider, applicationProvider);
  }

  /**
   * Keep this parameter order in step with ScheduleManagerService's constructor. Both get() and
   * any direct caller depend on it.
   */
  public static ScheduleManagerService newInstance(ChallengeService challengeService,
      AlarmScheduleService alarmScheduleService, ChallengeRepository challengeRepository,
      Application application) {
    return new ScheduleManagerService(challengeService, alarmScheduleService, challengeRepository, application);
  }
}
