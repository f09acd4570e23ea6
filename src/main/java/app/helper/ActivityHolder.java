package app.helper;

import android.app.Activity;

public final class ActivityHolder implements c.c.a.a.b_2.a_2 {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
