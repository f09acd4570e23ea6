package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import tallabex.srca.generalinspection.activity.MainActivity;

/**
 * Holds the hosting MainActivity, set on both lifecycle hooks. The cast throws if the host is any
 * other activity.
 */
public class BaseFragment extends Fragment {
    public MainActivity activity;

    public String readText(EditText textView) {
        return c.a.a.a.a_2.c(textView);
    }

    @Override
    public void a0(Context context) {
        super.a0(context);
        this.activity = (MainActivity) x();
    }

    @Override
    public void d0(Bundle savedInstanceState) {
        super.d0(savedInstanceState);
        this.activity = (MainActivity) x();
    }

    /**
     * Back navigation is allowed unless a subclass overrides this.
     */
    public boolean isBackAllowed() {
        return true;
    }

}
