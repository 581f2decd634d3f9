/*
 * Shows the outcome of one finished training: correct answers, total and average time, points
 * gained and any speed bonus. Callers build it with newInstance, which stores the training id in
 * the arguments. onAttach injects the view model through the application's component, and onCreate
 * reads the id back. onActivityCreated hides the progress bar and subscribes once each to the view
 * model's summary and points streams. Each result fills its own views through a companion helper,
 * so the two can arrive in either order.
 */
package com.selvavan.kopfrechner2.ui.trainingsummarydigest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment

import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.persistence.model.PointHistory
import com.selvavan.kopfrechner2.service.dto.DigestSummaryDto
import com.selvavan.kopfrechner2.utils.DateUtil
import com.selvavan.kopfrechner2.utils.PointUtils

private const val PARAM_TRAINING_ID = "param_training_id"

class SummaryDigest : Fragment() {

    /**
     * Set by the injection in onAttach and first read in onActivityCreated; reading it before
     * onAttach throws for an uninitialized lateinit property.
     */
    lateinit var viewModel: SummaryDigestViewModel

    /**
     * Stays 0 when the fragment has no arguments; otherwise onCreate replaces it.
     */
    private var trainingId = 0L

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param trainingId ID of the Training
         * @return A new instance of fragment SummaryDigest.
         */
        fun newInstance(trainingId: Long): SummaryDigest {
            val fragment = SummaryDigest()
            val args = Bundle()
            // The id goes into the arguments bundle, not a field, because the platform keeps
            // arguments when it recreates the fragment, and onCreate reads the id back from there.
            args.putLong(PARAM_TRAINING_ID, trainingId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Correct answers are total minus wrong. With 20 calculations and 3 wrong, the text gets
         * 17 and 20, and the bar shows 17 of a maximum of 20. The bar becomes visible here because
         * onActivityCreated hid it until the data arrived.
         */
        private fun showSummaryResults(digestFragment: SummaryDigest, digestSummaryDto: DigestSummaryDto) {
            digestFragment.requireView()
                .findViewById<ProgressBar>(R.id.pbCorrectResults)
                .visibility = View.VISIBLE
            digestFragment.requireView()
                .findViewById<TextView>(R.id.txtResult).text =
                digestFragment.getString(R.string.result_text, digestSummaryDto.totalCalculations
                        - digestSummaryDto.wrongCalculations, digestSummaryDto.totalCalculations
                )

            digestFragment.requireView()
                .findViewById<ProgressBar>(R.id.pbCorrectResults)
                .max = digestSummaryDto.totalCalculations
            digestFragment.requireView()
                .findViewById<ProgressBar>(R.id.pbCorrectResults)
                .progress = digestSummaryDto.totalCalculations - digestSummaryDto.wrongCalculations

            // Both times go through DateUtil.getNiceTime, so they are shown in words built from
            // whole seconds.
            val context = digestFragment.requireContext()
            digestFragment.requireView()
                .findViewById<TextView>(R.id.txtDigestTime).text =
                digestFragment.getString(
                    R.string.result_time,
                    DateUtil.getNiceTime(digestSummaryDto.totalTimeSeconds, context)
                )

            digestFragment.requireView().findViewById<TextView>(R.id.txtAvgTime).text =
                digestFragment.getString(
                    R.string.result_avg_calculation, DateUtil.getNiceTime(
                        digestSummaryDto.avgTimeSeconds,
                        context
                    )
                )
        }

        /**
         * Chooses one of two point labels. Positive points from a challenge go to the challenge
         * label with a leading plus, so 25 points shows +2.5. Everything else, including zero
         * points in a challenge, goes to the training label without a sign, so 0 points shows 0.
         */
        private fun showPointsAdded(digestFragment: SummaryDigest, pointHistory: PointHistory) {

            val toolTipText: String
            val pointsView: View

            if (pointHistory.points > 0 && pointHistory.challengeId != null) {
                digestFragment.requireView().findViewById<TextView>(R.id.txtAddedPointsChallenge).text = "+" + PointUtils.formatPoints(
                    pointHistory.points
                )
                digestFragment.requireView().findViewById<TextView>(R.id.txtAddedPointsChallenge).visibility = View.VISIBLE
                digestFragment.requireView().findViewById<TextView>(R.id.txtAddedPointsTraining).visibility = View.GONE

                pointsView = digestFragment.requireView().findViewById<TextView>(R.id.txtAddedPointsChallenge)
                toolTipText = digestFragment.resources.getString(R.string.tooltip_gained_points)


            } else {
                digestFragment.requireView().findViewById<TextView>(R.id.txtAddedPointsTraining).text =
                    PointUtils.formatPoints(
                        pointHistory.points
                    )
                digestFragment.requireView().findViewById<TextView>(R.id.txtAddedPointsTraining).visibility =
                    View.VISIBLE
                digestFragment.requireView().findViewById<TextView>(R.id.txtAddedPointsChallenge).visibility =
                    View.GONE
                // The training label is used in both branches; only the tooltip depends on whether
                // the entry belongs to a challenge.
                if (pointHistory.challengeId == null) {
                    pointsView = digestFragment.requireView().findViewById<TextView>(R.id.txtAddedPointsTraining)
                    toolTipText = digestFragment.resources.getString(R.string.tooltip_points_training)
                } else {
                    pointsView = digestFragment.requireView().findViewById<TextView>(R.id.txtAddedPointsTraining)
                    toolTipText = digestFragment.resources.getString(R.string.tooltip_gained_points)
                }

            }

            TooltipCompat.setTooltipText(pointsView, toolTipText)

            // Visibility is set in both branches, so the bonus label follows the latest points
            // entry.
            if (pointHistory.speedBonus) {
                digestFragment.requireView().findViewById<TextView>(R.id.txtSpeedBonus).visibility = View.VISIBLE
                digestFragment.requireView().findViewById<TextView>(R.id.txtSpeedBonus).text = digestFragment.resources.getString(R.string.speed_bonus_item)
                TooltipCompat.setTooltipText(digestFragment.requireView().findViewById(R.id.txtSpeedBonus), digestFragment.resources.getString(
                    R.string.tooltip_speed_bonus
                ))
            } else {
                digestFragment.requireView().findViewById<TextView>(R.id.txtSpeedBonus).visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.summary_digest_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Hidden while the summary loads; showSummaryResults makes it visible again. INVISIBLE
        // keeps the bar's space in the layout, so nothing shifts when it appears.
        requireView()
            .findViewById<ProgressBar>(R.id.pbCorrectResults)
            .visibility = View.INVISIBLE

        // Both lookups use the id read in onCreate. The callbacks call requireView, which throws
        // if the view has already been destroyed.
        viewModel.getSummaryDigest(trainingId).observeOnce(this) { digestSummaryDto ->
            showSummaryResults(this, digestSummaryDto)
        }

        viewModel.getPoints(trainingId).observeOnce(this) { pointHistory ->
            showPointsAdded(this, pointHistory)
        }
    }

    /**
     * Injection runs before super.onAttach, so the view model exists before any later lifecycle
     * callback reads it.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as DaggerApplication).appComponent.injectSummaryDigestFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            trainingId = it.getLong(PARAM_TRAINING_ID)
        }
    }
}
