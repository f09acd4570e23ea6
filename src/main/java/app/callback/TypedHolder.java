package app.callback;

/**
 * Receives the row a list action was tapped for: edit opens its dialog, delete asks to confirm.
 */
public interface TypedHolder<T>
{
	void showViolationDialog(T item);

	void deleteActionClicked(T item);
}
