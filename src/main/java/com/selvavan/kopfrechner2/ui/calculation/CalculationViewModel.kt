/*
 * Gives the calculation screen access to training and calculation operations. Reads pass straight
 * through as LiveData from the training service or the repository. Three writes go through small
 * AsyncTask subclasses that call the training service off the main thread: storing the user's
 * answer, moving to the next calculation, and marking a training finished on timeout. Only the
 * answer path returns a result. Each call gets a fresh MutableLiveData, which stays empty until
 * the background task posts the evaluation.
 */
package com.selvavan.kopfrechner2.ui.calculation

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCurrentCalculation
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository
import com.selvavan.kopfrechner2.service.CalculationService
import com.selvavan.kopfrechner2.service.ChallengeService
import com.selvavan.kopfrechner2.service.TrainingService
import com.selvavan.kopfrechner2.service.dto.CalculationResultDto
import com.selvavan.kopfrechner2.service.dto.ResultEvaluationDto

class CalculationViewModel constructor(application: Application,
                                       private val calculationService: CalculationService,
                                       private val trainingService: TrainingService,
                                       private val challengeService: ChallengeService,
                                       private var repository: TrainingRepository) : AndroidViewModel(application) {
    fun getCurrentCalculation(trainingId: Long): LiveData<Calculation> {
        return trainingService.getAndResetCurrentCalculation(trainingId)
    }

    fun getCurrentTrainingWithCalculation(trainingId: Long): LiveData<TrainingWithCurrentCalculation> {
        return repository.getTrainingWithCurrentCalculation(trainingId)
    }

    /**
     * Returns at once with an empty LiveData, and the evaluation arrives later from the background
     * task. Callers must observe the LiveData rather than read its value straight away. A new
     * LiveData is made per call, so separate submissions never share a result.
     */
    fun persistUserResult(calculationId: Long, userResult: String): LiveData<ResultEvaluationDto> {
        val data = MutableLiveData<ResultEvaluationDto>()

        val calculationResultDto = CalculationResultDto(calculationId, userResult)
        PersistUserResult(data, trainingService).execute(calculationResultDto)

        return data
    }

    fun compileCorrectResult(calculation: Calculation): String {
        return this.calculationService.compileResultAsString(calculation)
    }

    fun finished(): LiveData<Boolean> {
        return trainingService.finishedTraining()
    }

    /**
     * Nothing here reports when the background task has marked the training finished. The call
     * only starts the task.
     */
    fun timerFinished(trainingId: Long) {
        FinishTrainingDueToTimeout(this.trainingService).execute(trainingId)
    }

    /**
     * Like timerFinished, this starts the work and returns. Any new calculation has to be picked
     * up through the LiveData sources above.
     */
    fun nextCalculation(trainingId: Long) {
        NextCalculation(this.trainingService).execute(trainingId)
    }

    /**
     * Posts from the worker thread, which is why postValue is used instead of setValue. It expects
     * exactly one non-null argument; calling execute with no argument or with null throws in
     * params[0]!! inside doInBackground.
     */
    class PersistUserResult(private val liveData: MutableLiveData<ResultEvaluationDto>,
                            private val trainingService: TrainingService):
            AsyncTask<CalculationResultDto, Any, Unit>() {
        public override fun doInBackground(vararg params: CalculationResultDto?) {
            liveData.postValue(trainingService.persistUserResult(params[0]!!))
        }
    }

    /**
     * Only the first id is read, so extra ids passed to execute are ignored. A missing or null id
     * throws.
     */
    class NextCalculation(private val trainingService: TrainingService) : AsyncTask<Long, Any, Unit>() {
        public override fun doInBackground(vararg params: Long?) {
            trainingService.getNextCalculation(params[0]!!)
        }
    }

    class FinishTrainingDueToTimeout(private val trainingService: TrainingService) : AsyncTask<Long, Any, Unit>() {
        public override fun doInBackground(vararg params: Long?) {
            trainingService.markAsFinished(params[0]!!)
        }
    }
}
