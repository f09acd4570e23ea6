/*
 * Reads and edits visit data through greenDAO query builders on a caller-supplied DaoSession,
 * keeping no state between calls. Visit lists come from joining TB_Visit to TB_VisitInspector on
 * VisitId and filtering by inspector, status id, an optional type (-1 means any type) and whether
 * ScheduleDate_timeStamp is after, or at or before, the current time. The multi-status methods
 * resolve a fixed id list to TB_VisitStatus rows and append one query's results per status.
 * Child-row lookups for checklists, selected options, signatures, other violations and preserves
 * filter by VisitId and, except getSignaturesIncludingDeleted, leave out IsDeleted rows. Selected
 * options link across visits through RefUniqueId and PreviewdInVisitId, and findSelectedOption and
 * deleteSelectedOption both follow that link through findOptionReferencing.
 */
package app.visit.query;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitCheckList;
import tallabex.srca.generalinspection.dto.TB_VisitCheckListDao;
import tallabex.srca.generalinspection.dto.TB_VisitDao;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.dto.TB_VisitInspectorDao;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolationDao;
import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.dto.TB_VisitPreserveDao;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOptionDao;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.dto.TB_VisitSignatureDao;
import tallabex.srca.generalinspection.dto.TB_VisitStatus;
import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.util.AppUtils;

public class VisitQueries {

    /**
     * Counts in SQL without loading rows, using the same inspector join and status id 2 filter as
     * getFirstInProgressVisit, so a count above zero means that method returns a visit.
     */
    public static long countInProgressVisits(DaoSession session, long supervisorId) {
        QueryBuilder qb = session.getTB_VisitDao().queryBuilder();

        qb.join(TB_VisitInspector.class, TB_VisitInspectorDao.Properties.VisitId).where(TB_VisitInspectorDao.Properties.InspectorId.eq(supervisorId));
        qb.where(TB_VisitDao.Properties.VisitStatusId.eq(2));

        return qb.count();
    }

    /**
     * Collects visits of one inspector over status ids 3, 4, 5, 6, 8 and 9, with no schedule-date
     * condition; visitTypeId -1 drops the type filter.
     */
    public static List<TB_Visit> getVisitsForInspectorInStatuses(DaoSession session, long inspectorId, long visitTypeId) {
        List<TB_Visit> visits = new ArrayList<>();

        List<Long> stIDs = new ArrayList<>();
        stIDs.add(3L);
        stIDs.add(4L);
        stIDs.add(5L);
        stIDs.add(6L);
        stIDs.add(8L);
        stIDs.add(9L);

        // Only ids that come back as TB_VisitStatus rows are queried, so an id missing from the
        // status table adds no visits even if visit rows carry it.
        List<TB_VisitStatus> visitStatuses = VisitUtils.getVisitStatusesByIds(session, stIDs);
        for (int i = 0; i < visitStatuses.size(); i++) {
            // Each status runs its own query and appends to the same list, so the result is
            // grouped by status in the order the status lookup returned them.
            visits.addAll(getVisitsByStatus(session, inspectorId, visitStatuses.get(i).getId(), visitTypeId));
        }

        return visits;
    }

    /**
     * Statuses 1 and 0, limited to visits whose schedule date is still ahead; any visit type.
     */
    public static List<TB_Visit> getPendingVisits(DaoSession session, long inspectorId) {
        List<TB_Visit> visits = new ArrayList<>();

        List<Long> stIDs = new ArrayList<>();
        stIDs.add(1L);
        stIDs.add(0L);

        List<TB_VisitStatus> visitStatuses = VisitUtils.getVisitStatusesByIds(session, stIDs);
        for (int i = 0; i < visitStatuses.size(); i++) {
            visits.addAll(getFutureVisitsByStatus(session, inspectorId, visitStatuses.get(i).getId(), -1));
        }

        return visits;
    }

    /**
     * Statuses 0, 1, 2, 10 and 11 whose schedule date has been reached. For statuses 0 and 1 this
     * is the complement of getPendingVisits, because one uses gt and the other le on the same
     * timestamp.
     */
    public static List<TB_Visit> getUnfinishedVisits(DaoSession session, long inspectorId) {
        List<TB_Visit> visits = new ArrayList<>();

        List<Long> stIDs = new ArrayList<>();
        stIDs.add(0L);
        stIDs.add(1L);
        stIDs.add(2L);
        stIDs.add(10L);
        stIDs.add(11L);

        List<TB_VisitStatus> visitStatuses = VisitUtils.getVisitStatusesByIds(session, stIDs);
        for (int i = 0; i < visitStatuses.size(); i++) {
            visits.addAll(getPastVisitsByStatus(session, inspectorId, visitStatuses.get(i).getId(), -1));
        }

        return visits;
    }

