/*
 * Shows a map dialog centred on a latitude/longitude pair with a marker there, and reports
 * confirmation to the caller. newInstance packs the coordinates into the fragment arguments, and
 * onCreateView reads them back. onCreateView then asks the embedded map fragment for its map
 * asynchronously, and onMapReady stores the map and places the marker. The OK button emits true on
 * the result subject and dismisses the dialog; Cancel only dismisses, so subscribers never receive
 * false. onDestroyView clears the map and removes the map fragment before the view is torn down.
 */
package com.dalretix.bluelink.views;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.dalretix.bluelink.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.binding.DialogAddressBinding;

import io.reactivex.subjects.PublishSubject;

public class AddressDialog extends DialogFragment implements OnMapReadyCallback {

    public final static String TAG = AddressDialog.class.getSimpleName();

    private GoogleMap map;
    /**
     * A PublishSubject delivers only to current subscribers, so callers must subscribe through
     * getResult before the user can press OK, or the emission is lost.
     */
    private final PublishSubject<Boolean> resultSubject = PublishSubject.create();
    /**
     * These defaults stay in effect unless the arguments carry both coordinate keys.
     */
    private double lat = 41.850033;
    private double lng = -87.6500523;

    private void clearMap() {
        if (this.map != null) {
            this.map.clear();
        }
    }

    private void readArguments() {
        // Both keys must be present; if only one is supplied, both defaults are kept rather than
        // mixing a supplied value with a default.
        if (requireArguments().containsKey("bundle_lat") &&
                requireArguments().containsKey("bundle_lng")){
            lat = requireArguments().getDouble("bundle_lat");
            lng = requireArguments().getDouble("bundle_lng");
        }
    }

    private void initMap() {
        // The map fragment is looked up among this dialog's child fragments; if none is found, no
        // map is requested, so onMapReady and showLocation never run.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    private void onCancelClick(View view) {
        cancel();
    }

    private void onConfirmClick(View view) {
        // handle Ok click
        confirm();
    }

    /**
     * The keys written here must match the ones readArguments checks for.
     */
    public static AddressDialog newInstance(double lat, double lng) {
        Bundle bundle = new Bundle();

        bundle.putDouble("bundle_lat", lat);
        bundle.putDouble("bundle_lng", lng);
        AddressDialog dialog = new AddressDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void removeMapFragment() {
        SupportMapFragment mapFragment = (SupportMapFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            this.getFragmentManager().beginTransaction().remove(mapFragment).commit();
        }
    }

    /**
     * Requires map to be non-null; it is only called from onMapReady after the map is stored. The
     * camera animates to zoom level 17 on the marker.
     */
    private void showLocation() {
        LatLng location = new LatLng(lat, lng);
        this.map.addMarker(new MarkerOptions().position(location));
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 17.f);
        map.animateCamera(cameraUpdate);
    }

    private void ensureMap() {
        // A map is requested only while none has been received yet.
        if (this.map == null) initMap();
    }

    public PublishSubject<Boolean> getResult() {
        return resultSubject;
    }

    public void cancel() {
        this.dismiss();
    }

    public void confirm() {
        // Emitting before dismissing ensures subscribers get the value while the dialog is still
        // attached.
        resultSubject.onNext(true);
        this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogAddressBinding binding = DialogAddressBinding.inflate(inflater, container, false);

        // requireArguments throws when no arguments were set, so this check keeps readArguments
        // from failing for dialogs that were not built through newInstance.
        if (getArguments() != null) {
            readArguments();
        }

        ensureMap();

        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.okButton.setOnClickListener(this::onConfirmClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Markers are cleared first, and the fragment is removed before super tears the view down.
        clearMap();
        removeMapFragment();
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        Log.e("test123", "init");
        // The map must be stored before showLocation, because showLocation dereferences this.map.
        this.map = map;
        this.showLocation();
    }
}
