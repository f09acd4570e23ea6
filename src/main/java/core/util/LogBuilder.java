package core.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import protect.runtime.strings.StringDecoder;
import tallabex.srca.generalinspection.activity.MyApp;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_VisitStatus;

/**
 * Small static helpers shared by the DAOs, the forms and the sync code: SQL statements run on a
 * greenDAO Database, text read from inputs, spinner items, JSON mapping and the current auth token.
 */
public final class LogBuilder {

    private LogBuilder() {
    }

    /** Joins the three parts of a statement and runs it. */
    public static void executeSql(String start, String middle, String end, Database db) {
        db.execSQL(start + middle + end);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends both parts to the builder and runs the statement it then holds. */
    public static void appendAndExecute(StringBuilder builder, String first, String second, Database db) {
        builder.append(first);
        builder.append(second);
        db.execSQL(builder.toString());
    }

    /** The key column at offset + column, or null when it is NULL. */
    public static Long readLongKey(int offset, int column, Cursor cursor) {
        return cursor.isNull(offset + column) ? null : cursor.getLong(offset + column);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    public static boolean isEmptyText(EditText editText) {
        return TextUtils.isEmpty(editText.getText());
    }

    public static int textLength(EditText editText) {
        return editText.getText().toString().length();
    }

    /**
     * The list item for the spinner's selected position moved by offset (-1 where the spinner
     * shows a prompt row at position 0).
     */
    public static Object getSelectedItem(Spinner spinner, int offset, List<?> items) {
        return items.get(spinner.getSelectedItemPosition() + offset);
    }

    /** The token of the logged-in user, which is kept on the one TB_User row. */
    public static String getAuthToken(Activity activity) {
        return TB_User.getCurrent(((MyApp) activity.getApplication()).daoSession).getAuthToken();
    }

    public static void appendLine(Context context, int stringRes, StringBuilder builder, String end) {
        builder.append(context.getString(stringRes));
        builder.append(end);
    }

    public static WhereCondition buildLikeCondition(String prefix, String value, String suffix, Property property) {
        return property.like(prefix + value + suffix);
    }

    public static void logValue(String label, String value, String tag) {
        Log.d(tag, label + value);
    }

    /**
     * Adds the status with this id and Arabic name (English name under englishKey) to the list,
     * and returns the Arabic name under nextArabicKey for the next status.
     */
    public static String addVisitStatus(long englishKey, long id, String arabicName,
                                        ArrayList<TB_VisitStatus> statuses, long nextArabicKey) {
        statuses.add(TB_VisitStatus.builder(id, arabicName, StringDecoder.decode(englishKey)));
        return StringDecoder.decode(nextArabicKey);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendPath(String base, String path) {
        return base + path;
    }
}
