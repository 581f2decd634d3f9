/*
 * Injects a ConfigurationViewModel into the viewModel field of a ConfigurationActivity.
 * injectMembers pulls one instance from the provider held since construction and hands it to
 * injectViewModel, which assigns it directly.
 */
package com.selvavan.kopfrechner2.ui;

import com.selvavan.kopfrechner2.ui.configuration.ConfigurationViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigurationActivity_MembersInjector implements MembersInjector<ConfigurationActivity> {
  // This provider is resolved once per injectMembers call, and its binding decides whether
  // repeated injections share an instance.
  private final Provider<ConfigurationViewModel> viewModelProvider;

  public ConfigurationActivity_MembersInjector(
      Provider<ConfigurationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ConfigurationActivity> create(
      Provider<ConfigurationViewModel> viewModelProvider) {
    return new ConfigurationActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ConfigurationActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.ConfigurationActivity.viewModel")
  public static void injectViewModel(ConfigurationActivity instance,
      ConfigurationViewModel viewModel) {
    // The field is written from outside its class, so it must keep at least package access.
    instance.viewModel = viewModel;
  }
}
