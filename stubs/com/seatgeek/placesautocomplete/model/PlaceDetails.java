// Stand-in for PlacesAutocompleteTextView (com.seatgeek.placesautocomplete.model): the resolved
// address of a suggestion, split into its parts, with its position.
package com.seatgeek.placesautocomplete.model;

import java.util.List;

public class PlaceDetails {

    public final String name;
    public final String formatted_address;
    public final List<AddressComponent> address_components;
    public final double latitude;
    public final double longitude;

    public PlaceDetails(String name, String formattedAddress, List<AddressComponent> addressComponents,
                        double latitude, double longitude) {
        this.name = name;
        this.formatted_address = formattedAddress;
        this.address_components = addressComponents;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
