// Stand-in for the Google Maps Android API, which can't be had here.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Keeps the markers, the camera position, the info-window adapter and the listeners, and draws no
 * map. The open info window is shown in the fragment's view, and a tap on it reaches the
 * OnInfoWindowClickListener.
 */
public class GoogleMap {
    private final ArrayList<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).build();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private FrameLayout view;
    private Marker shownMarker;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::showInfoWindow);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera);
    }

    /**
     * With no map drawn, the camera goes straight to the end of the animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * An open info window is shown again with the new adapter.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
        showInfoWindow(shownMarker);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        // Kept but never called here, unlike Maps, which calls it when a marker is tapped.
        onMarkerClickListener = listener;
    }

    /**
     * Called by SupportMapFragment with its view; a window opened before it appears now.
     */
    void setView(FrameLayout view) {
        this.view = view;
        showInfoWindow(shownMarker);
    }

    /**
     * Shows the adapter's window, else its contents, else a TextView with the title, in place of
     * any window shown before.
     */
    private void showInfoWindow(Marker marker) {
        shownMarker = marker;
        if (view == null || marker == null)
            return;
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null)
                window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            // With no adapter, only the title is shown, unlike Maps, whose default window also
            // shows the snippet.
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        window.setOnClickListener(v -> {
            if (onInfoWindowClickListener != null)
                onInfoWindowClickListener.onInfoWindowClick(marker);
        });
        view.removeAllViews();
        view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
