/*
 * Routes LiveData observer callbacks to eight different handlers through a single class. Each
 * constructor stores the receiving object together with a kind code from 0 to 7. onChanged
 * switches on that code, casts both the stored target and the incoming value, and calls a static
 * handler on the matching class. Because the constructor fixes the code and the target type
 * together, the target cast always holds. The value cast holds only if each instance observes a
 * source whose values have the type that handler expects.
 */
package com.selvavan.kopfrechner2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selvavan.kopfrechner2.persistence.model.Challenge;
import com.selvavan.kopfrechner2.persistence.model.Configuration;
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations;
import com.selvavan.kopfrechner2.ui.NotificationHandlerActivity;
import com.selvavan.kopfrechner2.ui.challengesummary.ChallengeSummaryFragment;
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationChallengeFragment;
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationTrainingFragment;
import com.selvavan.kopfrechner2.ui.main.TrainingItemSwipeHandler;
import com.selvavan.kopfrechner2.ui.trainingsummary.SummaryFragment;

import java.util.List;

public final class ChangeDispatcher implements Observer {
    public final Object target;
    /**
     * Picks the branch in onChanged. Only the constructor sets it, and that same constructor fixes
     * the runtime type of target.
     */
    public final int kind;

    public ChangeDispatcher(MainActivity target) {
        this.target = target;
        this.kind = 0;
    }
    public ChangeDispatcher(NotificationHandlerActivity target) {
        this.target = target;
        this.kind = 1;
    }
    public ChangeDispatcher(ChallengeSummaryFragment target) {
        this.target = target;
        this.kind = 2;
    }
    public ChangeDispatcher(ConfigurationChallengeFragment target) {
        this.target = target;
        this.kind = 3;
    }
    /**
     * Kind 4 takes a plain View, and its handler is a static method on
     * ConfigurationChallengeFragment, which receives the View and the text.
     */
    public ChangeDispatcher(View target) {
        this.target = target;
        this.kind = 4;
    }
    public ChangeDispatcher(ConfigurationTrainingFragment target) {
        this.target = target;
        this.kind = 5;
    }
    public ChangeDispatcher(TrainingItemSwipeHandler target) {
        this.target = target;
        this.kind = 6;
    }
    public ChangeDispatcher(SummaryFragment target) {
        this.target = target;
        this.kind = 7;
    }

    @Override
    public final void onChanged(Object value) {
        // A value of the wrong type, such as a String reaching a kind 0 instance, throws
        // ClassCastException at the cast before any handler runs.
        switch (this.kind) {
            case 0:
                MainActivity.updateTotalPoints((MainActivity)this.target, (Integer)value);
                return;
            case 1:
                NotificationHandlerActivity.onTrainingIdReceived((NotificationHandlerActivity)this.target, (Long)value);
                return;
            case 2:
                ChallengeSummaryFragment.showWrongResultsChart((ChallengeSummaryFragment)this.target, (List)value);
                return;
            case 3:
                ConfigurationChallengeFragment.onChallengeLoaded((ConfigurationChallengeFragment)this.target, (Challenge)value);
                return;
            case 4:
                ConfigurationChallengeFragment.setTimeText((View)this.target, (String)value);
                return;
            case 5:
                ConfigurationTrainingFragment.onConfigurationLoaded((ConfigurationTrainingFragment)this.target, (Configuration)value);
                return;
            case 6:
                TrainingItemSwipeHandler.openClonedTraining((TrainingItemSwipeHandler)this.target, (Long)value);
                return;
            // Only the SummaryFragment constructor sets kind 7, and 7 is the only code no case
            // above matches, so it is the only one that reaches this branch.
            default:
                SummaryFragment.onCalculationsLoaded((SummaryFragment)this.target, (TrainingWithCalculations)value);
                return;
        }
    }
}