    /**
     * Status matches by equality, and the inspector condition sits on the joined TB_VisitInspector
     * rows, so only visits linked to that inspector are returned. Example: visitTypeId 4 adds
     * VisitTypeId = 4, while -1 adds nothing.
     */
    public static List<TB_Visit> getVisitsByStatus(DaoSession session, long inspectorId, long visitStatusId, long visitTypeId) {
        QueryBuilder qb = session.getTB_VisitDao().queryBuilder();

        qb.join(TB_VisitInspector.class, TB_VisitInspectorDao.Properties.VisitId).where(
                TB_VisitInspectorDao.Properties.InspectorId.eq(inspectorId));
        qb.where(TB_VisitDao.Properties.VisitStatusId.eq(visitStatusId));
        // -1 is the sentinel for "any type"; every other value, including 0, becomes an equality
        // filter.
        if (visitTypeId != -1)
            qb.where(TB_VisitDao.Properties.VisitTypeId.eq(visitTypeId));
        List<TB_Visit> visits = qb.list();

        Log.d("TB_Visit", "db_getVisitsByStatus, inspectorID, visitStatusId, visitTypeId, SIZE: " + inspectorId + " , " + visitStatusId + " , " + visitTypeId + ", SIZE: " + visits.size());

        return visits;
    }

    //Visits whose Schedule Date has not passed yet
    public static List<TB_Visit> getFutureVisitsByStatus(DaoSession session, long inspectorId, long visitStatusId, long visitTypeId) {
        // The clock is read once per call. The comparison is strict, so with now = 1000 a visit
        // scheduled at 1000 is not returned here but is returned by getPastVisitsByStatus, which
        // uses le.
        long currentTime = VisitUtils.getCurrentTimeMillis();
        QueryBuilder qb = session.getTB_VisitDao().queryBuilder();

        qb.join(TB_VisitInspector.class, TB_VisitInspectorDao.Properties.VisitId).where(
                TB_VisitInspectorDao.Properties.InspectorId.eq(inspectorId));
        // in() with a single id behaves as equality; both conditions are ANDed with the join
        // condition.
        qb.where(TB_VisitDao.Properties.ScheduleDate_timeStamp.gt(Long.valueOf(currentTime)), TB_VisitDao.Properties.VisitStatusId.in(visitStatusId));
        if (visitTypeId != -1)
            qb.where(TB_VisitDao.Properties.VisitTypeId.eq(visitTypeId));
        List<TB_Visit> visits = qb.list();

        return visits;
    }

    //Visits whose Schedule Date has passed
    public static List<TB_Visit> getPastVisitsByStatus(DaoSession session, long inspectorId, long visitStatusId, long visitTypeId) {
        // Uses le against its own clock read, so a caller combining this with
        // getFutureVisitsByStatus reads the time twice and a visit crossing "now" between the
        // calls can fall in both lists or in neither.
        long currentTime = VisitUtils.getCurrentTimeMillis();
        QueryBuilder qb = session.getTB_VisitDao().queryBuilder();

        qb.join(TB_VisitInspector.class, TB_VisitInspectorDao.Properties.VisitId).where(
                TB_VisitInspectorDao.Properties.InspectorId.eq(inspectorId));
        qb.where(TB_VisitDao.Properties.ScheduleDate_timeStamp.le(Long.valueOf(currentTime)), TB_VisitDao.Properties.VisitStatusId.in(visitStatusId));
        if (visitTypeId != -1)
            qb.where(TB_VisitDao.Properties.VisitTypeId.eq(visitTypeId));
        List<TB_Visit> visits = qb.list();

        return visits;
    }

