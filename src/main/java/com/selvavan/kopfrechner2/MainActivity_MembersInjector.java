/*
 * Fills the two injected fields of a MainActivity from Dagger providers. injectMembers takes one
 * ScheduleManagerService and one MainViewModel from its providers and passes each to a static
 * setter that assigns the field directly. A component can call the static setters alone and supply
 * its own values without creating this injector.
 */
package com.selvavan.kopfrechner2;

import com.selvavan.kopfrechner2.service.ScheduleManagerService;
import com.selvavan.kopfrechner2.ui.main.MainViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ScheduleManagerService> scheduleManagerServiceProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public MainActivity_MembersInjector(Provider<ScheduleManagerService> scheduleManagerServiceProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.scheduleManagerServiceProvider = scheduleManagerServiceProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ScheduleManagerService> scheduleManagerServiceProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new MainActivity_MembersInjector(scheduleManagerServiceProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Sets the schedule manager service before the view model. Whether get() returns a shared or a
    // new object depends on how the provider is built.
    injectScheduleManagerService(instance, scheduleManagerServiceProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Writing the field from this class requires MainActivity.mainViewModel to be visible within the
   * package, so it must not be private.
   */
  @InjectedFieldSignature("com.selvavan.kopfrechner2.MainActivity.mainViewModel")
  public static void injectMainViewModel(MainActivity instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.MainActivity.scheduleManagerService")
  public static void injectScheduleManagerService(MainActivity instance,
      ScheduleManagerService scheduleManagerService) {
    instance.scheduleManagerService = scheduleManagerService;
  }
}
