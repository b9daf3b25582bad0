/*
 * Fills the main street, city, state and zip fields of the customer edit screen from a
 * place-details lookup. On success the street field takes the place name and the other three take
 * values from matching address components. Then the keyboard is hidden and a progress dialog
 * covers a short delay, after which a main-thread task closes the street suggestion list and stops
 * the dialog. Failures are only logged.
 */
package com.torvenor.directory.customer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvenor.activity.BaseActivity;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

class StreetAddressDetailsCallback implements DetailsCallback {
        final EditCustomerActivity activity;

        StreetAddressDetailsCallback(EditCustomerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(final PlaceDetails place) {
            activity.let_street.setText(place.name);
            // Every type of every component is checked, so one component may fill several fields,
            // and when two components share a type the later one wins. A field with no matching
            // component keeps whatever text it already had.
            for (AddressComponent com : place.address_components) {
                for (AddressComponentType type : com.types) {
                    // Unlisted types do nothing; for example, a component with types [POSTAL_CODE]
                    // sets only let_zip, from long_name.
                    switch (type) {
                        case LOCALITY:
                            activity.let_city.setText(com.long_name);
                            break;
                        case ADMINISTRATIVE_AREA_LEVEL_1:
                            // Only the state uses short_name; city and zip use long_name.
                            activity.let_state.setText(com.short_name);
                            break;

                        case POSTAL_CODE:
                            activity.let_zip.setText(com.long_name);
                            break;
                    }
                }
            }
            BaseActivity.hideSoftKeyboardRunnable(activity);
            activity.startprogressdialog();
            final Handler handler = new Handler(Looper.getMainLooper());
            // The task runs on the main looper 700 ms later, so the dropdown is closed and the
            // dialog started just above is stopped together, and each successful lookup shows the
            // dialog for roughly that interval.
            handler.postDelayed(() -> {

                activity.let_street.getTextView().dismissDropDown();

                activity.stopprogressdialog();
            }, 700);
        }

        @Override
        public void onFailure(final Throwable failure) {
            // Logs at debug level only. No field is touched and no dialog was started, so nothing
            // needs undoing.
            Log.d("test", "failure " + failure);
        }
    }
