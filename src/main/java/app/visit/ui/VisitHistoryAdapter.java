/*
 * Lists past visits with their code, facility department, inspectors, visit type and schedule
 * date. Tapping a row builds a web report link for that visit and opens a VisitReportFragment
 * inside visitHistoryDelegate. The delegate is cast to VisitDetailsFragment, so it must be one
 * before any row is tapped. A tap needs network access and a current TB_User; without either, it
 * stops, with at most an alert.
 */
package app.visit.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callback.VisitHolder;
import app.helper.AesEncryptor;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.ui.visit.VisitDetailsFragment;
import app.ui.visit.VisitReportFragment;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitType;
import tallabex.srca.generalinspection.sfda.R;

public class VisitHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MainActivity activity;
    public List<TB_Visit> visits;

    /**
     * Receives the report page; the click handler treats it as a VisitDetailsFragment.
     */
    public VisitHolder visitHistoryDelegate;

    public VisitHistoryAdapter(MainActivity activity, List<TB_Visit> visits) {
        this.activity = activity;
        this.visits = visits;
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {

        VisitHistoryViewHolder holder = (VisitHistoryViewHolder) rawHolder;

        // The visit is fetched by the index that holder.getAdapterPosition() returns, not by the position
        // parameter.
        TB_Visit visit = visits.get(holder.getAdapterPosition());

        // getFacility and getDepartment are dereferenced directly, so each visit needs a facility
        // that has a department.
        TB_Facility facility = visit.getFacility();
        final String displayName = facility.getDisplayName(activity.getDaoSession());
        holder.visitNumberText.setText(visit.getVisitCode());
        holder.facilityTypeText.setText(facility.getDepartment().getTheName());
        holder.inspectorsText.setText(visit.getInspectors());

        Long visitTypeId = visit.getVisitTypeId();
        // The visit type is looked up by id in the DAO session on each bind, and its name fills
        // the type column.
        TB_VisitType visitType = activity.getDaoSession().getTB_VisitTypeDao().load(visitTypeId);
        holder.visitTypeText.setText(visitType.getTheName());

        // VisitUtils reformats the stored schedule date text before it is displayed.
        final String niceDate = VisitUtils.datetimeTextToNiceDateText(visit.getScheduleDate());
        holder.dateText.setText(niceDate);

        holder.itemView.setOnClickListener(

                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String reportEncryptedVisitId = "";

                        // Without a network connection, the checkConn message is shown and nothing
                        // else happens.
                        if (!AppUtils.isNetworkAvailable(activity)) {
                            String str = activity.getString(R.string.checkConn);
                            AppUtils.showAlert(activity, str);
                            return;
                        }

                        // No current user means there is no auth token, so the tap does nothing.
                        TB_User user = TB_User.getCurrent(activity.getDaoSession());
                        if (user == null) {
                            return;
                        }

                        // The visit id is encrypted as its decimal string. On an exception the
                        // stack trace is printed, and the link is still built with the value set
                        // before the try.
                        try {
                            reportEncryptedVisitId = AesEncryptor.encrypt("" + visit.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Keeps the part of baseUrl before the first "/API/". For a base of the
                        // form "<root>/API/<path>" this gives "<root>", and a base without "/API/"
                        // is kept whole.
                        String reportLink = AppConfig.baseUrl.split("/API/")[0] + "/Visit/Report?Id="
                                +  reportEncryptedVisitId
                                +  "&authToken="
                                +  user.getAuthToken();

                        // Only the part before "&authToken=" goes to the log, so the token is not
                        // logged.
                        Log.d("WebView", reportLink.split("&authToken=")[0]);

                        VisitReportFragment fragment = new VisitReportFragment();

                        Bundle args = new Bundle();
                        // The link is handed over under the "link" argument key. The delegate then
                        // adds the page and hides its actions.
                        args.putString("link", reportLink);
                        fragment.setArguments(args);

                        ((VisitDetailsFragment)visitHistoryDelegate).addPageFragment(fragment);
                        ((VisitDetailsFragment) visitHistoryDelegate).setActionsHidden(true);

                    }
                }
        );

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View listItem;

        // getItemViewType always returns 1, so this branch builds every holder and the null return
        // below is not reached.
        if (viewType == 1) {

            listItem = LayoutInflater.from(activity)
                    .inflate(R.layout.visit_history_list_item, parent, false);

            holder = new VisitHistoryViewHolder(listItem);

            return holder;

        }

        return null;
    }

    public class VisitHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView visitNumberText;
        public TextView facilityTypeText;
        public TextView visitTypeText;
        public TextView dateText;
        public TextView inspectorsText;

        public VisitHistoryViewHolder(final View v) {
            super(v);

            ImageView colorBar = (ImageView) v.findViewById(R.id.visit_color_bar);

            visitNumberText = (TextView) v.findViewById(R.id.txt_visitNumber);
            facilityTypeText = (TextView) v.findViewById(R.id.facilty_type);
            visitTypeText = (TextView) v.findViewById(R.id.txt_visitType);
            dateText = (TextView) v.findViewById(R.id.txt_date);
            inspectorsText = (TextView) v.findViewById(R.id.txt_inspectors);

        }

    }

    /**
     * One row type is used for all positions.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

}
