// Stand-in for the Google Places SDK (the served 6.x lacks the autocomplete widget the code uses).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
