/*
 * Holds one log record: a type code, free text, a reference to another record by id and type, a
 * location and its creator, stored through TB_SystemLogDao.
 */
package tallabex.srca.generalinspection.dto;

public class TB_SystemLog {
    /**
     * Boxed so it can be null before the row exists; the DAO then fills it with the id the
     * database assigns.
     */
    private Long Id;
    private int TypeId;
    private String LogData;
    private String Notes;
    private long RefrenceId;
    private String RefrenceType;
    private double Longitude;
    private double Latitude;
    private String CreationDate;
    private long CreatorId;

    /**
     * Type codes for TypeId; each visit action has its own value, so new codes must not reuse
     * these numbers.
     */
    public static int TypeId_AcceptVisit = 105;
    public static int TypeId_RejectVisit = 106;
    public static int TypeId_StartVisit = 107;
    public static int TypeId_CancelVisit = 108;
    public static int TypeId_UnableVisit = 109;
    public static int TypeId_PostponeVisit = 110;


    /**
     * Value for RefrenceType when the record refers to a visit.
     */
    public static String RefrenceType_VISIT = "VISIT";

    /**
     * The no-argument form leaves Id null and the numbers at zero, to be filled through setters.
     */
    public TB_SystemLog(){}

    /**
     * Parameters follow the column order of TB_SystemLogDao, whose readEntity calls this
     * constructor positionally. Reordering them would silently swap same-typed values such as the
     * two doubles.
     */
    public TB_SystemLog(Long id, int typeId, String logData, String notes, long refrenceId, String refrenceType, double longitude, double latitude, String creationDate, long creatorId) {
        Id = id;
        TypeId = typeId;
        LogData = logData;
        Notes = notes;
        RefrenceId = refrenceId;
        RefrenceType = refrenceType;
        Longitude = longitude;
        Latitude = latitude;
        CreationDate = creationDate;
        CreatorId = creatorId;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public long getCreatorId() {
        return CreatorId;
    }

    public Long getId() {
        return Id;
    }

    public double getLatitude() {
        return Latitude;
    }

    public String getLogData() {
        return LogData;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getNotes() {
        return Notes;
    }

    public long getRefrenceId() {
        return RefrenceId;
    }

    public String getRefrenceType() {
        return RefrenceType;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public void setCreatorId(long creatorId) {
        CreatorId = creatorId;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLogData(String logData) {
        LogData = logData;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setRefrenceId(long refrenceId) {
        RefrenceId = refrenceId;
    }

    public void setRefrenceType(String refrenceType) {
        RefrenceType = refrenceType;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
