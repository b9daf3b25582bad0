/*
 * Shows an image-sharing list in which each ImageSelect row is a remote thumbnail, a local image,
 * a file-type icon or an add placeholder. onBindViewHolder picks each row's look from the item's
 * flags, then wires two taps back into the owning ImageSharingActivity: the picture opens the zoom
 * screen through a static list in ConstantData, and the close icon deletes the item and asks the
 * activity to rebuild. The activity's isBaseOpen, canSave and canDelete fields drive what each row
 * shows and allows.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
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
import com.torvenor.model.ImageSelect;
import com.torvenor.ui.activity.files_photos.ImageSharingActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;

import java.util.ArrayList;

public class ImageSliderImageSharingActivityAdapter extends RecyclerView.Adapter<ImageSliderImageSharingActivityAdapter.SingleItemRowHolder> {

    public int selected = 1;
    /**
     * Holds the caller's list by reference; the constructor does not copy it.
     */
    private final ArrayList<ImageSelect> itemsList;
    /**
     * Typed as the concrete activity rather than a Context because binding reads and writes its
     * public fields and calls its methods.
     */
    private final ImageSharingActivity context;

    public ImageSliderImageSharingActivityAdapter(ImageSharingActivity context, ArrayList<ImageSelect> itemsList) {
        this.itemsList = itemsList;
        this.context = context;
    }

    @NonNull
    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_load_file_photo, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleItemRowHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Branch order: a file item gets an icon from its path; otherwise an item that is not new
        // and has a non-empty URL loads from the URL, any other non-default item loads from its
        // local path, and a default item loads nothing.
        ImageSelect singleEvent = itemsList.get(position);
        if (!singleEvent.isFiles()) {
            if (!singleEvent.isNew() && !singleEvent.getUrl().equalsIgnoreCase("")) {
                // The spinner is shown before the load and hidden in both callbacks, so it does
                // not stay visible after a failed load.
                holder.progressBarImage.setVisibility(View.VISIBLE);
                GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2, singleEvent.getUrl(), holder.profilePic, new GlideHelper.GlideImageLoadListener() {
                    @Override
                    public void onSuccessLoaded() {
                        holder.progressBarImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        holder.progressBarImage.setVisibility(View.GONE);
                    }
                });
            } else if (!singleEvent.isDefault()) {
                holder.progressBarImage.setVisibility(View.VISIBLE);
                GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2,singleEvent.getPath(),holder.profilePic, new GlideHelper.GlideImageLoadListener() {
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
            // File items load no image at all; ConstantData.fileTypeImage picks the icon resource
            // from the path alone.
            int setImage = ConstantData.fileTypeImage(singleEvent.getPath());
            holder.profilePic.setImageResource(setImage);
        }
        holder.profilePic.setOnClickListener(view -> {
            // isBaseOpen works as a latch so a double tap cannot start two zoom screens; this
            // adapter sets it but never clears it.
            if (!context.isBaseOpen) {
                context.isBaseOpen = true;
                // The zoom screen gets the list through this static field rather than the intent,
                // so it sees this same list object along with the tapped position.
                ConstantData.imageSelectArrayListZoom = itemsList;
                Intent intent = new Intent(context, ZoomFilesPhotoActivty.class);
                intent.putExtra("position", position);
                intent.putExtra("isEdit", context.canSave);
                intent.putExtra("handleList", true);
                // The result comes back to ImageSharingActivity tagged with request code 90.
                context.startActivityForResult(intent, 90);
            }
        });
        holder.imageName.setText(singleEvent.getImageName());
        // A default item is the add placeholder: the add button takes the place of the image area.
        if (singleEvent.isDefault()) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.imageviewLayout.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.GONE);
            holder.imageviewLayout.setVisibility(View.VISIBLE);
        }
        if (context.canDelete) {
            holder.close.setVisibility(View.VISIBLE);
        } else {
            holder.close.setVisibility(View.GONE);
        }
        holder.close.setOnClickListener(view -> {
            // Only items with image data have an id to pass to deleteContact; the others are just
            // removed from the activity's list.
            if (singleEvent.getImageData() != null) {
                context.deleteContact(singleEvent.getImageData().getImage_id());
            }
            // remove(Object) drops the first element equal to this bound item, not whatever now
            // sits at the bound position.
            context.imageSelectArrayList.remove(singleEvent);
            context.imageAdapter();
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a crash.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Looks up the row's child views once so a rebind does not repeat findViewById.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        ImageView profilePic;
        ImageView close;
        ImageView addButton;
        RelativeLayout imageviewLayout;
        ProgressBar progressBarImage;
        TextView imageName;


        public SingleItemRowHolder(View view) {
            super(view);
            this.profilePic = view.findViewById(R.id.profilePic);
            this.progressBarImage = view.findViewById(R.id.progressBar);
            this.imageviewLayout = view.findViewById(R.id.imageviewLayout);
            this.addButton = view.findViewById(R.id.addButton);
            this.close = view.findViewById(R.id.close);
            this.imageName = view.findViewById(R.id.imageName);

        }

    }

}
