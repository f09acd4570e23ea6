/*
 * Marks the owner as edited after any change to the watched text and refreshes its item
 * background; the two earlier callbacks do nothing.
 */
package app.ui.visit;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchKeyTextWatcher implements TextWatcher {
    public final FollowProductFragment owner;

    public SearchKeyTextWatcher(FollowProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.hasChanges = true;
        owner.updateItemBackground();
    }
}
