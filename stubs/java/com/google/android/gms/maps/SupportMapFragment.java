/*
 * Stand-in for Google Play Services maps' SupportMapFragment (not on Maven Central): a support-v4
 * Fragment that shows a plain view in place of the rendered map and hands out one GoogleMap.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }

    /**
     * Never null here; the real getMap can return null.
     */
    public GoogleMap getMap() {
        return map;
    }
}
