/*
 * Handles the server reply to a posted review comment. It logs the result and hides the progress
 * dialog. When AppUtils.handleResponse accepts the response, it hides the reply frame and empties
 * the reply field.
 */
package app.visit.ui;

import android.util.Log;
import android.view.View;

import app.helper.AppUtils;
import app.network.ResultCallback;

public final class CommentPostCallback implements ResultCallback {
    public final ChecklistAdapter.ItemViewHolder owner;

    @Override
    public final void onResult(String result, int responseCode) {
        Log.d("onCompleteComment", result);
        AppUtils.dismissProgress();
        if (AppUtils.handleResponse(owner.adapter.activity, result, responseCode)) {
            owner.viewReplyFrame.setVisibility(View.GONE);
            owner.reviewReplyEdt.setText("");
        }
    }

    public CommentPostCallback(ChecklistAdapter.ItemViewHolder owner) {
        this.owner = owner;
    }
}
