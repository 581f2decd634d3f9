/*
 * Kinds of limit a generator can read from its constraint list.
 */
package com.selvavan.kopfrechner2.service.enums

enum class ConstraintType {
    DIVISOR_LIMIT
}
