/*
 * Builds the side drawer's content view: it fills in the current user's name, role, region and
 * photo, shows the app version, and wires up the logout, home and close controls. All data is read
 * from the hosting activity's DAO session once, when onCreateView runs. The public drawerLayout
 * field is the shared state that the click handlers close.
 */
package tallabex.srca.generalinspection.fragment;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.ui.visit.BaseFragment;
import app.ui.visit.CancelDialogListener2;
import app.ui.visit.DrawerConfirmListener;
import app.ui.visit.HomeFragment;

import tallabex.srca.generalinspection.activity.SplashScreenActivity;
import tallabex.srca.generalinspection.dto.TB_Region;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;

public class FragmentDrawer2 extends BaseFragment {
    //------------------- Statics
    public static final  int defaultIndex = 0;
    //------------------- Views

    public DrawerLayout drawerLayout;

    public FragmentDrawer2(){
        // Tells the framework that this fragment adds to the options menu, so the host calls its
        // menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer2,
                                       container, false);
        final ImageView leftImage1 = (ImageView) layout.findViewById(R.id.imageView13);
        ImageView leftImage2 = (ImageView) layout.findViewById(R.id.imageView14);
        final ImageView userImage = (ImageView) layout.findViewById(R.id.userImage);
        TextView nameText = (TextView) layout.findViewById(R.id.textView33);
        TextView versionText = (TextView) layout.findViewById(R.id.version_text);
        TextView regionText = (TextView) layout.findViewById(R.id.region_name);
        TextView roleText = layout.findViewById(R.id.txt_inspectorRoleName);
        ViewGroup logoutLayout = (ConstraintLayout) layout.findViewById(R.id.constraintLayout3);
        ViewGroup homeLayout = (ConstraintLayout) layout.findViewById(R.id.constraintLayout4);

        SplashScreenActivity.setDebugLongClickListener(activity, versionText);

        // With no current user, the name, role and region labels keep their layout text and the
        // photo stays on the placeholder.
        TB_User me = TB_User.getCurrent(activity.getDaoSession());
        if (me != null) {
            // If no region row is found, the region label is left unchanged but the role text is
            // still set.
            TB_Region region = activity.getDaoSession().getTB_RegionDao().load((long) me.getRegionId());
            if (region != null) {
                regionText.setText(region.getTheName());
            }
            roleText.setText(me.getJobName());
        }

        try {
            // Example: a version name of 1.2-sfda becomes 1.2-, then 1.2, and is shown after the
            // version2 string and a space.
            String ver = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            // Each replace has its own catch, so a null version name is logged and ver stays null
            // when the label is built.
            try {ver = ver.replace("sfda", "");} catch (Throwable t) {t.printStackTrace();}
            try {ver = ver.replace("-", "");} catch (Throwable t) {t.printStackTrace();}
            versionText.setText(getString(R.string.version2) + " " + ver);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version label keeps its layout text.
            e.printStackTrace();
        }

        //exit btn
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled, so the user has to answer it with one of its two
                // buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getString(R.string.confirm_msg));
                // The positive button carries the no label and the cancel listener, and the
                // negative button carries yes and the confirm listener, so swapping only the
                // listeners would reverse the user's choice.
                builder.setMessage(getResources().getString(R.string.msg_are_you_sure_logout))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.no),
                                new CancelDialogListener2(FragmentDrawer2.this))
                        .setNegativeButton(getResources().getString(R.string.yes),
                                new DrawerConfirmListener(FragmentDrawer2.this));
                AlertDialog alert = builder.create();
                alert.show();

            }

        });

        // home
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.clearBackStack();
                HomeFragment visitListFragment1 = new HomeFragment();
                activity.showFragment(visitListFragment1, false);
                View pv = activity.myTasksFrame;
                // myTasksFrame may be null, so it is clicked only when present.
                if (pv != null) {
                    pv.performClick();
                }
                // The drawer is closed last, after the home fragment has been shown and the tasks
                // frame clicked.
                drawerLayout.closeDrawer(GravityCompat.START);

            }
        });

        leftImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second left image does nothing but close the drawer.
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        if (me != null) {
            nameText.setText(me.getTheName());
        }
        leftImage1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Returning false leaves the long press unconsumed, so the view's default
                // long-press handling still runs.
                return false;
            }
        });
        // The placeholder is set first, so it shows while Picasso loads and stays in place when
        // there is no user.
        userImage.setImageResource(R.drawable.user_ic1);
        if (me != null) {
            // The URL comes from getFixedUrl with the user's image path and auth token; onSuccess
            // needs no code because Picasso has already set the image.
            Picasso.get().
                    load(TB_SystemFile.getFixedUrl(me.getImagePath(), me.getAuthToken())).
                    into(userImage, new Callback() {
                        @Override
                        public void onError(Exception er) {
                            // On a failed load, the view is reset to the default user icon.
                            userImage.setImageResource(R.drawable.user_ic1);
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
        }
        return layout;
    }
}
