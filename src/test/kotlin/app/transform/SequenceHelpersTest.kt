/*
 * Checks two sequence helpers. GeneratorSequence should call its seed function once per iterator,
 * yield values until the next function returns null, and throw after the end. TransformingSequence
 * should map an element only when it is pulled, map again for each new iterator, and reject
 * remove.
 */
package app.transform

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class SequenceHelpersTest {

    @Test
    fun generatedSequenceYieldsSeedThenNextValuesUntilNull() {
        var seeds = 0
        val sequence = GeneratorSequence({ seeds++; 1 }, { if (it < 4) it + 1 else null })
        // No seed is computed before iteration, because the iterator defers getInitialValue until
        // the first hasNext or next.
        assertEquals(0, seeds)
        assertEquals(listOf(1, 2, 3, 4), sequence.toList())
        assertEquals(listOf(1, 2, 3, 4), sequence.toList())
        // Each toList creates a new iterator, and each iterator calls the seed function once, so
        // two passes give 2.
        assertEquals(2, seeds)
        assertEquals(emptyList<Int>(), GeneratorSequence<Int>({ null }, { it }).toList())
        val iterator = GeneratorSequence({ 7 }, { null }).iterator()
        assertEquals(7, iterator.next())
        assertFalse(iterator.hasNext())
        try {
            iterator.next()
            throw AssertionError("next() after the end must throw")
        } catch (expected: NoSuchElementException) {
        }
    }

    @Test
    fun transformingSequenceMapsLazilyOnEveryPassAndRefusesRemove() {
        val source = object : Sequence<Int> {
            override fun iterator(): MutableIterator<Int> = mutableListOf(1, 2, 3).iterator()
        }
        val mapped = mutableListOf<Int>()
        val sequence = TransformingSequence<Int, String>(source) { mapped.add(it); "#$it" }
        val iterator = sequence.iterator()
        assertEquals(emptyList<Int>(), mapped)
        assertEquals("#1", iterator.next())
        assertEquals(listOf(1), mapped)
        val firstPass = mutableListOf("#1")
        while (iterator.hasNext()) firstPass.add(iterator.next())
        val secondPass = mutableListOf<String>()
        for (value in sequence.iterator()) secondPass.add(value)
        assertEquals(listOf("#1", "#2", "#3"), firstPass)
        assertEquals(firstPass, secondPass)
        assertEquals(listOf(1, 2, 3, 1, 2, 3), mapped)
        // remove is reached through the Java Iterator interface, since Kotlin's Iterator type does
        // not declare it.
        try {
            (sequence.iterator() as java.util.Iterator<String>).remove()
            throw AssertionError("remove() must throw")
        } catch (expected: UnsupportedOperationException) {
        }
    }
}
