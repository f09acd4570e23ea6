/*
 * Lets a record report whether it is marked as deleted.
 */
package tallabex.srca.generalinspection.model;

public interface IDbRecord {
    boolean isDeleted();
}
