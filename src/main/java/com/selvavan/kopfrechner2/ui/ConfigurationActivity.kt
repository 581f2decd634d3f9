/*
 * Lets the user configure a training or a challenge and then either starts that training or saves
 * that challenge, using two fragments placed in this activity's layout. The launch extras set
 * challengeId and createChallenge. These two values decide which fragments onCreate adds and
 * whether start goes to startTraining or persistChallenge. Both paths follow the same order: check
 * the raw text, parse the views into DTOs, validate the DTOs, disable the save button, then hand
 * the data to the view model and observe the result once. The companion functions finish the form
 * afterwards, opening the calculation screen first when a training was created.
 */
package com.selvavan.kopfrechner2.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.config.DaggerApplication
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Repetition
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration
import com.selvavan.kopfrechner2.persistence.model.WeekDay
import com.selvavan.kopfrechner2.persistence.model.factory.TrainingFactory
import com.selvavan.kopfrechner2.service.dto.ChallengeDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationChallengeFragment
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationTrainingFragment
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationViewModel
import com.selvavan.kopfrechner2.utils.CREATE_CHALLENGE
import com.selvavan.kopfrechner2.utils.DateUtil
import com.selvavan.kopfrechner2.utils.EDIT_CHALLENGE_ID
import com.selvavan.kopfrechner2.utils.TRAINING_ID
import javax.inject.Inject
import kotlin.math.pow

class ConfigurationActivity: AppCompatActivity() {


    /**
     * 0 means no challenge is being edited; any other value is the id of the challenge opened in
     * edit mode and is written into the saved ChallengeDto.
     */
    private var challengeId: Long = 0
    /**
     * True only when launched to create a new challenge; together with challengeId it sends start
     * to persistChallenge instead of startTraining.
     */
    private var createChallenge: Boolean = false


