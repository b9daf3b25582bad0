/*
 * Fills the edit screen's street, state, city and zip fields from the details of a picked place
 * suggestion, then closes the street field's suggestion list after a short delay.
 */
package com.torvenor.service_ticket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.util.Iterator;

class EditServiceTicketActivity$5 implements DetailsCallback {
   final EditServiceTicketActivity activity;
   EditServiceTicketActivity$5(EditServiceTicketActivity activity) {
      this.activity = activity;
   }

   public void onSuccess(PlaceDetails details) {
      this.activity.letStreet.setText(details.name);
      Iterator componentIterator = details.address_components.iterator();

      // The outer loop runs only once, because its body ends in a return after every component has
      // been read.
      while(true) {
         while(componentIterator.hasNext()) {
            AddressComponent component = (AddressComponent)componentIterator.next();
            Iterator typeIterator = component.types.iterator();

            while(typeIterator.hasNext()) {
               AddressComponentType type = (AddressComponentType)typeIterator.next();
               // Each type a component carries is checked, and continue moves on to that
               // component's next type, while other types are skipped. If several components share
               // a type, the last one read wins. The state takes the short name, and the city and
               // zip take the long name.
               switch (type) {
					case ADMINISTRATIVE_AREA_LEVEL_1: {
						this.activity.letState.setText(component.short_name);
						continue;
					}
					case LOCALITY: {
						this.activity.letCity.setText(component.long_name);
						continue;
					}
					case POSTAL_CODE: {
						this.activity.letZip.setText(component.long_name);
						continue;
					}
				}
            }
         }

         Handler handler = new Handler(Looper.getMainLooper());
         // The street field's drop-down is closed 700 ms later on the main looper rather than at
         // once, after the fields above have been set.
         handler.postDelayed(() -> {
       this.activity.letStreet.getTextView().dismissDropDown();
         }, 700L);
         return;
      }
   }

   @Override
   public void onFailure(Throwable throwable) {
      Log.d("test", "failure " + throwable);
   }
}
