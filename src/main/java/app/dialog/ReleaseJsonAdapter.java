/*
 * Gson type token that captures List<TB_VisitRelease> as a generic type a parser can read at
 * runtime.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import app.ui.visit.BaseFragment;

import java.util.List;

import tallabex.srca.generalinspection.dto.TB_VisitRelease;

public class ReleaseJsonAdapter extends TypeToken<List<TB_VisitRelease>> {

    public ReleaseJsonAdapter(BaseFragment vistInfoFragment) {

    }
}
