package com.selvavan.kopfrechner2.service

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvavan.kopfrechner2.BuildConfig
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.Training
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations
import com.selvavan.kopfrechner2.persistence.model.factory.TrainingFactory
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository
import com.selvavan.kopfrechner2.service.dto.CalculationResultDto
import com.selvavan.kopfrechner2.service.dto.OperationsAllowedDto
import com.selvavan.kopfrechner2.service.dto.ResultEvaluationDto

/**
 * Holds training related business logic: creating a training with its calculations, evaluating
 * answers, moving on to the next calculation and finishing the training.
 */
class TrainingService(
    private val calculationService: CalculationService,
    private val trainingRepository: TrainingRepository,
    private val challengeRepository: ChallengeRepository,
    private val pointsService: PointsService
) {
    private val random = RandomWrapper(BuildConfig.IS_TESTING.get())

    /**
     * The calculation shown by the calculation screen; replaced by [getAndResetCurrentCalculation].
     */
    @Volatile
    private var currentCalculation = MutableLiveData<Calculation>()

    /**
     * Receives true once the running training is finished; replaced by
     * [getAndResetCurrentCalculation].
     */
    @Volatile
    private var finished = MutableLiveData<Boolean>()

    private fun toOperationsAllowedDto(configuration: Configuration): OperationsAllowedDto {
        return OperationsAllowedDto(
            configuration.totalCalculations, configuration.timeLimitSeconds,
            configuration.maxNumber, configuration.negativeNumbers, configuration.addition,
            configuration.subtraction, configuration.multiplication, configuration.division,
            configuration.divisorLimit
        )
    }

    /**
     * Stores the given [training] and [configuration] with generated calculations: all of them
     * (orders 1..totalCalculations) for a fixed-count training, the first one for a timed training.
     *
     * @return the id of the new [Training].
     */
    fun createNewTraining(configuration: Configuration, training: Training): Long {
        val operationsAllowedDto = toOperationsAllowedDto(configuration)
        val calculations = (1..maxOf(1, configuration.totalCalculations)).map {
            calculationService.generateCalculation(operationsAllowedDto, it)
        }
        return trainingRepository.insertWithCalculations(
            TrainingWithCalculations(training, configuration, calculations)
        )
    }

    /**
     * Creates a training from a random configuration with at least one operation, a max number
     * of at least 10 and a fixed number of calculations.
     *
     * @return the id of the new [Training].
     */
    fun insertNewRandomTrainingAndGenerateCalculations(): Long {
        // 1..15 as bits: addition, subtraction, multiplication, division.
        val operations = random.nextInt(15) + 1
        val configuration = Configuration(
            totalCalculations = listOf(10, 15, 20)[random.nextInt(3)],
            timeLimitSeconds = 0,
            maxNumber = listOf(10, 20, 50, 100)[random.nextInt(4)],
            negativeNumbers = false,
            addition = operations and 1 != 0,
            subtraction = operations and 2 != 0,
            multiplication = operations and 4 != 0,
            division = operations and 8 != 0,
            // One digit keeps every divisor below the max number.
            divisorLimit = 1
        )
        return createNewTraining(configuration, TrainingFactory.getNewTraining())
    }

    /**
     * Returns the LiveData the calculation screen observes for the whole training. It receives the
     * current calculation of [trainingId] (with its timer restarted) and every next one. The
     * finished state ([finishedTraining]) starts anew as well.
     */
    fun getAndResetCurrentCalculation(trainingId: Long): LiveData<Calculation> {
        currentCalculation = MutableLiveData()
        finished = MutableLiveData()
        LoadCurrentCalculationAsyncTask(currentCalculation, trainingRepository).execute(trainingId)
        return currentCalculation
    }

    fun finishedTraining(): LiveData<Boolean> {
        return finished
    }

    /**
     * Stores the user's answer. A wrong answer that used up the configuration's max tries counts
     * as a wrong result of the training.
     */
    fun persistUserResult(calculationResultDto: CalculationResultDto): ResultEvaluationDto {
        val calculation = trainingRepository.persistUserResult(
            calculationResultDto.calculationId,
            calculationService.convertStringToPreciseResult(calculationResultDto.userResult)
        )
        val training = trainingRepository.getTraining(calculation.trainingId)
        val configuration = trainingRepository.getConfiguration(training.configurationId)
        val correct = calculation.isResultCorrect()
        val maxTriesReached = !correct && calculation.tries >= configuration.maxTries
        if (maxTriesReached) {
            trainingRepository.increaseTries(training)
        }
        return ResultEvaluationDto(correct, maxTriesReached)
    }

    /**
     * Advances the training and delivers the next calculation to the LiveData of
     * [getAndResetCurrentCalculation]: the stored one of a fixed-count training, a new one of a
     * timed training. After the last calculation the training is finished instead.
     *
     * @return the next calculation or null if the training is finished.
     */
    fun getNextCalculation(trainingId: Long): Calculation? {
        val training = trainingRepository.getTraining(trainingId)
        val configuration = trainingRepository.getConfiguration(training.configurationId)
        trainingRepository.increaseCurrentCalculation(training, configuration)
        val calculation = if (configuration.totalCalculations == 0) {
            calculationService.generateCalculation(
                toOperationsAllowedDto(configuration), training.currentCalculation
            ).also { trainingRepository.saveNewCalculationAndStart(trainingId, it) }
        } else {
            trainingRepository.getCalculationAndStart(trainingId, training.currentCalculation)
        }
        if (calculation == null) {
            markAsFinished(trainingId)
        } else {
            currentCalculation.postValue(calculation)
        }
        return calculation
    }

    /**
     * Finishes the training: a timed training drops its unanswered calculations, the training is
     * marked finished, its points are stored and added to its challenge, if any, and
     * [finishedTraining] receives true.
     */
    fun markAsFinished(trainingId: Long) {
        val training = trainingRepository.getTraining(trainingId)
        val configuration = trainingRepository.getConfiguration(training.configurationId)
        if (configuration.totalCalculations == 0) {
            trainingRepository.removeUnfinishedCalculations(trainingId)
        }
        trainingRepository.markAsFinished(trainingId)
        val points = pointsService.calculateAndInsertPoints(trainingId)
        training.challengeId?.let { challengeRepository.addPointsToChallenge(points.points, it) }
        finished.postValue(true)
    }

    /**
     * Removes the given [training] and its configuration.
     */
    fun removeTraining(training: Training) {
        trainingRepository.removeTrainingAndConfiguration(training)
    }

    class LoadCurrentCalculationAsyncTask(
        private val liveData: MutableLiveData<Calculation>,
        private val trainingRepository: TrainingRepository,
    ) : AsyncTask<Long, Unit, Unit>() {

        override fun doInBackground(vararg trainingId: Long?) {
            val training = trainingRepository.getTraining(trainingId[0]!!)
            trainingRepository.getCalculationAndStart(training.trainingId, training.currentCalculation)
                ?.let { liveData.postValue(it) }
        }
    }
}
