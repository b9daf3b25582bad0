/*
 * Shows a grid of gallery files where each cell toggles that file's selection in the activity's
 * imageSelectedHashMap, keyed by image id. doRefresh swaps in the list and redraws, and each bind
 * reads the map to set the checkbox, so selection comes back after rows are recycled. A checkbox
 * click updates the map and the item's check flag, then calls updateSelected on the activity. Taps
 * on the name, date or thumbnail go to the checkbox, and the zoom icon calls openImage. Image
 * files get a Glide thumbnail and other files get an icon from ConstantData.fileTypeImage.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ModelType;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.ui.activity.AppGalleryActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class AppGalleryPhotosGridAdapter extends RecyclerView.Adapter<AppGalleryPhotosGridAdapter.ViewHolder> {


    private final Context mContext;
    /**
     * Null until doRefresh runs, and getItemCount reports 0 until then, so no row is bound before
     * data arrives; bind casts every element to FilesAndPhotosData.
     */
    ArrayList<ModelType> data;
    AppGalleryActivity activity;

    public AppGalleryPhotosGridAdapter(Context context, AppGalleryActivity mactivity) {
        activity = mactivity;
        mContext = context;
    }

    /**
     * Keeps the caller's list reference and redraws every cell.
     */
    public void doRefresh(ArrayList<ModelType> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.gallery_adapter, parent, false);
        return new ViewHolder(view);
    }

    public ArrayList<ModelType> getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FilesAndPhotosData filedata = (FilesAndPhotosData) data.get(position);
        holder.txtdate.setText(filedata.getDate_added());
        // The map, not the item's stored flag, decides the checked state; the flag is then set to
        // match it.
        holder.checkbox.setChecked(activity.imageSelectedHashMap.containsKey(filedata.getImage_id()));
        ((FilesAndPhotosData) data.get(position)).setCheck(holder.checkbox.isChecked());
        holder.checkbox.setVisibility(View.VISIBLE);
        holder.txtname.setText(filedata.getFile_name());

        holder.checkbox.setOnClickListener(view -> {

            // By the time this listener runs the checkbox has already toggled itself, so isChecked
            // is the new state to store.
            if (holder.checkbox.isChecked()) {
                activity.imageSelectedHashMap.put(filedata.getImage_id(), filedata);
            } else {
                activity.imageSelectedHashMap.remove(filedata.getImage_id());
            }
            ((FilesAndPhotosData) data.get(position)).setCheck(holder.checkbox.isChecked());
            activity.updateSelected();
            // Rebinds this cell so it is redrawn from the updated map.
            notifyItemChanged(position);

        });
        holder.txtname.setOnClickListener(view -> {
            // performClick toggles the box and runs its listener just like a direct tap, so the
            // map is updated in the same way.
            if (holder.checkbox.isEnabled())
                holder.checkbox.performClick();
        });
        holder.txtdate.setOnClickListener(view -> {
            if (holder.checkbox.isEnabled())
                holder.checkbox.performClick();
        });
        holder.image.setOnClickListener(view -> {
            if (holder.checkbox.isEnabled())
                holder.checkbox.performClick();
        });
        holder.iv_zoom.setOnClickListener(view -> {
            activity.openImage(filedata);
        });

        // The extension of the file path picks a thumbnail for images or a type icon for other
        // files.
        if (ConstantData.isImage(ConstantData.getExtension(filedata.getFile_path()))) {
            try{
                GlideHelper.getInstance().load(mContext, GlideHelper.Type.image_thumb2, filedata.getFile_path(), holder.image, null);
            }catch (Exception e){
               e.printStackTrace();
            }
        } else {
            // The value is a drawable resource id, despite the variable name.
            int filename = ConstantData.fileTypeImage(filedata.getFile_path());
            holder.image.setImageResource(filename);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the five child views of one cell, looked up once when the cell is inflated.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtname;
        TextView txtdate;
        RoundedImageView image;
        CheckBox checkbox;
        AppCompatImageView iv_zoom;


        private ViewHolder(View itemView) {
            super(itemView);
            txtname = itemView.findViewById(R.id.txtname);
            txtdate = itemView.findViewById(R.id.txtdate);
            image = itemView.findViewById(R.id.image);
            checkbox = itemView.findViewById(R.id.checkbox);
            iv_zoom = itemView.findViewById(R.id.iv_zoom);
        }
    }

}
