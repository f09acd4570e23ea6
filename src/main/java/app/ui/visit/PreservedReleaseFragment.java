/*
 * Lists preserved items for release or destruction during a visit. It queries the local database
 * for preserve records from other visits to the same facility that still have a remaining count
 * and are not deleted. onCreateView builds the list and adapter first, then calls refreshItems,
 * which replaces the adapter's data and toggles an empty-state text. The visit field must be set
 * before the view is created, because the query reads its ids.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import app.visit.ui.PreserveItemsAdapter;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitDao;
import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.dto.TB_VisitPreserveDao;
import tallabex.srca.generalinspection.sfda.R;

public class PreservedReleaseFragment extends TitledFragment {
    public RecyclerView recyclerView;
    public PreserveItemsAdapter adapter;
    public TextView emptyText;
    /**
     * Set by the caller before the fragment is shown; refreshItems reads both its id and its
     * facility id.
     */
    public TB_Visit visit;
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.preserved_destroy_and_release);
    }

    public void refreshItems(){

        Log.d("loopProblem","loadItems");
        DaoSession session = activity.getDaoSession();
        long visitId = visit.getId();
        long facilityId = visit.getFacilityId();
        QueryBuilder<TB_VisitPreserve> queryBuilder = session.getTB_VisitPreserveDao().queryBuilder();
        Property visitIdProperty = TB_VisitPreserveDao.Properties.VisitId;
        // Excludes records that belong to the current visit, so only items preserved on other
        // visits appear.
        queryBuilder.where(visitIdProperty.notEq(visitId));
        // the facility condition belongs to the joined visit table
        Join<TB_VisitPreserve, TB_Visit> join = queryBuilder.join(visitIdProperty, TB_Visit.class);
        join.where(TB_VisitDao.Properties.FacilityId.eq(facilityId));
        // only items with a remaining count above zero
        queryBuilder.where(TB_VisitPreserveDao.Properties.RestCount.gt(0));
        queryBuilder.where(TB_VisitPreserveDao.Properties.IsDeleted.eq(Boolean.FALSE));
        // Example: a record from another visit of the same facility with RestCount 2 and IsDeleted
        // false is listed; the same record with RestCount 0 is not.
        List list = queryBuilder.list();

        // Empties the old list object before the field is pointed at the new query result.
        adapter.preserves.clear();
        adapter.preserves = list;

        adapter.notifyDataSetChanged();

        // INVISIBLE keeps the empty text's space in the layout while items are shown.
        if(adapter.preserves.size()==0){
            emptyText.setVisibility(View.VISIBLE);
        }
        else {
            emptyText.setVisibility(View.INVISIBLE);
        }



    }
    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unseal_item, container, false);
        setHasOptionsMenu(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        adapter = new PreserveItemsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);
        // Runs last, because refreshItems writes to the adapter and emptyText set up above.
        refreshItems();
        return view;
    }
}
