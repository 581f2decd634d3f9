/*
 * Fills the two injectable fields of a ChallengeIntentBroadcastReceiver. injectMembers resolves
 * the schedule manager provider first and then the challenge repository provider, and writes each
 * result into the matching field of the given receiver. The two static inject methods each perform
 * one assignment and can also be called on their own.
 */
package com.selvavan.kopfrechner2.service.broadcastreceiver;

import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository;
import com.selvavan.kopfrechner2.service.ScheduleManagerService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ChallengeIntentBroadcastReceiver_MembersInjector implements MembersInjector<ChallengeIntentBroadcastReceiver> {
  private final Provider<ScheduleManagerService> scheduleManagerServiceProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  public ChallengeIntentBroadcastReceiver_MembersInjector(
      Provider<ScheduleManagerService> scheduleManagerServiceProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    this.scheduleManagerServiceProvider = scheduleManagerServiceProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
  }

  public static MembersInjector<ChallengeIntentBroadcastReceiver> create(
      Provider<ScheduleManagerService> scheduleManagerServiceProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    return new ChallengeIntentBroadcastReceiver_MembersInjector(scheduleManagerServiceProvider, challengeRepositoryProvider);
  }

  @Override
  public void injectMembers(ChallengeIntentBroadcastReceiver instance) {
    injectScheduleManagerService(instance, scheduleManagerServiceProvider.get());
    injectChallengeRepository(instance, challengeRepositoryProvider.get());
  }

  /**
   * The annotation names the receiver field this method writes. The direct assignment requires
   * that field to be non-private, non-final and visible from this package.
   */
  @InjectedFieldSignature("com.selvavan.kopfrechner2.service.broadcastreceiver.ChallengeIntentBroadcastReceiver.scheduleManagerService")
  public static void injectScheduleManagerService(ChallengeIntentBroadcastReceiver instance,
      ScheduleManagerService scheduleManagerService) {
    instance.scheduleManagerService = scheduleManagerService;
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.service.broadcastreceiver.ChallengeIntentBroadcastReceiver.challengeRepository")
  public static void injectChallengeRepository(ChallengeIntentBroadcastReceiver instance,
      ChallengeRepository challengeRepository) {
    instance.challengeRepository = challengeRepository;
  }
}
