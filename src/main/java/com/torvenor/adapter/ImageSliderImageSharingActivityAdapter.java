/*
 * Binds each ImageSelect in the list to a thumbnail tile inside ImageSharingActivity. Each tile
 * shows one of four things: a remote URL image, a local-path image, a file-type icon or an add
 * placeholder. The adapter reads and writes the host activity's public state directly. isBaseOpen
 * stops the zoom screen from opening twice, canSave and canDelete decide the edit and delete
 * controls, and imageSelectArrayList plus imageAdapter() handle removal. Tapping a thumbnail hands
 * the whole list to the zoom screen through the static ConstantData.imageSelectArrayListZoom, then
 * starts that screen for a result with request code 90.
 */
package com.torvenor.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.files_photos.ImageSharingActivity;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;

import java.util.ArrayList;

public class ImageSliderImageSharingActivityAdapter extends RecyclerView.Adapter<ImageSliderImageSharingActivityAdapter.SingleItemRowHolder> {
    public int selected = 1;
    /**
     * Held by reference, so RecyclerView positions index straight into the caller's list; the
     * adapter sees any later change to it only after a notify call.
     */
    private final ArrayList<ImageSelect> itemsList;
    /**
     * Typed as ImageSharingActivity rather than a plain Context because the click handlers read
     * its flags and call its methods.
     */
    private final ImageSharingActivity context;


    public ImageSliderImageSharingActivityAdapter(ImageSharingActivity context, ArrayList<ImageSelect> itemsList) {
        this.itemsList = itemsList;
        this.context = context;


    }


    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_load_file_photo, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);

        return mh;
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {

        final ImageSelect singleItem = itemsList.get(position);

        // When isFiles() is true, the else branch below shows a drawable resource chosen by
        // ConstantData.fileTypeImage from the path, and no Glide load is made.
        if (!singleItem.isFiles()) {
            // Items that are not new and have a non-empty URL load from the URL; getUrl() must be
            // non-null here because equalsIgnoreCase is called on it.
            if (!singleItem.isNew() && (!singleItem.getUrl().equalsIgnoreCase(""))) {
                // The spinner is shown before the request and hidden in both callbacks, so it
                // stops whether the load succeeds or fails.
                holder.progressBarImage.setVisibility(View.VISIBLE);
                GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2, singleItem.getUrl(), holder.profilePic, new GlideHelper.GlideImageLoadListener() {

                    @Override
                    public void onSuccessLoaded() {
                        holder.progressBarImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        holder.progressBarImage.setVisibility(View.GONE);
                    }
                });
            } else {
                // New or URL-less items load from their local path; the default item loads nothing
                // because it is drawn as the add button further down.
                if (!singleItem.isDefault()) {
                    holder.progressBarImage.setVisibility(View.VISIBLE);
                    GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2, singleItem.getPath(), holder.profilePic, new GlideHelper.GlideImageLoadListener() {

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
        } else {
            int filess = ConstantData.fileTypeImage(singleItem.getPath());
            holder.profilePic.setImageResource(filess);
        }

        // The lambda captures the position from bind time and passes it on as the index into the
        // shared list.
        holder.profilePic.setOnClickListener(view -> {
            // Setting isBaseOpen before launching means a second tap during the launch finds the
            // flag set and starts nothing.
            if (!context.isBaseOpen) {
                context.isBaseOpen = true;
                // The zoom screen is handed the list through this static field rather than through
                // the intent extras.
                ConstantData.imageSelectArrayListZoom = itemsList;
                Intent editIntent = new Intent(context, ZoomFilesPhotoActivty.class);
                editIntent.putExtra("position", position);
                editIntent.putExtra("isEdit", context.canSave);
                editIntent.putExtra("handleList", true);

                // The result comes back to the activity under request code 90.
                context.startActivityForResult(editIntent, 90);

            }


        });

        holder.imageName.setText(singleItem.getImageName());

        // The default item is the add tile: only the add button shows and the image frame is
        // hidden.
        if (singleItem.isDefault()) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.imageviewLayout.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.GONE);
            holder.imageviewLayout.setVisibility(View.VISIBLE);
        }

        // The close icon appears only when the activity allows deletion.
        if (context.canDelete) {
            holder.close.setVisibility(View.VISIBLE);
        } else {
            holder.close.setVisibility(View.GONE);
        }

        // Items with image data are deleted through the activity by image id; in every case the
        // item is then removed from the activity's list and imageAdapter() is called to redraw.
        holder.close.setOnClickListener(v -> {

            if (singleItem.getImageData() != null) {
                context.deleteContact(singleItem.getImageData().getImage_id());
            }
            context.imageSelectArrayList.remove(singleItem);

            context.imageAdapter();
        });

    }


    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Caches the child views of one tile so binding does no repeated findViewById lookups.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView profilePic;
        ProgressBar progressBarImage;
        RelativeLayout imageviewLayout;
        ImageView addButton;
        ImageView close;
        TextView imageName;

        public SingleItemRowHolder(View view) {
            super(view);

            this.profilePic = (ImageView) view.findViewById(R.id.profilePic);
            this.progressBarImage = (ProgressBar) view.findViewById(R.id.progressBar);
            this.imageviewLayout = (RelativeLayout) view.findViewById(R.id.imageviewLayout);
            this.addButton = (ImageView) view.findViewById(R.id.addButton);

            this.close = (ImageView) view.findViewById(R.id.close);
            this.imageName = (TextView) view.findViewById(R.id.imageName);


        }

    }

}
