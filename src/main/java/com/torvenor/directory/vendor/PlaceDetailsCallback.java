/*
 * Fills the vendor address fields when a place lookup returns details. On success it writes the
 * place name to the street field, clears the second street line and copies city, state and zip
 * from the address components. It then hides the keyboard and briefly shows a progress dialog
 * while the street suggestions close. A failure is only logged.
 */
package com.torvenor.directory.vendor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvenor.activity.BaseActivity;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

class PlaceDetailsCallback implements DetailsCallback {
    final EditVendorActivity activity;

    PlaceDetailsCallback(EditVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PlaceDetails placeDetails) {
        activity.let_street.getTextView().setText(placeDetails.name);
        activity.let_street2.setText("");
        // A component may carry several types and each one is checked. State takes the short name,
        // city and zip take the long name, and fields with no matching component keep their old
        // text.
        for (AddressComponent addressComponent : placeDetails.address_components) {
            for (AddressComponentType addressComponentType : addressComponent.types) {
                switch (addressComponentType) {
                    case LOCALITY:
                        activity.let_city.setText(addressComponent.long_name);
                        break;
                    case ADMINISTRATIVE_AREA_LEVEL_1:
                        activity.let_state.setText(addressComponent.short_name);
                        break;
                    case POSTAL_CODE:
                        activity.let_zip.setText(addressComponent.long_name);
                        break;
                }

            }
        }

        BaseActivity.hideSoftKeyboardRunnable(activity);
        activity.startprogressdialog();
        // After 700 ms on the main thread, the street dropdown closes and the dialog opened just
        // above stops.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            activity.let_street.getTextView().dismissDropDown();
            activity.stopprogressdialog();
        }, 700);

    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.d("test", "failure " + throwable);
    }
}
