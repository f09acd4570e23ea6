/*
 * Holds the server addresses and a display scale factor as static strings, all built from encoded
 * constants through StringDecoder. The static block runs once, on first use of the class, and sets
 * the base address, a stream attachment name and the scale factor. initEndpoints then builds each
 * endpoint by appending an encoded path to baseUrl. endpointF is the one exception: it is built
 * from the part of baseUrl before a split pattern. Several alias fields are then pointed at
 * endpoints that are already built, so they name the same strings as their sources.
 */
package app.helper;

import protect.runtime.strings.StringDecoder;

/**
 * Global mutable settings. All entries except baseUrl and scaleFactor stay null until initEndpoints()
 * runs.
 */
public class AppConfig {

    /**
     * Parsed from decoded text in the static block. If that text is not a valid float,
     * Float.parseFloat throws NumberFormatException, class initialization fails, and every later
     * use of AppConfig throws an error.
     */
    public static float scaleFactor;
    public static String endpointSaveVisit;
    public static String uploadFileUrl;
    public static String addVisitUrl;
    public static String createFacilityUrl;
    public static String facilityUrl;
    /**
     * Also read through the alias facilityInquiryUrl. It is the only endpoint built from the
     * leading part of baseUrl rather than from the whole of it.
     */
    public static String endpointF;
    public static String violationFineUrl;
    public static String addInspectorUrl;
    public static String loginUrl;
    public static String logoutUrl;
    public static String sessionUrl;
    public static String patternImageUrl;
    public static String companiesUrl;
    public static String endpointH2;
    /**
     * Four aliases (visitActionUrl, visitActionEndpoint, startVisitUrl, startVisitEndpoint) hold
     * this same string once initEndpoints has run.
     */
    public static String endpointI;
    public static String forgotPasswordUrl;
    public static String saveDeviceUrl;
    public static String mainDataUrl;
    public static String visitDataUrl;
    public static String facilityDataUrl;
    public static String endpointO;
    public static String errorLogUrl;
    public static String endpointSaveCheckList;
    public static String endpointSaveSelectedOptions;
    public static String endpointSaveOtherViolations;
    public static String endpointSaveSamples;
    public static String endpointSaveProducts;
    public static String endpointSavePreserves;
    public static String endpointSaveDestroys;
    public static String endpointSaveReleases;
    public static String endpointSaveViolationFines;
    public static String endpointSaveSignature;
    public static String facilityLocationUrl;
    public static String facilityVisitsUrl;
    public static String commentUrl;
    public static String baseUrl;
    public static String visitActionUrl;
    public static String visitActionEndpoint;
    public static String startVisitUrl;
    public static String startVisitEndpoint;
    public static String endpointUploadFile;
    public static String multiPartAttachmentFunction;
    public static String streamAttachmentFunction;
    public static String facilityVisitsEndpoint;
    public static String facilityInquiryUrl;
    public static String connectionCheckUrl;

    static {
        // baseUrl gets its value here, before any caller can reach initEndpoints, because a static
        // block runs before the class is first used.
        streamAttachmentFunction = StringDecoder.decode(-8344840928877505679L);
        baseUrl = StringDecoder.decode(-8344840881632865423L);
        scaleFactor = Float.parseFloat(StringDecoder.decode(-8344840589575089295L));
    }

    /**
     * Must run after baseUrl holds its final value. Each entry copies baseUrl at call time, so a later
     * change to baseUrl needs another call.
     */
    public static void initEndpoints() {
        // Java string concatenation turns a null baseUrl into the text "null" rather than
        // throwing. The split calls further down would throw NullPointerException instead.
        loginUrl = baseUrl + StringDecoder.decode(-8344847775055375503L);
        logoutUrl = baseUrl + StringDecoder.decode(-8344847594666749071L);
        sessionUrl = baseUrl + StringDecoder.decode(-8344847543127141519L);
        patternImageUrl = baseUrl + StringDecoder.decode(-8344847611846618255L);
        companiesUrl = baseUrl + StringDecoder.decode(-8344847409983155343L);
        endpointH2 = baseUrl + StringDecoder.decode(-8344847521652305039L);
        endpointI = baseUrl + StringDecoder.decode(-8344847306903940239L);
        forgotPasswordUrl = baseUrl + StringDecoder.decode(-8344847401393220751L);
        saveDeviceUrl = baseUrl + StringDecoder.decode(-8344847336968711311L);
        mainDataUrl = baseUrl + StringDecoder.decode(-8344847156580084879L);
        visitDataUrl = baseUrl + StringDecoder.decode(-8344847053500869775L);
        facilityDataUrl = baseUrl + StringDecoder.decode(-8344847100745510031L);
        endpointO = baseUrl + StringDecoder.decode(-8344847087860608143L);
        errorLogUrl = baseUrl + StringDecoder.decode(-8344846877407210639L);
        endpointSaveCheckList = baseUrl + StringDecoder.decode(-8344846950421654671L);
        endpointSaveSelectedOptions = baseUrl + StringDecoder.decode(-8344848943286480015L);
        endpointSaveOtherViolations = baseUrl + StringDecoder.decode(-8344848990531120271L);
        endpointSaveSamples = baseUrl + StringDecoder.decode(-8344848792962624655L);
        endpointSaveProducts = baseUrl + StringDecoder.decode(-8344848857387134095L);
        endpointSavePreserves = baseUrl + StringDecoder.decode(-8344848767192820879L);
        endpointSaveDestroys = baseUrl + StringDecoder.decode(-8344848711358246031L);
        endpointSaveReleases = baseUrl + StringDecoder.decode(-8344848526674652303L);
        endpointSaveViolationFines = baseUrl + StringDecoder.decode(-8344848616868965519L);
        endpointSaveSignature = baseUrl + StringDecoder.decode(-8344848384940731535L);
        endpointSaveVisit = baseUrl + StringDecoder.decode(-8344848268976614543L);
        uploadFileUrl = baseUrl + StringDecoder.decode(-8344848354875960463L);
        addVisitUrl = baseUrl + StringDecoder.decode(-8344848153012497551L);
        createFacilityUrl = baseUrl + StringDecoder.decode(-8344848208847072399L);
        facilityUrl = baseUrl + StringDecoder.decode(-8344848015573544079L);
        facilityLocationUrl = baseUrl + StringDecoder.decode(-8344847968328903823L);
        // String.split takes a regular expression. If nothing matches, element 0 is the whole of
        // baseUrl.
        endpointF = baseUrl.split(StringDecoder.decode(-8344848041343347855L))[0] + StringDecoder.decode(-8344848032753413263L);
        String head = baseUrl.split(StringDecoder.decode(-8344841306834627727L))[0];
        facilityVisitsUrl = baseUrl + StringDecoder.decode(-8344841298244693135L);
        violationFineUrl = baseUrl + StringDecoder.decode(-8344841177985608847L);
        commentUrl = baseUrl + StringDecoder.decode(-8344840989007047823L);
        addInspectorUrl = baseUrl + StringDecoder.decode(-8344841044841622671L);
        // Names that callers use for the same endpoints. Attachment jobs are queued with
        // uploadFileUrl as their function name, which is the URL the multipart upload posts to.
        visitActionUrl = endpointI;
        visitActionEndpoint = endpointI;
        startVisitUrl = endpointI;
        startVisitEndpoint = endpointI;
        endpointUploadFile = uploadFileUrl;
        multiPartAttachmentFunction = uploadFileUrl;
        facilityVisitsEndpoint = facilityVisitsUrl;
        facilityInquiryUrl = endpointF;
        connectionCheckUrl = endpointH2;
    }


}
