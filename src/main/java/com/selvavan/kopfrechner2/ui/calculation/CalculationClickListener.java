/*
 * A single View.OnClickListener serves four click sources. Each constructor fixes a type code and
 * stores a target and an item. onClick casts both back and forwards them, together with the
 * clicked view, to the matching static handler. The first, fourth and second constructors set
 * codes 0, 1 and 2. The third constructor's code 3 is handled by the default branch.
 */
package com.selvavan.kopfrechner2.ui.calculation;

import android.view.View;
import android.widget.EditText;

import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration;
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration;
import com.selvavan.kopfrechner2.ui.listadapter.TrainingListAdapter;
import com.selvavan.kopfrechner2.ui.listadapter.TrainingListAdapterWithRemoval;
import com.selvavan.kopfrechner2.ui.main.ChallengeListAdapter;
import com.selvavan.kopfrechner2.ui.main.listener.OnChallengeItemClickListener;
import com.selvavan.kopfrechner2.ui.main.listener.OnTrainingItemClickListener;

public final class CalculationClickListener implements View.OnClickListener {
  /**
   * Only the constructors set this value: 0 for the fragment's EditText, 1 for a training item
   * listener, 2 for the removal adapter, and 3 for a challenge item listener.
   */
  public final int type;
  /**
   * target and item are typed as Object so that the four pairs can share fields. The type code is
   * what keeps the casts in onClick consistent with what was stored.
   */
  public final Object target;
  public final Object item;

  public CalculationClickListener(EditText editText, CalculationFragment calculationFragment) {
    this.type = 0;
    this.target = editText;
    this.item = calculationFragment;
  }

  public CalculationClickListener(TrainingListAdapterWithRemoval trainingListAdapterWithRemoval, TrainingWithConfiguration trainingWithConfiguration) {
    this.type = 2;
    this.target = trainingListAdapterWithRemoval;
    this.item = trainingWithConfiguration;
  }

  public CalculationClickListener(OnChallengeItemClickListener onChallengeItemClickListener, ChallengeWithConfiguration challengeWithConfiguration) {
    this.type = 3;
    this.target = onChallengeItemClickListener;
    this.item = challengeWithConfiguration;
  }

  public CalculationClickListener(OnTrainingItemClickListener onTrainingItemClickListener, TrainingWithConfiguration trainingWithConfiguration) {
    this.type = 1;
    this.target = onTrainingItemClickListener;
    this.item = trainingWithConfiguration;
  }

  @Override
  public final void onClick(View view) {
    // Only the constructors set type, so the default branch is reached only for code 3.
    switch (this.type) {
      case 0:
        CalculationFragment.onNextCalculationClick((EditText) this.target, (CalculationFragment) this.item, view);
        return;
      case 1:
        TrainingListAdapter.TrainingHolder.handleItemClick((OnTrainingItemClickListener) this.target, (TrainingWithConfiguration) this.item, view);
        return;
      case 2:
        TrainingListAdapterWithRemoval.undoRemoval((TrainingListAdapterWithRemoval) this.target, (TrainingWithConfiguration) this.item, view);
        return;
      default:
        ChallengeListAdapter.ChallengeHolder.handleItemClick((OnChallengeItemClickListener) this.target, (ChallengeWithConfiguration) this.item, view);
        return;
    }
  }
}
