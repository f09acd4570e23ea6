package app.callback;

/**
 * A generic marker interface; it declares no methods, so T constrains nothing.
 */
public interface TypedHolder<T>
{
}