    /**
     * A null option is ignored. Otherwise the row is removed or flagged, its attached system files
     * are deleted, and the option that refers to it is released for reuse.
     */
    public static void deleteSelectedOption(DaoSession daoSession, TB_Visit visit, TB_VisitSelectedOption so) {
        if (so == null)
            return;

        // A ServerID of 0 means the row has no server id, so it is deleted outright; any other row
        // is kept with IsDeleted true, which the IsDeleted filters in this class then hide.
        if (so.getServerID() == 0)
            daoSession.getTB_VisitSelectedOptionDao().delete(so);
        else {
            so.setIsDeleted(true);
            daoSession.getTB_VisitSelectedOptionDao().update(so);
        }

        // Files are found by the option's unique id and removed in both branches, after the option
        // row itself has been handled.
        List<TB_SystemFile> files = AppUtils.getSystemFilesByUniqueId(daoSession, so.getUniqueId());
        for (TB_SystemFile ff : files)
            AppUtils.deleteSystemFile(daoSession, ff);

        // This runs after the option is deleted or flagged. The row that refers to this option
        // has its preview link, reference and solved flag cleared.
        TB_VisitSelectedOption so_other = findOptionReferencing(daoSession, so);
        // Clearing RefUniqueId, zeroing PreviewdInVisitId and unsetting the solved flag make this
        // row meet the RefUniqueId isNull, PreviewdInVisitId and IsSolved conditions of
        // findSelectedOption again. Only the first non-deleted referencing row is reset.
        if (so_other != null) {
            so_other.setPreviewdInVisitId(0);
            so_other.setRefUniqueId(null);
            so_other.setSolved(false);

            daoSession.update(so_other);
        }

    }

    /**
     * Non-deleted checklists of one visit, in the order the database returns them.
     */
    public static List<TB_VisitCheckList> getCheckListsOfVisit(DaoSession daoSession, long visitId) {
        QueryBuilder qb = daoSession.getTB_VisitCheckListDao().queryBuilder();

        qb.where(TB_VisitCheckListDao.Properties.VisitId.eq(visitId),
                TB_VisitCheckListDao.Properties.IsDeleted.eq(false));

        List<TB_VisitCheckList> list = qb.list();
        return list;
    }

    /**
     * All non-deleted selected options of the visit, violations or not.
     */
    public static List<TB_VisitSelectedOption> getSelectedOptionsToUpload(DaoSession daoSession, long visitId) {
        Log.d("VisitIdCheckItem4", "getAllAttachmentOfVisitId_toUpload:" + visitId);

        QueryBuilder qb = daoSession.getTB_VisitSelectedOptionDao().queryBuilder();
        qb.where(TB_VisitSelectedOptionDao.Properties.VisitId.eq(visitId),
                TB_VisitSelectedOptionDao.Properties.IsDeleted.eq(false));

        List<TB_VisitSelectedOption> list = qb.list();
        return list;
    }

    /**
     * Narrows the non-deleted options of a visit to one checklist item.
     */
    public static List<TB_VisitSelectedOption> getSelectedOptionsByCheckItem(DaoSession daoSession, long visitId, Long checkItemId) {
        Log.d("VisitIdCheckItem4", visitId + " , " + checkItemId);

        QueryBuilder qb = daoSession.getTB_VisitSelectedOptionDao().queryBuilder();
        qb.where(TB_VisitSelectedOptionDao.Properties.VisitId.eq(visitId),
                TB_VisitSelectedOptionDao.Properties.CheckListItemId.eq(checkItemId),
                TB_VisitSelectedOptionDao.Properties.IsDeleted.eq(false));

        List<TB_VisitSelectedOption> list = qb.list();
        return list;
    }

    /**
     * Same as getSelectedOptionsToUpload with IsViolation true added; hasViolations relies on it.
     */
    public static List<TB_VisitSelectedOption> getViolationOptionsOfVisit(DaoSession daoSession, long visitId) {
        Log.d("VisitIdCheckItem4", "getAllAttachmentOfVisitId_toUpload:" + visitId);

        QueryBuilder qb = daoSession.getTB_VisitSelectedOptionDao().queryBuilder();
        qb.where(TB_VisitSelectedOptionDao.Properties.VisitId.eq(visitId),
                TB_VisitSelectedOptionDao.Properties.IsViolation.eq(true),
                TB_VisitSelectedOptionDao.Properties.IsDeleted.eq(false));

        List<TB_VisitSelectedOption> list = qb.list();
        return list;
    }

    /**
     * Counts in SQL the non-deleted signatures of one person type for a visit;
     * getSignaturesByPersonType returns the same rows.
     */
    public static long countSignaturesByPersonType(DaoSession daoSession, long visitId, int personType) {
        QueryBuilder qb = daoSession.getTB_VisitSignatureDao().queryBuilder();
        qb.where(TB_VisitSignatureDao.Properties.VisitId.eq(visitId),
                TB_VisitSignatureDao.Properties.PersonType.eq(personType),
                TB_VisitSignatureDao.Properties.IsDeleted.eq(false));

        return qb.count();
    }

