// Stand-in for the Google Maps Android API, which can't be had here.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment holding one GoogleMap; its view is a plain FrameLayout where the map shows the open
 * info window.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getActivity());
        map.setView(view);
        return view;
    }

    /**
     * The map is there from the start, before or after the view.
     */
    public GoogleMap getMap() {
        // Never null here; the real getMap can be.
        return map;
    }
}
