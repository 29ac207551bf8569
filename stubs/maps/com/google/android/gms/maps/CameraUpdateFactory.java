// Stand-in for the Google Maps Android API, which can't be had here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Makes the camera moves; each keeps what it doesn't change of the current position.
 */
public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(c -> new CameraPosition.Builder().target(latLng).zoom(zoom)
                .bearing(c.bearing).tilt(c.tilt).build());
    }

    public static CameraUpdate zoomIn() {
        // Unlike Maps, the zoom here never stops at a maximum.
        return new CameraUpdate(c -> new CameraPosition.Builder().target(c.target).zoom(c.zoom + 1)
                .bearing(c.bearing).tilt(c.tilt).build());
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(c -> position);
    }
}
