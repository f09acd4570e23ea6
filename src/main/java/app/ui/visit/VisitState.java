/*
 * Icon tab pager with no behaviour of its own, holding three fragment fields and three boolean
 * flags.
 */
package app.ui.visit;

public class VisitState extends IconTabPagerFragment {
    public CreateFacilityFragment visitData;
    public CreateVisitBySearchFragment reasonHelper;
    public FacilitySearchFragment facility;
    public boolean isSaving;
    public boolean isLoaded;
    public boolean isReady;
}
