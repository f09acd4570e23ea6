/*
 * Click listener that only shows the "must sign to add attachment" alert, reaching the activity
 * through holder.owner instead of a stored adapter.
 */
package app.visit.ui;

import android.view.View;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.sfda.R;

public class SignRequiredListener implements View.OnClickListener {

    public final SignatureEditAdapter.SignatureEditViewHolder holder;

    public SignRequiredListener(SignatureEditAdapter.SignatureEditViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showAlert(holder.owner.activity, holder.owner.activity.getString(R.string.must_sign_to_addAttachment));
    }
}
