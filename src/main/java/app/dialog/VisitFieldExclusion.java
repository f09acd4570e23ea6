package app.dialog;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson strategy that drops any field named facility, visitType or ScheduleDate_timeStamp, in every
 * class.
 */
public class VisitFieldExclusion implements ExclusionStrategy {

    public VisitFieldExclusion(FinishVisitDialog dialog) {

    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getName().equals("facility") || f.getName().equals("visitType") ||
                f.getName().equals("ScheduleDate_timeStamp");

    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
