/*
 * Fills the main street, city, state and zip fields of an EditLeadActivity from a place chosen in
 * the autocomplete, setting the street to the place name. After that it hides the keyboard and
 * shows the progress dialog. 700 ms later, on the main thread, it closes the street suggestion
 * dropdown and stops the dialog. It matches the sales callback except for the fields it writes,
 * and failures are only logged.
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

class StreetPlaceDetailsCallback implements DetailsCallback {

    final EditLeadActivity activity;

    StreetPlaceDetailsCallback(EditLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PlaceDetails placeDetails) {
        activity.let_street.setText(placeDetails.name);
        Iterator componentIterator = placeDetails.address_components.iterator();

        while (componentIterator.hasNext()) {
            AddressComponent component = (AddressComponent) componentIterator.next();
            Iterator type = component.types.iterator();

            while (type.hasNext()) {
                // Every type of every component is checked; a repeated type overwrites the earlier
                // value, and any type other than these three is ignored.
                switch ((AddressComponentType)type.next()) {
                    case LOCALITY:
                        activity.let_city.setText(component.long_name);
                        break;
                    case ADMINISTRATIVE_AREA_LEVEL_1:
                        // State uses short_name; city and zip use long_name.
                        activity.let_state.setText(component.short_name);
                        break;
                    case POSTAL_CODE:
                        activity.let_zip.setText(component.long_name);
                }
            }
        }

        BaseActivity.hideSoftKeyboardRunnable(activity);
        // Only the delayed task below stops this dialog, after 700 ms.
        activity.startprogressdialog();
        (new Handler(Looper.getMainLooper())).postDelayed(() -> {
            activity.let_street.getTextView().dismissDropDown();
            activity.stopprogressdialog();
        }, 700);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.d("test", "failure " + throwable);
    }

}
