package app.ui.visit;

import android.content.Context;

/**
 * A fragment that supplies its own title and reports whether it can be cancelled or edited.
 */
public abstract class TitledFragment extends BaseFragment
{
	public abstract String getTitle(Context context);

	public abstract boolean isCancellable();

	public abstract boolean isEditable2();

	/**
	 * True when the page holds changes the user should save before another tab opens.
	 */
	public boolean checkVisitRequirements() {
		return false;
	}

	/**
	 * Saves the page before the tab changes; true lets the change go on.
	 */
	public boolean changePageFragment() {
		return true;
	}
}
