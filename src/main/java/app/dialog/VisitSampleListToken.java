package app.dialog;

import com.google.gson.reflect.TypeToken;

import app.ui.visit.BaseFragment;

import java.util.List;

import tallabex.srca.generalinspection.dto.TB_VisitSample;

/**
 * Keeps List<TB_VisitSample> as a runtime type for Gson deserialization.
 */
public class VisitSampleListToken extends TypeToken<List<TB_VisitSample>> {

    public VisitSampleListToken(BaseFragment fragment) {
        super();
    }
}
