/*
 * On click, posts a reply comment on a checklist answer. It builds a JSON body from the current
 * user's token, the trimmed reply text, the selected option's server id and ref unique id, and the
 * module "VisitAnswer". It then shows a progress dialog and sends the body to the comment URL,
 * with CommentPostCallback handling the reply.
 */
package app.visit.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.PostRequestTask;
import app.network.ResultCallback;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_User;

public final class VisitAnswerCommentSubmitter implements View.OnClickListener{
    public final ChecklistAdapter.ItemViewHolder owner;
    public final TB_CheckListItem item;

    @Override
    public final void onClick(View v) {
        // Expects the item to have a selected option, and a current user to exist for the token
        // below.
        long itemId = item.getVisitSelectedOption().getServerID();
        String uniqueId = item.getVisitSelectedOption().getRefUniqueId();
        ResultCallback callback = new CommentPostCallback(owner);
        JSONObject data = new JSONObject();
        try {
            data.put("authToken", TB_User.getCurrent(
                    owner.adapter.activity.getDaoSession()).getAuthToken());
            data.put("comment",
                    owner.reviewReplyEdt.getText().toString().trim());
            data.put("refId", itemId);
            data.put("refUniqueId", uniqueId);
            data.put("module", "VisitAnswer");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = data.toString();
        PostRequestTask reqTask = new PostRequestTask(body, callback);
        // The connect timeout is 30 seconds, given in milliseconds.
        reqTask.connectTimeout = 30 * 1000;
        AppUtils.showProgress(owner.adapter.activity);
        reqTask.execute(AppConfig.commentUrl);
    }

    public VisitAnswerCommentSubmitter(ChecklistAdapter.ItemViewHolder owner, TB_CheckListItem item) {
        this.owner = owner;
        this.item = item;
    }
}
