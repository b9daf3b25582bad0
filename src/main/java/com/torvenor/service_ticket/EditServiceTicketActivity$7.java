/*
 * Confirmation listener for the edit screen that saves the ticket when the positive button is
 * pressed, while the negative button triggers nothing here.
 */
package com.torvenor.service_ticket;

import android.content.DialogInterface;

import com.torvenor.common.DialogHandler;

class EditServiceTicketActivity$7 implements DialogHandler.DialogClickListener {
   final EditServiceTicketActivity activity;
   EditServiceTicketActivity$7(EditServiceTicketActivity activity) {
      this.activity = activity;
   }

   public void onPositiveButtonClick(DialogInterface dialog, int which) {
      this.activity.save();
   }

   public void onNegativeButtonClick(DialogInterface dialog, int which) {
   }
}
