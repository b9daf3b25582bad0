/*
 * Shows the images picked or captured in ImageCaptureActivity as thumbnails, each with a close
 * icon. Binding chooses a url or a local path and loads it through GlideHelper. Close asks for
 * confirmation, then removes the item from the activity's imageSelectArrayList. Saved images are
 * deleted through deleteImage(image id), while new images only set isDeleteImage. The display then
 * updates through context.imageAdapter(). A thumbnail tap calls imageEdit only when the activity
 * was started from "CompanyChat".
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.imageeditor.base.BaseActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.GlideHelper;

import java.util.ArrayList;

public class ImageSlider_CaptureAdapter extends RecyclerView.Adapter<ImageSlider_CaptureAdapter.SingleItemRowHolder> {

    private final ArrayList<ImageSelect> itemsList;
    private final ImageCaptureActivity context;
    public int selected = 1;
    /**
     * When true, every row shows the close icon. When false, only rows whose url is empty show it.
     */
    private boolean enable = true;

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        AppCompatImageView profilePic;
        ImageView close;

        public SingleItemRowHolder(View view) {
            super(view);

            this.profilePic = (AppCompatImageView) view.findViewById(R.id.img);
            this.close = (ImageView) view.findViewById(R.id.close);
        }

    }

    public ImageSlider_CaptureAdapter(ImageCaptureActivity context, ArrayList<ImageSelect> itemsToDisplay) {
        this.itemsList = itemsToDisplay;
        this.context = context;
    }

    /**
     * Same as the two-argument constructor, but also sets the enable flag that controls close-icon
     * visibility.
     */
    public ImageSlider_CaptureAdapter(ImageCaptureActivity context, ArrayList<ImageSelect> itemsToDisplay, boolean enable) {
        this.itemsList = itemsToDisplay;
        this.context = context;
        this.enable = enable;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i /*viewTypes*/) {

        // Inflated with a null root, so the parent's layout params are not applied to the row's
        // root view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_load_capture, null);
        return new SingleItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int position) {
        final ImageSelect imageSelect = itemsList.get(position);

        String path = "";
        if (!imageSelect.isNew() && !imageSelect.getUrl().equalsIgnoreCase("")) {
            path = imageSelect.getUrl();
        } else {

            if (!imageSelect.isDefault()) {
                path = imageSelect.getPath();
            }
            if (!BaseActivity.checkIsEmpty(imageSelect.getUrl())) {
                path = imageSelect.getUrl();
            }
        }
        GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb, path, holder.profilePic, null);


        if (enable) {
            holder.close.setVisibility(View.VISIBLE);
        } else {
            if (BaseActivity.checkIsEmpty(imageSelect.getUrl())) {
                holder.close.setVisibility(View.VISIBLE);
            } else {
                holder.close.setVisibility(View.GONE);
            }
        }
        holder.close.setOnClickListener(v -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            builder.setTitle(context.getString(R.string.txt_alert_delete_title));
            if (imageSelect.isFiles())
                builder.setMessage(context.getString(R.string.txt_alert_delete_msg_attachment));
            else
                builder.setMessage(context.getString(R.string.txt_alert_delete_msg));
            builder.setNegativeButton(context.getString(R.string.txt_no), null);
            builder.setPositiveButton(context.getString(R.string.txt_yes), (dialog, which) -> {

                if (imageSelect.isGallary()) {
                    try {
                        // Removal is by object, not by position, so it does not depend on where
                        // the row sits now.
                        context.imageSelectArrayList.remove(imageSelect);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        context.imageSelectArrayList.remove(imageSelect);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!imageSelect.isNew()) {
                    try {
                        context.deleteImage(imageSelect.getImageData().getImage_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    context.isDeleteImage = true;
                }
                // This adapter never notifies itself of changes. The list on screen only updates
                // through this activity call.
                context.imageAdapter();
            });
            builder.show();
        });

        holder.profilePic.setOnClickListener(view -> {
            try {
                // Editing is offered only when the activity's intent has the extra "from" equal to
                // "CompanyChat", ignoring case. Any other launch ignores the tap, and exceptions
                // are printed.
                if (context != null && context.getIntent() != null && context.getIntent().hasExtra("from") &&
                        context.getIntent().getStringExtra("from").equalsIgnoreCase("CompanyChat")) {
                    context.imageEdit(imageSelect, position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }
}
