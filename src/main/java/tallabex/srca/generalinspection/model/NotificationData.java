/*
 * Describes one notification: its type, title, content, reference id and date, all as strings,
 * plus three display options that stay false until set. The int constants name type codes 0
 * through 7, plus -1 for TYPE_SyncDataWithoutAwakeUploadService.
 */
package tallabex.srca.generalinspection.model;

public class NotificationData {

    public static final int TYPE_NO_ACTION = 0;
    public static final int TYPE_Alert = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_DownloadMainData = 3;
    public static final int TYPE_DownloadMainData_ALL = 4;
    public static final int TYPE_UploadData = 5;
    public static final int TYPE_SyncData = 6;

    public static final int TYPE_DBBackup = 7;
    /**
     * This is the only negative code, so a range check from 0 to 7 would exclude it.
     */
    public static final int TYPE_SyncDataWithoutAwakeUploadService = -1;

    /**
     * Type is a String while the codes above are ints, so comparing the two means first parsing
     * the string or turning the code into text.
     */
    private String Type;
    private String Title;
    private String Content;
    private String RefId;
    /**
     * Date is kept as plain text; nothing here parses or checks it.
     */
    private String Date;

    private boolean option_isBigText;
    private boolean option_isAutoCancel;
    private boolean option_isOpenAppAction;

    public String getContent() {
        return Content;
    }

    public String getDate() {
        return Date;
    }

    public String getRefId() {
        return RefId;
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return Type;
    }

    public boolean isOption_isAutoCancel() {
        return option_isAutoCancel;
    }

    public boolean isOption_isBigText() {
        return option_isBigText;
    }

    public boolean isOption_isOpenAppAction() {
        return option_isOpenAppAction;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setOption_isAutoCancel(boolean option_isAutoCancel) {
        this.option_isAutoCancel = option_isAutoCancel;
    }

    public void setOption_isBigText(boolean option_isBigText) {
        this.option_isBigText = option_isBigText;
    }

    public void setOption_isOpenAppAction(boolean option_isOpenAppAction) {
        this.option_isOpenAppAction = option_isOpenAppAction;
    }

    public void setRefId(String refId) {
        RefId = refId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(String type) {
        Type = type;
    }
}
