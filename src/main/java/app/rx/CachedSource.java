package app.rx;

/**
 * A source of values of type T cached under keys of type K, handed to GroupedOperator; the
 * operator does not keep it.
 */
public interface CachedSource<T, K> {
}
