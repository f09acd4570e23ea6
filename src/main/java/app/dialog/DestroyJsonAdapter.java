/*
 * Gson type token that captures List<TB_VisitDestroy> as a generic type a parser can read at
 * runtime.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import app.ui.visit.BaseFragment;

import java.util.List;

import tallabex.srca.generalinspection.dto.TB_VisitDestroy;

public class DestroyJsonAdapter extends TypeToken<List<TB_VisitDestroy>> {

    public DestroyJsonAdapter(BaseFragment vistInfoFragment) {

    }
}