    /**
     * No ordering is set, so when several visits match, which one comes first is decided by the
     * database; an empty result gives null.
     */
    public static TB_Visit getFirstInProgressVisit(DaoSession session, long supervisorId) {
        QueryBuilder qb = session.getTB_VisitDao().queryBuilder();

        qb.join(TB_VisitInspector.class, TB_VisitInspectorDao.Properties.VisitId).where(TB_VisitInspectorDao.Properties.InspectorId.eq(supervisorId));
        qb.where(TB_VisitDao.Properties.VisitStatusId.eq(2));

        List<TB_Visit> list = qb.list();

        if (list.size() == 0)
            return null;
        else
            return list.get(0);
    }

    /**
     * Looks for an open violation from an earlier visit of the same facility and checklist item.
     * It must have a lower VisitId, not be previewed in this visit, be unsolved, be unreferenced
     * and not be deleted. Example: for visitID 50, a row with VisitId 42 and PreviewdInVisitId 0
     * qualifies, but one with PreviewdInVisitId 50 does not.
     */
    public static TB_VisitSelectedOption findSelectedOption(DaoSession daoSession, TB_VisitSelectedOption so, final long visitID, long facilityID, long checkListItem) {

        QueryBuilder qb = daoSession.getTB_VisitSelectedOptionDao().queryBuilder();
        qb.where(
                TB_VisitSelectedOptionDao.Properties.VisitId.lt(visitID),
                TB_VisitSelectedOptionDao.Properties.PreviewdInVisitId.notEq(visitID),
                TB_VisitSelectedOptionDao.Properties.IsSolved.eq(false),
                TB_VisitSelectedOptionDao.Properties.IsViolation.eq(true),
                TB_VisitSelectedOptionDao.Properties.FacilityId.eq(facilityID),
                TB_VisitSelectedOptionDao.Properties.RefUniqueId.isNull(),
                TB_VisitSelectedOptionDao.Properties.CheckListItemId.eq(checkListItem),
                TB_VisitSelectedOptionDao.Properties.IsDeleted.eq(false)
        );

        List<TB_VisitSelectedOption> list = qb.list();

        if (list.size() == 0) {
            if (so == null)
                return null;

            // With no open earlier violation, this falls back to the row that already references
            // so. A null so gives null here because findOptionReferencing dereferences it.
            return findOptionReferencing(daoSession, so);

        } else {
            return list.get(0);
        }
    }

