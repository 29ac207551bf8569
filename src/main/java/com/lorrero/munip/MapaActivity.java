package com.lorrero.munip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorrero.munip.clases.ArrayListSerializable;
import com.lorrero.munip.clases.DataMapa;

/**
 * Shows the DataMapa items passed in the "datamapa" extra as markers, inside the activity group
 * stack.
 */
public class MapaActivity extends FragmentActivity implements View.OnClickListener{

    private GoogleMap mMap;
    private Button cmdActionTitleRight;
    private Button cmdActionTitleLeft;

    ArrayListSerializable<DataMapa> datamapa = new ArrayListSerializable<DataMapa>();
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapa);
        
        Intent i = getIntent();
        if (i != null) {
        	// This may leave datamapa null when the extra is absent; addMarkers checks for that,
        	// but the info-window listener does not.
        	datamapa = (ArrayListSerializable<DataMapa>)i.getSerializableExtra("datamapa");
        }
        
        setUpMapIfNeeded();
        
        cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
        cmdActionTitleRight.setVisibility(View.INVISIBLE);
        
        cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
        cmdActionTitleLeft.setVisibility(View.VISIBLE);
        
        cmdActionTitleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Back pops this screen from the parent group; this only works when the activity
				// was pushed into a CustomActivityGroup.
				CustomActivityGroup activityStack = ((CustomActivityGroup) getParent());				
				activityStack.pop();
				
			}
		});
    }
    
    /**
     * Returning null from getInfoWindow keeps the default frame and fills only its contents with
     * the title and snippet.
     */
    class PopupAdapter implements GoogleMap.InfoWindowAdapter {

        LayoutInflater inflater=null;

        PopupAdapter(LayoutInflater inflater) {
          this.inflater=inflater;
        }

        @Override
        public View getInfoWindow(Marker marker) {
          return(null);
        }

        @Override
        public View getInfoContents(Marker marker) {
          View popup=inflater.inflate(R.layout.popupmap, null);

          TextView tv=(TextView)popup.findViewById(R.id.title);

          tv.setText(marker.getTitle());

          tv=(TextView)popup.findViewById(R.id.snippet);
          tv.setText(marker.getSnippet());

          return(popup);
        }
      }
    /**
     * Sets up the map if it is possible to do so (i.e., the Google Play services APK is correctly
     * installed) and the map has not already been instantiated.
     * <p>
     * If it isn't installed {@link SupportMapFragment} (and
     * {@link com.google.android.gms.maps.MapView MapView}) will show a prompt for the user to
     * install/update the Google Play services APK on their device.
     */
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {

            mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview))
                                .getMap();
            // Check if we were successful in obtaining the map.
            if (mMap != null) {
                mMap.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
                // Markers are added only once, when the map is first obtained; a later call does
                // nothing while mMap is set.
                addMarkers();
            }
            if (mMap == null) {
                return;
            }
            
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {				
				@Override
				public void onInfoWindowClick(Marker marker) {
					// The clicked marker is matched back to its item by title and description;
					// with duplicates the first match is used.
					for (DataMapa resultado : datamapa) {
			        	if(marker.getTitle().equals(resultado.titulo) && marker.getSnippet().equals(resultado.descripcion)){
			        		String q = "";
			        		// The address is used when it is non-blank; otherwise "lat,long", e.g.
			        		// "41.5,2.1", becomes the maps query.
			        		if(resultado.direccion != null && resultado.direccion.trim().length() > 0)
			        			q = resultado.direccion;
			        		else
			        			q = resultado.latitud + "," + resultado.longitud;
			        		
			                String url = String.format("http://maps.google.com/maps?q=%s", Uri.encode(q));
			                Intent intent = new Intent(Intent.ACTION_VIEW, 
			                        Uri.parse(url));
			                startActivity(intent);
			        		break;
			        	}

					}					
				}
			});
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener(){
            	
            	@Override
            	public boolean onMarkerClick(Marker marker){
            		Log.v("MARKER",marker.getTitle());           	
            		// Returning false keeps the default behaviour of centring and opening the info
            		// window.
            		return false;
            	}
            	
        		
            });

        }
    }
    
    private void addMarkers() {
    	
    	boolean first = true;
    	LatLng MY_POINT;
    	if (datamapa != null)
    	    {
    	        for (DataMapa resultado : datamapa) {
    	        	MY_POINT = new LatLng(resultado.latitud,resultado.longitud);
    	        	Marker my_marker = mMap.addMarker(new MarkerOptions().position(MY_POINT).title(resultado.titulo)
                        .snippet(resultado.descripcion).icon(BitmapDescriptorFactory.fromResource(resultado.imagenId)));
    	        	// Only the first item centres the camera and opens its popup; the rest are
    	        	// just placed on the map.
    	        	if (first) //al pasar por el primero hago el zoom y muestro su popup
                    {
                        first = false;
                     // Posicionarse en la ciudad...
                        addCameraOption(MY_POINT);
                        my_marker.showInfoWindow();
                    }
    	        }

    	    }    	

    }

    private void addCameraOption(LatLng punto){
		// The camera jumps to zoom 15 at once, then the animations zoom in and settle at zoom 13,
		// tilt 30, facing north.
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(punto, 15));
		mMap.animateCamera(CameraUpdateFactory.zoomIn());
		// Zoom in, animating the camera.
		CameraPosition cameraPosition = new CameraPosition.Builder()
		    .target(punto)      // Sets the center of the map
		    .zoom(13)                   // Sets the zoom
		    .bearing(0)                // Sets the orientation of the camera to north
		    .tilt(30)                   // Sets the tilt of the camera to 30 degrees
		    .build();                   // Creates a CameraPosition from the builder
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}
    
	@Override
	public void onClick(View v) {
		
	}


}
