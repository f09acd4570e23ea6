/*
 * Wraps an item of any type T together with a main string value and a list of string pairs, one
 * pair per extra column.
 */
package tallabex.srca.generalinspection.model;

import android.util.Pair;

import java.util.List;

public class FormItems<T> {

    private T item;
    private String mainValue;
    private List<Pair<String, String>> columnsValueList;

    /**
     * All three values are stored as given; the pair list is not copied and may be null.
     */
    public FormItems(T item, String mainValue, List<Pair<String, String>> columnsValueList) {
        this.item = item;
        this.mainValue = mainValue;
        this.columnsValueList = columnsValueList;
    }

    public List<Pair<String, String>> getColumnsValueList() {
        return columnsValueList;
    }

    public T getItem() {
        return item;
    }

    public String getMainValue() {
        return mainValue;
    }

    public void setColumnsValueList(List<Pair<String, String>> columnsValueList) {
        this.columnsValueList = columnsValueList;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setMainValue(String mainValue) {
        this.mainValue = mainValue;
    }
}
