package app.ui.visit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.sfda.R;

/**
 * The invoice-failure screen belongs to a variant of the app whose package name carries a marker this
 * package lacks; here a new visit opens without it and a started visit offers no invoice-failure tile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class InvoiceFailureFragmentTest {

    @Test
    public void thisPackageNeverShowsTheInvoiceFailure() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        List<Fragment> invoiceScreens = new ArrayList<>();
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, android.content.Context context) {
                if (f instanceof app.dialog.InvoiceFailureFragment || f instanceof InvoiceFailureFragment) invoiceScreens.add(f);
            }
        }, true);

        // a new visit (status 0) opened on the tablet, accepted and started
        VisitDetailsFragment details = TestHost.startVisit(main, 9001L);
        assertTrue(invoiceScreens.isEmpty());

        ActionPagerFragment pager = (ActionPagerFragment) details.getChildFragmentManager().findFragmentById(R.id.actionFragment);
        VisitChecklistFragment checklistPage = null;
        for (Fragment page : pager.getChildFragmentManager().getFragments())
            if (page instanceof VisitChecklistFragment) checklistPage = (VisitChecklistFragment) page;
        List<String> tiles = new ArrayList<>();
        for (TabActionItem item : checklistPage.adapter.items) tiles.add(item.getTitle());
        assertTrue(tiles.toString(), tiles.contains(main.getString(R.string.the_checklists)));
        assertFalse(tiles.toString(), tiles.contains(main.getString(R.string.invoice_failure)));
    }
}
