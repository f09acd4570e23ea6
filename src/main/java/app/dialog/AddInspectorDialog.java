/*
 * Lets the user add one more inspector to a visit. The constructor reloads the visit, builds a
 * list of candidate employees from the local greenDAO store and fills a searchable spinner with
 * them, behind a prompt entry. On submit, the chosen employee becomes a new TB_VisitInspector row.
 * That row is inserted locally, sent as JSON through JobManager's sync queue, and then the owning
 * SignatureFragment reloads its signatures. The employees field is filled at the end of the
 * constructor and read only by the submit handler, so its order must match the spinner entries
 * that follow the prompt.
 */
package app.dialog;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import app.ui.visit.SignatureFragment;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.job.JobManager;
import app.visit.query.VisitUtils;


import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Department;
import tallabex.srca.generalinspection.dto.TB_Employee;
import tallabex.srca.generalinspection.dto.TB_EmployeeDao;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.sfda.R;

public class AddInspectorDialog extends Dialog {
    public List<TB_Employee> employees;
    public TB_Visit visit;
    public MainActivity activity;

    public ImageView closeButton;
    public Button submitButton;
    public SearchableSpinner inspectorSpinner;

    public AddInspectorDialog(SignatureFragment fragment, TB_Visit visit) {
        super(fragment.activity);
        this.visit = visit;
        this.activity = fragment.activity;

        // Clearing the session drops cached entities, so load() reads the visit row as it is
        // stored now rather than the instance passed in; only the id is taken from the argument.
        activity.getDaoSession().clear();
        this.visit = activity.getDaoSession().getTB_VisitDao().load(this.visit.getId());

        TB_User user = activity.currentUser;

        setContentView(R.layout.add_inspector_dialog);
        // With cancel disabled, back presses and outside taps do not close the dialog; only the
        // close icon and a successful submit dismiss it.
        setCancelable(false);

        inspectorSpinner = findViewById(R.id.spinner_inspectors);
        closeButton = findViewById(R.id.close_ic);
        submitButton = findViewById(R.id.submit);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean valid = true;
                // Position 0 is the prompt entry at the head of the spinner list, so anything
                // below 1 means no employee was chosen, and the submit stops after the alert.
                if (inspectorSpinner.getSelectedItemPosition() < 1) {
                    AppUtils.showAlert(activity, activity.getString(R.string.must_select_inspector));
                    valid = false;
                }

                if (!valid)
                    return;

                // Create visit inspector
                int employeeIndex = inspectorSpinner.getSelectedItemPosition() - 1;
                TB_Employee inspector = employees.get(employeeIndex);

                TB_VisitInspector visitInspector = new TB_VisitInspector();
                visitInspector.setUniqueId(AppUtils.generateUuid());
                visitInspector.setCreationDate(VisitUtils.getCurrentDateTimeText());
                visitInspector.setModifyDate(VisitUtils.getCurrentDateTimeText());
                visitInspector.setCreatorId(activity.currentUser.getId());
                visitInspector.setModifierId(activity.currentUser.getId());

                // Initial values
                visitInspector.setIsAttended(true);
                visitInspector.setIsMaster(false);
                visitInspector.setVisitId(AddInspectorDialog.this.visit.getId());
                visitInspector.setJobType("");
                visitInspector.setVisitUniqueId(AddInspectorDialog.this.visit.getUniqueId());
                visitInspector.setInspectorId(inspector.getId());

                activity.getDaoSession().clear();
                activity.getDaoSession().getTB_VisitInspectorDao().insert(visitInspector);

                JobManager jobManager = new JobManager(activity);
                String url = AppConfig.addInspectorUrl;
                JSONObject request = new JSONObject();

                // Gson turns the new row into a JSON string, which is parsed back into a
                // JSONObject and nested under "inspector" beside the user's auth token. A
                // JSONException is only printed, and whatever was already put into the request is
                // still enqueued.
                String payloadString = new com.google.gson.Gson().toJson(visitInspector);
                try {
                    request.put("inspector", new JSONObject(payloadString));
                    request.put("authToken", activity.currentUser.getAuthToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The row is already stored locally at this point; enqueueSync hands the URL and
                // request body to JobManager for sending.
                jobManager.enqueueSync(url, request.toString());

                // Refresh signatures
                fragment.reloadSignatures();
                dismiss();
            }
        });

        // Load inspector data
        DaoSession session = activity.getDaoSession();

        long visitId = this.visit.getId();

        // Current employee departments' ids
        List<TB_Department> employDepartments = (ArrayList<TB_Department>) tallabex.srca.generalinspection.util.AppUtils.getDepartmentsWithChildren(session, activity.currentUser.getDepartmentd(), false);
        ArrayList<Integer> employDepartmentIds = new ArrayList<>();
        for (TB_Department dept : employDepartments) {
            employDepartmentIds.add((int) dept.getId());
        }

        List<TB_VisitInspector> visitInspectors = VisitUtils.getVisitInspectors(session, visitId);
        ArrayList<Long> visitInspectorIds = new ArrayList<>();
        for (TB_VisitInspector vi : visitInspectors) {
            visitInspectorIds.add(vi.getInspectorId());
        }

        // Candidates must have an EmployeeTypeId of 4 or 5, belong to one of the user's
        // departments found above, and not already be an inspector of this visit. This keeps the
        // same employee from being picked twice for one visit through this dialog.
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = session.getTB_EmployeeDao().queryBuilder();
        queryBuilder.where(TB_EmployeeDao.Properties.EmployeeTypeId.in(4, 5),
                TB_EmployeeDao.Properties.Departmentd.in(employDepartmentIds), TB_EmployeeDao.Properties.Id.notIn(visitInspectorIds.toArray()));

        employees = queryBuilder.list();

        ArrayList<String> names = new ArrayList<>();
        // The prompt must stay the first entry, because the submit handler subtracts one from the
        // selected position to find the employee.
        names.add(activity.getString(R.string.the_inspector_spinner));
        for (TB_Employee e : employees) {
            names.add(e.getTheName());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names);
        inspectorSpinner.setAdapter(spinnerAdapter);

        // Set dialog size
        MainActivity mainActivity = this.activity;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        boolean isTablet = mainActivity.getResources().getBoolean(R.bool.isTablet);
        // Tablets get 60% of the screen width and phones 90%; for example, a 1080-pixel-wide phone
        // screen gives a 972-pixel dialog. Height follows the content.
        lp.width = (int) (screenWidth * (isTablet ? 0.6f : 0.9f));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (getWindow() != null) {
            getWindow().setAttributes(lp);
            // Prevent immediate popping up of keyboard
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        inspectorSpinner.setTitle(activity.getString(R.string.select_inspector));
    }
}
