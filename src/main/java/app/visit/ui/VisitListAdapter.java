/*
 * Binds a list of visits to rows that show the visit number, the facility's name, department and
 * address, the visit type, the schedule date and a status colour bar. Each row shows a sync icon
 * when sync jobs exist for the visit and a pending icon for status 11. A click listener opens
 * visit actions, and a long-click listener receives those sync jobs. The visits list is held as
 * given and read by adapter position on each bind.
 */
package app.visit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tallabex.srca.generalinspection.util.AppUtils;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

public class VisitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*This is for binding visit items to recyclelists*/

    public MainActivity activity;
    /**
     * Held by reference, so changes to this list appear only after a notify call.
     */
    public List<TB_Visit> visits;

    public VisitListAdapter(MainActivity activity, List<TB_Visit> visits) {
        this.activity = activity;
        this.visits = visits;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                   int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(
                        R.layout.visit_list_item,
                        parent,
                        false);
        return new VisitViewHolder(view);
    }

    /**
     * Caches the row's views once per inflation, so binding does not repeat the findViewById
     * lookups.
     */
    public class VisitViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText,
                visitNumberText,
                facilityTypeText,
                visitTypeText,
                addressText,
                dateText;
        public ImageView colorBar,
                syncIcon,
                pendingIcon;

        public VisitViewHolder(@NonNull View view) {
            super(view);
            nameText = view.findViewById(R.id.txt_name);
            colorBar = view.findViewById(R.id.visit_color_bar);
            visitNumberText = view.findViewById(R.id.txt_visitNumber);
            facilityTypeText = view.findViewById(R.id.facilty_type);
            visitTypeText = view.findViewById(R.id.txt_visitType);
            addressText = view.findViewById(R.id.txt_address);
            dateText = view.findViewById(R.id.txt_date);
            syncIcon = view.findViewById(R.id.data_sync_ic);
            pendingIcon = view.findViewById(R.id.pending_ic);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        VisitViewHolder h = (VisitViewHolder) holder;
        // The visit is read by the holder's adapter position, not by the position argument.
        TB_Visit visit = visits.get(h.getAdapterPosition());
        h.visitNumberText.setText(visit.getIdToDisplay());
        TB_Facility facility = visit.getFacility();
        // Name, department and address come from the visit's facility, and are cleared without one.
        if (facility != null) {
            String facilityName = facility.
                    getDisplayName(activity.getDaoSession());
            h.nameText.setText(facilityName);
            // The department text is cleared when the facility has no department.
            if (facility.getDepartment() != null)
                h.facilityTypeText.setText(facility.getDepartment().getTheName());
            else
                h.facilityTypeText.setText("");
            String address = facility.getTheCombinedAddress();
            h.addressText.setText(address);
        } else {
            h.nameText.setText("");
            h.facilityTypeText.setText("");
            h.addressText.setText("");
        }
        // The visit type text is cleared when the visit has no type, so recycled rows do not keep
        // old text.
        if (visit.getVisitType() != null) {
            String visitType = visit.getVisitType().getTheName();
            h.visitTypeText.setText(visitType);
        } else {
            h.visitTypeText.setText("");
        }
        // The raw schedule date-time text is converted by VisitUtils into its display form.
        String visitDate = VisitUtils
                .datetimeTextToNiceDateText(visit.getScheduleDate());
        h.dateText.setText(visitDate);

        //color bar
        if (visit.getVisitStatusId() == 2) {
            // The bar colour is picked by status id: 2, 0, 11, 8, 7 and 6 each get their own
            // colour, and any other id falls back to the default bar colour.
            h.colorBar.setBackgroundTintList(
                    activity.getColorStateList(R.color.networkStatus_green));
        } else if (visit.getVisitStatusId() == 0) {
            h.colorBar.setBackgroundTintList(
                    activity.getColorStateList(R.color.visit_status_new));
        } else if (visit.getVisitStatusId() == 11) {
            h.colorBar.setBackgroundTintList(
                    activity.getColorStateList(R.color.design_lightGray));
        } else if (visit.getVisitStatusId() == 8) {
            h.colorBar.setBackgroundTintList(
                    activity.getColorStateList(R.color.unableVisit_textColor));
        } else if (visit.getVisitStatusId() == 7) {
            h.colorBar.setBackgroundTintList(
                    activity.getColorStateList(R.color.postponeVisit_textColor));
        } else if (visit.getVisitStatusId() == 6) {
            h.colorBar.setBackgroundTintList(
                    activity.getColorStateList(R.color.cancelVisit_textColor));
        } else {
            h.colorBar.setBackgroundTintList(
                    activity.getColorStateList(R.color.visit_status_bar_default));
        }


        // A new click listener is built on each bind so that it holds this row's visit.
        h.itemView.setOnClickListener(
                new VisitActionClickListener(this, visit)
        );

        // The sync jobs are fetched once and used both for the icon and for the long-click
        // listener below.
        List<TB_SyncJob> lst = AppUtils.getSyncJobsForVisit(
                activity.getDaoSession(),
                visit);
        if (lst.size() == 0) {
            h.syncIcon.setVisibility(View.GONE);
        } else {
            h.syncIcon.setVisibility(View.VISIBLE);
        }

        // The pending icon is reset to hidden first, so a recycled row shows it only for status
        // 11.
        h.pendingIcon.setVisibility(View.GONE);
        if(visit.getVisitStatusId() == 11) {
            h.pendingIcon.setVisibility(View.VISIBLE);
        }

        // The long-click listener gets the job list fetched at bind time, not a fresh query.
        h.itemView.setOnLongClickListener(
                new SendVisitDataLongClickListener(this, lst, visit));
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }
}
