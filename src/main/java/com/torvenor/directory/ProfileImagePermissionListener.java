/*
 * Relays a runtime permission grant to the contractor edit screen by calling
 * DialogHandler.profileImageSetDialog on that activity, which the listener holds for its whole
 * lifetime.
 */
package com.torvenor.directory;

import com.torvenor.ui.activity.directory.EditContractorActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class ProfileImagePermissionListener implements PermissionListener {
	final EditContractorActivity activity;

	ProfileImagePermissionListener(EditContractorActivity editContractorActivity) {
		this.activity = editContractorActivity;
	}

	@Override
	public void onPermissionGranted() {
		DialogHandler.profileImageSetDialog(activity);
	}

	@Override
	public void onPermissionDenied(List<String> deniedPermissions) {
	}
}
