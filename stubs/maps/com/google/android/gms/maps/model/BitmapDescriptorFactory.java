// Stand-in for the Google Maps Android API, which can't be had here.
package com.google.android.gms.maps.model;

/**
 * Makes marker icons.
 */
public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        // The real factory throws before Maps is initialized; this one never does.
        return new BitmapDescriptor(resourceId);
    }
}
