/*
 * Runs one training screen: it shows the current calculation, checks typed answers through the
 * view model and, for timed trainings, counts down the remaining time. The training id comes from
 * the fragment arguments in onCreate. onCreateView then subscribes to the view model's current
 * calculation, the training with its configuration, and the finished flag, each with its own
 * CalculationObserver. The fragment's fields hold the shared state that the static companion
 * helpers read and change. onTrainingLoaded must set maxTries before setCurrentCalculation runs,
 * and onPause and onResume stop and rebuild the countdown from timedTraining.
 */
package com.selvavan.kopfrechner2.ui.calculation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Training
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCurrentCalculation
import com.selvavan.kopfrechner2.ui.TrainingSummaryActivity
import com.selvavan.kopfrechner2.utils.DateUtil
import com.selvavan.kopfrechner2.utils.TRAINING_ID

import kotlinx.android.synthetic.main.calculation_fragment.*
import kotlinx.android.synthetic.main.calculation_fragment.view.*

import java.util.Calendar

import javax.inject.Inject

/**
 * Bundle key under which newInstance stores the training id and onCreate reads it back.
 */
private const val PARAM_TRAINING_ID = "param_training_id"

class CalculationFragment : Fragment() {

    /**
     * Filled by the Dagger component in onAttach, so it is ready before onCreate and onCreateView
     * use it.
     */
    @Inject
    lateinit var viewModel: CalculationViewModel

    /**
     * Stays 0 if the fragment was created without arguments, for example not through newInstance.
     */
    private var trainingId: Long = 0
    /**
     * Set only by setCurrentCalculation. checkResultClick reads its calculationId, so a check
     * before the first calculation arrives would throw, because the lateinit property is still
     * unset.
     */
    private lateinit var calculation: Calculation
    /**
     * One-based try number shown as "n/" in txtCurrentTries. It is capped at maxTries.
     */
    private var currentTry: Int = 0
    /**
     * Stays 0 until onTrainingLoaded copies it from the configuration. Until then,
     * setCurrentCalculation's "tries < maxTries" test is always false.
     */
    private var maxTries: Int = 0
    private var timer: CountDownTimer? = null
    /**
     * Kept after the training loads so that onResume can rebuild the countdown from the same
     * configuration and start time.
     */
    private var timedTraining: TrainingWithCurrentCalculation? = null

    override fun onAttach(context: Context) {
        (context.applicationContext as DaggerApplication).appComponent.injectCalculationFragment(this)
        super.onAttach(context)
    }

