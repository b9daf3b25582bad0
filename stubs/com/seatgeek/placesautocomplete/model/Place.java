// Stand-in for PlacesAutocompleteTextView (com.seatgeek.placesautocomplete.model): one suggestion
// of the address field.
package com.seatgeek.placesautocomplete.model;

public class Place {

    public final String description;
    public final String place_id;

    public Place(String description, String placeId) {
        this.description = description;
        this.place_id = placeId;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
