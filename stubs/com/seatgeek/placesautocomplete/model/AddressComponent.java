// Stand-in for PlacesAutocompleteTextView (com.seatgeek.placesautocomplete.model): one part of an
// address (a street number, a city, a postal code...).
package com.seatgeek.placesautocomplete.model;

import java.util.Collection;
import java.util.Collections;

public class AddressComponent {

    public final String long_name;
    public final String short_name;
    public final Collection<AddressComponentType> types;

    public AddressComponent(String longName, String shortName, AddressComponentType type) {
        this.long_name = longName;
        this.short_name = shortName;
        this.types = Collections.singletonList(type);
    }
}
