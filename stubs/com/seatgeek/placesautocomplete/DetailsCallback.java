// Stand-in for PlacesAutocompleteTextView (com.seatgeek.placesautocomplete): receives the details
// of a place, or why they could not be had.
package com.seatgeek.placesautocomplete;

import com.seatgeek.placesautocomplete.model.PlaceDetails;

public interface DetailsCallback {
    void onSuccess(PlaceDetails details);

    void onFailure(Throwable failure);
}
