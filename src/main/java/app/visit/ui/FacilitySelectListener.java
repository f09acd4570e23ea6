/*
 * Keeps FacilityAdapter's single selection in step with a row checkbox.
 */
package app.visit.ui;

import android.view.View;
import android.widget.CheckBox;

public class FacilitySelectListener implements View.OnClickListener {

    public final FacilityAdapter adapter;
    public final FacilityAdapter.FacilityViewHolder holder;

    public FacilitySelectListener(FacilityAdapter adapter, FacilityAdapter.FacilityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        var check = (CheckBox) view;
        // The box has already toggled when onClick runs, so isChecked is the new state. Unchecking
        // clears the selection; checking moves it to this row and redraws the old row so its box
        // unchecks.
        if(!check.isChecked())
            adapter.selectedPosition = -1;
        else {
            int oldPosition = adapter.selectedPosition;
            adapter.selectedPosition = holder.getAdapterPosition();
            if(oldPosition != -1)
                adapter.notifyItemChanged(oldPosition);
        }
    }
}
