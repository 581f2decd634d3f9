/*
 * Routes LiveData changes to one of two ChallengeSummaryActivity handlers, chosen by the type
 * fixed at construction.
 */
package com.selvavan.kopfrechner2.ui;

import androidx.lifecycle.Observer;

public final class ChallengeSummaryObserver implements Observer {
  public final int type;
  public final ChallengeSummaryActivity activity;

  public ChallengeSummaryObserver(ChallengeSummaryActivity challengeSummaryActivity, int type) {
    this.type = type;
    this.activity = challengeSummaryActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    // Type 0 casts the value to Long and calls openCalculationForTraining. Any other type casts
    // the value to Boolean for onChallengeRemoved.
    switch (this.type) {
      case 0:
        ChallengeSummaryActivity.openCalculationForTraining(this.activity, (Long) obj);
        return;
      default:
        ChallengeSummaryActivity.onChallengeRemoved(this.activity, (Boolean) obj);
        return;
    }
  }
}
