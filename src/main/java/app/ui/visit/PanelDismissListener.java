package app.ui.visit;

import android.content.DialogInterface;
import android.view.View;

/**
 * Returns the violation screen from dialog mode to normal mode however the dialog is closed.
 */
public final class PanelDismissListener implements DialogInterface.OnDismissListener {
  public final FacilitySearchFragment panel;

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    FacilitySearchFragment panel = this.panel;
    panel.webView.setVisibility(View.GONE);
    panel.noInternetView.setVisibility(View.VISIBLE);
  }

  public PanelDismissListener(FacilitySearchFragment fragment) {
    this.panel = fragment;
  }
}
