/*
 * Shows a row of image and file attachments for one form question, each with a thumbnail, a name
 * and a delete control. Each bind shows a file-type icon, an image from a local path or an image
 * from a remote URL, and default entries swap the thumbnail for an add button. Deleting asks for
 * confirmation, tells the hosting BasicFormActivity or AdvancedFormActivity, then removes the
 * entry from the list. Tapping a thumbnail opens the zoom screen on the same list, and the host's
 * static isEnable flag decides whether delete is offered.
 */
package com.torvenor.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.ui.activity.form_checklist.AdvancedFormActivity;
import com.torvenor.ui.activity.form_checklist.BasicFormActivity;

import java.util.ArrayList;

public class ImageSliderFormaAndCheckListAdapter extends RecyclerView.Adapter<ImageSliderFormaAndCheckListAdapter.SingleItemRowHolder> {

    public int selected = 1;
    /**
     * The constructor keeps the caller's list object, so removals made here also change the
     * caller's list.
     */
    final ArrayList<ImageSelect> itemsList;
    final Activity context;
    /**
     * Question key passed back to the host activity on delete, so it knows which question's images
     * to update.
     */
    final String question;

    public ImageSliderFormaAndCheckListAdapter(Activity context, ArrayList<ImageSelect> itemsList, String question) {
        this.itemsList = itemsList;
        this.context = context;
        this.question = question;
    }

    @NonNull
    @Override
    public SingleItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_load, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {
        final ImageSelect item = itemsList.get(position);
        // File attachments get a static icon chosen from the file path instead of a loaded
        // preview.
        if (item.isFiles()) {
            int icon = ConstantData.fileTypeImage(item.getPath());
            holder.profilePic.setImageResource(icon);
        } else {
            // New entries, or entries with no uploaded URL, load from the local path, while
            // default placeholders load nothing because they only show the add button.
            if (item.isNew() || item.getUrl().equalsIgnoreCase("")) {
                if (!item.isDefault()) {
                    // The spinner is shown while loading, and both listener callbacks hide it, so
                    // it clears on failure as well as on success.
                    holder.progressBarImage.setVisibility(View.VISIBLE);
                    GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2, item.getPath(), holder.profilePic, new GlideHelper.GlideImageLoadListener() {
                        @Override
                        public void onSuccessLoaded() {
                            holder.progressBarImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed() {
                            holder.progressBarImage.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                // Entries that already have a URL load the remote copy.
                holder.progressBarImage.setVisibility(View.VISIBLE);
                GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2, item.getUrl(), holder.profilePic, new GlideHelper.GlideImageLoadListener() {
                    @Override
                    public void onSuccessLoaded() {
                        holder.progressBarImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        holder.progressBarImage.setVisibility(View.GONE);
                    }
                });
            }
        }
        holder.imageName.setVisibility(View.VISIBLE);
        holder.imageName.setText(item.getImageName());
        // Default entries act as the add slot: the add button replaces the thumbnail layout.
        if (item.isDefault()) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.imageviewLayout.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.GONE);
            holder.imageviewLayout.setVisibility(View.VISIBLE);
        }
        // Delete goes through a confirmation dialog, and the negative button does nothing.
        holder.close.setOnClickListener(view -> DialogHandler.showDeleteImageDialog(context, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // The basic form is given the server image id, so entries without image data are
                // not reported to it, while the advanced form is told the question and position
                // only.
                if (item.getImageData() != null && context instanceof BasicFormActivity) {
                    ((BasicFormActivity) context).deleteImage(item.getImageData().getImage_id(), question, position);
                }
                if (context instanceof AdvancedFormActivity) {
                    ((AdvancedFormActivity) context).deleteImage(question, position);
                }
                // The local list changes only after the host has been told. A full refresh rebinds
                // every row, so the positions captured by the listeners match the shorter list,
                // and any exception from the removal is printed and ignored.
                try {
                    itemsList.remove(position);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
            }
        }));
        holder.profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof BasicFormActivity) {
                    // While isBaseOpen is true, further taps launch nothing, so only one zoom
                    // screen can be opened at a time.
                    if (!((BasicFormActivity) context).isBaseOpen) {
                        ((BasicFormActivity) context).isBaseOpen = true;
                        // The list reaches the zoom screen through a shared static field rather
                        // than the intent, so that screen works on this same list object.
                        ConstantData.imageSelectArrayListZoom = itemsList;
                        Intent i = new Intent(context, ZoomFilesPhotoActivty.class);
                        i.putExtra("position", position);
                        i.putExtra("isEdit", BasicFormActivity.isEnable);
                        i.putExtra("handleList", true);
                        // Request code 90 returns to the host activity's result handler, not to
                        // this adapter.
                        context.startActivityForResult(i, 90);
                    }
                } else {
                    if (context instanceof AdvancedFormActivity) {
                        if (!((AdvancedFormActivity) context).isBaseOpen) {
                            ((AdvancedFormActivity) context).isBaseOpen = true;
                            ConstantData.imageSelectArrayListZoom = itemsList;
                            Intent i = new Intent(context, ZoomFilesPhotoActivty.class);
                            i.putExtra("position", position);
                            i.putExtra("isEdit", AdvancedFormActivity.isEnable);
                            i.putExtra("handleList", true);
                            context.startActivityForResult(i, 90);
                        }
                    }
                }
            }
        });
        // The delete control appears only when the host form is editable.
        if ((context instanceof BasicFormActivity && BasicFormActivity.isEnable) || (context instanceof AdvancedFormActivity && AdvancedFormActivity.isEnable)) {
            holder.close.setVisibility(View.VISIBLE);
        } else {
            holder.close.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return itemsList != null ? itemsList.size() : 0;
    }

    /**
     * Holds the views of one row, looked up once for each inflated layout.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        ImageView profilePic;
        ProgressBar progressBarImage;
        ImageView addButton, close;
        RelativeLayout imageviewLayout;
        TextView imageName;

        public SingleItemRowHolder(View itemView) {
            super(itemView);
            profilePic = itemView.findViewById(R.id.profilePic);
            progressBarImage = itemView.findViewById(R.id.progressBar);
            imageviewLayout = itemView.findViewById(R.id.imageviewLayout);
            addButton = itemView.findViewById(R.id.addButton);
            close = itemView.findViewById(R.id.close);
            imageName = itemView.findViewById(R.id.imageName);
        }
    }
}
