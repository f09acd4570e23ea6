/*
 * Checks that a long press on a finished visit in the ended list sends its queued jobs again
 * through SendingVisitDialog. The first send runs while the server lacks the visit, so only the
 * save-visit job is refused and stays queued; the second runs after the visit is restored and
 * empties the queue. The resend helper drives the tab click, the row search, the long press and
 * the confirmation, then waits for the dialog to finish.
 */
package app.visit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.SendingVisitDialog;
import app.helper.AppConfig;
import app.ui.visit.FinishVisitTest;
import app.ui.visit.SignatureFragmentTest;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SyncJob;

/** A finished visit's pending jobs sent again from the ended list (long press, SendingVisitDialog). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendVisitDataLongClickListenerTest {

    /** Long-presses the visit's row of the ended list (reloaded first) and confirms; returns the sending dialog once done. */
    static SendingVisitDialog resend(MainActivity main, long visitId) throws Exception {
        // Opening the ended tab reloads the list, so the finished visit shows as a row.
        main.endedTasksFrame.performClick();
        View[] row = new View[1];
        // The one-element array carries the found row out of the lambda; the search is polled for
        // up to 10000 ms.
        assertTrue(TestHost.waitFor(() -> (row[0] = row(main.findViewById(android.R.id.content), visitId)) != null, 10000));
        assertTrue(row[0].performLongClick());
        // The long press asks for confirmation first; only after confirming does the sending
        // dialog become the latest dialog.
        TestHost.confirmAlert();
        SendingVisitDialog dialog = (SendingVisitDialog) ShadowDialog.getLatestDialog();
        // An invisible progress bar marks the end of sending; up to 20000 ms is allowed.
        assertTrue("sending did not end", TestHost.waitFor(() -> dialog.progressBar.getVisibility() == View.INVISIBLE, 20000));
        return dialog;
    }

    /**
     * Depth-first search of the view tree for an attached row whose bound visit has the given id;
     * rows scrolled off screen are not children, so they are not found and null is returned.
     */
    static View row(View view, long visitId) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof VisitListAdapter) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                // A negative position means the child is not bound to an item, so it is skipped
                // before indexing the adapter's list.
                if (position >= 0 && ((VisitListAdapter) list.getAdapter()).visits.get(position).getId() == visitId) return list.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), visitId);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pendingJobsAreSentAgainAndWhatTheServerRefusesStaysForLater() throws Exception {
        MainActivity main = SignatureFragmentTest.startedVisitAfter(() -> { });
        FinishVisitTest.finishedVisit(main, "Checked");
        int jobs = FinishVisitTest.queued(main).size();
        // the server lost the visit meanwhile: its save is refused, the rest goes through
        ServerData data = InspectionServer.current().data;
        JsonObject visit = FinishVisitTest.serverVisit(9002);
        data.visitPart("Visits").remove(visit);

        SendingVisitDialog dialog = resend(main, 9002);
        // The sent count includes the refused job, so it equals every job queued before sending.
        assertEquals(jobs, dialog.sentCount);
        assertEquals(1, dialog.errorLogs.size());
        assertEquals("Failed Count: 1", dialog.failedText.getText().toString());
        java.util.List<TB_SyncJob> left = FinishVisitTest.queued(main);
        assertEquals(1, left.size());
        assertEquals(AppConfig.endpointSaveVisit, left.get(0).getFunctionName());
        // The signature job still reached the server even though the visit save was refused.
        assertTrue(data.visitPart("VisitSignatures").stream().anyMatch(s -> ServerData.number(s, "VisitId") == 9002));
        // the failure is reported to the server too, and then dropped on the device
        assertTrue(TestHost.waitFor(() -> main.getDaoSession().getTB_ErrorLogDao().count() == 0, 5000));
        assertTrue(data.errorLogs.size() > 0);
        dialog.closeImage.performClick();

        // With the visit back on the server, the queued save now goes through and the status
        // becomes 3.
        data.visitPart("Visits").add(visit);
        dialog = resend(main, 9002);
        assertEquals(0, dialog.errorLogs.size());
        dialog.moreDetailsText.performClick();
        assertEquals(main.getString(tallabex.srca.generalinspection.sfda.R.string.all_data_success_send), dialog.detailsText.getText().toString());
        assertTrue(FinishVisitTest.queued(main).isEmpty());
        assertEquals(3, ServerData.number(FinishVisitTest.serverVisit(9002), "VisitStatusId"));
    }
}
