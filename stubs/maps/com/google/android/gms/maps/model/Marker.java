// Stand-in for the Google Maps Android API, which can't be had here.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

/**
 * A marker on a GoogleMap, made by GoogleMap.addMarker from its options.
 */
public final class Marker {
    private final MarkerOptions options;
    private final Consumer<Marker> infoWindow;

    /**
     * infoWindow shows this marker's info window on its map.
     */
    public Marker(MarkerOptions options, Consumer<Marker> infoWindow) {
        this.options = options;
        this.infoWindow = infoWindow;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void showInfoWindow() {
        infoWindow.accept(this);
    }
}
