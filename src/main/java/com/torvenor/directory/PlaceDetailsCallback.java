/*
 * Fills the contractor edit screen's address fields from a chosen place's details. It then hides
 * the keyboard and briefly shows a progress dialog while the suggestion list closes.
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

class PlaceDetailsCallback implements DetailsCallback {
	final EditContractorActivity activity;

	PlaceDetailsCallback(EditContractorActivity editContractorActivity) {
		this.activity = editContractorActivity;
	}

	@Override
	public void onSuccess(PlaceDetails placeDetails) {
		activity.let_street.getTextView().setText(placeDetails.name);
		// The second street line is cleared because only street, state, city and zip are rewritten
		// below, so an older value there would otherwise stay.
		activity.let_street2.setText("");
		for (AddressComponent address : placeDetails.address_components) {
			for (AddressComponentType type : address.types) {
				// One component can carry several types, so each type is checked; unlisted types
				// are ignored, and a later component of the same type overwrites an earlier one.
				switch (type) {
					case ADMINISTRATIVE_AREA_LEVEL_1:
						activity.let_state.setText(address.short_name);
						break;

					case LOCALITY:
						activity.let_city.setText(address.long_name);
						break;

					case POSTAL_CODE:
						activity.let_zip.setText(address.long_name);
						break;
				}
			}
		}

		BaseActivity.hideSoftKeyboardRunnable(activity);

		activity.startprogressdialog();
		// The dropdown is dismissed and the dialog stopped 700 ms later on the main thread, so the
		// dialog stays up at least that long.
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
