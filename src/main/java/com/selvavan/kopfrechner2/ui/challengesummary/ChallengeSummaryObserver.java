/*
 * Adapts one Observer class to two fragment callbacks, picking the callback by the kind that its
 * constructor set. The TextView constructor sets 0 and sends each value, as a
 * ChallengeWithConfiguration, to showChallengeHeader. The LineChart constructor sets 1 and sends
 * each value, as a List, to showAvgTimeChart.
 */
package com.selvavan.kopfrechner2.ui.challengesummary;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.charts.LineChart;
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration;

import java.util.List;

public final class ChallengeSummaryObserver implements Observer {
    // Selects which fragment callback onChanged forwards to.
    public final int kind;

    /**
     * Holds the TextView or the LineChart that the callback draws into; its runtime type matches
     * kind, which is what makes the cast in onChanged hold.
     */
    public final Object target;

    public final ChallengeSummaryFragment fragment;

    public ChallengeSummaryObserver(TextView textView, ChallengeSummaryFragment challengeSummaryFragment) {
        this.kind = 0;
        this.target = textView;
        this.fragment = challengeSummaryFragment;
    }

    public ChallengeSummaryObserver(ChallengeSummaryFragment challengeSummaryFragment, LineChart lineChart) {
        this.kind = 1;
        this.fragment = challengeSummaryFragment;
        this.target = lineChart;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ChallengeSummaryFragment.showChallengeHeader((TextView) this.target, this.fragment, (ChallengeWithConfiguration) obj);
                return;
            default:
                ChallengeSummaryFragment.showAvgTimeChart(this.fragment, (LineChart) this.target, (List) obj);
                return;
        }
    }
}
