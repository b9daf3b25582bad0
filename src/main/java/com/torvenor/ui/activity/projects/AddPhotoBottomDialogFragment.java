package com.torvenor.ui.activity.projects;

import android.app.Activity;
import android.content.Intent;

import com.torvenor.model.ImageSelect;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

/**
 * The add-photo sheet of the project screen. Its "Upload Photos" row, shown when the camera or the
 * gallery is allowed, opens ImageCaptureActivity (camera shots and gallery picks in one list) for
 * request 800, starting from the given attachments. The picked files come back to the activity
 * with result 700 in ConstantData.imageSelectsArrayList.
 */
public class AddPhotoBottomDialogFragment extends ActionBottomDialogFragment {

    public AddPhotoBottomDialogFragment() {
    }

    public AddPhotoBottomDialogFragment(ArrayList<ImageSelect> attachments, boolean isCamera, boolean isGallery, boolean isFiles, Activity activity, boolean isMultiple) {
        super(getActionMenu(isCamera || isGallery), actionView -> {
            if (actionView.getId() == ActionView.ActionId.click_camera.getId()) {
                ConstantData.imageSelectsArrayList = attachments;
                BaseActivity.hideSoftKeyboard(activity);
                Intent imageCapture = new Intent(activity, ImageCaptureActivity.class);
                imageCapture.putExtra("from", "CompanyChat");
                activity.startActivityForResult(imageCapture, 800);
            }
        });
    }

    private static ArrayList<ActionView> getActionMenu(boolean isPhotos) {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        for (ActionView actionView : ActionView.getActionList(ActionView.ModuleClass.file_picker)) {
            if (actionView.getId() == ActionView.ActionId.click_camera.getId()) {
                actionView.setVisible(isPhotos);
                actionViews.add(actionView);
            }
        }
        return actionViews;
    }
}
