/*
 * Injects the single ScheduleManagerService field of a DeviceStartupIntentBroadcastReceiver:
 * injectMembers resolves the provider on each call and writes the result through the static
 * injectScheduleManagerService, which assigns the field directly.
 */
package com.selvavan.kopfrechner2.service.broadcastreceiver;

import com.selvavan.kopfrechner2.service.ScheduleManagerService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DeviceStartupIntentBroadcastReceiver_MembersInjector implements MembersInjector<DeviceStartupIntentBroadcastReceiver> {
  private final Provider<ScheduleManagerService> scheduleManagerServiceProvider;

  public DeviceStartupIntentBroadcastReceiver_MembersInjector(
      Provider<ScheduleManagerService> scheduleManagerServiceProvider) {
    // Kept as a provider, so the schedule manager and all of its dependencies are built only when
    // a receiver is actually injected.
    this.scheduleManagerServiceProvider = scheduleManagerServiceProvider;
  }

  public static MembersInjector<DeviceStartupIntentBroadcastReceiver> create(
      Provider<ScheduleManagerService> scheduleManagerServiceProvider) {
    return new DeviceStartupIntentBroadcastReceiver_MembersInjector(scheduleManagerServiceProvider);
  }

  @Override
  public void injectMembers(DeviceStartupIntentBroadcastReceiver instance) {
    injectScheduleManagerService(instance, scheduleManagerServiceProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.service.broadcastreceiver.DeviceStartupIntentBroadcastReceiver.scheduleManagerService")
  public static void injectScheduleManagerService(
      DeviceStartupIntentBroadcastReceiver instance, ScheduleManagerService scheduleManagerService) {
    // Because this is a direct assignment, the receiver's field must not be private or final.
    instance.scheduleManagerService = scheduleManagerService;
  }
}
