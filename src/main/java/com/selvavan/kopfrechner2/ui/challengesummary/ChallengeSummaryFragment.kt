/*
 * Shows a summary for one challenge: its name and points, a line chart of average calculation
 * time, and a bar chart of correct versus wrong results. The challenge id goes into the fragment
 * arguments through newInstance and is read back in onCreate. The view model is injected in
 * onAttach. On each resume the fragment asks the view model for three LiveData sources and
 * observes them against the view lifecycle. The companion helpers take the fragment as a parameter
 * and run inside with(fragment), so they need its view to exist. They hide a chart together with
 * its heading when there are no entries.
 */
package com.selvavan.kopfrechner2.ui.challengesummary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.selvavan.kopfrechner2.ChangeDispatcher
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.ui.chartformatter.DateAxisValueFormatter
import com.selvavan.kopfrechner2.ui.chartformatter.TapMarkerView
import com.selvavan.kopfrechner2.utils.CHALLENGE_ID
import com.selvavan.kopfrechner2.utils.PointUtils

class ChallengeSummaryFragment : Fragment() {

    /**
     * Stays 0 when the fragment was created without arguments, for example without going through
     * newInstance.
     */
    private var challengeId: Long = 0

    lateinit var viewModel: ChallengeSummaryViewModel

    /**
     * Only inflates the layout here; all view lookups happen later in onResume and the companion
     * helpers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater
            .inflate(R.layout.challenge_summary_fragment, container, false)

    companion object {
        // The id is stored in the arguments bundle rather than a field, so it is still there when
        // the system recreates the fragment and onCreate reads it again.
        fun newInstance(challengeId: Long): ChallengeSummaryFragment {
            val fragment = ChallengeSummaryFragment()
            val bundle = Bundle()
            bundle.putLong(CHALLENGE_ID, challengeId)
            fragment.arguments = bundle

            return fragment
        }

        @JvmStatic
        fun showChallengeHeader(txtChallengeName: TextView, fragment: ChallengeSummaryFragment, challengeWithConfiguration: ChallengeWithConfiguration) = with(fragment) {
            txtChallengeName.text = getString(R.string.challenge_postfix,
                    challengeWithConfiguration.challenge.name)
            requireView().findViewById<TextView>(R.id.txtPoints).text =
                    PointUtils.formatPoints(challengeWithConfiguration.challenge.points)
        }

        @JvmStatic
        fun showAvgTimeChart(fragment: ChallengeSummaryFragment, chart: LineChart, entries: List<Entry>) = with(fragment) {
            // An empty entry list hides both the chart and its heading instead of drawing an empty
            // chart.
            if (entries.isNotEmpty()) {
                val dataSet = LineDataSet(entries, getString(R.string.chart_avg_calculation))
                dataSet.n0(resources.getColor(R.color.colorPrimary))
                // replace the data set's color list with the primary color only
                val color = resources.getColor(R.color.colorPrimary)
                if (dataSet.B == null) {
                    dataSet.B = ArrayList()
                }
                dataSet.B.clear()
                dataSet.B.add(color)
                dataSet.H = true

                val lineData = LineData(dataSet)
                lineData.h(false)

                chart.description.e = ""
                chart.data = lineData
                chart.xAxis.m = 2
                chart.marker = TapMarkerView(requireContext(), R.layout.tap_marker_view)
                chart.xAxis.z = 2
                chart.xAxis.e = DateAxisValueFormatter()
                // Turns off zoom scaling on the line chart, while the marker view set above still
                // shows values for tapped points.
                chart.setScaleEnabled(false)
                // Forces a redraw, because the data and axis settings were changed after the chart
                // was laid out.
                chart.invalidate()

                chart.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtHeaderChartAvgTime).visibility = View.VISIBLE
            } else {
                chart.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtHeaderChartAvgTime).visibility = View.GONE
            }
        }

        @JvmStatic
        fun showWrongResultsChart(fragment: ChallengeSummaryFragment, entries: List<BarEntry>) = with(fragment) {
            // The same empty-list rule as the time chart applies: with no entries, both the bar
            // chart and its heading are hidden.
            if (entries.isNotEmpty()) {
                val dataSet = BarDataSet(entries, "")
                dataSet.n0(resources.getColor(R.color.colorPrimary))
                dataSet.a = listOf(resources.getColor(R.color.colorPrimary),
                        resources.getColor(R.color.darkRed))
                dataSet.z = arrayOf(getString(R.string.correct_results),
                        getString(R.string.wrong_results))
                val barData: BarData = BarData(dataSet)
                barData.h(false)
                barData.j = 1f
                barData.a()

                // This bar chart is looked up from the fragment's view on every access, whereas
                // the line chart is passed in by the caller.
                requireView().findViewById<BarChart>(R.id.chartChallengeWrongResults).description.e = ""
                requireView().findViewById<BarChart>(R.id.chartChallengeWrongResults).data = barData
                requireView().findViewById<BarChart>(R.id.chartChallengeWrongResults).xAxis.m = 2
                requireView().findViewById<BarChart>(R.id.chartChallengeWrongResults).xAxis.z = 2
                requireView().findViewById<BarChart>(R.id.chartChallengeWrongResults).invalidate()

                requireView().findViewById<BarChart>(R.id.chartChallengeWrongResults).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtHeaderChartWrongResults).visibility = View
                        .VISIBLE
            } else {
                requireView().findViewById<BarChart>(R.id.chartChallengeWrongResults).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtHeaderChartWrongResults).visibility = View.GONE
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so viewModel is set before any later lifecycle method
     * uses it. The application context must be a DaggerApplication, or the cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        val trainingApplication: DaggerApplication = context.applicationContext as DaggerApplication

        trainingApplication.appComponent.injectChallengeSummaryFragment(this)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, the id stays at its default of 0.
        arguments?.let {
            this.challengeId = it.getLong(CHALLENGE_ID)
        }
    }

    /**
     * Data is requested on every resume, not only once in onCreate, so coming back to this screen
     * shows the current values.
     */
    override fun onResume() {
        super.onResume()

        val txtChallengeName = requireView().findViewById<TextView>(R.id.txtChallengeName)
        val chart = requireView().findViewById<LineChart>(R.id.chartChallengeAvgTime)

        updateChallengeData(txtChallengeName, chart)
    }

    /**
     * Each source is observed with viewLifecycleOwner, so the observers are bound to the view's
     * lifetime rather than the fragment's. ChallengeSummaryObserver is built two ways here: with
     * the name view for the challenge, and with the line chart for the time entries. The
     * wrong-result entries go to a ChangeDispatcher instead.
     */
    private fun updateChallengeData(txtChallengeName: TextView, chart: LineChart) {
        val data = viewModel.getChallenge(this.challengeId)
        data.observeOnce(viewLifecycleOwner, ChallengeSummaryObserver(txtChallengeName, this))
        val chartEntries = viewModel.getLastEntriesForChart(challengeId)
        chartEntries.observeOnce(viewLifecycleOwner, ChallengeSummaryObserver(this, chart))
        val chartWrongResultEntries = viewModel.getLastWrongAndRightResultsForChart(challengeId)
        chartWrongResultEntries.observeOnce(viewLifecycleOwner, ChangeDispatcher(this))
    }
}
