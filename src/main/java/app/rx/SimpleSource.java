package app.rx;

/**
 * A source handed to DefaultOperator; the operator does not keep it.
 */
public interface SimpleSource {
}
