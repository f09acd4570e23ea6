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
            // 0 is View.VISIBLE and 8 is View.GONE. The link text always describes what the next
            // tap will do.
            if (visitDialog.detailsText.getVisibility() == 0) {
                TextView moreDetails = visitDialog.moreDetailsText;
                moreDetails.setText("show more details");
                visitDialog.detailsText.setVisibility(8);
            } else {
                TextView moreDetailsText = visitDialog.moreDetailsText;
                moreDetailsText.setText("hide details");
                visitDialog.detailsText.setVisibility(0);
            }
        }
    }
}
