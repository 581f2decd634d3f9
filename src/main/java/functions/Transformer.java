package functions;

/**
 * Maps one value to another.
 */
public interface Transformer<T, R> {
    R transform(T value);
}
