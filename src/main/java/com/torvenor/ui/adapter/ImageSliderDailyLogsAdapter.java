/*
 * Binds ImageSelect items to editable daily-log thumbnail tiles, each with edit, delete and zoom
 * actions. These actions are reported through OnDailyLogSiteClickListener rather than handled
 * here. A tile's image comes from a remote URL, an app-gallery URL, a local path or a file-type
 * icon, and the default item becomes an add tile. Deletion first shows a confirmation dialog. Its
 * DeleteImageClickListener reads this adapter's package-private listener field, so the delete
 * callback fires only after the user confirms.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;

import java.util.ArrayList;

public class ImageSliderDailyLogsAdapter extends RecyclerView.Adapter<ImageSliderDailyLogsAdapter.SingleItemRowHolder> {
    /**
     * Package-private so DeleteImageClickListener can reach it; it may be null, and each use
     * checks for that.
     */
    final OnDailyLogSiteClickListener onDailyLogSiteClickListener;
    public int selected = 1;
    /**
     * Held by reference; positions from RecyclerView index straight into it.
     */
    private final ArrayList<ImageSelect> itemsList;
    private final Context context;


    public ImageSliderDailyLogsAdapter(FragmentActivity context, ArrayList<ImageSelect> itemsList, OnDailyLogSiteClickListener onSiteClickListener) {
        this.itemsList = itemsList;
        this.context = context;
        this.onDailyLogSiteClickListener = onSiteClickListener;


    }


    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_load_edit, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);

        return mh;
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {

        final ImageSelect singleItem = itemsList.get(position);

        if (!singleItem.isFiles()) {
            // Items that are not new and have a non-empty URL load from the URL; getUrl() must be
            // non-null for equalsIgnoreCase.
            if (!singleItem.isNew() && (!singleItem.getUrl().equalsIgnoreCase(""))) {
                // The spinner is hidden in both callbacks, so it stops on success and on failure.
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
                // This branch is reached when the item is new or has an empty URL. App-gallery
                // items still load from getUrl(), while the others use their local path.
                if (singleItem.isAppGallery()) {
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
                    // The default item loads nothing because it is drawn as the add button.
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
            }
        } else {
            // Non-image files show a drawable resource picked by ConstantData.fileTypeImage from
            // the path.
            int filess = ConstantData.fileTypeImage(singleItem.getPath());
            holder.profilePic.setImageResource(filess);
        }
        holder.imageName.setText(singleItem.getImageName());

        // The default item shows only the add button and hides the image frame.
        if (singleItem.isDefault()) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.imageviewLayout.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.GONE);
            holder.imageviewLayout.setVisibility(View.VISIBLE);
        }

        // The close icon opens a confirmation dialog; the delete callback is made from
        // DeleteImageClickListener only after confirmation.
        holder.close.setOnClickListener(v -> DialogHandler.showDeleteImageDialog(context, new DeleteImageClickListener(ImageSliderDailyLogsAdapter.this, singleItem)));

        // Edit reports the item with the position captured at bind time.
        holder.edit.setOnClickListener(v -> {
            if (onDailyLogSiteClickListener != null) {
                onDailyLogSiteClickListener.onDailyLogItemClick(singleItem, position);
            }
        });


        holder.profilePic.setOnClickListener(v -> {
            if (onDailyLogSiteClickListener != null) {
                // The whole list is passed with the tapped position, so the receiver can show the
                // item among its neighbours.
                onDailyLogSiteClickListener.onDailyLogProfilePicClick(itemsList, position);
            }
        });


        // Unlike the image-sharing adapter, close and edit are shown for every item, with no
        // permission check.
        holder.close.setVisibility(View.VISIBLE);
        holder.edit.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return (null != itemsList ? itemsList.size() : 0);
    }


    public interface OnDailyLogSiteClickListener {
        void onDailyLogItemClick(ImageSelect siteModel, int position);

        void onDailyLogProfilePicClick(ArrayList<ImageSelect> imageSelects, int position);

        void onDailyLogDeleteClick(ImageSelect imageSelect);

        void onShareFileItemClick(ImageSelect filesAndPhotosData, int position);
    }

    /**
     * Caches the child views of one tile, including the edit icon, so binding does no repeated
     * lookups.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView profilePic;
        ProgressBar progressBarImage;
        RelativeLayout imageviewLayout;
        ImageView addButton;
        ImageView close;
        TextView imageName;
        ImageView edit;

        public SingleItemRowHolder(View view) {
            super(view);

            this.profilePic = (ImageView) view.findViewById(R.id.profilePic);
            this.progressBarImage = (ProgressBar) view.findViewById(R.id.progressBar);
            this.imageviewLayout = (RelativeLayout) view.findViewById(R.id.imageviewLayout);
            this.addButton = (ImageView) view.findViewById(R.id.addButton);

            this.close = (ImageView) view.findViewById(R.id.close);
            this.edit = (ImageView) view.findViewById(R.id.edit);
            this.imageName = (TextView) view.findViewById(R.id.imageName);

        }

    }

}
