/*
 * Fills the sales address fields of the customer edit screen from a place-details lookup. On
 * success the street field gets the place name, and the city, state and zip fields are set from
 * matching address components. It then hides the keyboard and shows a progress dialog while a
 * delayed main-thread task closes the street suggestion list. Failures are only logged.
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

class SalesAddressDetailsCallback implements DetailsCallback {
    final EditCustomerActivity activity;

    SalesAddressDetailsCallback(EditCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final PlaceDetails place) {
        activity.let_street_sales.setText(place.name);
        // A component can carry several types and each is checked, so one component may set more
        // than one field, and a later component with the same type overwrites the earlier value.
        // Fields with no matching component keep their previous text.
        for (AddressComponent com : place.address_components) {
            for (AddressComponentType type : com.types) {
                // Types other than the three cases fall through the switch with no effect; for
                // example, a component typed [LOCALITY, POLITICAL] sets only the city.
                switch (type) {
                    case LOCALITY:
                        activity.let_city_sales.setText(com.long_name);
                        break;
                    case ADMINISTRATIVE_AREA_LEVEL_1:
                        // State takes short_name, while city and zip take long_name.
                        activity.let_state_sales.setText(com.short_name);
                        break;

                    case POSTAL_CODE:
                        activity.let_zip_sales.setText(com.long_name);
                        break;
                }
            }
        }
        BaseActivity.hideSoftKeyboardRunnable(activity);
        activity.startprogressdialog();
        final Handler handler = new Handler(Looper.getMainLooper());
        // After 700 ms on the main looper, the dropdown is dismissed and the dialog started just
        // above is stopped, so every success shows the dialog for about that long.
        handler.postDelayed(() -> {

            activity.let_street_sales.getTextView().dismissDropDown();

            activity.stopprogressdialog();
        }, 700);
    }

    @Override
    public void onFailure(final Throwable failure) {
        // Nothing is shown to the user and no field changes. No dialog was started on this path,
        // so none needs stopping.
        Log.d("test", "failure " + failure);
    }
}
