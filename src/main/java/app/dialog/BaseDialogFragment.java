package app.dialog;

import android.content.Context;
import android.os.Bundle;

import tallabex.srca.generalinspection.activity.MainActivity;

/**
 * Base class for these dialogs. It keeps the host activity in activity.
 */
public class BaseDialogFragment extends b.n.a.c_2 {
    public MainActivity activity;

    public void showFragment(b.n.a.j_2 fragMa) {
        b.n.a.k_2 fragmentManager = (b.n.a.k_2) fragMa;
        b.n.a.a_2 ft = new b.n.a.a_2(fragmentManager);
        // The class name serves as the tag, so all instances of one subclass share the same tag.
        ft.f(0, this, getClass().getName(), 1);
        ft.d();
    }

    @Override
    public void a0(Context context) {
        super.a0(context);
        // The cast requires x() to return a MainActivity. The same assignment is repeated in d0.
        activity = (MainActivity) x();
    }

    @Override
    public void d0(Bundle savedInstanceState) {
        super.d0(savedInstanceState);
        activity = (MainActivity) x();
    }

    @Override
    public void i0() {
        super.i0();
    }
}
