// Stand-in for PlacesAutocompleteTextView (com.seatgeek.placesautocomplete): an address field that
// suggests addresses while the user types and resolves the picked one into its parts. The
// original asks Google's Places web service with an API key; this one asks the platform's
// Geocoder, on a background thread, and answers on the main thread.
package com.seatgeek.placesautocomplete;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlacesAutocompleteTextView extends AppCompatAutoCompleteTextView {

    private static final int MAX_RESULTS = 5;
    private static final ExecutorService LOOKUPS = Executors.newSingleThreadExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ArrayAdapter<Place> adapter;
    private OnPlaceSelectedListener listener;
    private boolean completing;
    private int query;

    public PlacesAutocompleteTextView(Context context) {
        this(context, null);
    }

    public PlacesAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<Place>(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>()) {
            @Override
            public android.widget.Filter getFilter() {
                // the list is already the answer for the typed text
                return new android.widget.Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        // Returning null leaves the list untouched, so typing never re-filters it
                        // here. Suggestions come from suggest() through the text watcher, whereas
                        // the library's adapter filter is what runs its autocomplete request.
                        return null;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                    }
                };
            }
        };
        setAdapter(adapter);
        setThreshold(3);
        setOnItemClickListener((parent, view, position, id) -> {
            Place place = adapter.getItem(position);
            if (listener != null && place != null) listener.onPlaceSelected(place);
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!completing && hasFocus() && s.length() >= getThreshold()) suggest(s.toString());
            }
        });
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void replaceText(CharSequence text) {
        completing = true;
        super.replaceText(text);
        completing = false;
    }

    private void suggest(String text) {
        if (!Geocoder.isPresent()) return;
        int q = ++query;
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        LOOKUPS.execute(() -> {
            List<Place> places = new ArrayList<>();
            try {
                List<Address> found = geocoder.getFromLocationName(text, MAX_RESULTS);
                if (found != null) {
                    // place_id holds the found latitude and longitude as "lat,lng" text, not a
                    // Places place id as in the library; nothing in this stub reads it back.
                    for (Address a : found) places.add(new Place(line(a), a.getLatitude() + "," + a.getLongitude()));
                }
            } catch (Exception ignored) {
                // no geocoding service reachable: no suggestions
            }
            main.post(() -> {
                if (q != query) return;
                adapter.clear();
                adapter.addAll(places);
                adapter.notifyDataSetChanged();
                if (!places.isEmpty() && hasFocus() && getWindowToken() != null) showDropDown();
            });
        });
    }

    /** Resolves a suggestion into its address parts and position. */
    public void getDetailsFor(Place place, DetailsCallback callback) {
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        LOOKUPS.execute(() -> {
            try {
                // Details are found by geocoding the suggestion's description text again, where
                // the library asks the Places details service by place id, so the first match here
                // may not be the address that was suggested.
                List<Address> found = geocoder.getFromLocationName(place.getDescription(), 1);
                if (found == null || found.isEmpty()) throw new IllegalStateException("no address for " + place.getDescription());
                PlaceDetails details = details(found.get(0));
                main.post(() -> callback.onSuccess(details));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        });
    }

    private static String line(Address a) {
        if (a.getMaxAddressLineIndex() >= 0) return a.getAddressLine(0);
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{a.getSubThoroughfare(), a.getThoroughfare(), a.getLocality(), a.getAdminArea(), a.getPostalCode(), a.getCountryName()}) {
            if (part == null) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(part);
        }
        return sb.toString();
    }

    private static PlaceDetails details(Address a) {
        List<AddressComponent> parts = new ArrayList<>();
        add(parts, a.getSubThoroughfare(), a.getSubThoroughfare(), AddressComponentType.STREET_NUMBER);
        add(parts, a.getThoroughfare(), a.getThoroughfare(), AddressComponentType.ROUTE);
        add(parts, a.getSubLocality(), a.getSubLocality(), AddressComponentType.NEIGHBORHOOD);
        add(parts, a.getLocality(), a.getLocality(), AddressComponentType.LOCALITY);
        add(parts, a.getAdminArea(), a.getAdminArea(), AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_1);
        add(parts, a.getSubAdminArea(), a.getSubAdminArea(), AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_2);
        add(parts, a.getCountryName(), a.getCountryCode(), AddressComponentType.COUNTRY);
        add(parts, a.getPostalCode(), a.getPostalCode(), AddressComponentType.POSTAL_CODE);
        String name = a.getFeatureName() != null ? a.getFeatureName() : line(a);
        return new PlaceDetails(name, line(a), parts, a.hasLatitude() ? a.getLatitude() : 0, a.hasLongitude() ? a.getLongitude() : 0);
    }

    private static void add(List<AddressComponent> parts, String longName, String shortName, AddressComponentType type) {
        if (longName != null) parts.add(new AddressComponent(longName, shortName, type));
    }
}
