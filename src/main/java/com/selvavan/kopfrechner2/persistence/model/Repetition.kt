/*
 * Enum of repetition intervals; WEEKLY is its only value.
 */
package com.selvavan.kopfrechner2.persistence.model

enum class Repetition {
    WEEKLY
}
