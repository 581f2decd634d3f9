/*
 * Forwards observed values to one of two static ShowAllTrainingsFragment handlers, picked by the
 * kind fixed at construction.
 */
package com.selvavan.kopfrechner2.ui.showalltrainings;

import androidx.lifecycle.Observer;

import com.selvavan.kopfrechner2.persistence.model.ChallengeWithTrainings;
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration;

public final class ShowAllTrainingsObserver implements Observer {

	public final ShowAllTrainingsFragment fragment;

	public final int kind;

	public ShowAllTrainingsObserver(ShowAllTrainingsFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object data) {

		// Kind 0 casts the value to ChallengeWithTrainings and binds it. Any other kind, such as
		// 1, casts it to TrainingWithConfiguration and opens it, so a non-null value of the wrong
		// type throws ClassCastException.
		switch (kind) {
			case 0:
				ShowAllTrainingsFragment.bindChallengeData(fragment, (ChallengeWithTrainings) data);
				break;
			default:
				ShowAllTrainingsFragment.openTraining(fragment, (TrainingWithConfiguration) data);
				break;
		}

	}

}
