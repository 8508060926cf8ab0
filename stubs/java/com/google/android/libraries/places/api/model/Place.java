// Stand-in for the Google Places SDK (the served 6.x lacks the autocomplete widget the code uses): a picked place.
// There is no Places server and no place is made up here; a place comes only from whoever puts one in a result.
package com.google.android.libraries.places.api.model;

import android.os.Parcelable;

public abstract class Place implements Parcelable {
    public abstract AddressComponents getAddressComponents();

    public enum Field {
        ID, NAME, ADDRESS_COMPONENTS, ADDRESS
    }
}
