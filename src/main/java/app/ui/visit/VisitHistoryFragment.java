/*
 * Shows a facility's past visits fetched from the server. onCreateView builds an empty
 * VisitHistoryAdapter and hands it visitListener as its delegate. It then shows the progress
 * indicator and posts the current user's auth token, along with the facilityId argument, to
 * AppConfig.facilityVisitsUrl. VisitListCallback later fills the adapter and sets it on
 * recyclerView, so the list has no adapter until the response arrives. visitListener must be
 * assigned before onCreateView for the adapter to receive it.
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

import app.callback.VisitHolder;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.PostRequestTask;
import app.visit.ui.VisitHistoryAdapter;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;

public class VisitHistoryFragment extends TitledFragment {
   public RecyclerView recyclerView;
   public View rootView;
   public VisitHistoryAdapter visitAdapter;
   public TextView emptyText;
   public VisitHolder visitListener;

   @Override // app.ui.visit.TitledFragment
   public String getTitle(Context context) {
      return context.getString(R.string.previous_visits);
   }

   @Override // app.ui.visit.TitledFragment
   public boolean isCancellable() {
      return false;
   }

   @Override // app.ui.visit.TitledFragment
   public boolean isEditable2() {
      return false;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_visit_history_of_facility, container, false);
      this.rootView = view.findViewById(R.id.root_view);
      this.emptyText = view.findViewById(R.id.empty_text);
      this.recyclerView = view.findViewById(R.id.recycler_view);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
      this.visitAdapter = new VisitHistoryAdapter(this.activity, new ArrayList());
      this.visitAdapter.visitHistoryDelegate = this.visitListener;
      // The empty text stays hidden until the response arrives.
      this.emptyText.setVisibility(View.GONE);
      AppUtils.showProgress(this.activity);
      // Without arguments or a current user no request is made, so VisitListCallback never runs
      // for this view.
      if (this.getArguments() != null) {
         // Bundle.getLong returns 0 when the key is absent.
         long facilityId = this.getArguments().getLong("facilityId");
         TB_User user = TB_User.getCurrent(this.activity.getDaoSession());
         if (user != null) {
            JSONObject j = new JSONObject();
            // A JSONException here is only printed, and the request still goes out with whichever
            // fields were put.
            try {
               j.put("authToken", user.getAuthToken());
               j.put("FacilityId", facilityId);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            PostRequestTask task = new PostRequestTask(j.toString(), new VisitListCallback(this, facilityId));
            task.execute(AppConfig.facilityVisitsUrl);
         }
      }
      return view;
   }
}
