/*
 * Shows a read-only list of visit signatures, each row with the person's name, a second line of
 * info or commission, and the signature image. The image is a fixed drawable when the signer
 * refused or was unable to sign. Otherwise it comes from the local file path or, with no path,
 * from the stored signature attachment's URL with the user's auth token.
 */
package app.visit.ui;

import android.net.Uri;
import android.text.TextUtils;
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

import app.helper.FileUtils;

import tallabex.srca.generalinspection.util.AppUtils;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.sfda.R;

public class SignatureAdapter extends RecyclerView.Adapter {

    public MainActivity activity;
    public ArrayList<TB_VisitSignature> signatures;

    public SignatureAdapter(MainActivity activity, ArrayList<TB_VisitSignature> signatures) {
        this.activity = activity;
        this.signatures = signatures;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =LayoutInflater.from( activity)
                .inflate(R.layout.signature_item, parent, false);
        return new SignatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignatureViewHolder viewHolder = (SignatureViewHolder)holder;
        final TB_VisitSignature signature = signatures.get(viewHolder.getAdapterPosition());
        // Reset to visible on every bind because the check below may have hidden it for the item
        // this holder showed before.
        viewHolder.nameView.setVisibility(View.VISIBLE);
        viewHolder.titleView.setText(signature.getPersonName());

        // Person info wins when non-empty; otherwise the commission is shown, which may itself be
        // empty.
        if(!TextUtils.isEmpty(signature.getPersonInfo())) {
            viewHolder.nameView.setText(signature.getPersonInfo());
        }else {
            viewHolder.nameView.setText(signature.getCommission());
        }

        // Hides the line when the chosen text is blank after trimming, e.g. "  " or an empty
        // commission.
        if (TextUtils.isEmpty(viewHolder.nameView.getText().toString().trim()))
            viewHolder.nameView.setVisibility(View.GONE);



        /**
         * the Reset step
         */
        viewHolder.signatureImage.setImageBitmap(null);
        int position1 = viewHolder.getAdapterPosition();
        final MemoryPolicy policy = MemoryPolicy.NO_STORE;
        final MemoryPolicy policy2 = MemoryPolicy.NO_CACHE;

        // Refusal is checked before inability, so a signature with both flags shows the refused
        // image.
        if (signature.isRefuseSign()) {
            Picasso.get()
                    .load(R.drawable.rejected_signature3).into(viewHolder.signatureImage, null);

        } else if (signature.isUnableSign()) {
            Picasso.get()
                    .load(R.drawable.is_unable_signature).into(viewHolder.signatureImage, null);

        } else {
            // With no local path, the attachment is looked up in the DAO session by the
            // signature's unique id; when none is found or it has no URL, the image stays cleared
            // by the reset step above.
            if (signature.getFilePath() == null) {
                TB_SystemFile systemFile = AppUtils.getSignatureAttachment(activity.getDaoSession(), signature.getUniqueId());

                if (systemFile != null && systemFile.getFixedUrl(activity.currentUser.getAuthToken()) != null) {
                    RequestCreator request = Picasso.get().load(systemFile.getFixedUrl(activity.currentUser.getAuthToken()));
                    // NO_CACHE and NO_STORE make Picasso skip its memory cache for both reading
                    // and writing, so each bind loads the image again.
                    request.memoryPolicy(policy2, policy);
                    request.into(viewHolder.signatureImage, null);
                }
            } else {
                Uri imageUri = FileUtils.getFileUri(activity, signature.getFilePath());
                RequestCreator request = Picasso.get().load(imageUri);
                request.memoryPolicy(policy2, policy);
                request.into(viewHolder.signatureImage, null);
            }
        }

    }

    @Override
    public int getItemCount() {
        return signatures.size();
    }

    public class SignatureViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView nameView;
        public ImageView signatureImage;

        public SignatureViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            nameView = itemView.findViewById(R.id.name);
            signatureImage = itemView.findViewById(R.id.image);
        }
    }
}
