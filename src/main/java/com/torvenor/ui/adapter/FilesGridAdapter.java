/*
 * Shows file entries in a RecyclerView grid, supports searching them by name, and passes row taps
 * and menu choices to a ModuleSubFileFolderFragment. The adapter keeps two lists: data is the full
 * list, and filtedModels is the list on screen. doRefresh and setDataOnly point both fields at the
 * same list, and the search filter later replaces only filtedModels. Binding handles FileModel
 * entries: it sets the name, date, thumbnail and share icon, and routes each click to the
 * fragment. The action icon opens a bottom sheet whose entries come from getActionMenu. The filter
 * also shows or hides the fragment's not-found text and its scroll container.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.signature.ObjectKey;
import com.torvenor.R;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.ActionView.ActionId;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FileModel;
import com.torvenor.model.FolderModel;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.ui.activity.files_photos.ModuleSubFileFolderFragment;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class FilesGridAdapter extends RecyclerView.Adapter<FilesGridAdapter.ViewHolder> implements Filterable {


    /**
     * Used to load Glide thumbnails, start activities and show dialogs, and cast to
     * AppCompatActivity to get a fragment manager, so it must be an AppCompatActivity.
     */
    final Context mContext;
    /**
     * Unfiltered list. setDataOnly and doRefresh set it, and an empty search query restores it.
     */
    ArrayList<FileFolderType> data;
    /**
     * The list the grid shows, and the one positions index into. It starts empty rather than null,
     * but publishResults can set it to null when data was never set.
     */
    ArrayList<FileFolderType> filtedModels = new ArrayList<>();
    /**
     * Target of every row action, and the source of the permission flags and login data that
     * getActionMenu reads.
     */
    ModuleSubFileFolderFragment activity;


    /**
     * No list is set here, so getItemCount returns 0 until setDataOnly or doRefresh is called.
     */
    public FilesGridAdapter(Context mContext, ModuleSubFileFolderFragment activity) {
        this.activity = activity;
        this.mContext = mContext;

    }


    /**
     * Replaces both the shown list and data, so clearing the search brings this list back.
     */
    public void doRefresh(ArrayList<FileFolderType> list) {
        this.filtedModels = list;
        data = list;
        notifyDataSetChanged();
    }

    /**
     * Same as doRefresh but without notifyDataSetChanged, so the caller must trigger the redraw
     * itself.
     */
    public void setDataOnly(ArrayList<FileFolderType> list) {
        this.filtedModels = list;
        data = list;
    }

    /**
     * Removes from both lists so the item does not come back when the search is cleared. When the
     * two fields point at the same list, the second remove is skipped; otherwise it would drop a
     * second equal entry.
     */
    public void removeItem(FileFolderType mFile) {
        filtedModels.remove(mFile);
        if (data != null && data != filtedModels) {
            data.remove(mFile);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public FilesGridAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_and_phot_adapter, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Only FileModel entries get their views and listeners set here.
        if (filtedModels.get(position) instanceof FileModel) {
            final FileModel model = (FileModel) filtedModels.get(position);
            holder.txtdate.setText(model.getDate_added());
            holder.iv_file_shared.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
            holder.zoomImage.setVisibility(View.GONE);

            // A share flag of "1" shows the selected share icon; any other value shows the plain
            // one.
            if (((FileModel) filtedModels.get(position)).getIsFileShare().equalsIgnoreCase("1")) {
                holder.iv_file_shared.setImageResource(R.drawable.file_shared_selected);
            } else {
                holder.iv_file_shared.setImageResource(R.drawable.file_shared);
            }
            holder.txtname.setText(model.getFile_name());

            // Taps on the name or date reuse the image's click handler, so all three open the file
            // the same way.
            holder.txtname.setOnClickListener(view -> holder.image.performClick());
            holder.txtdate.setOnClickListener(view -> holder.image.performClick());


            holder.zoomImage.setOnClickListener(view -> activity.sendMailForSingleImage(model));

            holder.editImage.setOnClickListener(view -> activity.clickForEdit(model, position));

            // True when the file path's extension counts as an image for ConstantData.isImage.
            // Images get a Glide thumbnail and other files get a static icon for their file type.
            boolean is_base_64 = ConstantData.isImage(ConstantData.getExtension(model.getFile_path()));

            if (is_base_64) {
                try {
                    // Using the modification date as the Glide signature makes a changed file load
                    // a fresh thumbnail instead of the cached one.
                    GlideHelper.getInstance().load(mContext, GlideHelper.Type.image_thumb2, model.getFile_path(), holder.image, new ObjectKey(model.getDate_modified()), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                int image = ConstantData.fileTypeImage(model.getFile_path());
                holder.image.setImageResource(image);
            }


            holder.iv_file_shared.setOnClickListener(view ->
                    activity.shareWithClient(view, (FileModel) filtedModels.get(position), position));

            holder.image.setOnClickListener(view -> {
                String ext = ConstantData.getExtension(model.getFile_path());
                boolean is_file = !ConstantData.isImage(ext);
                ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
                ImageSelect img = new ImageSelect();
                img.setDeleted(false);
                img.setFiles(is_file);
                img.setUrl(model.getFile_path());
                img.setNew(false);
                img.setUploaded(true);
                img.setPath(model.getFile_path());
                img.setImageName(model.getFile_name());
                img.setImageData(null);
                imageSelectArrayList.add(img);
                // The single-entry list goes into a static field before either branch starts an
                // activity, so it is set whichever screen opens.
                ConstantData.imageSelectArrayListZoom = imageSelectArrayList;
                // A PDF is first offered to an external viewer through ACTION_VIEW. If
                // startActivity throws, for example because no app handles the type, the in-app
                // zoom screen opens instead.
                if (is_file && ext.equalsIgnoreCase("pdf")) {
                    try {
                        Uri uri = Uri.parse(model.getFile_path());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/pdf");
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
            });

            // The share icon is disabled when the menu module's can_write value is empty according
            // to checkIdIsEmpty.
            if (!BaseActivity.checkIdIsEmpty(activity.fileAndPhotosFragment.menuModule.getCan_write())) {
                holder.iv_file_shared.setEnabled(true);
            } else {
                holder.iv_file_shared.setEnabled(false);

            }
            holder.iv_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen entry is matched by ActionId. Delete first asks for confirmation,
                    // and cancelling does nothing.
                    new ActionBottomDialogFragment(getActionMenu(model), clickedActionView -> {
                        if (clickedActionView.getId() == ActionId.details.getId()) {
                            activity.clickForEdit(model, position);
                        } else if (clickedActionView.getId() == ActionId.send_email.getId()) {
                            activity.sendMailForSingleImage(model);
                        } else if (clickedActionView.getId() == ActionId.markup.getId()) {
                            activity.clickForEditMarkUp(model, position);
                        } else if (clickedActionView.getId() == ActionId.download.getId()) {
                            activity.downloadFile(v, model);
                        } else if (clickedActionView.getId() == ActionId.delete.getId()) {
                            DialogHandler.showDeleteImageDialog(mContext, new DialogHandler.DialogClickListener() {
                                @Override
                                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                    activity.deleteImage(model);
                                }

                                @Override
                                public void onNegativeButtonClick(DialogInterface dialog, int which) {
                                }
                            });
                        }
                    }).show(((AppCompatActivity) mContext).getSupportFragmentManager(), getClass().getName());    //show bottom sheet dialogue
                }
            });
        }

    }


    /**
     * Builds the bottom-sheet entries for one file. Delete is shown only to a main admin ("1") and
     * only when the file's primary_id is empty according to checkIdIsEmpty. Markup is left out of
     * the list entirely without write access, because continue skips the add. With write access it
     * is shown for images and for extensions containing pdf, xls, txt, csv, rtf, xlx or doc. For
     * example, "xlsx" matches through "xls".
     */
    final ArrayList<ActionView> getActionMenu(FileModel model) {
        ArrayList<ActionView> actionViewList = new ArrayList<>();
        ArrayList<ActionView> viewList = ActionView.getActionList(ActionView.ModuleClass.file_context_menu);
        for (int i = 0; i < viewList.size(); i++) {
            ActionView view = viewList.get(i);
            if (view.getId() == ActionId.delete.getId()) {

                view.setVisible(activity.loginUserData.getIs_main_admin_user().equalsIgnoreCase("1") && BaseActivity.checkIdIsEmpty(model.getPrimary_id()));
            }
            if (view.getId() == ActionId.markup.getId()) {
                if (BaseActivity.checkIdIsEmpty(activity.fileAndPhotosFragment.menuModule.getCan_write())) {
                    view.setVisible(false);
                    continue;
                } else {
                    if (model.getIsImage().equals("1") || model.getFile_ext().contains("pdf") || model.getFile_ext().contains("xls")
                            || model.getFile_ext().contains("txt") || model.getFile_ext().contains("csv") || model.getFile_ext().contains("rtf")
                            || model.getFile_ext().contains("xlx") || model.getFile_ext().contains("doc") || model.getFile_ext().contains("docx")) {
                        view.setVisible(true);
                    } else {
                        view.setVisible(false);
                    }
                    // Files that ImageSelect treats as editable Excel files get the markup entry
                    // relabelled "Edit".
                    if (ImageSelect.isExcelEditFile(model.getFile_path())) {
                        view.setActionName("Edit");
                    }
                }
            }
            actionViewList.add(view);
        }
        return actionViewList;
    }

    /**
     * position indexes filtedModels, so it must come from the list currently shown, not from data.
     */
    public void updateShareWithClient(int position, String is_flag) {
        ((FileModel) filtedModels.get(position)).setIsFileShare(is_flag);
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return (filtedModels == null) ? 0 : filtedModels.size();
    }

    @Override
    public Filter getFilter() {
        // Filter runs performFiltering off the main thread and publishResults on it, so only
        // publishResults touches views.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lowercased once and compared against lowercased names, so matching
                // ignores case. For example, "Rep" matches "Quarterly report.pdf".
                String query = charSequence.toString().toLowerCase();
                // An empty query restores data, which is null if no list was ever set.
                // getItemCount and publishResults both handle null.
                ArrayList<FileFolderType> result;
                if (query.isEmpty()) {
                    result = data;
                } else {
                    ArrayList<FileFolderType> filteredList = new ArrayList<>();
                    // Matching runs over data, so each query filters the full list.
                    for (int i = 0; data != null && i < data.size(); i++) {
                        FileFolderType model = data.get(i);
                        // Folders are matched on the name returned by getFolderName, and files on
                        // file_name. Entries of any other type never match a non-empty query.
                        if (model instanceof FolderModel) {

                            String text = ModuleSubFileFolderFragment.getFolderName((FolderModel) model).toLowerCase();

                            if (text.contains(query.toLowerCase())) {
                                filteredList.add(model);
                            }
                        } else if (model instanceof FileModel) {

                            if ((((FileModel) model).getFile_name()).toLowerCase().contains(query.toLowerCase())) {
                                filteredList.add(model);
                            }
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // An empty or null result shows the not-found text and hides the scroll container;
                // otherwise the reverse.
                filtedModels = (ArrayList<FileFolderType>) filterResults.values;
                if (filtedModels == null || filtedModels.isEmpty()) {
                    activity.txtDataNotFound2.setVisibility(View.VISIBLE);
                    activity.containerScrollView.setVisibility(View.GONE);
                } else {
                    activity.txtDataNotFound2.setVisibility(View.GONE);
                    activity.containerScrollView.setVisibility(View.VISIBLE);

                }
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Holds the row's views, looked up once by id when the holder is created so binding does not
     * search the layout again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtname;
        TextView txtdate;
        ImageView iv_file_shared;
        ImageView zoomImage;
        ImageView iv_action;
        ImageView editImage;
        RoundedImageView image;
        CheckBox checkbox;

        private ViewHolder(View itemView) {
            super(itemView);
            txtname = (TextView) itemView.findViewById(R.id.txtname);
            txtdate = (TextView) itemView.findViewById(R.id.txtdate);
            zoomImage = itemView.findViewById(R.id.zoomImage);
            iv_action = itemView.findViewById(R.id.iv_action);
            editImage = itemView.findViewById(R.id.editImage);
            image = itemView.findViewById(R.id.image);
            checkbox = itemView.findViewById(R.id.checkbox);
            iv_file_shared = itemView.findViewById(R.id.iv_file_shared);
        }
    }
}
