/*
 * Shows a list of ImageSelect items as thumbnail tiles in a RecyclerView. On bind, a non-file item
 * is loaded through GlideHelper, from its local path when it is new or has no URL and from its URL
 * otherwise, with a progress bar shown until the load succeeds or fails. A file item instead gets
 * an icon resource that ConstantData.fileTypeImage picks from its path. A default item shows the
 * add button in place of the image area. Tapping a thumbnail stores the whole list in the static
 * ConstantData.imageSelectArrayListZoom field and opens ZoomFilesPhotoActivty at that row with
 * editing off.
 */
package com.torvenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;

import java.util.ArrayList;

public class RefImageSliderDailylogAdapter extends RecyclerView.Adapter<RefImageSliderDailylogAdapter.SingleItemRowHolder> {

    /**
     * Held by reference, not copied; the same list object is handed to the zoom screen through the
     * static field on tap.
     */
    private ArrayList<ImageSelect> itemsList;
    private Context context;
    public int selected = 1;

    /**
     * The activity serves as the Context for Glide loads, the delete dialog and starting the zoom
     * activity.
     */
    public RefImageSliderDailylogAdapter(FragmentActivity easyImageDemoFragment, ArrayList<ImageSelect> imageTasks) {
        this.itemsList = imageTasks;
        this.context = easyImageDemoFragment;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_load, null);

        SingleItemRowHolder mh = new SingleItemRowHolder(v);

        return mh;
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView profilePic;


        ProgressBar progressBarImage;
        RelativeLayout imageviewLayout;
        ImageView addButton;
        ImageView close;
        TextView imageName;


        public SingleItemRowHolder(View view) {
            super(view);

            this.profilePic = view.findViewById(R.id.profilePic);

            progressBarImage = view.findViewById(R.id.progressBar);
            imageviewLayout = view.findViewById(R.id.imageviewLayout);
            addButton = view.findViewById(R.id.addButton);
            close = view.findViewById(R.id.close);
            imageName = view.findViewById(R.id.imageName);


        }


    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, @SuppressLint("RecyclerView") int position) {
        ImageSelect imageTask = itemsList.get(position);
        if (!imageTask.isFiles()) {

            // getUrl() is only called when isNew() is false, so saved items need a non-null URL; a
            // new item uses its local path even if it also carries a URL.
            if ((imageTask.isNew()) || (imageTask.getUrl().equalsIgnoreCase(""))) {

                // A default item has no picture to load; its image area is hidden further down and
                // the add button shown instead.
                if (!imageTask.isDefault()) {
                    // Both load callbacks hide the spinner, so a failed load does not leave it
                    // spinning over the tile.
                    holder.progressBarImage.setVisibility(View.VISIBLE);
                    GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2, imageTask.getPath(), holder.profilePic, new GlideHelper.GlideImageLoadListener() {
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
                holder.progressBarImage.setVisibility(View.VISIBLE);
                GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2, imageTask.getUrl(), holder.profilePic, new GlideHelper.GlideImageLoadListener() {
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
            // Files get a type icon rather than a preview of their content.
            int resId = ConstantData.fileTypeImage(imageTask.getPath());
            holder.profilePic.setImageResource(resId);
        }
        holder.imageName.setVisibility(View.VISIBLE);
        holder.imageName.setText(imageTask.getImageName());
        // Visibility is set in both branches because holders are recycled; a tile bound earlier as
        // default would otherwise keep the add button.
        if (imageTask.isDefault()) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.imageviewLayout.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.GONE);
            holder.imageviewLayout.setVisibility(View.VISIBLE);
        }
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHandler.showDeleteImageDialog(context, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }

                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {

                    }
                });
            }
        });
        holder.profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list, not just this item, is published before the intent starts;
                // 'position' is the index captured when this row was bound, and 'isEdit' false
                // opens it without editing.
                ConstantData.imageSelectArrayListZoom = itemsList;
                Intent intent = new Intent(context, ZoomFilesPhotoActivty.class);
                intent.putExtra("position", position);
                intent.putExtra("isEdit", false);
                context.startActivity(intent);
            }
        });


        // Set after the listener above, so the close icon and its delete dialog stay hidden on
        // every row.
        holder.close.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

}
