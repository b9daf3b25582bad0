/*
 * Fills the sales address fields of an EditLeadActivity from a place chosen in the autocomplete.
 * The street field gets the place name, and the address components supply the city, state and
 * postal code. After that it hides the keyboard and shows the progress dialog. 700 ms later, on
 * the main thread, it closes the street suggestion dropdown and stops the dialog. Failures are
 * only logged.
 */
package com.torvenor.directory;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvenor.activity.BaseActivity;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.util.Iterator;

class SalesStreetPlaceDetailsCallback implements DetailsCallback {

    final EditLeadActivity activity;

    SalesStreetPlaceDetailsCallback(EditLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PlaceDetails placeDetails) {
        activity.let_street_sales.setText(placeDetails.name);
        Iterator componentIterator = placeDetails.address_components.iterator();

        while (componentIterator.hasNext()) {
            AddressComponent component = (AddressComponent) componentIterator.next();
            Iterator type = component.types.iterator();

            while (type.hasNext()) {
                // Each type of each component is tested, so a later component with the same type
                // overwrites the earlier value; all other types are ignored.
                switch ((AddressComponentType)type.next()) {
                    case LOCALITY:
                        activity.let_city_sales.setText(component.long_name);
                        break;
                    case ADMINISTRATIVE_AREA_LEVEL_1:
                        // State takes short_name, while city and zip take long_name.
                        activity.let_state_sales.setText(component.short_name);
                        break;
                    case POSTAL_CODE:
                        activity.let_zip_sales.setText(component.long_name);
                }
            }
        }

        BaseActivity.hideSoftKeyboardRunnable(activity);
        // The dialog started here is stopped only by the delayed task below.
        activity.startprogressdialog();
        (new Handler(Looper.getMainLooper())).postDelayed(() -> {
            activity.let_street_sales.getTextView().dismissDropDown();
            activity.stopprogressdialog();
        }, 700);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.d("test", "failure " + throwable);
    }

}
