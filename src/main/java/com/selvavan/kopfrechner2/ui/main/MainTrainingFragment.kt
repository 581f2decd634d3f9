/*
 * Drives the main screen's list of past trainings and its floating action menu for starting a new
 * configured training or a random one. The Dagger-injected MainViewModel is set in onAttach and
 * used from onActivityCreated, where the RecyclerView gets its removal-capable adapter, a swipe
 * handler and a click observer. onResume reloads the trainings each time, and the result reaches
 * the fragment through forwardTrainingsLoaded. The FAB buttons and their text rows are wired to
 * MainTrainingClickListener with indices 0 to 4. The companion's static forward methods reach the
 * private menu and navigation handlers, and isFABOpen records whether the menu is currently
 * expanded.
 */
package com.selvavan.kopfrechner2.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration
import com.selvavan.kopfrechner2.ui.CalculationActivity
import com.selvavan.kopfrechner2.ui.ConfigurationActivity
import com.selvavan.kopfrechner2.ui.listadapter.TrainingListAdapterWithRemoval
import com.selvavan.kopfrechner2.ui.main.listener.OnTrainingItemClickListener
import com.selvavan.kopfrechner2.ui.main.observer.TrainingItemClickObserver
import com.selvavan.kopfrechner2.utils.TRAINING_ID
import javax.inject.Inject

/**
 * Needs the application to be a DaggerApplication, because onAttach casts to it to inject the view
 * model.
 */
class MainTrainingFragment : Fragment() {

    @Inject
    lateinit var viewModel: MainViewModel
    private lateinit var trainingListAdapter: TrainingListAdapterWithRemoval
    /**
     * Toggled only by showFABMenu and closeFABMenu; forwardFabToggleClick reads it to decide which
     * of the two to call.
     */
    private var isFABOpen: Boolean = false

    /**
     * The same listener instance is given to the adapter and observed in onActivityCreated, so
     * item clicks reach TrainingItemClickObserver through its click() LiveData.
     */
    private val onTrainingItemClickListener = OnTrainingItemClickListener()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter also gets the view model, so rows can act on trainings themselves; the false
        // flag is passed as it stands.
        trainingListAdapter =
            TrainingListAdapterWithRemoval(onTrainingItemClickListener, requireContext(), false, viewModel)
        // The RecyclerView is looked up in the hosting activity's view hierarchy, not in rootView,
        // so the id must be present in the activity once it is created.
        val trainingList = requireActivity().findViewById<RecyclerView>(R.id.trainingList)
        trainingList.layoutManager = LinearLayoutManager(activity)
        // Tells RecyclerView that content changes don't alter its own size, so it can skip
        // relayouts when items change.
        trainingList.setHasFixedSize(true)
        trainingList.adapter = trainingListAdapter

        val trainingItemSwipeHandler =
            TrainingItemSwipeHandler(
                requireContext(),
                trainingListAdapter,
                viewModel,
                requireActivity()
            )
        // Swipes on the list are handled by TrainingItemSwipeHandler, which gets the adapter and
        // view model so it can act on the swiped training.
        val itemTouchHelper = ItemTouchHelper(trainingItemSwipeHandler)

