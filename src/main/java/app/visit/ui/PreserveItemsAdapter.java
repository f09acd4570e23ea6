/*
 * Lists a visit's preserved items as rows, each with a title, a grid of details built from the
 * item's form representation, a quantity box, and destroy and release buttons. The host fragment
 * fills the public preserves list. Binding rebuilds a row from that list and wires new click
 * listeners that hold the row and its item. The holder's validateQuantity and parseQuantity let
 * those listeners check the entered quantity against the item's remaining count.
 */
package app.visit.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppUtils;
import app.ui.visit.PreservedReleaseFragment;

import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.sfda.R;

public class PreserveItemsAdapter extends RecyclerView.Adapter<PreserveItemsAdapter.PreserveViewHolder> {

    public PreservedReleaseFragment host;
    /**
     * Starts empty; callers must add items and notify the adapter for rows to appear.
     */
    public List<TB_VisitPreserve> preserves;

    public PreserveItemsAdapter(PreservedReleaseFragment host) {
        this.host = host;
        preserves = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return preserves.size();
    }

    @Override
    public void onBindViewHolder(PreserveViewHolder holder, int position) {

        TB_VisitPreserve preserve = preserves.get(holder.getAdapterPosition());
        holder.bind(holder.getAdapterPosition());

        // New listeners are created on every bind, so a recycled row never keeps the previous
        // item's buttons.
        holder.destroyButton.setOnClickListener(new PreserveDestroyClickListener(this,holder,preserve));
        holder.releaseButton.setOnClickListener(new PreserveReleaseClickListener(this,holder,preserve));
    }

    @Override
    public PreserveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(host.getContext()).inflate(R.layout.preserve_items_action_row, parent, false);
        return new PreserveViewHolder(view);
    }

    public class PreserveViewHolder extends RecyclerView.ViewHolder {
        public EditText quantityInput;
        public Button destroyButton;
        public Button releaseButton;
        public GridLayout samplesGrid;
        public TextView titleText;

        public PreserveViewHolder(View itemView) {
            super(itemView);

            quantityInput = itemView.findViewById(R.id.txt_preserve_quantity_input);
            destroyButton = itemView.findViewById(R.id.destroy);
            releaseButton = itemView.findViewById(R.id.release);
            samplesGrid = itemView.findViewById(R.id.gridLayoutSamples);
            titleText = itemView.findViewById(R.id.txt_main_title);

        }

        public void bind(int position) {
            TB_VisitPreserve visitPreserve = preserves.get(position);
            FormItems<TB_VisitPreserve> formItems = visitPreserve.toFormItem(host.activity,host.activity.getDaoSession(),true);
            titleText.setText(formItems.getMainValue());
            FormItemsAdapter.populateGrid(host.activity,samplesGrid,formItems);
            // Clears the quantity on every bind, so a recycled row does not show an amount typed
            // for another item.
            quantityInput.setText("");
        }

        public boolean validateQuantity(TB_VisitPreserve preserve) {

            if (TextUtils.isEmpty(quantityInput.getText())) {
                AppUtils.showAlert(host.activity,host.activity.getString(R.string.must_enter_the_qty));
                return false;
            }

            // Rejects zero and anything above the rest count; a non-numeric entry parses to 0 and
            // fails here. Example: with a rest count of 5, "5" passes, while "6" or "abc" fails.
            if (parseQuantity() == 0 || parseQuantity() > preserve.getRestCount()) {
                AppUtils.showAlert(host.activity,host.activity.getString(R.string.selectedQty_must_beEqOrLessThatRestQty));
                return false;
            }
            return true;
        }
        /**
         * Returns 0 when the text is not a valid number, so bad input is handled like a zero
         * amount. Decimal values such as "2.5" are accepted.
         */
        public double parseQuantity() {
            double quantity = 0;
            try {
                quantity = Double.parseDouble(quantityInput.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return quantity;
        }

    }

}
