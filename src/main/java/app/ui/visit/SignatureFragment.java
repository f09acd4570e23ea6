/*
 * Shows editable signature rows for a visit, chosen by the "type" argument: person type 141 lists
 * the facility manager's signature, and 140 lists the inspectors' signatures. reloadSignatures
 * rebuilds the adapter's list from the database. When a signer has no stored row, it adds an
 * unsaved placeholder that carries a new UUID and is prefilled from facility or employee data. The
 * visit field must be set before the view is created, because reloadSignatures reads it. For type
 * 140, visitHolder must be a VisitDetailsFragment.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callback.VisitHolder;
import app.helper.AppUtils;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import app.visit.ui.SignatureEditAdapter;

import tallabex.srca.generalinspection.dto.TB_Employee;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.dto.TB_VisitSignatureDao;
import tallabex.srca.generalinspection.sfda.R;

// person type 141: facility (manager) signature, 140: inspectors' signatures
public class SignatureFragment extends TitledFragment
{
	public View addInspectorButton;
	/**
	 * Kept across view recreation. onCreateView creates it only once.
	 */
	public SignatureEditAdapter adapter;

	/**
	 * Read directly by reloadSignatures, so it must be non-null before onCreateView runs.
	 */
	public TB_Visit visit;
	/**
	 * Cast to VisitDetailsFragment in the type 140 branch, so any other implementation fails
	 * there.
	 */
	public VisitHolder visitHolder;
	public RecyclerView recyclerView;
	/**
	 * 141 means facility and 140 means inspectors. Any other value gets the facility title, but
	 * reloadSignatures adds no rows for it.
	 */
	public int type;

	@Override
	public boolean isCancellable()
	{
		return false;
	}

	@Override
	public boolean isEditable2()
	{
		return false;
	}

	@Override
	public String getTitle(Context context)
	{
		// getTitle may run before onCreateView, so it reads type itself. A missing key gives 0,
		// which takes the final branch and shows the facility title.
		if (getArguments() != null)
			type = getArguments().getInt("type");
		if (type == 141)
			return context.getString(R.string.facilitySignature);
		else if (type == 140)
			return context.getString(R.string.inspectorsSignature);
		else
			return context.getString(R.string.facilitySignature);
	}

	public void reloadSignatures()
	{
		if (type == 141)
		{
			List<TB_VisitSignature> signatures = VisitQueries.getSignaturesByPersonType(activity.getDaoSession(),
					visit.getId(),
					141);
			adapter.signatures.clear();
			adapter.signatures.addAll(signatures);
			adapter.notifyDataSetChanged();

			// Only when no manager signature is stored, one placeholder is added. Null facility
			// fields become "", so the row never shows null text.
			if (adapter.signatures.size() == 0)
			{
				String managerName = visit.getFacility().getManagerName();
				managerName = managerName == null ? "" : managerName;
				String registerNo = visit.getFacility().getRegisterNumber();
				registerNo = registerNo == null ? "" : registerNo;
				String email = visit.getFacility().getEmail();
				email = email == null ? "" : email;
				String mobile = visit.getFacility().getMobile();
				mobile = mobile == null ? "" : mobile;
				TB_VisitSignature managerSignature = new TB_VisitSignature(AppUtils.generateUuid());
				// savedInDb false marks a row that has not been written yet.
				managerSignature.setSavedInDb(false);
				managerSignature.setVisitId(visit.getId());
				managerSignature.setPersonType(type);
				managerSignature.setPersonName(managerName);
				managerSignature.setPersonInfo(registerNo);
				managerSignature.setEmail(email);
				managerSignature.setMobile(mobile);
				adapter.signatures.add(managerSignature);
				adapter.notifyDataSetChanged();
			}
		}
		else if (type == 140)
		{
			// Builds one row per visit inspector, in inspector order, then appends the stored
			// type-140 signatures that have no inspector.
			adapter.signatures.clear();
			List<TB_VisitSignature> slist = VisitQueries.getSignaturesByPersonType(activity.getDaoSession(),
					((VisitDetailsFragment) visitHolder).visit.getId(),
					140);

			List<TB_VisitInspector> vlist = VisitUtils.getVisitInspectors(activity.getDaoSession(), visit.getId());
			for (int i = 0; i < vlist.size(); i++)
			{
				TB_VisitInspector entry = vlist.get(i);

				TB_VisitSignature tbVisitSignature = null;
				// Looks for a non-deleted signature of this inspector on this visit. If there are
				// several, the first returned is used.
				List<TB_VisitSignature> tbVisitSignatures = activity.getDaoSession()
						.getTB_VisitSignatureDao()
						.queryBuilder().where(TB_VisitSignatureDao.Properties.InspectorId.eq(entry.getInspectorId()),
								TB_VisitSignatureDao.Properties.VisitId.eq(visit.getId()),
								TB_VisitSignatureDao.Properties.IsDeleted.eq(false)).list();

				if (tbVisitSignatures.size() > 0)
					tbVisitSignature = tbVisitSignatures.get(0);

				// A placeholder is built only when the inspector's employee record loads, and it
				// takes the employee's name.
				if (tbVisitSignature == null)
				{
					TB_Employee employee = activity.getDaoSession()
							.getTB_EmployeeDao()
							.load(entry.getInspectorId());
					if (employee != null)
					{
						tbVisitSignature = new TB_VisitSignature(AppUtils.generateUuid());
						tbVisitSignature.setSavedInDb(false);
						tbVisitSignature.setVisitId(visit.getId());
						tbVisitSignature.setPersonType(type);
						tbVisitSignature.setInspectorId(entry.getInspectorId());
						tbVisitSignature.setPersonName(employee.getTheName());
					}
				}
				adapter.signatures.add(tbVisitSignature);
			}

			for (int i = 0; i < slist.size(); i++)
			{
				TB_VisitSignature stb = slist.get(i);
				// Rows tied to an inspector were already added by the loop above. Only those with
				// an inspector id of 0 or less are appended, so none is listed twice.
				if (stb.getInspectorId() <= 0)
				{
					adapter.signatures.add(stb);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_signature, container, false);
		setHasOptionsMenu(true);
		// type must be set before the button visibility and reloadSignatures, which both branch on
		// it.
		if (getArguments() != null)
			type = getArguments().getInt("type");

		addInspectorButton = view.findViewById(R.id.add_inspector_btn);
		recyclerView = view.findViewById(R.id.recyclerView);
		// The layout manager must be set before the adapter is attached, or RecyclerView has
		// nothing to lay out the rows with.
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));

		// The adapter outlives view recreation; a reused one only gets the current activity, and
		// reloadSignatures refills its list.
		if (adapter == null)
			adapter = new SignatureEditAdapter(this, recyclerView);
		else
			adapter.activity = activity;
		recyclerView.setAdapter(adapter);

		addInspectorButton.setOnClickListener(new ShowVisitDialogClickListener(this));
		// Hidden by default. Only the inspectors' page (140) shows the add button, since the
		// facility page holds a single manager row.
		addInspectorButton.setVisibility(View.GONE);
		if (type == 140)
			addInspectorButton.setVisibility(View.VISIBLE);

		// Runs after the adapter is attached, so notifyDataSetChanged updates the visible list.
		reloadSignatures();

		return view;
	}
}
