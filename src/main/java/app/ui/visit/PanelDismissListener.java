package app.ui.visit;

import android.content.DialogInterface;
import android.view.View;

/**
 * Returns the violation screen from dialog mode to normal mode however the dialog is closed.
 */
public final class PanelDismissListener implements DialogInterface.OnDismissListener {
  public final ViolationFragment panel;

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    ViolationFragment panel = this.panel;
    panel.dialogModeView.setVisibility(View.GONE);
    panel.normalModeView.setVisibility(View.VISIBLE);
  }

  public PanelDismissListener(ViolationFragment fragment) {
    this.panel = fragment;
  }
}
