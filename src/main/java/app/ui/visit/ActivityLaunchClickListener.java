/*
 * Click handler holding a MainActivity and a VisitHolder captured at construction; each click
 * passes both to VisitActionsFragment2.markVisitUnable and ignores the clicked view.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;
import tallabex.srca.generalinspection.activity.MainActivity;

public class ActivityLaunchClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final VisitHolder item;

  public ActivityLaunchClickListener(MainActivity mainActivity, VisitHolder visit) {
    this.activity = mainActivity;
    this.item = visit;
  }

  @Override
  public void onClick(View view) {
    VisitActionsFragment2.markVisitUnable(this.activity, this.item);
  }
}
