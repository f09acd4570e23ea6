/*
 * Shows a visit item's attachments in a RecyclerView. Each row is either the add-file placeholder,
 * which opens the picker through AttachmentAddListener, or a stored TB_SystemFile. A stored file's
 * row shows a thumbnail, its notes and a secure marker, and a tap opens AttachmentPreviewListener.
 * Callers fill the public files list and call refreshDelayed after changes. AttachmentCallbacks
 * lets the owner supply limits, the selected answer and the read-only state, and tells it when
 * data changes.
 */
package app.visit.ui;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tallabex.srca.generalinspection.util.AppUtils;
import app.helper.FileUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.sfda.R;

public class AttachmentAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, changed directly by callers and by AttachmentPreviewListener. The add-file
     * placeholder is an entry in it, recognised by its unique id.
     */
    public List<TB_SystemFile> files;
    public MainActivity activity;
    public AttachmentCallbacks callbacks;

    public AttachmentAdapter(MainActivity activity, AttachmentCallbacks callbacks) {
        files = new ArrayList<>();
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var vHolder = (AttachmentViewHolder) holder;

        TB_SystemFile systemFile = files.get(vHolder.getAdapterPosition());
        Log.d("AttachAdapter", systemFile.getFilePath() + " , " +systemFile.getUniqueId() );
        // Reset first because holders are reused. The marker is turned back on further down only
        // for secure files, and the placeholder branch returns before that point.
        vHolder.secretIcon.setVisibility(View.INVISIBLE);
        // placeholder entry that opens the add-file action
        if (systemFile.getUniqueId().equals("-1, addImage_icon")){
            vHolder.notesText.setVisibility(View.GONE);
            vHolder.thumbnail.setVisibility(View.GONE);
            vHolder.thumbnail.setImageBitmap(null);
            vHolder.addIcon.setVisibility(View.VISIBLE);
            // The placeholder gets the add listener instead of a preview listener, and returning
            // skips thumbnail loading and notes.
            bindAddButton(activity,vHolder.itemView,callbacks);
            return;
        }else {
            // A real file bound into a holder that last showed the placeholder must undo the
            // placeholder's visibility changes.
            vHolder.notesText.setVisibility(View.VISIBLE);
            vHolder.thumbnail.setVisibility(View.VISIBLE);
            vHolder.addIcon.setVisibility(View.GONE);
        }
        Uri fileUri ;
        Log.d("fPath:", "---" ) ;
        Log.d("fPath:", systemFile.getFilePath() +"" ) ;
        // A null or empty local path means the URI is built from the file's fixed URL with the
        // current user's auth token; otherwise FileUtils resolves the local path.
        if (systemFile.getFilePath() == null || systemFile.getFilePath().isEmpty())
            fileUri = Uri.parse(systemFile.getFixedUrl(activity.currentUser.getAuthToken()));
        else
            fileUri = FileUtils.getFileUri(activity, systemFile.getFilePath());

        // Only images load the file itself. Other types show a fixed icon, picked by checks in the
        // order video, PDF, Word, other, and those icon loads bypass Picasso's memory cache.
        if (fileUri != null) {
            if(systemFile.isImage()){
                Picasso.get().load(fileUri).into(vHolder.thumbnail, null);
            } else if (systemFile.isVideo()) {
                Picasso.get().load(R.drawable.video_file_ic).
                        memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(vHolder.thumbnail, null);
            } else if (systemFile.isPdf()) {
                Picasso.get().load(R.drawable.pdf_file_ic).
                        memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(vHolder.thumbnail, null);
            } else if (systemFile.isWordDoc()) {
                Picasso.get().load(R.drawable.doc_file_ic).
                        memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(vHolder.thumbnail, null);
            } else {
                Picasso.get().load(R.drawable.other_file_ic).
                        memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(vHolder.thumbnail, null);
            }
        } else {
            // With no URI, any pending Picasso load into this reused ImageView is cancelled, so an
            // older image cannot arrive after the bitmap is cleared.
            Picasso.get().cancelRequest(vHolder.thumbnail);
            vHolder.thumbnail.setImageBitmap(null);
        }

        // Set the notes text
        String notes = systemFile.getFileNotes();
        vHolder.notesText.setText(notes);


        if(systemFile.getIsSecure()){
            vHolder.secretIcon.setVisibility(View.VISIBLE);
        }


        // Set on every bind so the listener holds this row's file and URI; the listener opens
        // nothing when the URI is null.
        vHolder.itemView.setOnClickListener(new AttachmentPreviewListener(this, systemFile, vHolder, fileUri));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        var view = inflater.inflate(R.layout.attachment_list_item, parent, false);
        return new AttachmentViewHolder(view);
    }

    /**
     * Notifies, lets the owner react through onDataChanged, and notifies again so changes made
     * there are drawn. It notifies once more after 1000 ms. new Handler() binds to the calling
     * thread's Looper, so this must be called on a thread that has one, such as the main thread.
     */
    public final void refreshDelayed() {
        notifyDataSetChanged();
        callbacks.onDataChanged();
        notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AttachmentAdapter.this.notifyDataSetChanged();
            }
        }, 1000);
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView addIcon;
        public TextView notesText;
        public ImageView secretIcon;


        public AttachmentViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.item_image);
            addIcon = itemView.findViewById(R.id.item_addIcon);
            notesText = itemView.findViewById(R.id.item_title);
            secretIcon = itemView.findViewById(R.id.secretIcon);
        }
    }

    /**
     * Owner-side hooks used by the adapter and both listeners. The refId and the selected answer
     * gate adding and removing, and a remaining count of 0 blocks adding. isReadOnly goes to the
     * preview, and onDataChanged is called from refreshDelayed.
     */
    public interface AttachmentCallbacks{
        int getRemainingFileCount();
        boolean isEditable();
        boolean isReadOnly();
        String getSelectedAnswer();
        long getOwnerId();
        void onDataChanged();
        String getRefId();
    }

    /**
     * Takes the activity and callbacks as arguments. The secure flag is read from
     * AppUtils.isSetting1032Enabled at bind time, so a changed setting applies from the next bind.
     */
    public static void bindAddButton(MainActivity activity, View thumbnail, AttachmentCallbacks callbacks){
        boolean secure = AppUtils.isSetting1032Enabled(activity.getDaoSession());
        thumbnail.setOnClickListener(new AttachmentAddListener(callbacks, activity, secure));
    }
}
