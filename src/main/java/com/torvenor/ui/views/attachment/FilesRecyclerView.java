/*
 * Shows ImageSelect files through a FileAdaptor and passes the adaptor's click, delete and action
 * events to one external listener. The adaptor and layout manager are set up in onFinishInflate,
 * so most delegating methods work only on a view inflated from XML. The layout depends on the host
 * activity: a two-column grid, a horizontal row, or a grid whose column count fits the screen. A
 * configuration change detaches and reattaches the same adaptor, which re-runs that layout choice
 * while keeping the files.
 */
package com.torvenor.ui.views.attachment;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.AddEditNoteActivity;
import com.torvenor.ui.popups.dialog_activity.AddCertificate;
import com.torvenor.ui.activity.directory.AddInsurance;
import com.torvenor.ui.activity.directory.AddPolicy;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.ui.activity.projects.AddProjectActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.punchlist.AddPunchListItem;
import com.torvenor.ui.activity.punchlist.PunchlistItemsPreviewDialogActivity;
import com.torvenor.ui.activity.submittals.AddItemSubmittal;
import com.torvenor.ui.activity.submittals.SubmittalItemsPreviewDialogActivity;
import com.torvenor.utility.SubmitBugActivity;

import java.util.ArrayList;

public class FilesRecyclerView extends RecyclerView implements FileAdaptor.OnFileClickListener {

    /**
     * Created once and reused on reattach, so the file list survives a configuration change.
     */
    private FileAdaptor fileAdaptor;
    private final Context context;
    /**
     * Receiver of the forwarded events; while it is null, events are dropped.
     */
    private FileAdaptor.OnFileClickListener onFileClickListener;

    public FilesRecyclerView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public FilesRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setFileListener(FileAdaptor.OnFileClickListener listener) {
        onFileClickListener = listener;
    }

    /**
     * This and the following delegates use fileAdaptor directly and throw if it has not been
     * created yet.
     */
    public boolean isNew() {
        return fileAdaptor.isNew();
    }

    public ArrayList<ImageSelect> getFilesList() {
        return fileAdaptor.getFiles();
    }

    public void setFilesList(ArrayList<ImageSelect> files) {
        fileAdaptor.doRefresh(files);
    }

    public void updateFile(ImageSelect file, int position) {
        fileAdaptor.updateFile(file, position);
    }

    /**
     * Any exception from the adaptor, for example for a bad position, is printed and null is
     * returned.
     */
    public ImageSelect getFile(int position) {
        ImageSelect file = null;
        try {
            file = fileAdaptor.getFile(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public void addFile(ImageSelect file) {
        fileAdaptor.addFile(file);
    }

    public void setDeletable(boolean isDeletable) {
        fileAdaptor.setDeletable(isDeletable);
    }

    public void notifyChangedItem(int position) {
        fileAdaptor.notifyChangedItem(position);
    }

    /**
     * The adaptor reports to this view, which forwards to the external listener if one is set.
     */
    @Override
    public void onFileClick(ImageSelect file, int position) {
        if (onFileClickListener != null) {
            onFileClickListener.onFileClick(file, position);
        }
    }

    @Override
    public void onFileDelete(ImageSelect file, int position) {
        if (onFileClickListener != null) {
            onFileClickListener.onFileDelete(file, position);
        }
    }

    @Override
    public void onFileAction(ImageSelect file, int position) {
        if (onFileClickListener != null) {
            onFileClickListener.onFileAction(file, position);
        }
    }

    /**
     * Clearing the adapter makes getAdapter() null, so initAdaptor chooses the layout manager
     * again. For example, the fallback grid recomputes its column count for the new screen width.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setAdapter(null);
        initAdaptor();
        notifyDataSetChanged();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOverScrollMode(OVER_SCROLL_NEVER);
        initAdaptor();
    }

    /**
     * Both guards keep repeat calls cheap. The adaptor is built once, and the layout is set only
     * while no adapter is attached.
     */
    private void initAdaptor() {
        if (fileAdaptor == null) {
            fileAdaptor = new FileAdaptor(this.context, this);
        }
        if (getAdapter() == null) {
            if (context instanceof AddProjectActivity || context instanceof ProjectPreviewActivity
                    || context instanceof EditEstimateActivity || context instanceof EstimatePreviewActivity) {
                setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            } else if (context instanceof AddCertificate || context instanceof AddEditNoteActivity
                    || context instanceof AddInsurance || context instanceof AddPolicy
                    || context instanceof AddPunchListItem || context instanceof PunchlistItemsPreviewDialogActivity
                    || context instanceof AddItemSubmittal || context instanceof SubmitBugActivity
                    || context instanceof SubmittalItemsPreviewDialogActivity) {
                setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
            } else {
                // Column count comes from calculateNoOfColumns with a width argument of 100.
                int mNoOfColumns = BaseActivity.calculateNoOfColumns(context, 100);
                setLayoutManager(new GridLayoutManager(context, mNoOfColumns, GridLayoutManager.VERTICAL, false));
            }
            setNestedScrollingEnabled(false);
            setAdapter(fileAdaptor);
        }
    }

    /**
     * Unlike the other delegates, this one does nothing before the adaptor exists.
     */
    public void notifyDataSetChanged() {
        if (fileAdaptor != null) {
            fileAdaptor.notifyDataSetChanged();
        }
    }

    public void deleteFile(int position) {
        if (fileAdaptor != null) {
            fileAdaptor.deleteFile(position);
        }
    }
}
