/*
 * Runs the main screen, which has a challenge list, a training-run list and a floating action
 * button that opens a two-entry menu for creating a challenge or a training. onAttach injects
 * dependencies first. onActivityCreated then builds both adapters, wires the RecyclerViews and
 * subscribes to item clicks. Each onResume requests both lists again from the view model. The
 * companion's onChallengeListChanged and onTrainingListChanged accept a fragment and a list; they
 * fill the adapters and switch headers, the welcome text and the progress bar. isFABOpen records
 * whether the creation menu is shown, and every open and close path updates it.
 */
package com.selvavan.kopfrechner2.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration
import com.selvavan.kopfrechner2.ui.ChallengeSummaryActivity
import com.selvavan.kopfrechner2.ui.ConfigurationActivity
import com.selvavan.kopfrechner2.ui.listadapter.TrainingListAdapterWithRemoval
import com.selvavan.kopfrechner2.ui.main.listener.OnChallengeItemClickListener
import com.selvavan.kopfrechner2.ui.main.listener.OnTrainingItemClickListener
import com.selvavan.kopfrechner2.ui.main.observer.TrainingItemClickObserver
import com.selvavan.kopfrechner2.utils.CHALLENGE_ID
import com.selvavan.kopfrechner2.utils.CREATE_CHALLENGE

class MainChallengeFragment : Fragment() {
    /**
     * Created in onActivityCreated rather than at construction, because it needs requireContext.
     */
    private lateinit var challengeListAdapter:ChallengeListAdapter
    private lateinit var trainingListAdapter: TrainingListAdapterWithRemoval
    /**
     * Passed to the training adapter, and its click() stream is observed in onActivityCreated, so
     * clicks on training rows reach TrainingItemClickObserver.
     */
    private val onTrainingItemClickListener = OnTrainingItemClickListener()
    private val onChallengeItemClickListener = OnChallengeItemClickListener()
    /**
     * Set by showFABMenu and closeFABMenu; onFabMenuClick reads it to decide whether to open or
     * close the menu.
     */
    private var isFABOpen: Boolean = false
    /**
     * Not assigned in this class; onAttach runs the injector before anything else. The training
     * adapter and the swipe handler created in onActivityCreated both receive it.
     */
    lateinit var viewModel: MainViewModel


