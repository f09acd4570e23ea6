package app.dialog;

import android.view.View;
import android.widget.TextView;

public final class DetailsToggleClick implements View.OnClickListener {
    public final SendingVisitDialog owner;

    public DetailsToggleClick(SendingVisitDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        {
            SendingVisitDialog visitDialog = this.owner;
            // The link text always describes what the next tap will do.
            if (visitDialog.detailsText.getVisibility() == View.VISIBLE) {
                TextView moreDetails = visitDialog.moreDetailsText;
                moreDetails.setText("show more details");
                visitDialog.detailsText.setVisibility(View.GONE);
            } else {
                TextView moreDetailsText = visitDialog.moreDetailsText;
                moreDetailsText.setText("hide details");
                visitDialog.detailsText.setVisibility(View.VISIBLE);
            }
        }
    }
}
