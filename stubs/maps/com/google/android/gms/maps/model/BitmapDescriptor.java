// Stand-in for the Google Maps Android API, which can't be had here.
package com.google.android.gms.maps.model;

/**
 * A marker icon: the drawable resource it comes from.
 */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
