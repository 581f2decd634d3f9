/*
 * Forwards LiveData values to one of three CalculationFragment handlers, picked by the type fixed
 * at construction.
 */
package com.selvavan.kopfrechner2.ui.calculation;

import androidx.lifecycle.Observer;

import com.selvavan.kopfrechner2.persistence.model.Calculation;
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCurrentCalculation;

public final class CalculationObserver implements Observer {
  public final int type;
  public final CalculationFragment fragment;

  public CalculationObserver(CalculationFragment calculationFragment, int type) {
    this.type = type;
    this.fragment = calculationFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    // Type 0 casts the value to Calculation and type 1 to TrainingWithCurrentCalculation. Any
    // other type casts it to Boolean for navigateToTrainingSummary. If the observed LiveData emits
    // a non-null value of another class, the cast throws ClassCastException.
    switch (this.type) {
      case 0:
        CalculationFragment.onCalculationLoaded(this.fragment, (Calculation) obj);
        return;
      case 1:
        CalculationFragment.onTrainingLoaded(this.fragment, (TrainingWithCurrentCalculation) obj);
        return;
      default:
        CalculationFragment.navigateToTrainingSummary(this.fragment, (Boolean) obj);
        return;
    }
  }
}
