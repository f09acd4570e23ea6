/*
 * Base class for the app's dialog fragments. It keeps the hosting MainActivity in the activity
 * field; onAttach runs before onCreateDialog, so subclasses can use that field while building
 * their dialogs. showFragment shows the fragment tagged with its class name.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import tallabex.srca.generalinspection.activity.MainActivity;

public class BaseDialogFragment extends DialogFragment {
    public MainActivity activity;

    public void showFragment(FragmentManager fragMa) {
        show(fragMa, getClass().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires getActivity() to return a MainActivity. The same assignment is repeated in onCreate.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
