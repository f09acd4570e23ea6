package app.helper;

import protect.runtime.strings.StringDecoder;

/**
 * Global mutable settings. All entries except base and scaleFactor stay null until initEntries()
 * runs.
 */
public class AppConfig {

    public static float scaleFactor;
    public static String entryA;
    public static String entryB;
    public static String entryC;
    public static String entryD;
    public static String entryE;
    public static String entryF;
    public static String entryG;
    public static String entryH;
    public static String entryC4;
    public static String entryDd;
    public static String entryEe;
    public static String entryF4;
    public static String entryG2;
    public static String entryH2;
    public static String entryI;
    public static String entryJ;
    public static String entryK;
    public static String entryL;
    public static String entryM;
    public static String entryN;
    public static String entryO;
    public static String entryP;
    public static String entryQ;
    public static String entryR;
    public static String entryS;
    public static String entryT;
    public static String entryU;
    public static String entryV;
    public static String entryW;
    public static String entryX;
    public static String entryY;
    public static String entryZ;
    public static String base;

    static {
        StringDecoder.decode(-8344840928877505679L);
        base = StringDecoder.decode(-8344840881632865423L);
        // If the value does not parse, NumberFormatException aborts class initialisation, and
        // every later use of AppConfig fails.
        scaleFactor = Float.parseFloat(StringDecoder.decode(-8344840589575089295L));
    }

    /**
     * Must run after base holds its final value. Each entry copies base at call time, so a later
     * change to base needs another call.
     */
    public static void initEntries() {
        entryC4 = base + StringDecoder.decode(-8344847775055375503L);
        entryDd = base + StringDecoder.decode(-8344847594666749071L);
        entryEe = base + StringDecoder.decode(-8344847543127141519L);
        entryF4 = base + StringDecoder.decode(-8344847611846618255L);
        entryG2 = base + StringDecoder.decode(-8344847409983155343L);
        entryH2 = base + StringDecoder.decode(-8344847521652305039L);
        entryI = base + StringDecoder.decode(-8344847306903940239L);
        entryJ = base + StringDecoder.decode(-8344847401393220751L);
        entryK = base + StringDecoder.decode(-8344847336968711311L);
        entryL = base + StringDecoder.decode(-8344847156580084879L);
        entryM = base + StringDecoder.decode(-8344847053500869775L);
        entryN = base + StringDecoder.decode(-8344847100745510031L);
        entryO = base + StringDecoder.decode(-8344847087860608143L);
        entryP = base + StringDecoder.decode(-8344846877407210639L);
        entryQ = base + StringDecoder.decode(-8344846950421654671L);
        entryR = base + StringDecoder.decode(-8344848943286480015L);
        entryS = base + StringDecoder.decode(-8344848990531120271L);
        entryT = base + StringDecoder.decode(-8344848792962624655L);
        entryU = base + StringDecoder.decode(-8344848857387134095L);
        entryV = base + StringDecoder.decode(-8344848767192820879L);
        entryW = base + StringDecoder.decode(-8344848711358246031L);
        entryX = base + StringDecoder.decode(-8344848526674652303L);
        entryY = base + StringDecoder.decode(-8344848616868965519L);
        entryZ = base + StringDecoder.decode(-8344848384940731535L);
        entryA = base + StringDecoder.decode(-8344848268976614543L);
        entryB = base + StringDecoder.decode(-8344848354875960463L);
        entryC = base + StringDecoder.decode(-8344848153012497551L);
        entryD = base + StringDecoder.decode(-8344848208847072399L);
        entryE = base + StringDecoder.decode(-8344848015573544079L);
        StringDecoder.decode(-8344847968328903823L);
        // String.split takes a regular expression. If nothing matches, element 0 is the whole of
        // base.
        entryF = base.split(StringDecoder.decode(-8344848041343347855L))[0] + StringDecoder.decode(-8344848032753413263L);
        String head = base.split(StringDecoder.decode(-8344841306834627727L))[0];
        StringDecoder.decode(-8344841298244693135L);
        entryG = base + StringDecoder.decode(-8344841177985608847L);
        StringDecoder.decode(-8344840989007047823L);
        entryH = base + StringDecoder.decode(-8344841044841622671L);
    }


}
