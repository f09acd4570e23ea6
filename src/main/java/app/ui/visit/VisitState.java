package app.ui.visit;

/**
 * Holds shared visit screen references and three status flags.
 */
public class VisitState extends IconTabPagerFragment {
    public VisitDataFragment visitData;
    public CreateVisitBySearchFragment reasonHelper;
    public ViolationFragment facility;
    public boolean isSaving;
    public boolean isLoaded;
    public boolean isReady;
}
