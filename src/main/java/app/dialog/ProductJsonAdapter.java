/*
 * Gson type token that captures List<TB_VisitProduct> as a generic type a parser can read at
 * runtime.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import app.ui.visit.BaseFragment;

import java.util.List;

import tallabex.srca.generalinspection.dto.TB_VisitProduct;

public class ProductJsonAdapter extends TypeToken<List<TB_VisitProduct>> {
    public ProductJsonAdapter(BaseFragment vistInfoFragment) {

    }
}
