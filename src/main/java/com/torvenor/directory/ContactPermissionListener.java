/*
 * Relays the outcome of a runtime permission request to the contractor edit screen, calling its
 * pickContact once the permission is granted.
 */
package com.torvenor.directory;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class ContactPermissionListener implements PermissionListener {
	final EditContractorActivity activity;

	ContactPermissionListener(EditContractorActivity editContractorActivity) {
		this.activity = editContractorActivity;
	}

	@Override
	public void onPermissionGranted() {
		activity.pickContact();
	}

	@Override
	public void onPermissionDenied(List<String> deniedPermissions) {
	}
}
