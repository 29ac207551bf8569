// Stand-in for the Google Maps Android API, which can't be had here.
package com.google.android.gms.maps.model;

/**
 * Where the camera points: target, zoom level, bearing and tilt in degrees.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float bearing;
    public final float tilt;

    private CameraPosition(LatLng target, float zoom, float bearing, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
        this.tilt = tilt;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float bearing;
        private float tilt;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition build() {
            // Unchecked here; the real one rejects a null target or out-of-range tilt.
            return new CameraPosition(target, zoom, bearing, tilt);
        }
    }
}
