/*
 * Shows the promotions that match the search parameters passed in the intent extra
 * "parametrosSeleccionados", and lets the user open one or switch to another results section.
 * onCreate reads those parameters and any list restored from the saved state under "cache", then
 * CreateUI either reuses that list or calls loadPromocions, which builds a query URL and starts a
 * DownloadJSON with this activity as listener. onTaskComplete parses the JSON array on a worker
 * thread and refills the list in place on the UI thread. The list PromocionsArrayList is shared by
 * the adapter, the saved state and the parse step. Clicks push new activities onto the parent
 * CustomActivityGroup or pop it.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.ArrayListSerializable;
import com.lorrero.munip.clases.AsyncTaskCompleteListener;
import com.lorrero.munip.clases.DiaMesAny;
import com.lorrero.munip.clases.DownloadJSON;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.adapters.PromocionArrayAdapter;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.Promocion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The download listener type is Pair<Integer,String>; onTaskComplete reads only the second
 * element, the response text.
 */
public class ResultadosPromocionesActivity extends Activity implements AsyncTaskCompleteListener<Pair<Integer,String>>,View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Stays null until onCreate reads the intent; loadPromocions and most onClick branches
     * dereference it.
     */
    ParametrosBusqueda parametrosRecibidos=null;
    /**
     * The same instance is handed to the adapter in CreateUI, so after that point it is changed in
     * place with clear and addAll rather than reassigned, or the adapter would keep showing the
     * old list.
     */
    private ArrayListSerializable<Promocion> PromocionsArrayList;

    private ListView list;
    private PromocionArrayAdapter listAdapterPromocions;

    ImageView imginfo;
    private ProgressDialog pd;

    TextView titulo;
    Button cmdMapa;
    Button cmdOrdenPrecio;
    Button cmdOrdenTipo;


    private Button cmdActionTitleLeft;
    private Button cmdActionTitleRight;



    /**
     * Starts with a non-null empty list so the size check in CreateUI sees zero on a first launch.
     */
    public ResultadosPromocionesActivity()
    {
        //Contructor
        PromocionsArrayList = new ArrayListSerializable<Promocion>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityHelper.initialize(this);
        setContentView(R.layout.activity_resultados_promocion);


        //Recogida de los parametros seleccionados
        Intent i = getIntent();
        // The cast assumes the extra is a ParametrosBusqueda; if the extra is absent the field
        // stays null.
        if (i != null)
            parametrosRecibidos = (ParametrosBusqueda)i.getSerializableExtra("parametrosSeleccionados");


        //Recuperamos la lista guardada
        if (savedInstanceState != null)
        {
            // Only present when the system recreates the activity after onSaveInstanceState; a
            // non-empty restored list lets CreateUI skip the network request.
            Serializable test = savedInstanceState.getSerializable("cache");
            if (test != null)
                PromocionsArrayList = (ArrayListSerializable<Promocion>)test;
        }


        // Runs after setContentView and after the parameters are read, since it looks up views and
        // reads parametrosRecibidos.
        CreateUI();
        BindCommonControls();

    }





    /**
     * Gives five of the six bottom tab buttons this activity as click listener; the promotions
     * button is only given the selected background to mark the current section.
     */
    private void BindCommonControls() {

        //Implementacion de los botones inferiores
        final ImageButton cmdactividades = (ImageButton) findViewById(R.id.cmdresultado_activitats);
        final ImageButton cmdonmenjar = (ImageButton) findViewById(R.id.cmdresultado_onmenjar);
        final ImageButton cmdondormir = (ImageButton) findViewById(R.id.cmdresultado_ondormir);
        final ImageButton cmdPromocion = (ImageButton) findViewById(R.id.cmdresultado_promociones);
        final ImageButton cmdquefer = (ImageButton) findViewById(R.id.cmdresultado_quefer);
        final ImageButton cmdproductos = (ImageButton) findViewById(R.id.cmdresultado_oncomprar);

        cmdactividades.setOnClickListener(this);
        cmdonmenjar.setOnClickListener(this);
        cmdondormir.setOnClickListener(this);
        cmdquefer.setOnClickListener(this);
        cmdproductos.setOnClickListener(this);

        cmdPromocion.setBackgroundResource(R.drawable.seleccionado_selector);


        //Control titlebar
        cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
        cmdActionTitleLeft.setVisibility(View.VISIBLE);
        cmdActionTitleLeft.setOnClickListener(this);
    }

    private void CreateUI()
    {
        // An empty list, whether from a fresh start or an empty cache, triggers a download; a
        // restored non-empty list is reused as is. A search that returned no results is therefore
        // requested again after a recreation.
        if (PromocionsArrayList == null || PromocionsArrayList.size()==0)
        {
            PromocionsArrayList = new ArrayListSerializable<Promocion>();
            loadPromocions();
        }
        else {
            Log.v("LOAD", "REcicling Promocions");
        }

        list = (ListView) findViewById(R.id.resultados_onmejar_list);



        // The adapter wraps PromocionsArrayList by reference, which is what lets the worker's
        // posted runnable update the screen by refilling that list and calling
        // notifyDataSetChanged.
        listAdapterPromocions = new PromocionArrayAdapter(this, R.layout.promociones_list_item,
                PromocionsArrayList);

        list.setAdapter(listAdapterPromocions);
        list.setFastScrollEnabled(true);
        list.setOnItemClickListener(this);



        titulo = (TextView) findViewById(R.id.detalle_txtmunicipi);
        imginfo = (ImageView) findViewById(R.id.detalle_cmdInfoMunicipi);
        imginfo.setOnClickListener(this);


        //Titulo TabBar
        if (parametrosRecibidos != null && parametrosRecibidos.municipio != null)
        {
            titulo.setText(parametrosRecibidos.municipio.getNom());
        }
        else {
            titulo.setVisibility(View.INVISIBLE);
            imginfo.setVisibility(View.INVISIBLE);
        }

    }


    /* Guarda la lista de promociones en cache */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current list so a recreated activity can show it without downloading again;
        // this relies on ArrayListSerializable and its Promocion items being serializable.
        outState.putSerializable("cache", PromocionsArrayList);
    }





    @Override
    protected void onPause() {
        super.onPause();
    }




    /**
     * Each search parameter that is not set is sent as an empty string, so every query key is
     * always present in the URL.
     */
    private void loadPromocions()
    {
        String idMunicipio="";
        String idTipo="";
        String radio="";
        String lat="";
        String lng="";

        // A radius of zero or less sends an empty radio value.
        if (parametrosRecibidos.radio>0)
            radio = String.valueOf(parametrosRecibidos.radio);

        if (parametrosRecibidos.municipio!=null)
            idMunicipio = parametrosRecibidos.municipio.getId();

        if (parametrosRecibidos.tipoPromocion!=null)
            idTipo = parametrosRecibidos.tipoPromocion.getCodi();


        if (parametrosRecibidos.currentLocation!=null)
        {
            lat = String.valueOf(parametrosRecibidos.currentLocation.getLatitude());
            lng = String.valueOf(parametrosRecibidos.currentLocation.getLongitude());

        }



        // The format begins with "&", so the base URL is expected to already carry a query string.
        // For example, municipality id "12", no type, radius 5 and no location give
        // "...&idmunicipio=12&catpromo=&radio=5&lat=&lng=".
        String url = String.format("%s&idmunicipio=%s&catpromo=%s&radio=%s&lat=%s&lng=%s",
                AppMunip.URL_PROMOCION,idMunicipio,idTipo,radio,lat  ,lng);

        Log.v("Munip-URL",url);

        // The response comes back through onTaskComplete with this activity as listener; the
        // download is given MainActivity.instance as its context.
        DownloadJSON d = new DownloadJSON(MainActivity.instance, 0, url, this);
        d.execute();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }




    /**
     * Shows a progress dialog, then parses the downloaded text on a new thread, so this method
     * returns as soon as that thread starts.
     */
    @Override
    public void onTaskComplete(final Pair<Integer,String> result) {

        // The dialog uses MainActivity.instance as context and is not cancelable; its content is
        // replaced by dialog_progress and its window made transparent, so only that layout shows.
        pd = ProgressDialog.show(MainActivity.instance, null, null, true, false);
        pd.setContentView(R.layout.dialog_progress);
        pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        pd.show();

        Thread t = new Thread() {

            public void run() {
                try {

                    String JSONResult = result.second;
                    // The response must be a top-level JSON array; an object or malformed text
                    // throws JSONException, which is caught below and leaves the list untouched.
                    JSONArray jsonArray = new JSONArray(JSONResult);

                    // Runs on a background thread, so the promotions go into a list of their own.
                    // The adapter's list is refilled from it, and the adapter told, once the whole
                    // parse has finished, through list.post.
                    final ArrayList<Promocion> nuevas = new ArrayList<Promocion>();

                    ArrayList<Municipi> results = new ArrayList<Municipi>();


                    int num = jsonArray.length();
                    for (int i = 0; i < num; i++) {

                        JSONObject json = jsonArray.getJSONObject(i);

                        Promocion promocion = new Promocion();


                        // optString without a fallback yields an empty string for a missing key,
                        // while fields given " " as fallback yield a single space, so getters
                        // differ in what an absent value looks like.
                        promocion.setId(json.optString("id"));

                        promocion.setId_relacionado(json.optString("id_relacionado", " "));
                        promocion.setNombre(json.optString("nombre"));


                        promocion.setDesc_reducida(json.optString("desc_reducida", " "));
                        promocion.setDesc_ampliada(json.optString("desc_ampliada", " "));

                        promocion.setDesc_reducida_es(json.optString("desc_reducida_es"));
                        promocion.setDesc_ampliada_es(json.optString("desc_ampliada_es"));

                        promocion.setDesc_reducida_en(json.optString("desc_reducida_en", " "));
                        promocion.setDesc_ampliada_en(json.optString("desc_ampliada_en"));


                        promocion.setMunicipio(json.optString("municipio"));
                        promocion.setMunicipi_id(json.optString("municipi_id"));


                        promocion.setFecha_inicio(json.optString("fecha_inicio", " "));
                        promocion.setFecha_fin(json.optString("fecha_fin", " "));


                        // A missing discount becomes the string "0" rather than an empty string.
                        promocion.setDescuento(json.optString("descuento", "0"));
                        promocion.setPrecio(json.optString("precio", ""));
                        promocion.setPrecio_oferta(json.optString("precio_oferta", ""));

                        promocion.setIdentificador(json.optString("identificador", ""));
                        promocion.setImagen(json.optString("imagen", ""));
                        promocion.setFoto(json.optString("foto", ""));


                        promocion.setTipo_promo(json.optString("tipo_promo", ""));
                        promocion.setNumero_cupon(json.optString("numero_cupon", ""));

                        promocion.setDireccion(json.optString("direccion", ""));
                        promocion.setLatitud(json.optString("latitud", ""));
                        promocion.setLongitud(json.optString("longitud", ""));




                        promocion.setCategoria_promo(json.optString("categoria_promo", ""));

                        promocion.setDistancia(json.optString("distancia", ""));

                        nuevas.add(promocion);
                    }


                    // The adapter's list and notifyDataSetChanged have to be touched on the UI
                    // thread, and this code is on a worker thread. That is why it is posted to the
                    // ListView.
                    list.post(new Runnable() {

                        @Override
                        public void run() {
                            PromocionsArrayList.clear();
                            PromocionsArrayList.addAll(nuevas);
                            listAdapterPromocions.notifyDataSetChanged();

                        }
                    });

                    // Logged on the worker thread, so it can run before the posted runnable has
                    // refilled the list.
                    Log.v("TOTAL", String.valueOf(nuevas.size()));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The dialog is dismissed in finally so it closes even if the JSON cannot be
                    // parsed. When parsing fails, the list stays as it was.
                    pd.dismiss();
                }
            }
        };
        // start runs run on the new thread; calling run directly would parse on the UI thread.
        t.start();   //this will call run() fun

    }



    /**
     * Dispatches on the clicked view's id. Each tab branch builds a fresh ParametrosBusqueda that
     * carries only the municipality over and pushes the target activity into the parent group
     * under a string key.
     */
    @Override
    public void onClick(View v) {



        // The info icon passes on the complete received parameters, not just the municipality.
        if (v.getId() == imginfo.getId()) {

            Intent intent = new Intent();
            intent.putExtra("parametrosSeleccionados", parametrosRecibidos);
            intent.setClass(this.getParent(), DetalleMunicipioActivity.class);
            ((CustomActivityGroup) getParent()).push("DetalleMunicipioActivity", intent);

        }



        //Actividades
        else if (v.getId()==R.id.cmdresultado_activitats) {
            Intent intent = new Intent();
            ParametrosBusqueda parametros = new ParametrosBusqueda();


            // Only the activities section also gets a date, today's. Calendar.MONTH is zero-based,
            // so in January DiaMesAny receives 0.
            java.util.Calendar c = Calendar.getInstance();
            parametros.fecha = new DiaMesAny(c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.YEAR));

            parametros.municipio = parametrosRecibidos.municipio;

            intent.putExtra("parametrosSeleccionados", parametros);
            intent.setClass(this.getParent(), ResultadosActivitatsActivity.class);
            ((CustomActivityGroup) getParent()).push("ResultadosActivitatsActivity", intent);
        }


        //Onmenjar
        else if (v.getId()==R.id.cmdresultado_onmenjar) {
            Intent intent = new Intent();
            ParametrosBusqueda parametros = new ParametrosBusqueda();
            parametros.municipio = parametrosRecibidos.municipio;

            intent.putExtra("parametrosSeleccionados", parametros);
            intent.setClass(this.getParent(), ResultadosOnMenjarActivity.class);
            ((CustomActivityGroup) getParent()).push("ResultadosOnMenjarActivity", intent);
        }


        //OnDormir
        else if (v.getId()==R.id.cmdresultado_ondormir) {
            Intent intent = new Intent();
            ParametrosBusqueda parametros = new ParametrosBusqueda();
            parametros.municipio = parametrosRecibidos.municipio;

            intent.putExtra("parametrosSeleccionados", parametros);
            intent.setClass(this.getParent(), ResultadosOnDormirActivity.class);
            ((CustomActivityGroup) getParent()).push("ResultadosOnDormirActivity", intent);
        }


        //Promociones
        else if (v.getId()==R.id.cmdresultado_promociones) {
            Intent intent = new Intent();
            ParametrosBusqueda parametros = new ParametrosBusqueda();
            parametros.municipio = parametrosRecibidos.municipio;

            intent.putExtra("parametrosSeleccionados", parametros);
            intent.setClass(this.getParent(), ResultadosPromocionesActivity.class);
            ((CustomActivityGroup) getParent()).push("ResultadosPromocionActivity", intent);
        }
        //QueFer
        else if (v.getId()==R.id.cmdresultado_quefer) {
            Intent intent = new Intent();
            ParametrosBusqueda parametros = new ParametrosBusqueda();
            parametros.municipio = parametrosRecibidos.municipio;

            intent.putExtra("parametrosSeleccionados", parametros);
            intent.setClass(this.getParent(), ResultadosQueFerActivity.class);
            ((CustomActivityGroup) getParent()).push("ResultadosQueFerActivity", intent);
        }
        //Productos
        else if (v.getId()==R.id.cmdresultado_oncomprar) {
            Intent intent = new Intent();
            ParametrosBusqueda parametros = new ParametrosBusqueda();
            parametros.municipio = parametrosRecibidos.municipio;

            intent.putExtra("parametrosSeleccionados", parametros);
            intent.setClass(this.getParent(), ResultadosOnComprarActivity.class);
            ((CustomActivityGroup) getParent()).push("ResultadosProductoActivity", intent);
        }



        else if (v.getId()==cmdActionTitleLeft.getId()) {
            // Popping the parent group returns to whichever activity was pushed before this one.
            CustomActivityGroup activityStack = (CustomActivityGroup) getParent();
            activityStack.pop();

        }

    }




// ListView Selector
@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row position indexes PromocionsArrayList directly, which matches the rows because the
    // adapter wraps that same list. The municipality is built from the promotion's own fields, not
    // the search's, so a radius search still opens the detail with the promotion's town.
    Promocion seleccion = PromocionsArrayList.get(position);
    Intent intent = new Intent();
    ParametrosBusqueda parametros = new ParametrosBusqueda();
    parametros.municipio = new Municipi();
    parametros.municipio.setId(seleccion.getMunicipi_id());
    parametros.municipio.setNom(seleccion.getMunicipio());

    parametros.promocion = seleccion; //Almacenamos tb la promocion

    intent.putExtra("parametrosSeleccionados", parametros);
    intent.setClass(this.getParent(), DetalleResultadoPromocionActivity.class);
    ((CustomActivityGroup) getParent()).push("DetalleResultadoPromocionActivity", intent);

    // Logs the id of the chosen promotion after the detail activity has been pushed.
    Log.v("%%%", seleccion.getId());

}

}
