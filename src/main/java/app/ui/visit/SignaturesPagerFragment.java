/*
 * Builds a pager with two signature tabs for the visit in `visit`, one for inspectors and one for
 * the corporation. It acts as its own TabProvider. Each tab is a SignatureFragment told in its
 * arguments which side signs and who signs first. `visit` must be set, and must be a
 * VisitDetailsFragment, before any tab is created.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.callback.VisitHolder;
import tallabex.srca.generalinspection.sfda.R;

public class SignaturesPagerFragment extends TabPagerFragment implements TabPagerFragment.TabProvider {
    public VisitHolder visit;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.theSignautres);
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public boolean isFillWidth() {
        return true;
    }

    @Override
    public ArrayList<TabInfo> getTabs() {
        ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

        tabs.add(new TabInfo(activity.getString(R.string.inspectors)));
        tabs.add(new TabInfo(activity.getString(R.string.theCorporation)));

        return tabs;
    }

    /**
     * Position 0 gives type 140 with the current user as first signer. Position 1 gives type 141
     * with the facility manager. Any other position gets an empty bundle.
     */
    @Override
    public Fragment createFragment(int position) {
        SignatureFragment fragment = new SignatureFragment();
        fragment.visitHolder = visit;
        // The cast requires the holder to be a VisitDetailsFragment, or a ClassCastException is
        // thrown.
        fragment.visit = ((VisitDetailsFragment) visit).visit;

        // The bundle is attached before it is filled. Because the fragment keeps the same Bundle
        // object, the entries put afterwards still reach it.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        if (position == 0) {
            bundle.putInt("type", 140);
            bundle.putString("firstSignerName", activity.currentUser.getTheName());
        }
        if (position == 1) {
            bundle.putInt("type", 141);
            bundle.putString("firstSignerName", ((VisitDetailsFragment) visit).visit.getFacility().getManagerName());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public TabProvider getTabProvider() {
        return this;
    }
}
