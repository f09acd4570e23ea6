/*
 * Click handler that passes the owning fragment's activity and the visit of its host, cast to
 * VisitDetailsFragment, to VisitBasicDataFragment.navigateToFacility.
 */
package app.ui.visit;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
  public final VisitBasicDataFragment owner;

  public ActionClickListener(VisitBasicDataFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view) {
    VisitBasicDataFragment fragment = this.owner;
    VisitBasicDataFragment.navigateToFacility(fragment.activity, ((VisitDetailsFragment) fragment.host).visit);
  }
}