        itemTouchHelper.attachToRecyclerView(trainingList)

        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed
        // and isn't added twice if the view is recreated.
        onTrainingItemClickListener.click().observe(
            viewLifecycleOwner,
            TrainingItemClickObserver(this)
        )
    }

    override fun onAttach(context: Context) {
        (context.applicationContext as DaggerApplication).appComponent.injectMainTrainingFragment(
            this
        )
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.main_training_fragment, container, false)
        val fabToggle = rootView.findViewById<FloatingActionButton>(R.id.btnNew)
        val fabNewTrainingText = rootView.findViewById<LinearLayout>(R.id.fabLayoutNewChallenge)
        val fabNewTraining = rootView.findViewById<FloatingActionButton>(R.id.btnNewTraining)
        val fabNewRandomTrainingText = rootView.findViewById<LinearLayout>(R.id.fabLayoutNewTraining)
        val fabNewRandomTraining = rootView.findViewById<FloatingActionButton>(R.id.btnNewRandomTraining)

        // Each of the five views gets its own listener with this fragment and a distinct index:
        // the toggle button, the two text rows and the two mini buttons.
        fabToggle.setOnClickListener(MainTrainingClickListener(this, 0))
        fabNewTrainingText.setOnClickListener(MainTrainingClickListener(this, 1))
        fabNewTraining.setOnClickListener(MainTrainingClickListener(this, 2))
        fabNewRandomTrainingText.setOnClickListener(MainTrainingClickListener(this, 3))
        fabNewRandomTraining.setOnClickListener(MainTrainingClickListener(this, 4))
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Collapses the menu when leaving the screen, so it is closed when the user comes back,
        // for example from ConfigurationActivity.
        closeFABMenu()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so the list reflects trainings added in other activities.
        // Only the first emission is applied. A null or empty list shows the welcome text instead,
        // and the progress bar is hidden in both cases.
        viewModel.getLatestTrainings().observeOnce(viewLifecycleOwner, MainTrainingObserver(this, 0))
    }

    private fun closeFABMenu() {
        isFABOpen = false
        // Hides the rows and animates them back to translationY 0, behind the toggle button;
        // requireView throws if the view has been destroyed.
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewTraining).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewChallenge).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewTraining).animate()
            .translationY(0f)
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewChallenge).animate()
            .translationY(0f)
    }

    private fun showFABMenu() {
        isFABOpen = true
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewTraining).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewChallenge).visibility = View.VISIBLE
        // The rows slide upward by negative offsets; the challenge row moves by standard_105 and
        // the training row by standard_55, so they sit at two heights above the toggle.
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewTraining).animate()
            .translationY(-resources.getDimension(R.dimen.standard_55))
        requireView().findViewById<LinearLayout>(R.id.fabLayoutNewChallenge).animate()
            .translationY(-resources.getDimension(R.dimen.standard_105))
    }

    private fun onClickNewRandomTraining() {
        // Observed with the fragment itself as owner, not viewLifecycleOwner; the posted id is
        // handled once and the menu is closed right away, before the background insert completes.
        viewModel.insertNewRandomTrainingAndGenerateCalculations()
            .observeOnce(this, MainTrainingObserver(this, 1))
        closeFABMenu()
    }

    private fun onClickNewTraining() {
        startActivity(Intent(activity, ConfigurationActivity::class.java))
        closeFABMenu()
    }

    companion object {
        fun newInstance() = MainTrainingFragment()

        @JvmStatic
        fun forwardNewTrainingLayoutClick(fragment: MainTrainingFragment, view: View) = fragment.onClickNewTraining()

        @JvmStatic
        fun forwardNewTrainingButtonClick(fragment: MainTrainingFragment, view: View) = fragment.onClickNewTraining()

        @JvmStatic
        fun forwardNewRandomTrainingLayoutClick(fragment: MainTrainingFragment, view: View) = fragment.onClickNewRandomTraining()

        @JvmStatic
        fun forwardNewRandomTrainingButtonClick(fragment: MainTrainingFragment, view: View) = fragment.onClickNewRandomTraining()

        @JvmStatic
        fun forwardRandomTrainingInserted(fragment: MainTrainingFragment, trainingId: Long) = with(fragment) {
            // Starts CalculationActivity for the given training, passing its id under the
            // TRAINING_ID extra.
            val intent = Intent(requireContext(), CalculationActivity::class.java)
            intent.putExtra(TRAINING_ID, trainingId)
            startActivity(intent)
        }

        @JvmStatic
        fun forwardTrainingsLoaded(fragment: MainTrainingFragment, list: List<TrainingWithConfiguration>?) = with(fragment) {
            // Only a non-empty list reaches the adapter; for null or empty the adapter keeps
            // whatever it held before. For example, 3 trainings fill the list and hide the welcome
            // text, while an empty list leaves the old rows and shows the text.
            if (list != null && !list.isEmpty()) {
                trainingListAdapter.setTraining(list)
                requireActivity().findViewById<TextView>(R.id.txtWelcomeTextTraining)
                    .setVisibility(View.GONE)
            } else
                requireActivity().findViewById<TextView>(R.id.txtWelcomeTextTraining)
                    .setVisibility(View.VISIBLE)
            requireActivity().findViewById<ProgressBar>(R.id.progressBarTraining)
                .setVisibility(View.GONE)
        }

        @JvmStatic
        fun forwardFabToggleClick(fragment: MainTrainingFragment, view: View) = with(fragment) {
            if (!isFABOpen) {
                showFABMenu()
            } else {
                closeFABMenu()
            }
        }
    }
}
