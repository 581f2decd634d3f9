package com.selvavan.kopfrechner2.ui;

import com.selvavan.kopfrechner2.ui.configuration.ConfigurationViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import h3.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigurationActivity_MembersInjector implements MembersInjector<ConfigurationActivity> {
  private final a_2<ConfigurationViewModel> viewModelProvider;

  public ConfigurationActivity_MembersInjector(
      a_2<ConfigurationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ConfigurationActivity> create(
      a_2<ConfigurationViewModel> viewModelProvider) {
    return new ConfigurationActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ConfigurationActivity instance) {
    // One provider call per injection; the activity holds that result until it is injected again.
    injectViewModel(instance, viewModelProvider.get());
  }

  // Direct field write, so the viewModel field must stay non-private and keep this name and type.
  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.ConfigurationActivity.viewModel")
  public static void injectViewModel(ConfigurationActivity instance,
      ConfigurationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
