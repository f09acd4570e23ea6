/*
 * Lists generic form items, each row showing a main title and a grid of label and value pairs,
 * with optional edit and delete buttons. Binding fills the title, rebuilds the grid through
 * populateGrid, and wires the buttons to FormItemEditClickListener and
 * FormItemDeleteClickListener, which forward to this adapter's listener. populateGrid is static
 * and needs only a Context, a GridLayout and an item.
 */
package app.visit.ui;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callback.ItemListener;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.sfda.R;

public class FormItemsAdapter<T> extends RecyclerView.Adapter {

    public MainActivity activity;
    public List<FormItems<T>> items;
    /**
     * When this is null at bind time, the row's edit and delete buttons are hidden, so it has to
     * be set before rows bind for the buttons to be wired.
     */
    public ItemListener<T> listener;

    public FormItemsAdapter(MainActivity activity, List<FormItems<T>> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity)
                .inflate(R.layout.generic_sample_list_item,
                        parent, false);

        return new FormItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        FormItemViewHolder viewHolder = (FormItemViewHolder) holder;
        // owner is this same adapter, so this reads the items list at the holder's adapter
        // position.
        FormItems item = viewHolder.owner.items.get(viewHolder.getAdapterPosition());

        viewHolder.titleView.setText(item.getMainValue());

        populateGrid(viewHolder.owner.activity, viewHolder.gridLayout, item);

        final FormItems<T> theItem = items.get(viewHolder.getAdapterPosition());
        if (this.listener != null) {
            viewHolder.deleteButton.setOnClickListener(new FormItemDeleteClickListener(this, theItem));
            viewHolder.editButton.setOnClickListener(new FormItemEditClickListener(this, theItem));
        } else {
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.editButton.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the grid and refills it with two cells per pair: label, then value. The column count
     * is 6 on tablets and 4 otherwise, so a phone row holds 2 pairs; e.g. 5 pairs on a phone give
     * 10 cells in rows of 4, 4 and 2.
     */
    public static void populateGrid(Context context, GridLayout layout, FormItems item) {
        layout.removeAllViews();
        layout.setColumnCount(context.getResources().getBoolean(R.bool.isTablet) ? 6 : 4);
        List<Pair> arrayList = item.getColumnsValueList();
        for (int i = 0; i < item.getColumnsValueList().size(); i++) {

            // Inflated without a parent, so the view has no layout params until addView gives it
            // GridLayout ones; the cast needs the layout root to be a TextView.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.generic_title_text_view, null, true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_x2));
            textView.setTag(arrayList.get(i).first);
            textView.setId(View.generateViewId());
            // Pair values are cast to CharSequence, so each pair must hold text in both slots or
            // this throws ClassCastException.
            textView.setText((CharSequence) arrayList.get(i).first);
            TextView textView2 = (TextView) LayoutInflater.from(context).inflate(R.layout.generic_value_text_view, null, true);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_x2));
            textView2.setTag(arrayList.get(i).second);
            textView2.setId(View.generateViewId());
            textView2.setText((CharSequence) arrayList.get(i).second);
            // The params are changed after addView because only then are they
            // GridLayout.LayoutParams; Integer.MIN_VALUE is GridLayout.UNDEFINED, letting the grid
            // place the cell, and width 0 with weight 1 shares the spare width among value cells.
            layout.addView(textView);
            layout.addView(textView2);
            // let the value column take the remaining width
            ((GridLayout.LayoutParams) textView2.getLayoutParams()).columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0F);
            ((GridLayout.LayoutParams) textView2.getLayoutParams()).width = 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FormItemViewHolder extends RecyclerView.ViewHolder {


        public static final int DEFAULT_SPAN = 0;
        // the adapter that created this holder
        public final FormItemsAdapter<T> owner = FormItemsAdapter.this;
        public TextView titleView;
        public GridLayout gridLayout;
        public View editButton, deleteButton;

        public FormItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_main_title);
            deleteButton = itemView.findViewById(R.id.delete);
            editButton = itemView.findViewById(R.id.edit);
            gridLayout = itemView.findViewById(R.id.gridLayoutSamples);
        }
    }
}
