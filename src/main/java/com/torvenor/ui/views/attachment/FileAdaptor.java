/*
 * Shows a list of attachments (ImageSelect items) in a RecyclerView, each row with a thumbnail or
 * file-type icon, a name and a delete button. The host context decides the row layout. In the
 * project and estimate screens matched by isOptionShow, rows use an options layout with a date, a
 * share toggle and an action button, and delete is hidden. Callers replace, add, update or remove
 * items through the adapter's list methods. Row taps, confirmed deletes and action taps go to the
 * OnFileClickListener with the item and its current position.
 */
package com.torvenor.ui.views.attachment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.ObjectKey;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.ui.activity.projects.AddProjectActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;

import java.util.ArrayList;

public class FileAdaptor extends RecyclerView.Adapter<FileAdaptor.ViewHolder> {

    /**
     * Used to load thumbnails, show the delete dialog and decide whether the action button gets a
     * listener, while row layout and share options follow the row's own context.
     */
    private final Context context;
    /**
     * Null until doRefresh runs, and getItemCount reports zero in that case.
     */
    private ArrayList<ImageSelect> files;
    /**
     * Starts true and only affects the delete button on rows outside the option screens.
     */
    private boolean isDeletable = true;
    final OnFileClickListener onFileClickListener;

    /**
     * True for the four screens that use the options layout, and both the layout choice and the
     * extra date, share and action handling depend on it.
     */
    public static boolean isOptionShow(Context context) {
        return context instanceof AddProjectActivity ||context instanceof ProjectPreviewActivity || context instanceof EditEstimateActivity || context instanceof EstimatePreviewActivity;
    }

    /**
     * The given list becomes the backing store itself, so later changes the caller makes to it
     * show up at the next bind.
     */
    public void doRefresh(ArrayList<ImageSelect> amtModels) {
        files = amtModels;
        notifyDataSetChanged();
    }

