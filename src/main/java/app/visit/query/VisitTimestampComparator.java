/*
 * Orders visits by status action timestamp with the newest first, because the second argument's
 * timestamp is compared against the first's.
 */
package app.visit.query;

import java.util.Comparator;

import tallabex.srca.generalinspection.dto.TB_Visit;

public class VisitTimestampComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        TB_Visit study1 = (TB_Visit) o1;
        TB_Visit study2 = (TB_Visit) o2;

        return Long.compare(study2.getStatusActionTimestamp(), study1.getStatusActionTimestamp());
    }
}
