/*
 * Binds a list of FilesAndPhotosData rows into grid cells and sends each tap either to the owning
 * fragment or to a viewer. The fragment's checkboxVisible flag switches taps between two modes:
 * selection mode toggles the row in selectedDataMap, keyed by image id, and otherwise the tap
 * opens the file. Image thumbnails load through GlideHelper with the row's modification date as
 * the cache key, so updateReloadItem makes a cell fetch a fresh thumbnail. The per-row action
 * sheet is filtered by the fragment's write permission. openImage stores a one-item list in static
 * ConstantData state before starting a viewer. No cells appear until doRefresh has supplied a
 * list.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.signature.ObjectKey;
import com.torvenor.R;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.fragment.FileAndPhotosFragment;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ModelType;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class FilesAndPhotosGridAdapter extends RecyclerView.Adapter<FilesAndPhotosGridAdapter.ViewHolder> {
    /**
     * The activity used to start viewer intents, to show the bottom sheet through its support
     * fragment manager, and to give thumbnail loads the application context.
     */
    final MainActivity mContext;
    /**
     * The owning fragment: its checkboxVisible, selectedDataMap and menuModule steer binding, and
     * its methods carry out the edit, markup, share, mail, download and delete actions.
     */
    FileAndPhotosFragment activity;
    /**
     * Every element is cast to FilesAndPhotosData when bound, so only that type may be stored
     * here; the field stays null until doRefresh is first called.
     */
    ArrayList<ModelType> data;
    /**
     * Elapsed-realtime milliseconds of the last open that was accepted; one value serves all
     * cells, so a single debounce window covers the whole grid.
     */
    private long lastClickTime = 0;
    public FilesAndPhotosGridAdapter(MainActivity mContext, FileAndPhotosFragment activity) {
        this.activity = activity;
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list by reference, without copying it, and redraws every cell.
     */
    public void doRefresh(ArrayList<ModelType> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public FilesAndPhotosGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_and_phot_adapter, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Stores a new modification date on one row and redraws only that cell; because the date is
     * the Glide cache signature, the redraw loads a fresh thumbnail instead of the cached one.
     * Rows that are not FilesAndPhotosData are ignored, and an index outside the list throws.
     */
    public void updateReloadItem(int updateItem, String DateModified) {
        Object model = data.get(updateItem);
        if (model instanceof FilesAndPhotosData) {
            FilesAndPhotosData data = (FilesAndPhotosData) model;
            data.setDate_modified(DateModified);
            notifyItemChanged(updateItem);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Every view state is set on both branches below because the holder may be recycled from
        // another row and would otherwise keep that row's checkbox, icon or image.
        final FilesAndPhotosData data = (FilesAndPhotosData) this.data.get(position);

        holder.txtdate.setText(data.getDate_added());
        holder.iv_file_shared.setVisibility(View.VISIBLE);
        // In selection mode the checkbox shows whether this row's image id is already in the
        // fragment's map, so ticks survive scrolling and recycling.
        if (activity.checkboxVisible) {

            if (activity.selectedDataMap.containsKey(data.getImage_id())) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
            }

            holder.checkbox.setVisibility(View.VISIBLE);
            holder.zoomImage.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
            holder.zoomImage.setVisibility(View.GONE);
        }
        // Only the string "1" counts as shared; any other value shows the unshared icon.
        if(((FilesAndPhotosData) this.data.get(position)).getIs_file_shared().equalsIgnoreCase("1")){

            holder.iv_file_shared.setImageResource(R.drawable.file_shared_selected);
        }else{
            holder.iv_file_shared.setImageResource(R.drawable.file_shared);
        }
        holder.txtname.setText(data.getFile_name());
        // By the time this listener runs, the click has already toggled the box, so its new state
        // decides whether the row is put into or removed from the selection map.
        holder.checkbox.setOnClickListener(v -> {
            if (holder.checkbox.isChecked()) {
                activity.selectedDataMap.put(((FilesAndPhotosData) FilesAndPhotosGridAdapter.this.data.get(position)).getImage_id(),
                        FilesAndPhotosGridAdapter.this.data.get(position));
            } else {
                activity.selectedDataMap.remove(((FilesAndPhotosData) FilesAndPhotosGridAdapter.this.data.get(position)).getImage_id());
            }
        });

        // Taps on the name or date act like a tap on the checkbox in selection mode, or like a tap
        // on the thumbnail otherwise, so each behaviour lives in one handler.
        holder.txtname.setOnClickListener(v -> {
            if (activity.checkboxVisible) {
                holder.checkbox.performClick();
            } else {
                holder.image.performClick();
            }
        });

        holder.txtdate.setOnClickListener(v -> {
            if (activity.checkboxVisible) {
                holder.checkbox.performClick();
            } else {
                holder.image.performClick();
            }
        });

        holder.zoomImage.setOnClickListener(v -> activity.sendMailForSingleImage(data));
        holder.editImage.setOnClickListener(v -> activity.clickForEdit(data, position));




        boolean is_image = ConstantData.isImage(ConstantData.getExtension(data.getFile_path()));
        // Clears the previous picture first, so a recycled cell does not show another row's
        // thumbnail while the new one loads.
        holder.image.setImageBitmap(null);
        if (is_image) {
            try {


                // Glide reuses a cached thumbnail until the date changes. Exceptions thrown by the
                // load call are only logged.
                GlideHelper.getInstance().load(mContext.getApplicationContext(), GlideHelper.Type.image_thumb2, data.getFile_path(),
                        holder.image, new ObjectKey(data.getDate_modified()), null);
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            // Files that are not images show a fixed type icon chosen from the file path.
            int imageResourceId = ConstantData.fileTypeImage(data.getFile_path());
            holder.image.setImageResource(imageResourceId);
        }


        // Without write permission the share icon is still visible but disabled, so it ignores
        // taps.
        if(BaseActivity.checkIdIsEmpty(activity.menuModule.getCan_write())) {
            holder.iv_file_shared.setEnabled(false);
        }else{
            holder.iv_file_shared.setEnabled(true);
        }
        // The fragment handles the share toggle; updateShareWithClient is the method that records
        // the resulting flag for this position.
        holder.iv_file_shared.setOnClickListener(view -> activity.shareWithClient(view,(FilesAndPhotosData) FilesAndPhotosGridAdapter.this.data.get(position),position));
        holder.image.setOnClickListener(v -> {
            if (activity.checkboxVisible) {
                holder.checkbox.performClick();
            } else {
                openImage(data);
            }
        });
        // Builds the menu for this row with getActionMenu and matches the tapped entry by id to a
        // fragment call; delete asks for confirmation first, and cancelling does nothing.
        holder.iv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionBottomDialogFragment(getActionMenu(data), new ActionBottomDialogFragment.CatgoryClickCallBack() {
                    @Override
                    public void CatClick(View view) {
                        if (view.getId() == ActionView.ActionId.details.getId()) {
                            activity.clickForEdit(data, position);
                        } else if (view.getId() == ActionView.ActionId.send_email.getId()) {
                            activity.sendMailForSingleImage(data);
                        } else if (view.getId() == ActionView.ActionId.markup.getId()) {
                            activity.clickForEditMarkUp(data, position);
                        } else if (view.getId() == ActionView.ActionId.download.getId()) {
                            activity.downloadFile(v, data);
                        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
                            DialogHandler.showDeleteImageDialog(mContext, new DialogHandler.DialogClickListener() {
                                @Override
                                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                    activity.deleteImage(data);
                                }

                                @Override
                                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                                }
                            });

                        }
                    }
                }).show(mContext.getSupportFragmentManager(), getClass().getName());
            }
        });
    }

    /**
     * Opens a single row. Taps within 1500 ms of the last accepted one are dropped: after a tap at
     * 10,000 ms, a tap at 11,200 ms gives 1,200 < 1500 and returns early. The file is wrapped as
     * one already-uploaded ImageSelect and stored in static ConstantData.imageSelectArrayListZoom
     * before any launch; the zoom intent carries no extras, so that field is the only item data
     * handed over here.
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
        imageSelect.setImageName(data.getFile_name());
        imageSelect.setImageData(null);
        imageSelectArrayList.add(imageSelect);
        ConstantData.imageSelectArrayListZoom = imageSelectArrayList;
        // PDFs go to an external app through ACTION_VIEW; if starting it throws, for example when
        // no app handles the type, the in-app zoom screen opens instead. All other files and every
        // image use the zoom screen directly.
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

    /**
     * Takes the file context menu entries in order and changes only delete and markup; every other
     * entry passes through untouched. Delete is shown only with write permission and only when
     * checkIdIsEmpty reports the row's primary id as empty.
     */
    final ArrayList<ActionView> getActionMenu(FilesAndPhotosData item) {

        ArrayList<ActionView> actionViews = new ArrayList<>();
        ArrayList<ActionView> actions = ActionView.getActionList(ActionView.ModuleClass.file_context_menu);

        for (int i = 0; i < actions.size(); i++) {
            ActionView view = actions.get(i);
            if (view.getId() == ActionView.ActionId.delete.getId()) {
                if (!BaseActivity.checkIdIsEmpty(activity.menuModule.getCan_write())) {
                    view.setVisible(BaseActivity.checkIdIsEmpty(item.getPrimary_id()));
                } else {
                    view.setVisible(false);
                }
            }
            // Markup needs write permission, plus either an image flag of "1" or an extension
            // containing one of the listed substrings; files that ImageSelect.isExcelEditFile
            // accepts are relabelled Edit.
            if (view.getId() == ActionView.ActionId.markup.getId()) {
                if (!BaseActivity.checkIdIsEmpty(activity.menuModule.getCan_write())) {
                    if (item.getIs_image().equals("1") || item.getFile_ext().contains("pdf")
                            || item.getFile_ext().contains("xls") || item.getFile_ext().contains("txt")
                            || item.getFile_ext().contains("csv") || item.getFile_ext().contains("rtf") || item.getFile_ext().contains("xlx")
                            || item.getFile_ext().contains("doc") || item.getFile_ext().contains("docx")) {
                        view.setVisible(true);
                    } else {
                        view.setVisible(false);
                    }
                    if (ImageSelect.isExcelEditFile(item.getFile_path())) {
                        view.setActionName("Edit");
                    }
                } else {
                    view.setVisible(false);
                }
            }
            actionViews.add(view);
        }


        return actionViews;


    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stores the new shared flag, which onBindViewHolder reads as shared only when it is "1", then
     * redraws all cells.
     */
    public void updateShareWithClient(int position, String isShared) {
        ((FilesAndPhotosData)data.get(position)).setIs_file_shared(isShared);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero while no list has been supplied yet.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the cell's views once per inflated layout, so binding needs no further findViewById
     * calls.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {


        TextView txtname, txtdate;
        ImageView zoomImage, editImage;
        RoundedImageView image;
        CheckBox checkbox;

        ImageView iv_file_shared,iv_action;

        private ViewHolder(View itemView) {
            super(itemView);
            txtname = itemView.findViewById(R.id.txtname);
            txtdate = itemView.findViewById(R.id.txtdate);
            zoomImage = itemView.findViewById(R.id.zoomImage);
            editImage = itemView.findViewById(R.id.editImage);
            image = itemView.findViewById(R.id.image);
            checkbox = itemView.findViewById(R.id.checkbox);
            iv_file_shared = itemView.findViewById(R.id.iv_file_shared);
            iv_action = itemView.findViewById(R.id.iv_action);
        }

    }
}
