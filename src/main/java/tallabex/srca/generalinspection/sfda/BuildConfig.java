package tallabex.srca.generalinspection.sfda;

/**
 * Stands for the class the Android build generates; only the field the app reads.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "tallabex.srca.generalinspection.sfda";
}
