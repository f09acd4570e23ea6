package app.ui.visit;

import android.content.DialogInterface;
import android.view.View;

/**
 * However the offline alert is closed, the inquiry page shows its no-internet view in place of the
 * web page.
 */
public final class PanelDismissListener implements DialogInterface.OnDismissListener {
  public final FacilitySearchFragment panel;

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    panel.webView.setVisibility(View.GONE);
    panel.noInternetView.setVisibility(View.VISIBLE);
  }

  public PanelDismissListener(FacilitySearchFragment fragment) {
    this.panel = fragment;
  }
}
