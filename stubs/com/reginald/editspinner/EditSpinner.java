/*
 * Stand-in for the EditSpinner library (not served by Maven Central): a text field with a drop-down of
 * suggestions, built on AutoCompleteTextView (setAdapter, showDropDown and the text come from it).
 */
package com.reginald.editspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class EditSpinner extends AutoCompleteTextView {

    public EditSpinner(Context context) {
        super(context);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
