/*
 * Supplies rows for a list-style AdapterView from an in-memory list of notification logs. Each row
 * shows a subject, a message and the creation date. getView delegates to getDropDownView, so
 * normal and drop-down rows share one layout and one binding path. A holder kept in the row view's
 * tag caches the three text views across recycled rows.
 */
package app.visit.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.dto.TB_NotificationLog;
import tallabex.srca.generalinspection.sfda.R;

public class NotificationLogAdapter extends BaseAdapter {

    /**
     * Starts empty. getCount and getItem read it directly, so each position must lie within its
     * size.
     */
    public ArrayList<TB_NotificationLog> logs;
    public Context context;

    public NotificationLogAdapter(Context context) {
        logs = new ArrayList<>();
        this.context = context;
    }

    /**
     * Used here only to cache view references in the row's tag; no RecyclerView manages it.
     */
    public static class NotificationLogViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectText;
        public TextView messageText;
        public TextView dateText;

        public NotificationLogViewHolder(View itemView) {
            super(itemView);
            subjectText = itemView.findViewById(R.id.subject_txt);
            messageText = itemView.findViewById(R.id.message_txt);
            dateText = itemView.findViewById(R.id.date_txt);
        }
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell logs apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TB_NotificationLog logItem = logs.get(position);

        NotificationLogViewHolder holder;
        // A null convertView means there is no row to recycle: a new row is inflated without
        // attaching it to the parent, and its holder is stored in the tag. A recycled row carries
        // the holder that this same branch stored earlier.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.notification_list_item, parent, false);
            holder = new NotificationLogViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (NotificationLogViewHolder) convertView.getTag();
        }

        holder.subjectText.setText(logItem.getSubject());
        holder.messageText.setText(logItem.getMessage());
        // The stored creation date text is parsed to milliseconds and then reformatted for
        // display.
        String dateStr= VisitUtils.formatDateTimeMillis(VisitUtils.parseDateTime(logItem.getCreationDate()));
        holder.dateText.setText(dateStr);

        return convertView;
    }
}
