package app.transform

class GeneratorSequence<T : Any>(@JvmField val getInitialValue: () -> T?, @JvmField val getNextValue: (T) -> T?) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {

        /**
         * -2 before the first value is computed, -1 after a value was returned,
         * 0 when the sequence is exhausted, 1 when nextItem holds the next value.
         */
        @JvmField
        var nextState = -2
        @JvmField
        var nextItem: T? = null

        fun calcNext(): Unit {
            // A new value is computed only while nextState is negative. At -1, nextItem still holds
            // the last returned non-null value, so getNextValue(nextItem!!) cannot fail.
            nextItem = when (nextState) {
                -2 -> getInitialValue()
                else -> getNextValue(nextItem!!)
            }
            nextState = nextItem?.let { 1 } ?: 0
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) {
                calcNext()
            }
            return nextState == 1
        }

        override fun next(): T {
            if (nextState < 0) {
                calcNext()
            }
            if (nextState == 0) {
                throw NoSuchElementException()
            }
            val next = nextItem as T
            nextState = -1
            return next
        }
    }
}
