/*
 * Confirm handler of the sample delete dialog: removes or flags the chosen TB_VisitSample, then
 * refreshes the owning SampleFragment's list, puts its form back in add mode and closes the
 * dialog.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_VisitSample;

public class DeleteSampleClickListener implements SweetAlertDialog.OnSweetClickListener {
  public final SampleFragment owner;
  public final TB_VisitSample sample;

  public DeleteSampleClickListener(SampleFragment fragment, TB_VisitSample entity) {
    this.owner = fragment;
    this.sample = entity;
  }

  @Override
  public void onClick(SweetAlertDialog sweetAlertDialog) {
    SampleFragment fragment = this.owner;
    DaoSession session = fragment.activity.getDaoSession();
    // A server id of 0 removes the row from the local table; any other value keeps the row, marked
    // deleted, through an update.
    if (sample.getServerID() == 0L) {
      session.getTB_VisitSampleDao().delete(sample);
    } else {
      sample.setIsDeleted(true);
      session.getTB_VisitSampleDao().update(sample);
    }
    fragment.reloadList();
    fragment.setAddMode(true);
    sweetAlertDialog.dismiss();
  }
}
