/*
 * Wraps a Kotlin Sequence so each element goes through the mapper only when it is read. Each call
 * to iterator() opens a new iterator on the source, so the result can be walked again whenever the
 * source allows it.
 */
package app.transform;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T,R> mapper;

    public TransformingSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> mapper) {
        // These unchecked casts hold because the source is only read as T and the mapper is only
        // given T.
        this.source = (Sequence<T>)source;
        this.mapper = (Function1<T,R>)mapper;
    }

    @Override
    public Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> sourceIterator = source.iterator();

            @Override
            public R next() {
                return mapper.invoke(sourceIterator.next());
            }

            @Override
            public boolean hasNext() {
                return sourceIterator.hasNext();
            }

            @Override
            public void remove() {
                // Elements are computed from the source, so there is nothing here to remove.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
