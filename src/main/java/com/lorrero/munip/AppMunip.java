/*
 * Application subclass that keeps app-wide state in statics: the single instance, a SqlLiteManager
 * and a RepositoryManager, the web service URL constants, and the last known device location.
 * onCreate stores the instance, applies the app language, and registers lifecycle callbacks that
 * apply the language before each activity is created and that start or stop location updates when
 * MainActivity starts or stops. It then opens the repositories and requests updates from whichever
 * of the GPS, network and passive providers are enabled. Each fix lands in lastLocation, which
 * screens read together with locationEnabled through getInstancia().
 */
package com.lorrero.munip;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.repository.RepositoryManager;
import com.lorrero.munip.clases.repository.SqlLiteManager;

public class AppMunip extends Application implements LocationListener {

    private static SqlLiteManager dbManager;
    private static RepositoryManager repositoryManager;
    /**
     * Set at the start of onCreate; getInstancia() returns null until then.
     */
    private static AppMunip instancia = null;// singleton

    public static final int DIAS_CADUCIDAD = 15;
    /**
     * Used as the SeekBar maximum on the activity search screen, in the same kilometre units its
     * label shows.
     */
    public static final int MAX_RADIO_VALUE = 225;


    /**
     * Each index.php URL selects the operation through the metodo query parameter; the tablas ones
     * also name the table to fetch, with orden=1.
     */
    public static final String URL_BASE = "http://www.townguide.example/webservice";

    public static final String URL_MUNICIPIOS = "http://www.townguide.example/webservice/index.php?metodo=municipios";

    public static final String URL_PROVINCIAS = "http://www.townguide.example/webservice/index.php?metodo=tablas&tabla=provincias&orden=1";

    public static final String URL_COMARCAS = "http://www.townguide.example/webservice/index.php?metodo=tablas&tabla=comarcas&orden=1";

    public static final String URL_TIPOACTIVIDAD = "http://www.townguide.example/webservice/index.php?metodo=tablas&tabla=tipoactividad&orden=1";

    public static final String URL_TIPOESTABLECIMIENTO = "http://www.townguide.example/webservice/index.php?metodo=tablas&tabla=tipoestablecimiento&orden=1";

    public static final String URL_TIPOQUEFER = "http://www.townguide.example/webservice/index.php?metodo=tablas&tabla=tipoquefer&orden=1";

    public static final String URL_TIPOCOCINA = "http://www.townguide.example/webservice/index.php?metodo=tablas&tabla=tipococina&orden=1";

    public static final String URL_TIPOPROMOCIONES = "http://www.townguide.example/webservice/index.php?metodo=tablas&tabla=tipopromo&orden=1";

    public static final String URL_TIPOONCOMPRAR = "http://www.townguide.example/webservice/index.php?metodo=tablas&tabla=tipocomprar&orden=1";

    public static final String URL_ONMENJAR = "http://www.townguide.example/webservice/index.php?metodo=restaurantes";

    public static final String URL_ONDORMIR = "http://www.townguide.example/webservice/index.php?metodo=hoteles";

    public static final String URL_ACTIVITATS = "http://www.townguide.example/webservice/index.php?metodo=actividades";

    public static final String URL_PROMOCION = "http://www.townguide.example/webservice/index.php?metodo=promociones";

    public static final String URL_SUSCRIBE_MAIL = "http://www.townguide.example/webservice/index.php?metodo=suscriptores";

    public static final String URL_ADD_DADES = "http://www.townguide.example/app/dades";

    public static final String URL_QUEFER = "http://www.townguide.example/webservice/index.php?metodo=quefer";

    public static final String URL_FAVORITOS = "http://www.townguide.example/webservice/index.php?metodo=favoritos";

    public static final String URL_VALE = "http://www.townguide.example/webservice/index.php?metodo=compras";

    public static final String URL_PRODUCTO = "http://www.townguide.example/webservice/index.php?metodo=productos";

    public static final String URL_DETALLE = "http://www.townguide.example/webservice/index.php?metodo=detalle";


