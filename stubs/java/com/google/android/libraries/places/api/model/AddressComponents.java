// Stand-in for the Google Places SDK (the served 6.x lacks the autocomplete widget the code uses).
package com.google.android.libraries.places.api.model;

import java.util.List;

public abstract class AddressComponents {
    public abstract List<AddressComponent> asList();
}
