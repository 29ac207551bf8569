/*
 * Shows a list of places to sleep that match the search parameters passed in the intent,
 * downloading them as JSON unless a saved list is restored. onCreate reads the
 * "parametrosSeleccionados" extra and any "cache" list written by onSaveInstanceState. CreateUI
 * then either reuses that list or calls loadOnDormirs, which builds a query URL and runs
 * DownloadJSON with this activity as listener. onTaskComplete parses the reply on a worker thread
 * and refills the one list the adapter holds, which the sort buttons reorder in place after
 * setting the static OnDormir.queOrden. Clicks push new intents onto the parent
 * CustomActivityGroup for map, detail, web and sibling result screens.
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
import com.lorrero.munip.clases.DataMapa;
import com.lorrero.munip.clases.DiaMesAny;
import com.lorrero.munip.clases.DownloadJSON;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.adapters.OnDormirArrayAdapter;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.OnDormir;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance acts as the DownloadJSON callback, the listener for every button and for the info
 * image, and the list's item listener, so all three kinds of event arrive here.
 */
public class ResultadosOnDormirActivity  extends Activity implements AsyncTaskCompleteListener<Pair<Integer, String>>, View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView list;
	private ProgressDialog pd;
	private OnDormirArrayAdapter listAdapterOnDormirs;
	Button cmdMapa,cmdOrdenPrecio,cmdOrdenTipo;
	/**
	 * Stays null if the intent carries no "parametrosSeleccionados" extra; loadOnDormirs and the
	 * navigation branches of onClick read its fields.
	 */
	ParametrosBusqueda parametrosRecibidos = null;
	TextView titulo;
	ImageView imginfo ;
	
	/**
	 * The adapter is built over this exact object in CreateUI, so later changes go through clear,
	 * addAll and sort on it rather than a new assignment.
	 */
	private ArrayListSerializable<OnDormir> OnDormirsArrayList = new ArrayListSerializable<OnDormir>( );


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ActivityHelper.initialize(this);		
		setContentView(R.layout.activity_resultados_ondormir);
		
		final Intent i = getIntent();
		if ( i != null ) {
			 parametrosRecibidos = (ParametrosBusqueda) i.getSerializableExtra("parametrosSeleccionados");
		}
		
		// A restored list replaces the field before CreateUI runs, so a saved non-empty list skips
		// the download entirely.
		if (savedInstanceState != null) {
			  final Serializable test = savedInstanceState.getSerializable("cache");
			  if ( test != null ) {
				  OnDormirsArrayList = ( ArrayListSerializable<OnDormir>) test;
			  }
		}
		
		// CreateUI must come after the extra and the cache are read, because it chooses between
		// reuse and download and sets the title from parametrosRecibidos.
		CreateUI();		
		BindCommonControls();

	
	}

	/**
	 * Registers the navigation bar; the button for this screen gets only the selected background
	 * and no listener, so tapping it never reaches onClick.
	 */
	private void BindCommonControls()
	{	
		final ImageButton cmdactividades = (ImageButton) findViewById(R.id.cmdresultado_activitats);
		final ImageButton cmdonmenjar = (ImageButton) findViewById(R.id.cmdresultado_onmenjar);
		final ImageButton cmdondormir = (ImageButton) findViewById(R.id.cmdresultado_ondormir);
		final ImageButton cmdquefer = (ImageButton) findViewById(R.id.cmdresultado_quefer);
		final ImageButton cmdproductos = (ImageButton) findViewById(R.id.cmdresultado_oncomprar);
		final ImageButton cmdpromociones = (ImageButton) findViewById(R.id.cmdresultado_promociones);

	
		cmdpromociones.setOnClickListener(this);		
		cmdactividades.setOnClickListener(this);
		cmdonmenjar.setOnClickListener(this);		
		cmdquefer.setOnClickListener(this);
		cmdproductos.setOnClickListener(this);
				
		cmdondormir.setBackgroundResource(R.drawable.seleccionado_selector);		
		
	}

	
	
	private void CreateUI()
	{		
		///verificar si se cargó
		if ( OnDormirsArrayList != null && OnDormirsArrayList.size() != 0)
		{
			Log.v("LOAD", "REcicling OnDormirs");				
			
		}else
		{
			// A null or empty list counts as not loaded: a fresh list is made and the download
			// started, and the adapter below is then created over that same new list.
			OnDormirsArrayList = new ArrayListSerializable<OnDormir>();
			loadOnDormirs();
		}
	
		list = (ListView) findViewById(R.id.resultados_onmejar_list);
		listAdapterOnDormirs = new OnDormirArrayAdapter(this, R.layout.ondormir_list_item, OnDormirsArrayList);
		list.setAdapter(listAdapterOnDormirs);
		
         // Set the ListView listener       
        list.setFastScrollEnabled(true);
        list.setOnItemClickListener(this);
        
		titulo = (TextView) findViewById(R.id.detalle_txtmunicipi);
		imginfo = (ImageView) findViewById(R.id.detalle_cmdInfoMunicipi) ;
		imginfo.setOnClickListener(this);
		
		
		// With no municipio, both the title and the info image are hidden, so the info branch of
		// onClick cannot be triggered from the screen.
		if ( parametrosRecibidos != null && parametrosRecibidos.municipio != null) {
			titulo.setText(parametrosRecibidos.municipio.getNom());
		} else {
			titulo.setVisibility(View.INVISIBLE);
			imginfo.setVisibility(View.INVISIBLE);
			
		}

		cmdMapa = (Button) findViewById(R.id.cmdmapa_ondormir);
		cmdOrdenPrecio = (Button) findViewById(R.id.cmdordenprecio_ondormir);
		cmdOrdenTipo = (Button) findViewById(R.id.cmdordentipo_ondormir);
		cmdMapa.setOnClickListener(this);
		cmdOrdenPrecio.setOnClickListener(this);
		cmdOrdenTipo.setOnClickListener(this);

	}
	
	@Override
	//Metodo que guarda al objeto serializable antes de cambiar de activity
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored under the same "cache" key onCreate reads back.
		outState.putSerializable("cache", OnDormirsArrayList);		
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}


	
	/**
	 * Each missing parameter becomes an empty string, and the values are inserted into the URL as
	 * they are. Example: municipio id "12", no type, radio 5 and no location give
	 * "...&idmunicipio=12&tipoestablecimiento=&radio=5&lat=&lng=".
	 */
	private void loadOnDormirs() {

		///control parametros de búsqueda
		
		String idMunicipio = "";
		String idTipoEstab = "";
		String radio = "";
		String lat = "";
		String lng = "";
		
		// Only a positive radius is sent; zero or a negative value leaves "radio=" empty.
		if ( parametrosRecibidos.radio > 0) {
			radio = String.valueOf(parametrosRecibidos.radio);
		}
		if ( parametrosRecibidos.municipio != null ) {
			idMunicipio = parametrosRecibidos.municipio.getId();
		}
		
		if ( parametrosRecibidos.tipoestablecimiento != null ) {
			idTipoEstab = parametrosRecibidos.tipoestablecimiento.getCodi();
		}
		
		
		if ( parametrosRecibidos.currentLocation != null ) {
			lat = String.valueOf(  parametrosRecibidos.currentLocation.getLatitude());
		    lng = String.valueOf(    parametrosRecibidos.currentLocation.getLongitude() );
		}
		

		
		final String url = String.format("%s&idmunicipio=%s&tipoestablecimiento=%s&radio=%s&lat=%s&lng=%s", AppMunip.URL_ONDORMIR, idMunicipio, idTipoEstab,radio,lat,lng);		
		Log.v("Munip-URL", url);
		// The request is tagged 0 and this activity is the listener; onTaskComplete reads only the
		// body in result.second.
		DownloadJSON d = new DownloadJSON(MainActivity.instance, 0,url,this);
		d.execute();

	}
	

	@Override
	protected void onResume() {
		super.onResume();				
	}




	@Override
	public void onTaskComplete(final Pair<Integer, String> result)
	{
			
		// Resets the static order key, which is shared by every OnDormir, to the same default the
		// map button uses; the new results are not sorted here and keep the order they arrived in.
		OnDormir.queOrden  = 0; // orden por defecto
		
		// The dialog is attached to MainActivity.instance and is dismissed from the worker thread
		// in the finally block below.
		pd = ProgressDialog.show(MainActivity.instance, null, null, true, false);
		pd.setContentView(R.layout.dialog_progress);
		pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		pd.show();

		// JSON parsing runs off the UI thread into a list of its own; the list the adapter holds is
		// refilled from it, and the adapter told to refresh, through list.post on the UI thread.
		final Thread t = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					final String JSONResult = result.second;
					// A reply that is not a JSON array throws JSONException here, which the catch
					// below logs.
					final JSONArray jsonArray = new JSONArray(JSONResult);
					
					// A JSON error halfway posts nothing, so the list stays as it was; the finally
					// block still dismisses the dialog.
					final ArrayList<OnDormir> nuevos = new ArrayList<OnDormir>();
					
					ArrayList<String> ids = new ArrayList<String>();
					final int num = jsonArray.length();
					for (int i = 0; i < num; i++)
					{
						final JSONObject json = jsonArray.getJSONObject(i);
						final OnDormir onDormir = new OnDormir();
					
						// optString without a fallback yields an empty string for a missing key;
						// the fields given " " get a single space instead, and getAdreca is
						// trimmed before use in the map branch for that reason.
						onDormir.setId(json.optString("id"));
						onDormir.setNom( json.optString("nom", " ") );
						onDormir.setEstabliment_tipus_id(json.optString("establiment_tipus_id"));
						onDormir.setPreu_mitja(json.optString("preu_mitja", " "));
						onDormir.setTelefono(json.optString("telefono", " "));
						onDormir.setFoto_1(json.optString("foto_1"));
						onDormir.setImagen(json.optString("imagen"));
						onDormir.setAdreca(json.optString("adreca", " "));
						onDormir.setIdmunicipio(json.optString("idmunicipio"));
						onDormir.setGeo_ubicacion_lat(json.optString("geo_ubicacio_lat"));
						onDormir.setGeo_ubicacion_lng(json.optString("ge_ubicacio_lng"));
						onDormir.setMunicipi(json.optString("Municipi", " "));
						onDormir.setTipo_de_establecimiento(json.optString("tipo_de_establecimiento"," "));
						// A missing "publicitat" becomes "0", so such an item never takes the web
						// branch in onItemClick.
						onDormir.setPublicitat(json.optString("publicitat","0"));
						onDormir.setPreu_oferta(json.optString("preu_oferta", ""));
						// Defaults to an empty string, so a missing web address fails the
						// trimmed-length test in onItemClick and opens the detail screen.
						onDormir.setWeb(json.optString("web", ""));
						
						onDormir.setId_promocion(json.optString("id_promocion"," "));
						onDormir.setFecha_vto(json.optString("fecha_vto"," "));
						

						nuevos.add(onDormir);
						
					}

				

					 // Only the UI thread may touch the adapter's data, so the swap and refresh
					 // are posted to the list's view.
					 list.post(new Runnable()
			        {
			            public void run()
			            {
							OnDormirsArrayList.clear();
							OnDormirsArrayList.addAll(nuevos);
							listAdapterOnDormirs.notifyDataSetChanged();
			            }
					});

					 Log.v("TOTAL", String.valueOf(nuevos.size()));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				finally
				{
					pd.dismiss();
				}
			}
		};

		t.start();

	}
	
	@Override
	public void onClick(View v)
	{
		
		
		// Views are matched by id, first the info image, then the three list buttons, then the
		// navigation ids.
		if ( v.getId() == imginfo.getId()) {
			final Intent intent = new Intent();		
			intent.putExtra("parametrosSeleccionados", parametrosRecibidos );
			intent.setClass(getParent(), DetalleMunicipioActivity.class);
			((CustomActivityGroup) getParent()).push("DetalleMunicipioActivity", intent);
		
		} else

		if (v.getId() == cmdMapa.getId() ) {
			
			OnDormir.queOrden  = 0;
			
			// The map button restores the default order before building the markers, so the marker
			// list follows the list's sorted order.
			Collections.sort(OnDormirsArrayList);
			listAdapterOnDormirs.notifyDataSetChanged();
			
			
			final Intent intent = new Intent();
			ArrayListSerializable<DataMapa> parametrosMapa =new ArrayListSerializable<DataMapa>();

			
			for ( OnDormir item : OnDormirsArrayList ) {

				DataMapa data = new DataMapa();
				try {
					
					// Double.valueOf throws on an empty or non-numeric coordinate; the catch then
					// skips that item, so only places with two parseable coordinates reach the
					// map.
					data.longitud = Double.valueOf(item.getGeo_ubicacion_lng());
					data.latitud = Double.valueOf(item.getGeo_ubicacion_lat());
					data.titulo = item.getNom();
					data.descripcion = item.getAdreca();
					data.imagenId = R.drawable.marker_ondormir;
					// A blank address leaves direccion unset; otherwise address "A" in town "B"
					// gives "A , B".
					if ( item.getAdreca().trim().length() > 0 ) {
						data.direccion = item.getAdreca() + " , " + item.getMunicipi();
					} 
					
					parametrosMapa.add(data);
					
				} catch(Exception e ) {
					e.printStackTrace();
				}
				
			}
			
			intent.putExtra("datamapa", parametrosMapa);
			intent.setClass(this.getParent(), MapaActivity.class);
			((CustomActivityGroup) this.getParent()).push("MapaActivity", intent);

		}else 
		if (v.getId() == cmdOrdenPrecio.getId() ) {  
			
			///ordenar por precio
			OnDormir.queOrden  = 1;			
			// Sorting rearranges the shared list in place, so the adapter needs only
			// notifyDataSetChanged to redraw.
			Collections.sort(OnDormirsArrayList);
			
			listAdapterOnDormirs.notifyDataSetChanged();
			
		} else
		if (v.getId() == cmdOrdenTipo.getId() ) {
			OnDormir.queOrden  = 2;
			
			Collections.sort(OnDormirsArrayList);
			
			listAdapterOnDormirs.notifyDataSetChanged();
			
		}else {
		 
			//Botones de navegacion
			if (v.getId() ==  R.id.cmdresultado_activitats )
			{
				final Intent intent = new Intent();
				final ParametrosBusqueda parametros = new ParametrosBusqueda();
				Calendar c = Calendar.getInstance();
				// Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
				parametros.fecha = new DiaMesAny( c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH),c.get(Calendar.YEAR) );
				// Each new search carries only the municipio; radius, type and location from this
				// search are not passed on.
				parametros.municipio = parametrosRecibidos.municipio;
				intent.putExtra("parametrosSeleccionados", parametros );
				intent.setClass(getParent(), ResultadosActivitatsActivity.class);
				((CustomActivityGroup) getParent()).push("ResultadosActivitatsActivity", intent);
			}
			else if (v.getId() ==  R.id.cmdresultado_onmenjar)
			{
				final Intent intent = new Intent();
				final ParametrosBusqueda parametros = new ParametrosBusqueda();		
				parametros.municipio = parametrosRecibidos.municipio;
				intent.putExtra("parametrosSeleccionados", parametros );
				intent.setClass(getParent(), ResultadosOnMenjarActivity.class);
				((CustomActivityGroup) getParent()).push("ResultadosOnMenjarActivity", intent);
			}
			else if (v.getId() ==  R.id.cmdresultado_ondormir)
			{
					final Intent intent = new Intent();
					final ParametrosBusqueda parametros = new ParametrosBusqueda();
					parametros.municipio = parametrosRecibidos.municipio;
					intent.putExtra("parametrosSeleccionados", parametros );
					intent.setClass(getParent(), ResultadosOnDormirActivity.class);
					((CustomActivityGroup) getParent()).push("ResultadosOnDormirActivity", intent);
					
			}
			else if (v.getId() ==  R.id.cmdresultado_quefer)
			{
					final Intent intent = new Intent();
					final ParametrosBusqueda parametros = new ParametrosBusqueda();		
					parametros.municipio = parametrosRecibidos.municipio;
					intent.putExtra("parametrosSeleccionados", parametros );
					intent.setClass(getParent(), ResultadosQueFerActivity.class);
					((CustomActivityGroup) getParent()).push("ResultadosQueFerActivity", intent);
					
			}
			else if (v.getId() ==  R.id.cmdresultado_oncomprar)
			{
				    final Intent intent = new Intent();
					final ParametrosBusqueda parametros = new ParametrosBusqueda();
					parametros.municipio = parametrosRecibidos.municipio;
					intent.putExtra("parametrosSeleccionados", parametros );
					intent.setClass(getParent(), ResultadosOnComprarActivity.class);
					((CustomActivityGroup) getParent()).push("ResultadosProductoActivity", intent);
					
			}
			else if (v.getId() ==  R.id.cmdresultado_promociones)
			{
				final Intent intent = new Intent();
				final ParametrosBusqueda parametros = new ParametrosBusqueda();
				parametros.municipio = parametrosRecibidos.municipio;
				intent.putExtra("parametrosSeleccionados", parametros );
				intent.setClass(getParent(), ResultadosPromocionesActivity.class);
				((CustomActivityGroup) getParent()).push("ResultadosPromocionesActivity", intent);
				
			}
			
			
		}
		
		

	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes directly into the list the adapter shows.
		final OnDormir seleccion = OnDormirsArrayList.get(position);

		// The web screen opens only when publicitat equals "5", ignoring case, and the web address
		// is not blank after trimming.
		if ( seleccion.getPublicitat().equalsIgnoreCase("5") && seleccion.getWeb().trim().length() > 0 ) {
			///abrir web


			final Intent intent = new Intent();
			intent.putExtra("urldestino", seleccion.getWeb());
			intent.setClass(getParent(), WebBrowserActivity.class);
			((CustomActivityGroup) getParent()).push("WebBrowserActivity", intent);


		} else {
			final Intent intent = new Intent();
			final ParametrosBusqueda parametros = new ParametrosBusqueda();
			// The detail screen gets the item's own municipio id and name, not those of the
			// searched municipio.
			parametros.municipio = new Municipi();
			parametros.municipio.setId( seleccion.getIdmunicipio() );
			parametros.municipio.setNom( seleccion.getMunicipi() );
			parametros.ondormir = seleccion;
			
			intent.putExtra("parametrosSeleccionados", parametros );
			intent.setClass(getParent(), DetalleResultadoOnDormirActivity.class);
			((CustomActivityGroup) getParent()).push("DetalleResultadoOnDormirActivity", intent);
			
			Log.v("%%%", seleccion.getId() );
			
		}
	
		
	}


	
}
