/*
 * Forwards observed values to MainTrainingFragment by kind: 0 passes a List to
 * forwardTrainingsLoaded, and any other kind passes a Long to forwardRandomTrainingInserted.
 */
package com.selvavan.kopfrechner2.ui.main;

import androidx.lifecycle.Observer;

import java.util.List;

public final class MainTrainingObserver implements Observer {
    // Selects which fragment callback onChanged forwards to.
    public final int kind;

    public final MainTrainingFragment fragment;

    public MainTrainingObserver(MainTrainingFragment mainTrainingFragment, int kind) {
        this.kind = kind;
        this.fragment = mainTrainingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MainTrainingFragment.forwardTrainingsLoaded(this.fragment, (List) obj);
                return;
            default:
                // The value is cast to Long, so the source observed for these kinds must emit
                // boxed Long values; a null value passes the cast unchanged.
                MainTrainingFragment.forwardRandomTrainingInserted(this.fragment, (Long) obj);
                return;
        }
    }
}
