/*
 * Binds FilesAndPhotosData rows into a vertical list, using the same selection and open flow as
 * the grid adapter but with no share icon or action menu. The fragment's checkboxVisible flag
 * decides whether a tap toggles the row in its selectedDataMap, keyed by image id, or opens the
 * file. openImage debounces taps, stores a one-item list in static
 * ConstantData.imageSelectArrayListZoom, and then starts either a PDF viewer or the zoom screen.
 * No rows appear until doRefresh has supplied a list.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.fragment.FileAndPhotosFragment;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ModelType;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class FilesAndPhotosListAdapter extends RecyclerView.Adapter<FilesAndPhotosListAdapter.ViewHolder> {
    /**
     * Used only to start viewer activities and to give thumbnail loads the application context.
     */
    private final Context mContext;

    /**
     * The owning fragment: its checkboxVisible and selectedDataMap steer binding, and its
     * clickForEdit handles the edit icon.
     */
    FileAndPhotosFragment activity;
    /**
     * Every element is cast to FilesAndPhotosData when bound; the field stays null until doRefresh
     * is called.
     */
    ArrayList<ModelType> data;
    /**
     * Elapsed-realtime milliseconds of the last accepted open, shared by all rows for debouncing.
     */
    private long lastClickTime = 0;
    public FilesAndPhotosListAdapter(Context mContext, FileAndPhotosFragment activity) {
        this.activity = activity;
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void doRefresh(ArrayList<ModelType> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public FilesAndPhotosListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_photo_fragment_list_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final FilesAndPhotosData data = (FilesAndPhotosData) this.data.get(position);

        holder.txtdate.setText(data.getDate_added());
        // The checkbox shows whether this row's image id is in the selection map, so ticks survive
        // recycling.
        if (activity.checkboxVisible) {
            if (activity.selectedDataMap.containsKey(data.getImage_id())) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
            }

            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }

        holder.txtname.setText(data.getFile_name());
        // The click has already toggled the box, so its new state puts the row into the map, or
        // removes it, under its image id.
        holder.checkbox.setOnClickListener(v -> {
            if (holder.checkbox.isChecked()) {
                activity.selectedDataMap.put(((FilesAndPhotosData) FilesAndPhotosListAdapter.this.data.get(position)).getImage_id(),
                        FilesAndPhotosListAdapter.this.data.get(position));
            } else {
                activity.selectedDataMap.remove(((FilesAndPhotosData) FilesAndPhotosListAdapter.this.data.get(position)).getImage_id());
            }
        });

        // Taps on the name, date or whole row go to the checkbox in selection mode, and otherwise
        // to the zoom icon, whose handler opens the file.
        holder.txtname.setOnClickListener(v -> {
            if (activity.checkboxVisible) {
                holder.checkbox.performClick();
            } else {
                holder.zoomImage.performClick();
            }
        });

        holder.txtdate.setOnClickListener(v -> {
            if (activity.checkboxVisible) {
                holder.checkbox.performClick();
            } else {
                holder.zoomImage.performClick();
            }
        });

        holder.ll_file_item.setOnClickListener(v -> {
            if (activity.checkboxVisible) {
                holder.checkbox.performClick();
            } else {
                holder.zoomImage.performClick();
            }
        });

        // The zoom icon always opens the file; the thumbnail below opens it only outside selection
        // mode.
        holder.zoomImage.setOnClickListener(v -> openImage(data));
        holder.editImage.setOnClickListener(v -> activity.clickForEdit(data, position));

        boolean is_image = ConstantData.isImage(ConstantData.getExtension(data.getFile_path()));

        // Images load through GlideHelper without a signature key, and exceptions thrown by the
        // load call are only logged.
        if (is_image) {

            try {

                GlideHelper.getInstance().load(mContext.getApplicationContext(), GlideHelper.Type.image_thumb2, data.getFile_path(),
                        holder.image,  null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Files that are not images get a fixed type icon chosen from the path.
            int imageResourceId = ConstantData.fileTypeImage(data.getFile_path());
            holder.image.setImageResource(imageResourceId);

        }
        holder.image.setOnClickListener(v -> {
            if (activity.checkboxVisible) {
                holder.checkbox.performClick();
            } else {
                openImage(data);
            }
        });
    }
    /**
     * Same 1500 ms debounce as the grid: a tap 900 ms after an accepted one returns early. This
     * version also records the extension on the ImageSelect. The one-item list is stored in static
     * ConstantData.imageSelectArrayListZoom before launch, since the zoom intent carries no
     * extras.
     */
    private void openImage(FilesAndPhotosData data) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500)
            return;

        lastClickTime = SystemClock.elapsedRealtime();
        String ext = ConstantData.getExtension(data.getFile_path());
        boolean isImage = ConstantData.isImage(ext);
        boolean isFile = !isImage;
        ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setFiles(isFile);
        imageSelect.setUrl(data.getFile_path());
        imageSelect.setNew(false);
        imageSelect.setUploaded(true);
        imageSelect.setPath(data.getFile_path());
        imageSelect.setImageData(null);
        imageSelect.setImageName(data.getFile_name());
        imageSelect.setExtention(ext);
        imageSelectArrayList.add(imageSelect);
        ConstantData.imageSelectArrayListZoom = imageSelectArrayList;
        // PDFs try an external ACTION_VIEW app first and fall back to the zoom screen if starting
        // it throws; everything else opens the zoom screen.
        if (isFile && ext.equalsIgnoreCase("pdf")) {
            try {
                Uri path = Uri.parse(data.getFile_path());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(path, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent(mContext, ZoomFilesPhotoActivty.class);
                mContext.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mContext, ZoomFilesPhotoActivty.class);
            mContext.startActivity(intent);
        }
    }
    @Override
    public int getItemCount() {
        // Reports zero until doRefresh supplies a list.
        return data == null ? 0 : data.size();
    }

    /**
     * Updates one row's modification date and redraws only that row; rows that are not
     * FilesAndPhotosData are skipped, and an index outside the list throws.
     */
    public void updateReloadItem(int updateItem, String dateModified) {
        Object model = data.get(updateItem);
        if (model instanceof FilesAndPhotosData) {
            FilesAndPhotosData data = (FilesAndPhotosData) model;
            data.setDate_modified(dateModified);
            notifyItemChanged(updateItem);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Holds the row's views, looked up once per inflated layout.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtname, txtdate;
        ImageView zoomImage, editImage;
        RoundedImageView image;
        CheckBox checkbox;
        LinearLayout ll_file_item;

        private ViewHolder(View itemView) {
            super(itemView);
            txtname = itemView.findViewById(R.id.txtname);
            txtdate = itemView.findViewById(R.id.txtdate);
            zoomImage = itemView.findViewById(R.id.zoomImage);
            editImage = itemView.findViewById(R.id.editImage);
            image = itemView.findViewById(R.id.image);
            checkbox = itemView.findViewById(R.id.checkbox);
            ll_file_item = itemView.findViewById(R.id.ll_file_item);
        }

    }
}
