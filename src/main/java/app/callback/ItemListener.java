package app.callback;

/**
 * Notified with the affected item each time one is added or removed.
 */
public interface ItemListener<T>
{
	void onItemAdded(T item);

	void onItemRemoved(T item);
}
