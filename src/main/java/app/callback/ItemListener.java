package app.callback;

/**
 * Told which listed item the user taps to delete or to edit.
 */
public interface ItemListener<T>
{
	void onDeleteClicked(T item);

	void onEditClicked(T item);
}
