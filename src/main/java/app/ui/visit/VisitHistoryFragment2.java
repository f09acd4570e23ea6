/*
 * Shows a facility's earlier visits fetched from the server. onCreateView builds the list with an
 * empty adapter, hides the empty text and shows progress. It then posts the current user's auth
 * token and the facility id from the arguments. VisitListResponseHandler fills the adapter,
 * attaches it to the list, and sets either the empty text or the background.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.PostRequestTask;
import app.visit.ui.VisitHistoryDialogAdapter;

public class VisitHistoryFragment2 extends TitledFragment {

    public VisitHistoryDialogAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public View rootView;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.previous_visits);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visit_history_of_facility, container, false);

        rootView = view.findViewById(R.id.root_view);
        emptyText = (TextView) view.findViewById(R.id.empty_text);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty and is not set on the list here; the response handler adds the
        // visits and attaches it.
        adapter = new VisitHistoryDialogAdapter(activity, new ArrayList<>());

        emptyText.setVisibility(View.GONE);

        AppUtils.showProgress(activity);
        // No request is sent when the arguments bundle or the current user is missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent.
            final long FacilityId = bundle.getLong("facilityId");
            TB_User user = TB_User.getCurrent(activity.getDaoSession());
            if (user != null) {
                // This object is the request body sent to the facility-visits endpoint: the auth
                // token and the facility id.
                JSONObject responseJSON = new JSONObject();
                try {
                    responseJSON.put("authToken", user.getAuthToken());
                    responseJSON.put("FacilityId", FacilityId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new PostRequestTask(responseJSON.toString(), new VisitListResponseHandler(this, FacilityId))
                        .execute(AppConfig.facilityVisitsEndpoint);
            }
        }

        return view;
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }
}
