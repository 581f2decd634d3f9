/*
 * Passes LiveData values to one of two ConfigurationActivity callbacks, selected by the type given
 * at construction.
 */
package com.selvavan.kopfrechner2.ui;

import androidx.lifecycle.Observer;

public final class ConfigurationObserver implements Observer {
  public final int type;
  public final ConfigurationActivity activity;

  public ConfigurationObserver(ConfigurationActivity configurationActivity, int type) {
    this.type = type;
    this.activity = configurationActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    // Both branches cast to Long. Type 0 goes to onTrainingStarted, and any other value goes to
    // onChallengePersisted.
    switch (this.type) {
      case 0:
        ConfigurationActivity.onTrainingStarted(this.activity, (Long) obj);
        return;
      default:
        ConfigurationActivity.onChallengePersisted(this.activity, (Long) obj);
        return;
    }
  }
}