    public static final String[] abecedario = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    /**
     * volatile so that a write from one thread is seen by reads on other threads without locking.
     */
    public static volatile boolean actualizandoMunicipios = false;

    public static AppMunip getInstancia() {
        return instancia;
    }

    @Override
    public void onCreate() {
        // Assigned before anything else so the getInstancia() call on the next line returns this
        // object instead of null.
        instancia = this;

        // idioma de la app
        Utils.changeIdiomaApp(AppMunip.getInstancia(), Utils.getIdiomaApp(instancia));
        // Each screen gets its own Resources on newer Android, so each is given the language too.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                Utils.changeIdiomaApp(activity, Utils.getIdiomaApp(activity));
            }
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
            // Location updates run only while the app is in the foreground.
            public void onActivityStarted(Activity activity) {
                // Requesting again with the same listener replaces the earlier request for that
                // provider rather than adding a second one. mLocationManager is set later in
                // onCreate, but activities only start after onCreate has returned.
                if (activity instanceof MainActivity)
                    for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER })
                        if (mLocationManager.isProviderEnabled(provider))
                            mLocationManager.requestLocationUpdates(provider, LOCATION_REFRESH_TIME, LOCATION_REFRESH_DISTANCE, AppMunip.this);
            }
            public void onActivityResumed(Activity activity) {
            }
            public void onActivityPaused(Activity activity) {
            }
            public void onActivityStopped(Activity activity) {
                // removeUpdates drops this listener from every provider at once; lastLocation
                // keeps its last value while the app is in the background.
                if (activity instanceof MainActivity)
                    mLocationManager.removeUpdates(AppMunip.this);
            }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // creamos el dbManager y los repositories
        dbManager = new SqlLiteManager(this);
        // Both managers are built once per process and held in statics, so every screen shares the
        // same database connection.
        repositoryManager = new RepositoryManager(this,dbManager);
        repositoryManager.OpenRepositories();

        // Location Manager para la geolocalización del móvil
        mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Each provider is checked and registered separately, so any subset of the three may end
        // up sending fixes to onLocationChanged.
        boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);


        if (isGPSEnabled) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_REFRESH_TIME, LOCATION_REFRESH_DISTANCE, this);
            locationEnabled = true;
        }

        boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isNetworkEnabled) {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_REFRESH_TIME, LOCATION_REFRESH_DISTANCE, this);
            // locationEnabled only reports that some provider was on at startup. It stays false
            // if none was, and it is never reset if a provider is later turned off.
            locationEnabled = true;
        }

        boolean isPassiveEnabled = mLocationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        if (isPassiveEnabled) {
            mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, LOCATION_REFRESH_TIME, LOCATION_REFRESH_DISTANCE, this);
            locationEnabled = true;
        }
    }


    /**
     * Returns null if called before onCreate has run.
     */
    public static RepositoryManager getRepositoryManager() {
        return repositoryManager;
    }

    public static SqlLiteManager getDbManager() {
        return dbManager;
    }

    @Override
    public void onTerminate() {
        // Closes the database that the repositories opened in onCreate.
        dbManager.close();
        super.onTerminate();
    }

    // para obtener la localización gps
    private static long LOCATION_REFRESH_TIME = 0l;
    /**
     * With a minimum time and distance of 0, each provider delivers fixes as often as it produces
     * them, with no throttling by interval or movement.
     */
    private static long LOCATION_REFRESH_DISTANCE = 0l;
    LocationManager mLocationManager;
    /**
     * Null until the first fix arrives, so readers must handle null even when locationEnabled is
     * true.
     */
    Location lastLocation = null;
    Boolean locationEnabled = false;

    /**
     * Every fix from any provider overwrites the previous one with no comparison of accuracy or
     * age, so a coarse network fix can replace a recent GPS fix.
     */
    public void onLocationChanged(Location location) {
        this.lastLocation = location;
    }
    /**
     * Disabling a provider leaves lastLocation unchanged.
     */
    public void onProviderDisabled(String provider) {
    }
    public void onProviderEnabled(String provider) {
    }
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
