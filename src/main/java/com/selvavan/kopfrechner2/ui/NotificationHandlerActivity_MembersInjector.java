package com.selvavan.kopfrechner2.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import h3.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationHandlerActivity_MembersInjector implements MembersInjector<NotificationHandlerActivity> {
  private final a_2<NotificationHandlerViewModel> notificationHandlerViewModelProvider;

  public NotificationHandlerActivity_MembersInjector(
      a_2<NotificationHandlerViewModel> notificationHandlerViewModelProvider) {
    this.notificationHandlerViewModelProvider = notificationHandlerViewModelProvider;
  }

  public static MembersInjector<NotificationHandlerActivity> create(
      a_2<NotificationHandlerViewModel> notificationHandlerViewModelProvider) {
    return new NotificationHandlerActivity_MembersInjector(notificationHandlerViewModelProvider);
  }

  @Override
  public void injectMembers(NotificationHandlerActivity instance) {
    // The provider is called once per injection, and its result replaces any view model the
    // activity already held.
    injectNotificationHandlerViewModel(instance, notificationHandlerViewModelProvider.get());
  }

  // Assigns the field directly, so notificationHandlerViewModel must stay non-private in this
  // package and keep its exact name and type.
  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.NotificationHandlerActivity.notificationHandlerViewModel")
  public static void injectNotificationHandlerViewModel(NotificationHandlerActivity instance,
      NotificationHandlerViewModel notificationHandlerViewModel) {
    instance.notificationHandlerViewModel = notificationHandlerViewModel;
  }
}
