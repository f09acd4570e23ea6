/*
 * Records a failed request. The JSON from the request task is tagged with this class's name and
 * wrapped into an error-log record. The record is sent through SyncTasks with an ErrorLogInserter
 * built on the same session and record.
 */
package app.ui.visit;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.ErrorLogInserter;
import app.helper.SyncTasks;
import app.network.PostRequestTask;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;

public class RequestFailureCallback implements PostRequestTask.JsonLogListener{
        public final CreateFacilityFragment owner;

        public RequestFailureCallback(CreateFacilityFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onJsonResult(JSONObject json) {
            try {
                // If adding the key fails, the exception is printed and the JSON is logged without
                // it.
                json.put("Class", this.getClass().getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TB_ErrorLog errorLog = TB_ErrorLog.build(owner.activity, owner.activity.getDaoSession(), "", "request failed in android", json.toString());
            DaoSession session = owner.activity.getDaoSession();
            SyncTasks.sendErrorLog(session, errorLog, new ErrorLogInserter(owner.activity, session, errorLog));
        }
    }
