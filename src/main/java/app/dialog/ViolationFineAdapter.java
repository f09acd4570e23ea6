/*
 * Captures TB_VisitViolationFine as a Gson TypeToken type through subclassing, and holds no other
 * state.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import app.ui.visit.BaseFragment;

import tallabex.srca.generalinspection.dto.TB_VisitViolationFine;

// Gson type token for TB_VisitViolationFine
public class ViolationFineAdapter extends TypeToken<TB_VisitViolationFine> {

    public ViolationFineAdapter(BaseFragment fragment) {
    }


}
