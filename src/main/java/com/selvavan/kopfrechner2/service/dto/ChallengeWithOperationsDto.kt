/*
 * Bundles a ChallengeDto with its OperationsAllowedDto settings as one value.
 */
package com.selvavan.kopfrechner2.service.dto

data class ChallengeWithOperationsDto(
    val challengeDto: ChallengeDto,
    val operationsAllowedDto: OperationsAllowedDto
)
