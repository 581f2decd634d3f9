/*
 * Sets the configurationViewModel field of a ConfigurationChallengeFragment. create or the
 * constructor stores a Provider, and injectMembers fetches one ConfigurationViewModel from it per
 * call. It then passes that view model to the static injectConfigurationViewModel, which assigns
 * the field.
 */
package com.selvavan.kopfrechner2.ui.configuration;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ConfigurationChallengeFragment_MembersInjector implements MembersInjector<ConfigurationChallengeFragment> {
  private final Provider<ConfigurationViewModel> configurationViewModelProvider;

  public ConfigurationChallengeFragment_MembersInjector(
      Provider<ConfigurationViewModel> configurationViewModelProvider) {
    this.configurationViewModelProvider = configurationViewModelProvider;
  }

  public static MembersInjector<ConfigurationChallengeFragment> create(
      Provider<ConfigurationViewModel> configurationViewModelProvider) {
    return new ConfigurationChallengeFragment_MembersInjector(configurationViewModelProvider);
  }

  @Override
  public void injectMembers(ConfigurationChallengeFragment instance) {
    injectConfigurationViewModel(instance, configurationViewModelProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this method writes; that field must keep
   * its name and stay visible to this package for the direct assignment below to compile.
   */
  @InjectedFieldSignature("com.selvavan.kopfrechner2.ui.configuration.ConfigurationChallengeFragment.configurationViewModel")
  public static void injectConfigurationViewModel(ConfigurationChallengeFragment instance,
      ConfigurationViewModel configurationViewModel) {
    instance.configurationViewModel = configurationViewModel;
  }
}
