/*
 * Binds a list of attachment records to rows, each showing a thumbnail and a title, for the
 * activity given to the constructor. Image files are loaded with Picasso, from a local file or
 * from a remote URL built with the current user's auth token. Video, PDF, Word and other files
 * show a fixed type icon instead. Each row's click goes to a FileOpenListener built with this
 * adapter and that row's file.
 */
package app.visit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import app.helper.FileUtils;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.sfda.R;

public class AttachmentListAdapter extends RecyclerView.Adapter {

    public MainActivity activity;
    /**
     * Starts empty, so the list shows no rows until a caller adds files; getItemCount and binding
     * both read this same list.
     */
    public List<TB_SystemFile> attachments = new ArrayList<>();

    public AttachmentListAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.attachment_list_item, parent, false);
        return new AttachmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
        // Passed as NO_CACHE then NO_STORE to the icon requests below, so each icon is read
        // without Picasso's memory cache and the result is not kept there.
        MemoryPolicy policy1 = MemoryPolicy.NO_STORE;
        MemoryPolicy policy2 = MemoryPolicy.NO_CACHE;

        // Hidden on every bind; this adapter never shows the add icon.
        viewHolder.addIcon.setVisibility(View.GONE);

        TB_SystemFile file = attachments.get(viewHolder.getAdapterPosition());

        // Type checks run in order image, video, PDF, Word, other; the first true one decides what
        // the thumbnail shows.
        if (file.isImage()) {
            // A null or empty path means no local copy is recorded, so the fixed URL built with
            // the user's auth token is loaded; otherwise FileUtils turns the local path into a
            // Uri.
            if (file.getFilePath() == null || file.getFilePath().isEmpty()) {
                Picasso.get()
                        .load(file.getFixedUrl(activity.currentUser.getAuthToken())).into(viewHolder.thumbnail, null);
            } else {
                Picasso.get()
                        .load(FileUtils.getFileUri(activity, file.getFilePath())).into(viewHolder.thumbnail, null);
            }

        } else if (file.isVideo()) {
            RequestCreator request = Picasso.get().load(R.drawable.video_file_ic);
            request.memoryPolicy(policy2, policy1);
            request.into(viewHolder.thumbnail, null);

        } else if (file.isPdf()) {
            RequestCreator request = Picasso.get().load(R.drawable.pdf_file_ic);
            request.memoryPolicy(policy2, policy1);
            request.into(viewHolder.thumbnail, null);

        } else if (file.isWordDoc()) {
            RequestCreator request = Picasso.get().load(R.drawable.doc_file_ic);
            request.memoryPolicy(policy2, policy1);
            request.into(viewHolder.thumbnail, null);

        } else {
            RequestCreator request = Picasso.get().load(R.drawable.other_file_ic);
            request.memoryPolicy(policy2, policy1);
            request.into(viewHolder.thumbnail, null);
        }

        // Non-empty notes replace the file name as the title; null or empty notes fall back to
        // getFileName.
        if (file.getFileNotes() != null && !file.getFileNotes().isEmpty()) {
            viewHolder.titleView.setText(file.getFileNotes());
        } else {
            viewHolder.titleView.setText(file.getFileName());
        }

        // A new listener is set on each bind, so a recycled row opens its current file, not the
        // one it showed before.
        viewHolder.itemView.setOnClickListener(new FileOpenListener(this, file));

    }

    @Override
    public int getItemCount() {
        return this.attachments.size();
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, addIcon;
        public TextView titleView;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.item_image);
            addIcon = itemView.findViewById(R.id.item_addIcon);
            titleView = itemView.findViewById(R.id.item_title);
        }
    }
}
