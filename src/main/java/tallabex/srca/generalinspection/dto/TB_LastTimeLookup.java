/*
 * Holds one record of a last-sync time: an optional database id, a reference id, a type number and
 * the time as a string, with only getters and setters.
 */
package tallabex.srca.generalinspection.dto;

public class TB_LastTimeLookup {

    /**
     * Candidate values for type, though nothing in this class checks that type is 1, 2 or 3.
     */
    public static final int TYPE_LAST_GetMainDataSync = 1;
    public static final int TYPE_LAST_GetVisitsSync = 2;
    public static final int TYPE_LAST_GetFacilityDataSync = 3;

    private Long Id;
    private String refId;
    private int type;
    private String lastTime;

    public TB_LastTimeLookup(){

    }

    public TB_LastTimeLookup(Long id, String refId, int type, String lastTime) {
        Id=id;
        this.refId=refId;
        this.type=type;
        this.lastTime=lastTime;
    }


    public Long getId() {
        return Id;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getRefId() {
        return refId;
    }

    public int getType() {
        return type;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
