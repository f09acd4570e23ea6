/*
 * Barcode scan callback bound to the PreserveItemsFragment it keeps as owner.
 */
package app.ui.visit;

import app.dialog.BarcodeScannerFragment;

public class ListenerAdapter implements BarcodeScannerFragment.ScanCallback {
  public final PreserveItemsFragment owner;

  public ListenerAdapter(PreserveItemsFragment fragment) {
    this.owner = fragment;
  }
}
