/*
 * Copies a looked-up place into the street, city, state and zip rows of the employee screen, then
 * calls hideSoftKeyboardRunnable and startprogressdialog. After 700 ms on the main thread, it
 * closes the street row's suggestion dropdown and calls stopprogressdialog.
 */
package com.torvenor.directory.employee;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvenor.activity.BaseActivity;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

class PlaceDetailsCallback implements DetailsCallback {
    final EditEmployeeActivity activity;
    PlaceDetailsCallback(EditEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final PlaceDetails placeDetails) {
        // The street row gets the place name, not a formatted address.
        activity.let_street.setText(placeDetails.name);
        // Every type of every component is checked, and a later match overwrites an earlier one;
        // with two LOCALITY components, the city ends up as the second one.
        for (AddressComponent component : placeDetails.address_components) {
            for (AddressComponentType addressComponentType : component.types) {
                switch (addressComponentType) {
                    case LOCALITY:
                        activity.let_city.setText(component.long_name);
                        break;
                    case ADMINISTRATIVE_AREA_LEVEL_1:
                        // State takes the short name, while city and zip take the long name.
                        activity.let_state.setText(component.short_name);
                        break;
                    case POSTAL_CODE:
                        activity.let_zip.setText(component.long_name);
                        break;
                    default:
                        break;
                }
            }
        }
        BaseActivity.hideSoftKeyboardRunnable(activity);
        activity.startprogressdialog();
        // The delayed task is posted to the main looper because it changes UI state.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            activity.let_street.getTextView().dismissDropDown();
            activity.stopprogressdialog();
        },700);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.d("test", "failure " + throwable);

    }
}