    /**
     * Puts CREATE_CHALLENGE set to true into the extras, while onClickNewTraining starts the same
     * ConfigurationActivity without that extra. Both collapse the menu after starting the
     * activity.
     */
    private fun onClickNewChallenge() {
        val intent = Intent(activity, ConfigurationActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean(CREATE_CHALLENGE, true)
        intent.putExtras(bundle)
        startActivity(intent)
        closeFABMenu()
    }

    private fun onClickNewTraining() {
        startActivity(Intent(activity, ConfigurationActivity::class.java))
        closeFABMenu()
    }

    /**
     * Makes both entries visible and slides them upward with negative translationY: the training
     * entry by standard_55 and the challenge entry by standard_105.
     */
    private fun showFABMenu() {
        isFABOpen = true
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewTraining).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewChallenge).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewTraining).animate().translationY(-resources.getDimension(R.dimen.standard_55))
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewChallenge).animate().translationY(-resources.getDimension(R.dimen.standard_105))
    }

    private fun closeFABMenu() {
        isFABOpen = false
        // Entries turn invisible at once, so their slide back to translation 0 is not seen.
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewTraining).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewChallenge).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewTraining).animate().translationY(0f)
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewChallenge).animate().translationY(0f)
    }

    /**
     * Each function takes the fragment as an explicit argument and runs against it through with,
     * which gives a caller holding only a fragment reference access to its private members.
     * Functions that touch the adapters must not run before onActivityCreated, or the lateinit
     * access throws.
     */
    companion object {
        fun newInstance() = MainChallengeFragment()

        @JvmStatic
        fun openChallengeSummary(fragment: MainChallengeFragment, challenge: ChallengeWithConfiguration) = with(fragment) {
            val intent = Intent(activity, ChallengeSummaryActivity::class.java)
            // The summary screen receives only the challenge id under CHALLENGE_ID.
            intent.putExtra(CHALLENGE_ID, challenge.challenge.challengeId)
            startActivity(intent)
        }

        @JvmStatic
        fun onTrainingListChanged(fragment: MainChallengeFragment, list: List<TrainingWithConfiguration>?) = with(fragment) {
            // On a null or empty list only the header is hidden, and the adapter keeps its
            // previous contents.
            if (!list.isNullOrEmpty()) {
                trainingListAdapter.setTraining(list)
                requireActivity().findViewById<TextView>(R.id.txtTrainingHeader).visibility = View.VISIBLE
            } else {
                requireActivity().findViewById<TextView>(R.id.txtTrainingHeader).visibility = View.GONE
            }
        }

        @JvmStatic
        fun onChallengeListChanged(fragment: MainChallengeFragment, list: List<ChallengeWithConfiguration>?) = with(fragment) {
            // list must not be null, because the !! throws NullPointerException. The adapter is
            // updated before any view is switched.
            challengeListAdapter.setChallenge(list!!)
            // With no challenges, the list, its header and the show-all button are removed from
            // layout, and the welcome text takes their place.
            if (list.isEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.challengeList).visibility = View.GONE
                requireActivity().findViewById<TextView>(R.id.txtChallengeHeader).visibility = View.GONE
                requireActivity().findViewById<Button>(R.id.btnShowallChallenges).visibility = View.GONE
                requireActivity().findViewById<TextView>(R.id.txtWelcomeText).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(R.id.challengeList).visibility = View.VISIBLE
                requireActivity().findViewById<TextView>(R.id.txtChallengeHeader).visibility = View.VISIBLE
                requireActivity().findViewById<Button>(R.id.btnShowallChallenges).visibility = View.VISIBLE
                requireActivity().findViewById<TextView>(R.id.txtWelcomeText).visibility = View.GONE
            }
            // The progress bar is hidden in both branches once a challenge list has arrived.
            requireActivity().findViewById<ProgressBar>(R.id.progressBarChallenge).visibility = View.GONE
        }

        @JvmStatic
        fun onNewChallengeButtonClick(fragment: MainChallengeFragment, view: View) = with(fragment) {
            onClickNewChallenge()
        }

        @JvmStatic
        fun onNewChallengeLayoutClick(fragment: MainChallengeFragment, view: View) = with(fragment) {
            onClickNewChallenge()
        }

        @JvmStatic
        fun onNewTrainingButtonClick(fragment: MainChallengeFragment, view: View) = with(fragment) {
            onClickNewTraining()
        }

        @JvmStatic
        fun onNewTrainingLayoutClick(fragment: MainChallengeFragment, view: View) = with(fragment) {
            onClickNewTraining()
        }

        @JvmStatic
        fun onFabMenuClick(fragment: MainChallengeFragment, view: View) = with(fragment) {
            if (!isFABOpen) {
                showFABMenu()
            } else {
                closeFABMenu()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.main_challenge_fragment, container, false)


        val fab: FloatingActionButton = rootView.findViewById(R.id.btnNew)
        val fabNewTrainingText: LinearLayout = rootView.findViewById(R.id.fabLayoutNewTraining)
        val fabNewTraining: FloatingActionButton = rootView.findViewById(R.id.btnNewTraining)
        val fabNewChallengeText:LinearLayout = rootView.findViewById(R.id.fabLayoutNewChallenge)
        val fabNewChallenge: FloatingActionButton = rootView.findViewById(R.id.btnNewChallenge)

        // The second argument tells MainChallengeClickListener which of the five views was
        // clicked: 0 for the main button through 4 for the new-challenge button.
        fab.setOnClickListener(MainChallengeClickListener(this, 0))
        fabNewTrainingText.setOnClickListener(MainChallengeClickListener(this, 1))
        fabNewTraining.setOnClickListener(MainChallengeClickListener(this, 2))
        fabNewChallengeText.setOnClickListener(MainChallengeClickListener(this, 3))
        fabNewChallenge.setOnClickListener(MainChallengeClickListener(this, 4))

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both lists are found through the activity's view hierarchy rather than through the
        // fragment's root view.
        val challengeRunRecyclerView: RecyclerView =
            requireActivity().findViewById(R.id.challengeRunList)
        val challengeRecyclerView: RecyclerView =
            requireActivity().findViewById(R.id.challengeList)
        trainingListAdapter = TrainingListAdapterWithRemoval(onTrainingItemClickListener, requireContext(), false, viewModel)
        challengeListAdapter = ChallengeListAdapter(onChallengeItemClickListener, requireContext())
        challengeRunRecyclerView.layoutManager = LinearLayoutManager(activity)
        challengeRunRecyclerView.setHasFixedSize(true)
        challengeRunRecyclerView.adapter = trainingListAdapter
        // Swipes on training rows go to TrainingItemSwipeHandler, which receives the adapter and
        // the view model. The challenge list has no swipe handling.
        ItemTouchHelper(
                TrainingItemSwipeHandler(requireContext(), trainingListAdapter, viewModel, requireActivity())
        ).attachToRecyclerView(challengeRunRecyclerView)

        challengeRecyclerView.layoutManager = LinearLayoutManager(activity)
        challengeRecyclerView.setHasFixedSize(true)
        challengeRecyclerView.adapter = challengeListAdapter

        // Observing with viewLifecycleOwner ends these subscriptions when the fragment's view is
        // destroyed, so a recreated view does not pile up observers.
        onTrainingItemClickListener.click().observe(viewLifecycleOwner, TrainingItemClickObserver(this))
        onChallengeItemClickListener.click().observe(viewLifecycleOwner, MainChallengeObserver(this, 2))

    }

    override fun onAttach(context: Context) {
        (context.applicationContext as DaggerApplication).appComponent.injectMainChallengeFragment(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Both lists are requested anew on every resume, so they are reloaded each time the
        // fragment returns to the foreground.
        viewModel.getTop3Challenges().observeOnce(viewLifecycleOwner, MainChallengeObserver(this, 0))
        viewModel.get10LatestChallengeRuns().observeOnce(viewLifecycleOwner, MainChallengeObserver(this, 1))
    }

    override fun onPause() {
        super.onPause()
        // Collapses the menu so the fragment never comes back with it left open.
        closeFABMenu()
    }
}
