/*
 * Holds one device record as a plain mutable object with identity, status, location, version and
 * audit fields. It has no persistence or validation logic: each setter stores its argument
 * unchanged and each getter returns its field as is. The deleted and online flags can each be
 * reached through two getters and two setters that share one field.
 */
package tallabex.srca.generalinspection.dto;

public class TB_Device {

	/**
	 * Status codes are kept as int constants; setStatusId accepts any int and does not check it
	 * against them.
	 */
	public final static int STATUS_DeviceNotExist = 107;
	public final static int STATUS_DeviceWaitConfirm = 170;
	public final static int STATUS_DeviceConfirmed = 171;
	public final static int STATUS_DevicePaused = 172;

	private long Id;
	private int StatusId;
	private String SerialNo;
	private int EmployeeId;
	/**
	 * The date fields are held as String, so their format is whatever the caller supplies, and
	 * nothing here parses or compares them.
	 */
	private String AproveDate;
	/**
	 * AprovedBy is a long, while EmployeeId, CreatorId and ModifierId are ints, so their setters
	 * take different types.
	 */
	private long AprovedBy;
	private String LastLogInDate;
	private String LastSyncDate;
	/**
	 * With the no-argument constructor, Longitude and Latitude start at 0.0, which cannot be told
	 * apart from a real position at 0, 0.
	 */
	private double Longitude;
	private double Latitude;
	private boolean IsOnline;
	private int BateryState;
	private int PendingAction;
	private String AndriodVersion;
	private String ApplicationVersion;
	private String DeviceInfo;
	private String MessageToken;
    private String CreationDate;
	private String ModifyDate;
	private int CreatorId;
	private int ModifierId;
	private boolean IsDeleted;
	
	/**
	 * Parameters follow the field declaration order, with Longitude before Latitude, so passing a
	 * latitude and longitude pair in that order swaps them.
	 */
	public TB_Device(long Id, int StatusId, String SerialNo,
			int EmployeeId, String AproveDate, long AprovedBy,
			String LastLogInDate, String LastSyncDate, double Longitude, double Latitude,
			boolean IsOnline, int BateryState, int PendingAction, String AndriodVersion,
			String ApplicationVersion, String DeviceInfo, String MessageToken,
			String CreationDate, String ModifyDate, int CreatorId, int ModifierId, boolean IsDeleted) {
		super();
		this.Id = Id;
		this.StatusId = StatusId;
		this.SerialNo = SerialNo;
		this.EmployeeId = EmployeeId;
		this.AproveDate = AproveDate;
		this.AprovedBy = AprovedBy;
		this.LastLogInDate = LastLogInDate;
		this.LastSyncDate = LastSyncDate;
		this.Longitude = Longitude;
		this.Latitude = Latitude;
		this.IsOnline = IsOnline;
		this.BateryState = BateryState;
		this.PendingAction = PendingAction;
		this.AndriodVersion = AndriodVersion;
		this.ApplicationVersion = ApplicationVersion;
		this.DeviceInfo = DeviceInfo;
		this.MessageToken = MessageToken;
		this.CreationDate = CreationDate;
		this.ModifyDate = ModifyDate;
		this.CreatorId = CreatorId;
		this.ModifierId = ModifierId;
		this.IsDeleted = IsDeleted;
	}

	/**
	 * Leaves the strings null, the numbers 0 and the flags false, so every value must be set
	 * through the setters.
	 */
	public TB_Device() {
	}

	public String getAndriodVersion() {
		return AndriodVersion;
	}

	public String getApplicationVersion() {
		return ApplicationVersion;
	}

	public String getAproveDate() {
		return AproveDate;
	}

	public long getAprovedBy() {
		return AprovedBy;
	}

	public int getBateryState() {
		return BateryState;
	}

	public String getCreationDate() {
		return CreationDate;
	}

	public int getCreatorId() {
		return CreatorId;
	}

	public String getDeviceInfo() {
		return DeviceInfo;
	}

	public int getEmployeeId() {
		return EmployeeId;
	}

	public long getId() {
		return Id;
	}

	public boolean getIsDeleted() {
		return IsDeleted;
	}

	public boolean getIsOnline() {
		return IsOnline;
	}

	public String getLastLogInDate() {
		return LastLogInDate;
	}

	public String getLastSyncDate() {
		return LastSyncDate;
	}

	public double getLatitude() {
		return Latitude;
	}

	public double getLongitude() {
		return Longitude;
	}

	public String getMessageToken() {
		return MessageToken;
	}

	public int getModifierId() {
		return ModifierId;
	}

	public String getModifyDate() {
		return ModifyDate;
	}

	public int getPendingAction() {
		return PendingAction;
	}

	public String getSerialNo() {
		return SerialNo;
	}

	public int getStatusId() {
		return StatusId;
	}

	/**
	 * Returns the same field as getIsDeleted, and isOnline below likewise matches getIsOnline.
	 */
	public boolean isDeleted() {
		return IsDeleted;
	}

	public boolean isOnline() {
		return IsOnline;
	}

	public void setAndriodVersion(final String AndriodVersion) {
		this.AndriodVersion = AndriodVersion;
	}

	public void setApplicationVersion(final String ApplicationVersion) {
		this.ApplicationVersion = ApplicationVersion;
	}

	public void setAproveDate(final String AproveDate) {
		this.AproveDate = AproveDate;
	}

	public void setAprovedBy(final long AprovedBy) {
		this.AprovedBy = AprovedBy;
	}

	public void setBateryState(final int BateryState) {
		this.BateryState = BateryState;
	}

	public void setCreationDate(final String CreationDate) {
		this.CreationDate = CreationDate;
	}

	public void setCreatorId(final int CreatorId) {
		this.CreatorId = CreatorId;
	}

	/**
	 * Writes the same field as setIsDeleted, so either setter can be used.
	 */
	public void setDeleted(final boolean IsDeleted) {
		this.IsDeleted = IsDeleted;
	}

	public void setDeviceInfo(final String DeviceInfo) {
		this.DeviceInfo = DeviceInfo;
	}

	public void setEmployeeId(final int EmployeeId) {
		this.EmployeeId = EmployeeId;
	}

	public void setId(final long Id) {
		this.Id = Id;
	}

	public void setIsDeleted(final boolean IsDeleted) {
		this.IsDeleted = IsDeleted;
	}

	public void setIsOnline(final boolean IsOnline) {
		this.IsOnline = IsOnline;
	}

	public void setLastLogInDate(final String LastLogInDate) {
		this.LastLogInDate = LastLogInDate;
	}

	public void setLastSyncDate(final String LastSyncDate) {
		this.LastSyncDate = LastSyncDate;
	}

	public void setLatitude(final double Latitude) {
		this.Latitude = Latitude;
	}

	public void setLongitude(final double Longitude) {
		this.Longitude = Longitude;
	}

	public void setMessageToken(final String MessageToken) {
		this.MessageToken = MessageToken;
	}

	public void setModifierId(final int ModifierId) {
		this.ModifierId = ModifierId;
	}

	public void setModifyDate(final String ModifyDate) {
		this.ModifyDate = ModifyDate;
	}

	/**
	 * Writes the same field as setIsOnline.
	 */
	public void setOnline(final boolean IsOnline) {
		this.IsOnline = IsOnline;
	}

	public void setPendingAction(final int PendingAction) {
		this.PendingAction = PendingAction;
	}

	public void setSerialNo(final String SerialNo) {
		this.SerialNo = SerialNo;
	}

	public void setStatusId(final int StatusId) {
		this.StatusId = StatusId;
	}

}
