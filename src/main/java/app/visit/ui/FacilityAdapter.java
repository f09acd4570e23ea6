/*
 * Lists facilities with name, address, contacts, licence and register data, and lets at most one
 * be chosen through a row checkbox. The choice is a single adapter position in selectedPosition,
 * with -1 for none. FacilitySelectListener updates it and getSelectedFacility reads it. The
 * previous-visits button opens that facility's history through FacilityDetailListener, and callers
 * fill the public facilities list.
 */
package app.visit.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.sfda.R;

public class FacilityAdapter extends RecyclerView.Adapter {

    public MainActivity activity;
    public ArrayList<TB_Facility> facilities;
    /**
     * Index into facilities of the chosen row, or -1 when none is chosen.
     */
    public int selectedPosition;

    public FacilityAdapter(MainActivity activity) {
        this.activity = activity;
        facilities = new ArrayList<>();
        selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return facilities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var vHolder = (FacilityViewHolder) holder;
        TB_Facility f = facilities.get(vHolder.getAdapterPosition());
        // The display name needs the DAO session, unlike the plain text fields that follow.
        vHolder.nameText.setText(f.getDisplayName(activity.getDaoSession()));
        vHolder.addressText.setText(f.getTheCombinedAddress());

        vHolder.phoneText.setText(f.getPhone());
        vHolder.mobileText.setText(f.getMobile());
        vHolder.managerText.setText(f.getManagerName());
        vHolder.licenceNoText.setText(f.getLicenceNo());

        // A null or empty date clears the view, so a reused row does not keep another facility's
        // date; other values are reformatted by VisitUtils.
        if(!TextUtils.isEmpty(f.getLicenceEndDate()))
            vHolder.licenceEndText.setText(VisitUtils.datetimeTextToNiceDateText(f.getLicenceEndDate()));
        else
            vHolder.licenceEndText.setText("");

        vHolder.registerNumberText.setText(f.getRegisterNumber());

        if(!TextUtils.isEmpty(f.getRegisterEndDate()))
            vHolder.registerEndText.setText(VisitUtils.datetimeTextToNiceDateText(f.getRegisterEndDate()));
        else
            vHolder.registerEndText.setText("");

        // The box is checked only on the row whose current position equals selectedPosition.
        // Setting false on every other row clears a box left checked in a reused view.
        boolean selected = selectedPosition != -1 && selectedPosition == vHolder.getAdapterPosition();
        vHolder.selectCheck.setChecked(selected);

        // The listener receives the holder rather than the position, so it reads the position at
        // click time.
        vHolder.selectCheck.setOnClickListener(new FacilitySelectListener(this, vHolder));

        vHolder.previousVisitsButton.setOnClickListener(new FacilityDetailListener(this, f));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.facility_item_list, parent, false);
        return new FacilityViewHolder(view);
    }

    /**
     * Returns null for -1 or for an index past the end, e.g. selectedPosition 4 with 3 facilities.
     */
    public TB_Facility getSelectedFacility() {
        return selectedPosition != -1 && selectedPosition < facilities.size() ? facilities.get(selectedPosition) : null;
    }

    public class FacilityViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView addressText;
        public TextView phoneText;
        public TextView mobileText;
        public TextView managerText;
        public TextView licenceNoText;
        public TextView licenceEndText;
        public CheckBox selectCheck;
        public TextView registerNumberText;
        public TextView registerEndText;
        public Button previousVisitsButton;

        public FacilityViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_facilityName);
            addressText = itemView.findViewById(R.id.location_text);
            phoneText = itemView.findViewById(R.id.txt_phone);
            mobileText = itemView.findViewById(R.id.txt_mobile);
            managerText = itemView.findViewById(R.id.txt_managerName);
            licenceNoText = itemView.findViewById(R.id.txt_licenceNumber);
            licenceEndText = itemView.findViewById(R.id.txt_licenceEndDate);
            selectCheck = itemView.findViewById(R.id.checkBox);
            registerNumberText = itemView.findViewById(R.id.txt_crNumber);
            registerEndText = itemView.findViewById(R.id.txt_crDate);
            previousVisitsButton = itemView.findViewById(R.id.btn_previous_visits);
        }
    }
}
