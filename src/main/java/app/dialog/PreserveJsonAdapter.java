/*
 * Gson type token that captures List<TB_VisitPreserve> as a generic type a parser can read at
 * runtime.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import app.ui.visit.BaseFragment;

import java.util.List;

import tallabex.srca.generalinspection.dto.TB_VisitPreserve;

public class PreserveJsonAdapter extends TypeToken<List<TB_VisitPreserve>> {

    public PreserveJsonAdapter(BaseFragment vistInfoFragment) {

    }
}
