/*
 * Resumes the owning time card screen when the permission is granted, using its isBaseOpen flag so
 * the resume runs at most once while the flag stays set; a denial does nothing.
 */
package com.torvenor.time_card;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class NewCrewEmployeeTimeCard$3 implements PermissionListener {
    final NewCrewEmployeeTimeCard timeCard;

    @Override
    public void onPermissionDenied(List<String> list) {
    }

    NewCrewEmployeeTimeCard$3(NewCrewEmployeeTimeCard newCrewEmployeeTimeCard) {
        this.timeCard = newCrewEmployeeTimeCard;
    }

    @Override
    public void onPermissionGranted() {
        if (this.timeCard.isBaseOpen) {
            return;
        }
        // The flag is set before resuming, so a repeated grant returns early above.
        this.timeCard.isBaseOpen = true;
        this.timeCard.actionPerform(this.timeCard.ACTION_RESUME);
    }
}
