/*
 * Base fragment that caches the hosting MainActivity, set in onAttach and again in onCreate, for
 * subclasses to use, plus a text-reading helper and a back-navigation hook.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import core.util.LogBuilder;
import tallabex.srca.generalinspection.activity.MainActivity;

public class BaseFragment extends Fragment {
    public MainActivity activity;

    public String readText(EditText textView) {
        return LogBuilder.textOf(textView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a MainActivity.
        this.activity = (MainActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (MainActivity) getActivity();
    }

    public boolean isBackAllowed() {
        return true;
    }

}
