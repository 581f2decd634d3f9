/*
 * Pairs an execution time with the challenge it belongs to.
 */
package com.selvavan.kopfrechner2.persistence.model

import java.util.Date

data class ChallengeExecution(
    val execution: Date,
    val challengeId: Long
)
