/*
 * Pairs a persisted Challenge entity with the Date of its next execution.
 */
package com.selvavan.kopfrechner2.service.dto

import com.selvavan.kopfrechner2.persistence.model.Challenge
import java.util.Date

data class ChallengeWithExecutionTimeDto(val challenge: Challenge, val nextExecution: Date)
