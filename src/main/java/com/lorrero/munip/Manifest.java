package com.lorrero.munip;

/**
	NOTA: Hay que añadir antes de application, la siguiente etiqueta de permisos para 
	usar los mapas:
	 
	 <uses-permission android:name="android.permission.INTERNET"/>
	<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE"/>
	<uses-permission android:name="android.permission.ACCESS_COARSE_LOCATION" /> 
	<uses-permission android:name="android.permission.ACCESS_FINE_LOCATION" />
	<uses-permission android:name="com.google.android.providers.gsf.permission.READ_GSERVICES" /> 
	

	<permission android:name="com.example.maps.fragments.permission.MAPS_RECEIVE" android:protectionLevel="signature" />
	<uses-permission android:name="com.example.maps.fragments.permission.MAPS_RECEIVE"/> 
		
	<uses-feature
	    android:glEsVersion="0x00020000"
	    android:required="true"/>
*/
public final class Manifest 
{
    /**
     * Holds the maps permission name under this package's own Manifest class; the value must match
     * the permission declared in the application manifest described above.
     */
    public static final class permission 
    {
        public static final String MAPS_RECEIVE="com.example.maps.fragments.permission.MAPS_RECEIVE";
    }
}
