// Stand-in for PlacesAutocompleteTextView (com.seatgeek.placesautocomplete.model): the kinds of
// parts an address is made of.
package com.seatgeek.placesautocomplete.model;

public enum AddressComponentType {
    STREET_NUMBER, ROUTE, NEIGHBORHOOD, LOCALITY, ADMINISTRATIVE_AREA_LEVEL_1, ADMINISTRATIVE_AREA_LEVEL_2, COUNTRY, POSTAL_CODE
}
