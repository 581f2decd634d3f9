package app.transform;

import java.util.Iterator;

/**
 * A source of values that can be walked any number of times; each call to iterator() starts a
 * new pass.
 */
public interface Sequence<T> {
    Iterator<T> iterator();
}