    /**
     * The first non-deleted row whose RefUniqueId is so's unique id, or null.
     */
    public static TB_VisitSelectedOption findOptionReferencing(DaoSession daoSession, TB_VisitSelectedOption so) {
        QueryBuilder<TB_VisitSelectedOption> qb = daoSession.getTB_VisitSelectedOptionDao().queryBuilder();
        qb.where(
                TB_VisitSelectedOptionDao.Properties.RefUniqueId.eq(so.getUniqueId()),
                TB_VisitSelectedOptionDao.Properties.IsDeleted.eq(false)
        );

        List<TB_VisitSelectedOption> list = qb.list();
        // No ordering is applied, so with several referencing rows the one returned is whichever
        // the database lists first.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Non-deleted signatures of the visit, of every person type.
     */
    public static List<TB_VisitSignature> getSignaturesOfVisit(DaoSession daoSession, long visitId) {
        QueryBuilder qb = daoSession.getTB_VisitSignatureDao().queryBuilder();
        qb.where(TB_VisitSignatureDao.Properties.VisitId.eq(visitId),
                TB_VisitSignatureDao.Properties.IsDeleted.eq(false));

        List<TB_VisitSignature> list = qb.list();
        return list;
    }

    /**
     * Filters signatures by visit and person type, excluding deleted ones.
     */
    public static List<TB_VisitSignature> getSignaturesByPersonType(DaoSession daoSession, long visitId, int personTypeCreate) {
        QueryBuilder qb = daoSession.getTB_VisitSignatureDao().queryBuilder();
        qb.where(TB_VisitSignatureDao.Properties.VisitId.eq(visitId),
                TB_VisitSignatureDao.Properties.PersonType.eq(personTypeCreate),
                TB_VisitSignatureDao.Properties.IsDeleted.eq(false));

        List<TB_VisitSignature> list = qb.list();
        return list;
    }

    /**
     * Unlike the other signature queries, deleted signatures are returned too.
     */
    public static List<TB_VisitSignature> getSignaturesIncludingDeleted(DaoSession daoSession, long visitId) {
        QueryBuilder qb = daoSession.getTB_VisitSignatureDao().queryBuilder();
        qb.where(TB_VisitSignatureDao.Properties.VisitId.eq(visitId));

        List<TB_VisitSignature> list = qb.list();
        return list;
    }

    /**
     * The id is a visit id; non-deleted other violations of that visit, violations or not.
     */
    public static List<TB_VisitOtherViolation> getOtherViolationsToUpload(DaoSession daoSession, long id) {
        Log.d("otherVioDAO", "getListOfVisit_toUpload: visitID" + id);
        QueryBuilder qb = daoSession.getTB_VisitOtherViolationDao().queryBuilder();

        qb.where(TB_VisitOtherViolationDao.Properties.VisitId.eq(id),
                TB_VisitOtherViolationDao.Properties.IsDeleted.eq(false));

        return qb.list();
    }

    /**
     * Only rows flagged as violations; hasViolations uses this list.
     */
    public static List<TB_VisitOtherViolation> getViolatingOtherViolations(DaoSession daoSession, long visitId) {
        QueryBuilder qb = daoSession.getTB_VisitOtherViolationDao().queryBuilder();
        qb.where(
                TB_VisitOtherViolationDao.Properties.VisitId.eq(visitId),
                TB_VisitOtherViolationDao.Properties.IsViolation.eq(true),
                TB_VisitOtherViolationDao.Properties.IsDeleted.eq(false));

        List<TB_VisitOtherViolation> list = qb.list();
        return list;
    }

    /**
     * Returns the union of two non-deleted sets. The first holds violations from lower visit ids
     * of the same facility that no row references yet, with no solved or preview check. The second
     * holds rows whose PreviewdInVisitId equals visitID, whatever their facility or flags.
     */
    public static List<TB_VisitOtherViolation> getUnpreviewedOtherViolations(DaoSession daoSession, final long visitID, long facilityID) {
        QueryBuilder qb = daoSession.getTB_VisitOtherViolationDao().queryBuilder();

        qb.whereOr(qb.and(TB_VisitOtherViolationDao.Properties.VisitId.lt(visitID),
                TB_VisitOtherViolationDao.Properties.RefUniqueId.isNull(),
                TB_VisitOtherViolationDao.Properties.IsViolation.eq(true),
                TB_VisitOtherViolationDao.Properties.FacilityId.eq(facilityID),
                TB_VisitOtherViolationDao.Properties.IsDeleted.eq(false)),
                qb.and(TB_VisitOtherViolationDao.Properties.PreviewdInVisitId.eq(visitID),
                        TB_VisitOtherViolationDao.Properties.IsDeleted.eq(false)));

        qb.list();
        return qb.list();
    }

    /**
     * True when the visit has at least one non-deleted violating selected option or other
     * violation; both lists are fully loaded just to test their sizes, and visit must be non-null.
     */
    public static boolean hasViolations(DaoSession daoSession, TB_Visit visit) {
        List<TB_VisitOtherViolation> list1 = VisitQueries.getViolatingOtherViolations(daoSession, visit.getId());
        List<TB_VisitSelectedOption> list2 = VisitQueries.getViolationOptionsOfVisit(daoSession, visit.getId());

        return list1.size() > 0 || list2.size() > 0;
    }

    /**
     * Loads the visit's non-deleted preserve rows and converts each with toFormItem(context,
     * daoSession, false), keeping query order. An empty query gives an empty list, never null.
     */
    public static List<FormItems<TB_VisitPreserve>> getPreserveFormItems(Context context, DaoSession daoSession, long visitId) {
        QueryBuilder qb = daoSession.getTB_VisitPreserveDao().queryBuilder();

        qb.where(
                TB_VisitPreserveDao.Properties.VisitId.eq(visitId),
                TB_VisitPreserveDao.Properties.IsDeleted.eq(false)
        );

        List<TB_VisitPreserve> list = qb.list();

        List<FormItems<TB_VisitPreserve>> refList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            refList.add(list.get(i).toFormItem(context, daoSession, false));
        }

        return refList;
    }
}