    /**
     * An invalid position is caught and only logged, leaving the list and rows unchanged.
     */
    public void updateFile(ImageSelect amtModel, int position) {
        try {
            files.set(position, amtModel);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing when the position is out of range or the list is not set.
     */
    public ImageSelect getFile(int position) {
        try {
            return files.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void notifyChangedItem(int position){
        notifyItemChanged(position);
    }

    /**
     * Only appends and does not notify the RecyclerView, so the caller must refresh the rows after
     * adding.
     */
    public void addFile(ImageSelect ast) {
        try {
            files.add(ast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true at the first item with an empty URL, that is one not yet uploaded; for URLs "a"
     * and "" it returns true on the second item.
     */
    public boolean isNew() {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getUrl().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<ImageSelect> getFiles() {
        return files;
    }

    /**
     * Rebinds every row so each delete button follows the new flag.
     */
    void setDeletable(boolean deletable) {
        isDeletable = deletable;
        notifyDataSetChanged();
    }

    /**
     * Removes by index and rebinds all rows; unlike updateFile, an invalid position throws here.
     */
    void deleteFile(int position) {
        files.remove(position);
        notifyDataSetChanged();
    }

    public FileAdaptor(Context context, OnFileClickListener onFileClickListener) {
        this.context = context;
        this.onFileClickListener = onFileClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context picks the layout once per holder, and both layouts must contain the
        // four bound views or binding fails.
        if(isOptionShow(parent.getContext())){
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attach_will_options, parent, false));
        }else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attach, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(files.get(position), FileAdaptor.this);
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }


    /**
     * Holds one row; the annotated views are bound by ButterKnife, while iv_image, txtdate and
     * iv_file_shared are looked up by hand.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_close)
        AppCompatImageView iv_close;

        @BindView(R.id.iv_action)
        AppCompatImageView iv_action;

        @BindView(R.id.tv_image_name)
        CustomTextView tv_image_name;

        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        ImageView iv_file_shared;
        CustomTextView txtdate;
        ImageView iv_image;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.iv_image = (ImageView) itemView.findViewById(R.id.iv_image);

        }

        /**
         * Handlers set here capture this item but read the position only when clicked, so reported
         * positions stay current after items move.
         */
        void setDataToItem(ImageSelect amtModel, FileAdaptor fileAdaptor) {
            if(isOptionShow(itemView.getContext())){
                // These two views exist only in the options layout, so they are looked up only on
                // this path.
                txtdate = itemView.findViewById(R.id.txtdate);
                iv_file_shared = itemView.findViewById(R.id.iv_file_shared);
                // Prefers date_added_files and falls back to date_added when it is empty.
                if(amtModel.getDate_added_files().isEmpty()){
                    txtdate.setText(amtModel.getDate_added());
                }else{
                    txtdate.setText(amtModel.getDate_added_files());
                }
                // Shared state is the string "1"; any failure reading it is logged and leaves the
                // icon as it was.
                try {
                    if(amtModel.getIs_file_shared().equalsIgnoreCase("1")){
                        iv_file_shared.setImageResource(R.drawable.file_shared_selected);
                    }else{
                        iv_file_shared.setImageResource(R.drawable.file_shared);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The share icon shows only for items with an id and is hidden in the estimate
                // preview and add-project screens, so it can appear only in project preview and
                // edit estimate.
                if (BaseActivity.checkIdIsEmpty(amtModel.getId())) {
                    iv_file_shared.setVisibility(View.GONE);
                }else{
                    iv_file_shared.setVisibility(View.VISIBLE);
                }

                if(itemView.getContext() instanceof EstimatePreviewActivity || itemView.getContext() instanceof AddProjectActivity ) {
                    iv_file_shared.setVisibility(View.GONE);
                }

                // Each screen handles sharing itself, and the current binding position is passed
                // along so it can update this row through the adapter.
                iv_file_shared.setOnClickListener(view -> {
                    if(itemView.getContext() instanceof ProjectPreviewActivity) {
                        ((ProjectPreviewActivity) itemView.getContext()).shareWithClient(iv_file_shared, files.get(getBindingAdapterPosition()),   fileAdaptor,getBindingAdapterPosition());
                    }
                    if(itemView.getContext() instanceof EstimatePreviewActivity) {
                        ((EstimatePreviewActivity) itemView.getContext()).shareWithClient(iv_file_shared, files.get(getBindingAdapterPosition()), fileAdaptor,getBindingAdapterPosition());
                    }
                    if (itemView.getContext() instanceof EditEstimateActivity) {
                        try {
                            ((EditEstimateActivity) itemView.getContext()).filesEstimateFragment.shareWithClient(iv_file_shared, files.get(getBindingAdapterPosition()), fileAdaptor,getBindingAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

            }


            // File-type items show an icon chosen from their path instead of a thumbnail.
            if (amtModel.isFiles()) {
                int pos = ConstantData.fileTypeImage(amtModel.getPath());
                iv_image.setImageResource(pos);
            } else {
                String path;
                // Local path for new or not yet uploaded images, remote URL otherwise
                if (amtModel.isNew() || amtModel.getUrl().equalsIgnoreCase("")) {
                    path = amtModel.getPath();
                } else {
                    path = amtModel.getUrl();
                }
                // The modified date is the cache signature, so a changed file loads a fresh
                // thumbnail; the file model's date is used when that model is present.
                if(amtModel.getFileModel() != null){
                    GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb, path, iv_image, new ObjectKey(amtModel.getFileModel().getDate_modified()), null);
                }else {
                    try {
                        GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb, path, iv_image, new ObjectKey(amtModel.getDate_modified()), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb,path, iv_image, null);
                    }
                }
            }
            tv_image_name.setText(amtModel.getImageName());

            // Adds the extension only when the name lacks it: "plan" with extension "pdf" shows
            // "plan.pdf", while "plan.pdf" is shown as is.
            if (!amtModel.getExtention().isEmpty() && !amtModel.getImageName().endsWith(amtModel.getExtention())) {
                tv_image_name.setText(amtModel.getImageName() + "." + amtModel.getExtention());
            }

            ll_item.setOnClickListener(v -> {
                if (onFileClickListener != null) {
                    onFileClickListener.onFileClick(amtModel, getAdapterPosition());
                }
            });

            // Delete is never offered in the option screens; elsewhere isDeletable decides.
            if(FileAdaptor.isOptionShow(itemView.getContext())){
                iv_close.setVisibility(View.GONE);
            }else{
                iv_close.setVisibility(isDeletable ? View.VISIBLE : View.GONE);
            }
            // Deleting needs confirmation, and the adapter only reports the item and position,
            // leaving removal to the listener, for example through deleteFile.
            iv_close.setOnClickListener(v -> DialogHandler.showFileAttachDeleteDialog(context, amtModel.isFiles(), new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface positiveDialog, int positiveResponse) {
                    if (onFileClickListener != null) {
                        onFileClickListener.onFileDelete(amtModel, ViewHolder.this.getAdapterPosition());
                    }
                }

                // Cancelling reports nothing to the listener.
                @Override
                public void onNegativeButtonClick(DialogInterface negativeDialog, int negativeResponse) {

                }
            }));

            // iv_action gets a click handler only in the option screens.
            if(isOptionShow(context)){
                iv_action.setOnClickListener(v -> {
                    if (onFileClickListener != null) {
                        onFileClickListener.onFileAction(amtModel, getBindingAdapterPosition());
                    }
                });
            }


        }
    }

    /**
     * Callbacks for row taps, confirmed deletes and the action button, each given the item and its
     * adapter position at click time.
     */
    public interface OnFileClickListener {
        void onFileClick(ImageSelect item, int position);

        void onFileDelete(ImageSelect item, int position);

        void onFileAction(ImageSelect item, int position);
    }
}
