/*
 * Bridges a permission request to the customer edit screen: once the permission is granted, it
 * starts contact picking on the stored activity.
 */
package com.torvenor.directory.customer;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class ContactPermissionListener implements PermissionListener {
        final EditCustomerActivity activity;

        ContactPermissionListener(EditCustomerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPermissionGranted() {
            activity.pickContact();
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
        }
    }
