package app.callback;

/**
 * A marker interface with no methods; PreviousViolationAdapter only keeps the listener it is given.
 */
public interface ViolationListener
{
}
