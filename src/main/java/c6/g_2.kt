package c6

class g_2<T : Any>(@JvmField val a: () -> T?, @JvmField val b: (T) -> T?) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {

        /**
         * -2 before the first value is computed, -1 after a value was returned,
         * 0 when the sequence is exhausted, 1 when e holds the next value.
         */
        @JvmField
        var f = -2
        @JvmField
        var e: T? = null

        fun c(): Unit {
            // A new value is computed only while f is negative. At -1, e still holds the last
            // returned non-null value, so b(e!!) cannot fail.
            e = when (f) {
                -2 -> a()
                else -> b(e!!)
            }
            f = e?.let { 1 } ?: 0
        }

        override fun hasNext(): Boolean {
            if (f < 0) {
                c()
            }
            return f == 1
        }

        override fun next(): T {
            if (f < 0) {
                c()
            }
            if (f == 0) {
                throw NoSuchElementException()
            }
            val next = e as T
            f = -1
            return next
        }
    }
}