    companion object {
        @JvmStatic
        fun newInstance(trainingId: Long) =
            CalculationFragment().apply {
                // Passes the id through arguments rather than a constructor, so onCreate can read
                // it again after the system recreates the fragment.
                arguments = Bundle().apply {
                    putLong(PARAM_TRAINING_ID, trainingId)
                }
            }

        /**
         * Loads the current calculation and displays it on the screen
         *
         * @param fragment
         * @param calculation returned from the viewModel
         */
        @JvmStatic fun onCalculationLoaded(fragment: CalculationFragment, calculation: Calculation) {
            fragment.setCurrentCalculation(calculation)
        }

        /**
         * Loads the current training with configuration and displays the stats on the screen
         *
         * @param fragment
         * @param trainingWithCalculation returned from the viewModel
         */
        @JvmStatic fun onTrainingLoaded(
            fragment: CalculationFragment,
            trainingWithCalculation: TrainingWithCurrentCalculation
        ) {
            // A calculation count above 0 marks a count-based training. Otherwise both bars are
            // scaled to timeLimitSeconds / 3, which assumes about one calculation per three
            // seconds. For example, 90 seconds gives a maximum of 30.
            if (trainingWithCalculation.configuration.totalCalculations > 0) {
                fragment.pbTrainingProgress.max =
                    trainingWithCalculation.configuration.totalCalculations
                fragment.pbWrongProgress.max =
                    trainingWithCalculation.configuration.totalCalculations
            } else {
                fragment.pbTrainingProgress.max =
                    trainingWithCalculation.configuration.timeLimitSeconds / 3
                fragment.pbWrongProgress.max =
                    trainingWithCalculation.configuration.timeLimitSeconds / 3
            }

            // The red wrong-answer bar stays hidden until at least one wrong result exists.
            // checkResultClick shows it again when the tries run out.
            if (trainingWithCalculation.training.wrongResults > 0) {
                fragment.pbWrongProgress.visibility = View.VISIBLE;
            } else {
                fragment.pbWrongProgress.visibility = View.GONE;
            }

            fragment.pbWrongProgress.progress = trainingWithCalculation.training.wrongResults

            fragment.maxTries = trainingWithCalculation.configuration.maxTries
            // With a single try, the "n/max tries" counter means nothing, so all three text views
            // are hidden.
            if (fragment.maxTries == 1) {
                fragment.txtMaxTries.visibility = View.GONE;
                fragment.txtCurrentTries.visibility = View.GONE;
                fragment.txtTries.visibility = View.GONE;
            } else {
                fragment.txtMaxTries.visibility = View.VISIBLE;
                fragment.txtCurrentTries.visibility = View.VISIBLE;
                fragment.txtTries.visibility = View.VISIBLE;
            }
            fragment.txtMaxTries.text = trainingWithCalculation.configuration.maxTries.toString()

            // maxTries is assigned above before this call, so the try count of the restored
            // calculation is compared against the real limit.
            fragment.setCurrentCalculation(trainingWithCalculation.currentCalculation)
            fragment.timedTraining = trainingWithCalculation
            // Starts the countdown only after timedTraining is stored, so onResume can restart it
            // later.
            fragment.setTimer(trainingWithCalculation.configuration, trainingWithCalculation.training)
        }

        /**
         * Checks if the result is correct and displays the correct result or prepares the new calculation if necessary
         * Sets a background change
         *
         * @param fragment
         * @param view
         * @param checkButton
         * @param resultEd
         */
        private fun checkResultClick(
            fragment: CalculationFragment,
            view: View,
            checkButton: Button,
            resultEd: EditText,
        ) {
            val userResult = view.edUserResult
            // Empty input is ignored. The button is disabled while the answer is being saved, and
            // the IME listener checks isEnabled, so a second submit cannot start before the result
            // arrives.
            if (userResult.text.isNotEmpty()) {
                checkButton.isEnabled = false
                val userResultDto = fragment.viewModel.persistUserResult(
                    fragment.calculation.calculationId,
                    userResult.text.toString()
                )

                // observeOnce with the view lifecycle handles only this answer's result and drops
                // it if the view is destroyed first.
                userResultDto.observeOnce(fragment.viewLifecycleOwner, { result ->
                    checkButton.isEnabled = true
                    if (result.correct) {
                        fragment.backgroundAnimation(R.color.colorPrimary)
                        fragment.txtCorrectResult.setTextColor(
                            Color.parseColor(
                                "#64B32D"
                            )
                        )
                        // After a correct answer, the Next button is hidden and the next
                        // calculation is requested from the view model at once.
                        fragment.btnNext.visibility = View.INVISIBLE
                        fragment.viewModel.nextCalculation(fragment.trainingId)
                    } else {
                        fragment.backgroundAnimation(R.color.lightRed)
                        resultEd.text.clear()
                        fragment.txtCorrectResult.setTextColor(
                            Color.parseColor(
                                "#F25116"
                            )
                        )

                        // When the tries are used up, the input is locked, the correct result is
                        // shown, and the wrong-answer bar grows by one. Otherwise only the try
                        // counter moves on, for example from "1/" to "2/" with maxTries 3.
                        if (result.maxTriesReached) {
                            fragment.nextCalculationView()
                            fragment.pbWrongProgress.progress += 1
                            fragment.pbWrongProgress.visibility = View.VISIBLE
                        } else {
                            if (fragment.currentTry < fragment.maxTries) {
                                fragment.currentTry += 1
                                fragment.txtCurrentTries.text =
                                    "${fragment.currentTry}/"
                            }
                        }
                        Toast.makeText(
                            fragment.activity,
                            fragment.getString(R.string.wrong_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Focus returns to the input in every case, so the next answer can be typed
                    // without tapping the field.
                    resultEd.requestFocus()
                })
            }
        }

        /**
         * Click listener for Next Calculation Button; removes text from input field, enables it and loads next calculation
         *
         * @param userResult input field for result
         * @param fragment
         * @param clickedView
         */
        @JvmStatic fun onNextCalculationClick(
            userResult: EditText,
            fragment: CalculationFragment,
            clickedView: View,
        ) {
            // Undoes what nextCalculationView did to the input field before the next calculation
            // is requested.
            userResult.text.clear()
            userResult.isCursorVisible = true
            userResult.isEnabled = true
            fragment.viewModel.nextCalculation(fragment.trainingId)
        }

        /**
         * Redirects to the Training Summary Page
         *
         * @param fragment
         * @param finished result from the viewModel indicating whether the Training has finished or not
         */
        @JvmStatic fun navigateToTrainingSummary(
            fragment: CalculationFragment,
            finished: Boolean?
        ) {
            // Hands the training id to the summary screen. Finishing the host activity keeps Back
            // from returning to the finished training.
            val intent = Intent(fragment.activity, TrainingSummaryActivity::class.java)
            val bundle = Bundle()
            bundle.putLong(TRAINING_ID, fragment.trainingId)
            intent.putExtras(bundle)
            fragment.startActivity(intent)
            fragment.requireActivity().finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            trainingId = it.getLong(PARAM_TRAINING_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.calculation_fragment, container, false)

        val checkButton = view.btnCheck
        val resultEd = view.edUserResult
        // Starts with input and the check button enabled. onFinish of the timer and
        // nextCalculationView disable them later.
        resultEd.isEnabled = true
        view.btnCheck.isEnabled = true
        // The keyboard's Done action submits like the check button, but only while that button is
        // enabled.
        resultEd.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == IME_ACTION_DONE && checkButton.isEnabled) {
                checkResultClick(this, v, checkButton, resultEd)
                return@setOnEditorActionListener true
            }
            false
        }

        // Observed with the view lifecycle and not once, so every new current calculation replaces
        // the one on screen.
        viewModel.getCurrentCalculation(trainingId)
            .observe(viewLifecycleOwner, CalculationObserver(this, 0))

        // Only the first emission of the training is used. It sets the progress bars, the tries
        // limit and the timer once.
        viewModel.getCurrentTrainingWithCalculation(trainingId).observeOnce(
            this,
            CalculationObserver(this, 1))

        // The finished flag is also handled only once.
        viewModel.finished().observeOnce(this, CalculationObserver(this, 2))

        checkButton.setOnClickListener {
            checkResultClick(
                this,
                view,
                checkButton,
                resultEd
            )
        }
        // The Next button's listener gets the input field and this fragment.
        view.btnNext.setOnClickListener(CalculationClickListener(resultEd, this))
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Cancels the timer (on pause)
     *
     */
    override fun onPause() {
        super.onPause()
        // Cancelling here keeps the timer from touching views or vibrating while the screen is not
        // visible.
        timer?.cancel()
    }

    /**
     * Starts the countdown again after a pause; setTimer measures from training.startedAt.
     */
    override fun onResume() {
        super.onResume()
        timedTraining?.let {
            // The old timer is cancelled first, so two countdowns never tick at the same time
            // after repeated resumes.
            timer?.cancel()
            setTimer(it.configuration, it.training)
        }
    }

    /**
     * Displays next calculation button and disables the user result input field
     *
     */
    private fun nextCalculationView() {
        // Switches to review mode: the correct result is shown and only the Next button can move
        // on.
        btnCheck.visibility = View.INVISIBLE
        txtCorrectResult.visibility = View.VISIBLE
        btnNext.visibility = View.VISIBLE
        edUserResult.isCursorVisible = false
        edUserResult.isEnabled = false
    }

    /**
     * Sets a new calculation on the screen
     *
     * @param calculation from the viewModel
     */
    private fun setCurrentCalculation(calculation: Calculation) {
        this.calculation = calculation
        // order is one-based, so the first calculation (order 1) shows a progress of 0.
        pbTrainingProgress.progress = calculation.order - 1
        txtCalculationCounter.text =
            requireContext().getString(R.string.calculation_counter, calculation.order)

        // tries counts attempts already used. For example, tries 1 and maxTries 3 gives currentTry
        // 2. tries 3 means no attempts are left, so the screen opens in review mode.
        if (calculation.tries < maxTries) {
            currentTry = calculation.tries + 1
            btnNext.visibility = View.INVISIBLE
            btnCheck.visibility = View.VISIBLE
        } else {
            currentTry = maxTries
            nextCalculationView()
        }

        txtCurrentTries.text = "$currentTry/"
        txtCalculation.text = calculation.calculation
        // The correct result is filled in now but kept invisible until the tries run out.
        txtCorrectResult.text = viewModel.compileCorrectResult(calculation)
        txtCorrectResult.visibility = View.INVISIBLE
        edUserResult.text.clear()
        edUserResult.isCursorVisible = true
        edUserResult.isEnabled = true
    }

    private fun setTimer(
        configuration: Configuration,
        training: Training
    ) {
        // A time limit of 0 or less means an untimed training, and then no timer is created.
        if (configuration.timeLimitSeconds > 0) {
            // Elapsed time is measured from the training start, so time spent paused still counts.
            // For example, a 60-second limit with 45000 ms elapsed leaves 15000 ms. With 70000 ms
            // elapsed, maxOf clamps the result to 0 and the timer finishes at once.
            val timeElapsedMillis = Calendar.getInstance().time.time - training.startedAt.time
            val newTime = maxOf(0, configuration.timeLimitSeconds * 1000L - timeElapsedMillis)
            timer = object : CountDownTimer(newTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds come from integer division: 9500 ms gives 9, which turns the
                    // text red. 2500 ms gives 2, which also vibrates for 200 ms on each tick.
                    if ((millisUntilFinished / 1000) <= 10) {
                        txtTimer.setTextColor(resources.getColor(R.color.darkRed));
                        if (millisUntilFinished / 1000 <= 3) {
                            val vibrator = ContextCompat.getSystemService(requireContext(), Vibrator::class.java)
                            // VibrationEffect exists from API 26 on. Older devices use the plain
                            // duration overload.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator?.vibrate(
                                    VibrationEffect.createOneShot(
                                        200L,
                                        VibrationEffect.DEFAULT_AMPLITUDE
                                    )
                                )
                            } else {
                                vibrator?.vibrate(200L)
                            }
                        }
                    } else {
                        txtTimer.setTextColor(resources.getColor(R.color.black))
                    }

                    if (txtTimer != null) {
                        txtTimer.text =
                            DateUtil.getNiceTimeInTimerFormat(millisUntilFinished)
                    }
                }

                override fun onFinish() {
                    // The synthetic view lookup returns null once the fragment's view is gone. In
                    // that case, nothing is disabled and the view model is not told that time is
                    // up.
                    if (txtTimer != null) {
                        txtTimer.text = "00:00"
                        edUserResult.isEnabled = false
                        btnCheck.isEnabled = false
                        // After the input is locked, the view model is told that time ran out for
                        // this training.
                        viewModel.timerFinished(trainingId)
                    }
                }
            }
            timer?.start()
        }
    }

    private fun backgroundAnimation(
        color: Int
    ) {
        // Assumes the grandparent of configurationLayout is the root ConstraintLayout. A different
        // layout nesting would make this cast fail.
        val rootLayout =
            this.configurationLayout.parent.parent as ConstraintLayout
        rootLayout.setBackgroundColor(
            resources.getColor(color)
        )
        // Used only as a one-shot delay: after 200 ms the background goes back to white.
        object : CountDownTimer(200, 200) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // The view may already be gone, e.g. when the last answer closed the screen.
                if (view == null) return
                val rootLayout =
                    this@CalculationFragment.configurationLayout.parent.parent as ConstraintLayout
                rootLayout.setBackgroundColor(
                    resources.getColor(R.color.white)
                )
            }
        }.start()
    }

}
