/*
 * Shared constants: string keys named for challenge, training and notification parameters, plus
 * one numeric id of 1.
 */
package com.selvavan.kopfrechner2.utils

const val CREATE_CHALLENGE = "create_challenge"
const val EDIT_CHALLENGE_ID = "edit_challenge_id"
const val CHALLENGE_NOTIFICATION_ID = 1
const val CHALLENGE_ID = "challenge_id"
const val CHALLENGE_CHANNEL_ID = "challenge_channel_id"

const val TRAINING_ID = "training_id"

const val FROM_NOTIFICATION = "from_notification"