    /**
     * Set by the app component at the start of onCreate, so it must not be read before onCreate
     * runs.
     */
    @Inject
    lateinit var viewModel: ConfigurationViewModel



    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as DaggerApplication).appComponent.injectConfigurationActivity(this)

        // Injection runs before this call, so the view model is already set when the rest of
        // creation runs.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.configuration_activity)



        // A missing key reads as false or 0, so a launch whose extras lack both keys behaves like
        // a plain training launch.
        intent.extras?.let{
            createChallenge = it.getBoolean(CREATE_CHALLENGE)
            challengeId = it.getLong(EDIT_CHALLENGE_ID)
        }

        // Fragments are added only on first creation; after recreation the fragment manager
        // restores them, and adding them again would stack duplicates in the same containers.
        if (savedInstanceState == null) {
            // The second argument is true exactly when a challenge id was passed, which is the
            // same test that picks edit mode below.
            supportFragmentManager.beginTransaction()
                .add(R.id.fTraining, ConfigurationTrainingFragment.newInstance(challengeId, challengeId != 0L))
                .commit()

            // depending on if a challenge should be edited or a challenge/training is started
            if (challengeId != 0L) {
                // launched in edit mode => show challenge fragment
                supportFragmentManager.beginTransaction()
                    .add(R.id.fChallenge, ConfigurationChallengeFragment.newInstance(challengeId, true))
                    .commit()
            } else if (createChallenge) {
                // launched to create a challenge => show empty challenge fragment
                supportFragmentManager.beginTransaction()
                    .add(R.id.fChallenge, ConfigurationChallengeFragment.newInstance(0, false))
                    .commit()
            } else {
                // hide challenge fragment and let the training fragment bottom fill the rest
                findViewById<ConstraintLayout>(R.id.fChallenge).visibility = View.GONE
                // The height is changed in place during onCreate, before the first layout pass, so
                // the new value is picked up when the view is first measured.
                findViewById<ConstraintLayout>(R.id.fTraining).layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            }

        }

    }




    /**
     * Tests the weekdays first and then the name, and shows a toast only for the first failure;
     * returns false whenever a toast was shown.
     */
    private fun checkChallengeAllowedDto(challengeAllowedDto: ChallengeDto): Boolean {
        if (challengeAllowedDto.weekdays.isEmpty())
            Toast.makeText(this, getString(R.string.select_at_least_one_weekday), Toast.LENGTH_SHORT).show()
        else if (challengeAllowedDto.name.isEmpty())
            Toast.makeText(this, getString(R.string.enter_a_name), Toast.LENGTH_SHORT).show()
        else
            return true
        return false
    }


    /**
     * Only the first failing rule shows a toast. At least one operation must be on, and a divisor
     * limit of at least 1 is needed only while the division box is ticked. The number range must
     * be at least 10. Fixed-count mode needs at least one calculation. Timed mode needs a limit in
     * seconds above 10 and at most 3600, so 0.1 minutes (6 s) fails, 60 minutes (3600 s) passes
     * and 61 minutes (3660 s) fails.
     */
    private fun checkOperationsAllowedDto(operationsAllowedDto: OperationsAllowedDto): Boolean {

        if (!operationsAllowedDto.addition && !operationsAllowedDto.subtraction && !operationsAllowedDto.multiplication && !operationsAllowedDto.division)
            Toast.makeText(this, getString(R.string.at_least_one_operation), Toast.LENGTH_SHORT).show()
        else if ((operationsAllowedDto.divisorLimit <= 0) && findViewById<CheckBox>(R.id.cbDivision).isChecked)
            Toast.makeText(this, getString(R.string.divisor_limit_too_low), Toast.LENGTH_SHORT).show()
        else if (operationsAllowedDto.maxNumber <= 9)
            Toast.makeText(this, getString(R.string.number_range_too_low), Toast.LENGTH_SHORT).show()
        else if (findViewById<RadioButton>(R.id.rbTypeFixedNumOfCalculations).isChecked && operationsAllowedDto.numOfCalculations <= 0)
            Toast.makeText(this, getString(R.string.min_one_calculation), Toast.LENGTH_SHORT).show()
        else if (findViewById<RadioButton>(R.id.rbTypeTimed).isChecked && operationsAllowedDto.timeLimit <= 10)
            Toast.makeText(this, getString(R.string.min_10_seconds), Toast.LENGTH_SHORT).show()
        else if (findViewById<RadioButton>(R.id.rbTypeTimed).isChecked && operationsAllowedDto.timeLimit > 60 * 60)
            Toast.makeText(this, getString(R.string.max_60_minutes), Toast.LENGTH_SHORT).show()
        else
            return true

        return false
    }

    /**
     * Runs before parsing so that empty fields get their own message. The max number and divisor
     * fields must be filled even when division is off, while the count and time fields are
     * required only for the mode whose radio button is checked.
     */
    private fun inputSanityCheck(): Boolean {

        if (findViewById<EditText>(R.id.edMaxNumber).text.isEmpty())
            Toast.makeText(this, getString(R.string.number_range_too_low), Toast.LENGTH_SHORT).show()
        else if (findViewById<EditText>(R.id.edDevisorDigits).text.isEmpty())
            Toast.makeText(this, getString(R.string.divisor_limit_too_low), Toast.LENGTH_SHORT).show()
        else if (findViewById<RadioButton>(R.id.rbTypeFixedNumOfCalculations).isChecked && findViewById<EditText>(R.id.edNumOfCalculations).text.isEmpty())
            Toast.makeText(this, getString(R.string.min_one_calculation), Toast.LENGTH_SHORT).show()
        else if (findViewById<RadioButton>(R.id.rbTypeTimed).isChecked && findViewById<EditText>(R.id.edTimeLimitMin).text.isEmpty())
            Toast.makeText(this, getString(R.string.no_time_limit), Toast.LENGTH_SHORT).show()
        else
            return true
        return false
    }

    /**
     * Weekdays are collected in Monday-to-Sunday order from the checked boxes, the repetition is
     * always weekly, and the time text is converted by DateUtil; challengeId is left for the
     * caller to set.
     */
    private fun parseChallengeUI(view: View): ChallengeDto {

        val weekdays = ArrayList<WeekDay>()
        if (findViewById<CheckBox>(R.id.cbMonday).isChecked)
            weekdays.add(WeekDay.MONDAY)
        if (findViewById<CheckBox>(R.id.cbTuesday).isChecked)
            weekdays.add(WeekDay.TUESDAY)
        if (findViewById<CheckBox>(R.id.cbWednesday).isChecked)
            weekdays.add(WeekDay.WEDNESDAY)
        if (findViewById<CheckBox>(R.id.cbThursday).isChecked)
            weekdays.add(WeekDay.THURSDAY)
        if (findViewById<CheckBox>(R.id.cbFriday).isChecked)
            weekdays.add(WeekDay.FRIDAY)
        if (findViewById<CheckBox>(R.id.cbSaturday).isChecked)
            weekdays.add(WeekDay.SATURDAY)
        if (findViewById<CheckBox>(R.id.cbSunday).isChecked)
            weekdays.add(WeekDay.SUNDAY)

        return ChallengeDto(
            findViewById<EditText>(R.id.edName).text.toString(),
            Repetition.WEEKLY,
            weekdays,
            DateUtil.getTimeStringAsDate(findViewById<EditText>(R.id.edTime).text.toString()))


    }

    /**
     * The count and time limit of the unselected mode are stored as 0. Minutes become whole
     * seconds, truncated: 1.5 gives 90, 0.1 gives 6. A number that can't be read, such as one too
     * large for an Int or a lone point, counts as 0 and so fails the checks that need more.
     */
    private fun parseTrainingUI(view: View): OperationsAllowedDto {

        val operationsAllowedDto = OperationsAllowedDto(
            if (findViewById<RadioButton>(R.id.rbTypeFixedNumOfCalculations).isChecked) findViewById<EditText>(R.id.edNumOfCalculations).text.toString().toIntOrNull() ?: 0 else 0,
            if (findViewById<RadioButton>(R.id.rbTypeTimed).isChecked) ((findViewById<EditText>(R.id.edTimeLimitMin).text.toString().toDoubleOrNull() ?: 0.0) * 60).toInt() else 0,
            findViewById<EditText>(R.id.edMaxNumber).text.toString().toIntOrNull() ?: 0,
            findViewById<CheckBox>(R.id.cbNegativeNumbers).isChecked,
            findViewById<CheckBox>(R.id.cbAddition).isChecked,
            findViewById<CheckBox>(R.id.cbSubtraction).isChecked,
            findViewById<CheckBox>(R.id.cbMultiplication).isChecked,
            findViewById<CheckBox>(R.id.cbDivision).isChecked,
            findViewById<EditText>(R.id.edDevisorDigits).text.toString().toIntOrNull() ?: 0
        )

        // reduce the divisor digits when divisors of that length would exceed the number range
        if (operationsAllowedDto.division && 10.0.pow(operationsAllowedDto.divisorLimit.toDouble()) > operationsAllowedDto.maxNumber) {
            // For example, maxNumber 50 with divisorLimit 2 gives 100 > 50, and "50" has two
            // digits, so the limit becomes 1. With maxNumber 999 and limit 3, 1000 > 999 sets the
            // limit to 2. With maxNumber 1000 and limit 3 the limit stays 3. This runs before
            // checkOperationsAllowedDto, so the checks see the reduced value.
            when {
                // The new limit is the digit count of maxNumber minus one; a single-digit text
                // sets it to 1.
                operationsAllowedDto.maxNumber.toString().length > 1 -> operationsAllowedDto.divisorLimit = operationsAllowedDto.maxNumber.toString().length - 1
                else -> operationsAllowedDto.divisorLimit = 1
            }
        }
        return operationsAllowedDto
    }

    /**
     * After checking all UI fields, insert the data of the dtos into the database, either as a challenge
     * or as a new training with generated calculations.
     */
    fun start(view: View) {
        // Uses the same two launch flags as onCreate: edit mode or create mode saves a challenge,
        // and any other launch starts a training.
        if (createChallenge || challengeId != 0L) {
            persistChallenge(view)
        } else {
            startTraining(view)
        }
    }

    /**
     * Stops at the first failing step without disabling the button, so the user can correct the
     * input and tap again.
     */
    fun startTraining(view: View) {
        if (!inputSanityCheck())
            return

        val operationsAllowedDto = parseTrainingUI(view)

        if (!checkOperationsAllowedDto(operationsAllowedDto))
            return

        // disable button. this will be enabled again when the activity is recreated next time
        findViewById<FloatingActionButton>(R.id.fabSave).isEnabled = false

        val training = TrainingFactory.getNewTraining()

        // Only one of totalCalculations and timeLimitSeconds is non-zero, because parseTrainingUI
        // stores 0 for the mode that is not selected.
        val configuration = Configuration(
            totalCalculations = operationsAllowedDto.numOfCalculations,
            timeLimitSeconds = operationsAllowedDto.timeLimit,
            addition = operationsAllowedDto.addition,
            subtraction = operationsAllowedDto.subtraction,
            multiplication = operationsAllowedDto.multiplication,
            division = operationsAllowedDto.division,
            negativeNumbers = operationsAllowedDto.negativeNumbers,
            divisorLimit = operationsAllowedDto.divisorLimit,
            maxNumber = operationsAllowedDto.maxNumber)


        // The result is observed only once, and ConfigurationObserver gets 0 here where
        // persistChallenge passes 1.
        viewModel.insertNewTrainingAndGenerateCalculations(TrainingWithConfiguration(training, configuration)).observeOnce(this, ConfigurationObserver(this, 0))
    }

    /**
     * Both DTOs are parsed before either is checked. Because of the short-circuit in the
     * condition, the challenge rules are tested only when the operation rules pass, so at most one
     * toast appears.
     */
    private fun persistChallenge(view: View) {
        if (!inputSanityCheck())
            return

        val challengeDto = parseChallengeUI(view)
        // This is 0 when creating a challenge and the edited challenge's id in edit mode.
        challengeDto.challengeId = challengeId

        val operationsAllowedDto = parseTrainingUI(view)


        if (!checkOperationsAllowedDto(operationsAllowedDto) || !checkChallengeAllowedDto(challengeDto))
            return

        // disable button. this will be enabled again when the activity is recreated next time
        findViewById<FloatingActionButton>(R.id.fabSave).isEnabled = false

        // ConfigurationObserver gets 1 here, where startTraining passes 0, and the result is
        // observed only once.
        viewModel.createOrUpdateChallenge(challengeDto, operationsAllowedDto).observeOnce(this, ConfigurationObserver(this, 1))
    }

    companion object {
        /**
         * Opens the calculation screen for the given training and then finishes, so pressing Back
         * from that screen does not return to this form.
         */
        @JvmStatic
        fun onTrainingStarted(activity: ConfigurationActivity, trainingId: Long) = with(activity) {
            val startExam = Intent(this, CalculationActivity::class.java)
            startExam.putExtra(TRAINING_ID, trainingId)
            startActivity(startExam)
            finish()
        }

        /**
         * Only finishes the activity, which closes the form and returns to the screen that
         * launched it.
         */
        @JvmStatic
        fun onChallengePersisted(activity: ConfigurationActivity, challengeId: Long) = with(activity) {
            finish()
        }
    }
}
