/*
 * Sets the configurationViewModel field of a ConfigurationTrainingFragment. The stored Provider is
 * asked for a ConfigurationViewModel each time injectMembers runs, and the result goes to the
 * static injectConfigurationViewModel, which assigns the field directly.
 */
package com.selvavan.kopfrechner2.ui.configuration;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ConfigurationTrainingFragment_MembersInjector implements MembersInjector<ConfigurationTrainingFragment> {
  private final Provider<ConfigurationViewModel> configurationViewModelProvider;

  public ConfigurationTrainingFragment_MembersInjector(
      Provider<ConfigurationViewModel> configurationViewModelProvider) {
    this.configurationViewModelProvider = configurationViewModelProvider;
  }

  public static MembersInjector<ConfigurationTrainingFragment> create(
      Provider<ConfigurationViewModel> configurationViewModelProvider) {
    return new ConfigurationTrainingFragment_MembersInjector(configurationViewModelProvider);
  }

  @Override
  public void injectMembers(ConfigurationTrainingFragment instance) {
    // Each injection asks the provider again, so a fragment injected twice holds whatever the
    // provider returned the second time, replacing the first value.
    injectConfigurationViewModel(instance, configurationViewModelProvider.get());
  }

  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.configuration.ConfigurationTrainingFragment.configurationViewModel")
  public static void injectConfigurationViewModel(ConfigurationTrainingFragment instance,
      ConfigurationViewModel configurationViewModel) {
    instance.configurationViewModel = configurationViewModel;
  }
}
