package app.dialog;

import com.google.gson.reflect.TypeToken;

import app.ui.visit.BaseFragment;

import java.util.List;

import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;

/**
 * Carries the generic List type so Gson can deserialize a list of TB_VisitOtherViolation.
 */
public class VisitOtherViolationListToken extends TypeToken<List<TB_VisitOtherViolation>> {

    public VisitOtherViolationListToken(BaseFragment fragment) {
        super();
    }
}
