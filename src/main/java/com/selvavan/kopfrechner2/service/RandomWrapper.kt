package com.selvavan.kopfrechner2.service

import java.util.Random

/**
 * Wrapper around random to get a test mode by setting the [test] variable to true.
 *
 * @param test should represent [BuildConfig.IS_TESTING] value.
 */
class RandomWrapper(private val test: Boolean = false) {
    private val random = Random()

    /**
     * Returns a random integer which has to be smaller than the given [bound].
     *
     * @param bound should be bigger than the returned value.
     *
     * @return either 0 if test is activated or a random number between 0 (inclusive) and
     * [bound] (exclusive) otherwise.
     */
    fun nextInt(bound: Int): Int {
        // In test mode every draw is 0 and the bound is never checked. Otherwise the bound must be
        // positive or Random throws IllegalArgumentException.
        return if (test) 0 else
            random.nextInt(bound)
    }

}
