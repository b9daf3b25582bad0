/*
 * Shows a list of notes in a RecyclerView, with one swipeable row per note holding a title, a
 * description, a posting line and, on the time-card notes screen, a read-only attachment strip.
 * Callers replace the whole list and the edit flag through doRefresh or setEnable, and each of
 * these redraws every row. onBindViewHolder hands the note at a position to
 * ViewHolder.setDataToItem, which fills the row from that note and the shared isEnable flag. Edit
 * and delete taps go back to the caller through OnNoteClickListener with the note and its current
 * adapter position.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.EditAttachmentNoteView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.daily_logs.TimeCardNotesActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.model.CommonNotesModel;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class NotesAdaptor extends RecyclerView.Adapter<NotesAdaptor.ViewHolder> {


    LanguageHelper languageHelper;
    private final OnNoteClickListener onFileClickListener;
    private final Context context;
    /**
     * Shared by every row: it turns on swiping and shows the edit icon. It stays false until
     * doRefresh with a flag or setEnable sets it.
     */
    private boolean isEnable;
    private final Modules menuModule;
    /**
     * Replaced by reference in doRefresh, so the adapter reads the caller's own list; an empty
     * list gives no rows.
     */
    private ArrayList<CommonNotesModel.Data> commonNotesModels = new ArrayList<>();

    public NotesAdaptor(Context context, Modules menuModule, OnNoteClickListener onFileClickListener) {
        this.context = context;
        this.menuModule = menuModule;
        this.onFileClickListener = onFileClickListener;
        languageHelper = new LanguageHelper(context, getClass());
    }

    /**
     * Keeps the current isEnable value; only the list changes.
     */
    public void doRefresh(ArrayList<CommonNotesModel.Data> commonNotesModels) {
        this.commonNotesModels = commonNotesModels;
        notifyDataSetChanged();
    }
    public void doRefresh(ArrayList<CommonNotesModel.Data> commonNotesModels,boolean showEdit) {
        this.commonNotesModels = commonNotesModels;
        this.isEnable=showEdit;
        notifyDataSetChanged();
    }
    public void setEnable(boolean showEdit) {
        this.isEnable=showEdit;
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public CommonNotesModel.Data getItem(int position) {
        return commonNotesModels.get(position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notes_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setDataToItem(commonNotesModels.get(position));
    }

    @Override
    public int getItemCount() {
        return commonNotesModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_delete)
        CustomTextView tv_delete;

        @BindView(R.id.tv_title)
        CustomTextView tv_title;

        @BindView(R.id.iv_edit_image)
        AppCompatImageView iv_edit_image;

        @BindView(R.id.tv_description)
        CustomTextView tv_description;

        @BindView(R.id.tv_add_by)
        CustomTextView tv_add_by;

        @BindView(R.id.ll_note)
        LinearLayout ll_note;

        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout row_tab_home_plans_swipe_layout;

        @BindView(R.id.editAttachmentView)
        EditAttachmentNoteView editAttachmentView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setDataToItem(final CommonNotesModel.Data dataToItem) {
            // Rows are recycled, so every setting here, including swipe enable and each
            // visibility, is set again on each bind and not left over from the previous note.
            row_tab_home_plans_swipe_layout.setDrawingCacheEnabled(true);
            row_tab_home_plans_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // The view tagged "right_side_view" in the row layout becomes the panel that is
            // revealed when the row is dragged from the right edge.
            row_tab_home_plans_swipe_layout.addDrag(SwipeLayout.DragEdge.Right,
                    row_tab_home_plans_swipe_layout.findViewWithTag("right_side_view"));
            row_tab_home_plans_swipe_layout.setSwipeEnabled(isEnable);
            // A title or description made only of spaces hides its view; a null title or
            // description would throw at trim.
            if (!dataToItem.getTitle().trim().isEmpty()) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(dataToItem.getTitle());
            } else {
                tv_title.setVisibility(View.GONE);
            }
            if (!dataToItem.getDescription().trim().isEmpty()){
                tv_description.setVisibility(View.VISIBLE);
                tv_description.setText(dataToItem.getDescription());
            } else {
                tv_description.setVisibility(View.GONE);
            }

            // Attachments are shown only when the adapter was built with a TimeCardNotesActivity
            // context, and then in preview mode with the view disabled; every other screen hides
            // them.
            if (context instanceof TimeCardNotesActivity) {
                editAttachmentView.setMenuModule(menuModule);
                editAttachmentView.setIsPreviewMode(true);
                editAttachmentView.setEnabled(false);
                editAttachmentView.hideButton();
                editAttachmentView.setVisibility(View.VISIBLE);
                editAttachmentView.setAttachments(getAttachmentList(dataToItem.getAws_files()));
            } else {
                editAttachmentView.setVisibility(View.GONE);
            }

            ll_note.setVisibility(View.VISIBLE);
            // Builds a line such as "Posted <date> <time> by <author>", where "Posted" and "by"
            // are translated and each part is joined by one space.
            tv_add_by.setText(languageHelper.getStringFromString("Posted") + " " + dataToItem.getDate_added() + " " + dataToItem.getTime_added() + " " + languageHelper.getStringFromString("by") + " " + dataToItem.getAdded_by());

            if (isEnable) {
                iv_edit_image.setVisibility(View.VISIBLE);
                tv_description.setSingleLine(false);
            } else {
                iv_edit_image.setVisibility(View.GONE);
                tv_description.setSingleLine(false);
            }

            iv_edit_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onFileClickListener != null) {
                        // getAdapterPosition is read at tap time, so it reflects moves made since
                        // binding; it can be RecyclerView.NO_POSITION while the row is being
                        // removed.
                        onFileClickListener.onNoteEdit(dataToItem, getAdapterPosition());
                    }
                }
            });

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onFileClickListener != null) {
                        onFileClickListener.onNoteDelete(dataToItem, getAdapterPosition());
                    }
                    // The close is posted to the main looper, so it runs after this click handler
                    // and the listener call have returned.
                    new Handler(Looper.getMainLooper()).post(() -> row_tab_home_plans_swipe_layout.close(true));

                }
            });
        }
    }

    /**
     * Only onNoteDelete and onNoteEdit are called by this adapter.
     */
    public interface OnNoteClickListener {
        void onNoteDelete(CommonNotesModel.Data note, int adapterPosition);

        void onNoteEdit(CommonNotesModel.Data note, int adapterPosition);

        void onNoteFileAttachment(ArrayList<ImageSelect> imageSelectArrayList, int position);

        void onNoteFileClick(ImageSelect imageSelectArrayList, int noteposition, int adapterPosition);

        void onNoteFileDelete(ImageSelect imageSelectArrayList, int noteposition, int fileindex);

    }

    /**
     * Converts server file records into ImageSelect items marked as uploaded, not new and not
     * deleted, keeping the input order; a null list gives an empty list. Each item's url and path
     * are both the file path. Its files flag is true for anything ConstantData.isImage rejects, so
     * a file whose extension is not recognised as an image is treated as a non-image file.
     */
    public static ArrayList<ImageSelect> getAttachmentList(ArrayList<AWS_FileData> notes) {
        ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
        if (notes != null) {
            for (int i = 0; i < notes.size(); i++) {
                AWS_FileData dataToItem = notes.get(i);
                String extention = ConstantData.getExtension(dataToItem.getFile_path());
                boolean isMedia = !ConstantData.isImage(extention);
                ImageSelect imageSelect = new ImageSelect();
                imageSelect.setDeleted(false);
                imageSelect.setFiles(isMedia);
                imageSelect.setUrl(dataToItem.getFile_path());

                imageSelect.setNew(false);
                imageSelect.setNotes(dataToItem.getNotes());
                imageSelect.setUploaded(true);
                imageSelect.setImageName(dataToItem.getFile_name());
                imageSelect.setPath(dataToItem.getFile_path());
                imageSelect.setImageData(dataToItem);
                imageSelect.setId(dataToItem.getImage_id());
                imageSelect.setExtention(extention);
                imageSelectArrayList.add(imageSelect);
            }
        }

        return imageSelectArrayList;

    }

}
