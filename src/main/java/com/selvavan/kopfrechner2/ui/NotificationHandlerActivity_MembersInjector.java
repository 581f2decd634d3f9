/*
 * Gives a NotificationHandlerActivity its notificationHandlerViewModel for Dagger. The injector
 * stores a provider, and each injectMembers call resolves one NotificationHandlerViewModel and
 * assigns it through the static injectNotificationHandlerViewModel. That static setter can also be
 * called directly with an existing instance.
 */
package com.selvavan.kopfrechner2.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationHandlerActivity_MembersInjector implements MembersInjector<NotificationHandlerActivity> {
  // This is the only state the injector holds. Each injectMembers call resolves it afresh, so the
  // provider's binding controls sharing.
  private final Provider<NotificationHandlerViewModel> notificationHandlerViewModelProvider;

  public NotificationHandlerActivity_MembersInjector(
      Provider<NotificationHandlerViewModel> notificationHandlerViewModelProvider) {
    this.notificationHandlerViewModelProvider = notificationHandlerViewModelProvider;
  }

  public static MembersInjector<NotificationHandlerActivity> create(
      Provider<NotificationHandlerViewModel> notificationHandlerViewModelProvider) {
    return new NotificationHandlerActivity_MembersInjector(notificationHandlerViewModelProvider);
  }

  @Override
  public void injectMembers(NotificationHandlerActivity instance) {
    injectNotificationHandlerViewModel(instance, notificationHandlerViewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.NotificationHandlerActivity.notificationHandlerViewModel")
  public static void injectNotificationHandlerViewModel(NotificationHandlerActivity instance,
      NotificationHandlerViewModel notificationHandlerViewModel) {
    // This is a direct assignment, so the target field has to be accessible from this package and
    // cannot be private.
    instance.notificationHandlerViewModel = notificationHandlerViewModel;
  }
}
