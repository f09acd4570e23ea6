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
}
