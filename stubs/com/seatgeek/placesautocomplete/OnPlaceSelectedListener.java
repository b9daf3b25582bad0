// Stand-in for PlacesAutocompleteTextView (com.seatgeek.placesautocomplete): told which suggestion
// the user picked.
package com.seatgeek.placesautocomplete;

import com.seatgeek.placesautocomplete.model.Place;

public interface OnPlaceSelectedListener {
    void onPlaceSelected(Place place);
}
