/*
 * Shows a list of eating places for the search parameters passed in the launching intent, and
 * downloads them as JSON unless a non-empty list was restored from saved state. onCreate reads the
 * parameters and the "cache" list, then CreateUI either reuses that list or calls loadOnMenjars,
 * which builds a query URL and starts DownloadJSON. onTaskComplete parses the reply on a worker
 * thread and posts the swap into the one list that backs the adapter. The sort buttons set the
 * static OnMenjar.queOrden before Collections.sort, so the order depends on OnMenjar's own
 * comparison. Every navigation pushes an intent onto the parent CustomActivityGroup.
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
import com.lorrero.munip.clases.adapters.OnMenjarArrayAdapter;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.OnMenjar;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own download callback, click listener and list-item listener, so every handler below
 * shares the fields set in CreateUI.
 */
public class ResultadosOnMenjarActivity extends Activity implements AsyncTaskCompleteListener<Pair<Integer,String>>, View.OnClickListener, AdapterView.OnItemClickListener {
	ParametrosBusqueda parametrosRecibidos=null;
	
	/**
	 * The adapter keeps this exact list, so later updates clear and refill it in place rather than
	 * assigning a new one.
	 */
	private ArrayListSerializable<OnMenjar> OnMenjarsArrayList = new ArrayListSerializable<OnMenjar>();
	private OnMenjarArrayAdapter listAdapterOnMenjars ;	
	/**
	 * Created in onTaskComplete and dismissed from the worker thread's finally block.
	 */
	private ProgressDialog pd;	
	private ListView list;
	TextView titulo;
	ImageView imginfo;
	Button cmdMapa;
	Button cmdOrdenPrecio;
	Button cmdOrdenTipo;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initialize app (do this in all your activities)
		ActivityHelper.initialize(this);
		
		setContentView(R.layout.activity_resultados_onmenjar);	
		
		//Cargamos parametros si existen
		Intent i = getIntent();
		if(i!=null){
			// Stays null when the extra is absent; CreateUI then hides the title and info button.
			parametrosRecibidos = (ParametrosBusqueda) i.getSerializableExtra("parametrosSeleccionados");
		}
		if (savedInstanceState!=null){
			// Restores the list written by onSaveInstanceState, so recreating the activity (for
			// example on rotation) can skip the download.
			Serializable test = savedInstanceState.getSerializable("cache");
			if(test!=null){
				OnMenjarsArrayList = (ArrayListSerializable<OnMenjar>) test;
			}			
		}		
		
		// Must run after the restore above, because CreateUI decides whether to download by
		// looking at the list size.
		CreateUI();
		
		BindCommonControls();
	}
	
	private void BindCommonControls(){
		ImageButton cmdactividades = (ImageButton) findViewById(R.id.cmdresultado_activitats);
		ImageButton cmdonmenjar = (ImageButton) findViewById(R.id.cmdresultado_onmenjar);
		ImageButton cmdondormir = (ImageButton) findViewById(R.id.cmdresultado_ondormir);
		ImageButton cmdquefer = (ImageButton) findViewById(R.id.cmdresultado_quefer);
		ImageButton cmdproductos = (ImageButton) findViewById(R.id.cmdresultado_oncomprar);	
		ImageButton cmdpromociones = (ImageButton) findViewById(R.id.cmdresultado_promociones);	
		
		// The button for this screen's own section gets no listener here; it only receives the
		// selected background below.
		cmdpromociones.setOnClickListener(this);
		cmdactividades.setOnClickListener(this);
		cmdondormir.setOnClickListener(this);
		cmdquefer.setOnClickListener(this);
		cmdproductos.setOnClickListener(this);
		
		//Seleccionamos en la botonera
		cmdonmenjar.setBackgroundResource(R.drawable.seleccionado_selector);
	}	
	
	private void CreateUI(){
	
		// A restored but empty list counts as no cache, so a search that returned zero results is
		// downloaded again.
		if (OnMenjarsArrayList!=null && OnMenjarsArrayList.size()!=0){
			Log.v("LOAD","REcicling OnMenjars");		
		}else{	
			// A fresh list is bound to the adapter below and filled later, when the download
			// finishes.
			OnMenjarsArrayList = new ArrayListSerializable<OnMenjar>();
			loadOnMenjars();
		}		
		
		list = (ListView) findViewById(R.id.resultados_onmejar_list);
		listAdapterOnMenjars = new OnMenjarArrayAdapter(this,R.layout.onmenjar_list_item, OnMenjarsArrayList);
		list.setAdapter(listAdapterOnMenjars);
		list.setFastScrollEnabled(true);	
		list.setOnItemClickListener(this);		
		
		titulo = (TextView) findViewById(R.id.detalle_txtmunicipi);
		imginfo = (ImageView) findViewById(R.id.detalle_cmdInfoMunicipi);
		imginfo.setOnClickListener(this);
				
		//Ponemos titulo
		if (parametrosRecibidos!=null && parametrosRecibidos.municipio!=null){
		    titulo.setText(parametrosRecibidos.municipio.getNom());		
		}else{
			// Without a municipality there is nothing to show, so both the name and its info
			// button are hidden.
			titulo.setVisibility(View.INVISIBLE);
			imginfo.setVisibility(View.INVISIBLE);
		}
		
		cmdMapa = (Button) findViewById(R.id.cmdmapa_quemenjar);
		cmdOrdenPrecio = (Button) findViewById(R.id.cmdordenprecio_quemenjar);
		cmdOrdenTipo = (Button) findViewById(R.id.cmdordentipo_quemenjar);		
		
		cmdMapa.setOnClickListener(this);
		cmdOrdenPrecio.setOnClickListener(this);
		cmdOrdenTipo.setOnClickListener(this);
		
	}

	/**
	 * Saves the current results under "cache", the key onCreate reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// write the data you own to this bundle
		outState.putSerializable("cache", OnMenjarsArrayList);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void loadOnMenjars() {
		
		String idMunicipio="";
		String idTipoCocina="";
		String radio="";
		String lat="";
		String lng="";

		// Missing parameters become empty strings in the URL; the radius counts only when
		// positive, so radio 5 gives "5" and radio 0 gives "".
		if (parametrosRecibidos.radio>0){
			radio = String.valueOf(parametrosRecibidos.radio);
		}
		if (parametrosRecibidos.municipio!=null){
			idMunicipio = parametrosRecibidos.municipio.getId();
		}			
		if (parametrosRecibidos.tipococina!=null){
			idTipoCocina = parametrosRecibidos.tipococina.getCodi();
		}	
		
		if (parametrosRecibidos.currentLocation!=null){
			lat = String.valueOf(parametrosRecibidos.currentLocation.getLatitude());
			lng = String.valueOf(parametrosRecibidos.currentLocation.getLongitude());
		}		
		
		// The format starts with '&', so URL_ONMENJAR must already carry a query string. With
		// municipality id "12" and nothing else set, this appends
		// "&idmunicipio=12&tipococina=&radio=&lat=&lng=".
		String url = String.format("%s&idmunicipio=%s&tipococina=%s&radio=%s&lat=%s&lng=%s", 
										AppMunip.URL_ONMENJAR, 
										idMunicipio,idTipoCocina,radio,lat,lng);
		Log.v("Munip-URL", url);

		// The download runs asynchronously with request code 0 and reports back through
		// onTaskComplete; result.first is never read there.
		DownloadJSON d = new DownloadJSON(MainActivity.instance,0, url, this);
		d.execute();		
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTaskComplete(final Pair<Integer, String> result) {
		// Resets the shared sort mode to 0, the value the map button also sets; the new results
		// are shown in the server's order without sorting.
		OnMenjar.queOrden=0;
		// The dialog is attached to MainActivity.instance and stays up until the finally block of
		// the worker thread.
		pd = ProgressDialog.show(MainActivity.instance, null, null, true, false);
		pd.setContentView(R.layout.dialog_progress);
		pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		pd.show();
		
		Thread t = new Thread(){
			public void run() {		
				try {
					String JSONResult = result.second;
					// The reply must be a top-level JSON array; anything else throws
					// JSONException, which is caught below and leaves the displayed list
					// unchanged.
					JSONArray jsonArray = new JSONArray(JSONResult);	
					OnMenjar onMenjar;
					
					// Items are collected in a local list off the UI thread; the shared list is
					// only touched inside the posted Runnable, on the UI thread, where the adapter
					// also reads it.
					final ArrayList<OnMenjar> nuevos = new ArrayList<OnMenjar>();
					List<File> listaficheros = new ArrayList<File>();					
					
					for (int i = 0; i < jsonArray.length(); i++) {
						
						JSONObject json = jsonArray.getJSONObject(i);
						onMenjar = new OnMenjar();
						
						onMenjar.setId(json.optString("id"));
						// Fields read with a " " fallback get a single space when missing; the
						// plain optString calls give an empty string.
						onMenjar.setNom(json.optString("nom"," "));
						onMenjar.setCuina_tipus(json.optString("cuina_tipus"," "));
						
						json.optString("preu_mitja");
						onMenjar.setPreu_mitja(json.optString("preu_mitja"));
						
						onMenjar.setTelefono(json.optString("telefono"," "));
						onMenjar.setFoto_1(json.optString("foto_1"));
						onMenjar.setImagen(json.optString("imagen"));
						onMenjar.setAdreca(json.optString("adreca"," "));						
						onMenjar.setIdmunicipio(json.optString("idmunicipio"));	
						onMenjar.setGeo_ubicacion_lat(json.optString("geo_ubicacion_lat"));
						onMenjar.setGeo_ubicacion_lng(json.optString("geo_ubicacion_lng"));	
						onMenjar.setMunicipi(json.optString("Municipi"," "));	
						onMenjar.setTipodecocina(json.optString("tipodecocina"," "));	
						
						// A missing "publicitat" becomes "0", so it never matches the "5" that
						// onItemClick checks for.
						onMenjar.setPublicitat(json.optString("publicitat","0"));
						onMenjar.setPreu_oferta(json.optString("preu_oferta",""));
						onMenjar.setId_promocion(json.optString("id_promocion"," "));
						onMenjar.setFecha_vto(json.optString("fecha_vto"," "));
						onMenjar.setWeb(json.optString("web"," "));					
						
						nuevos.add(onMenjar);	
					}
			
					// The posted Runnable runs on the UI thread, so the list is replaced and the
					// adapter notified there.
					list.post(new Runnable() {
	                    @Override
	                    public void run() {
	                    	OnMenjarsArrayList.clear();
	                    	OnMenjarsArrayList.addAll(nuevos);
	                    	listAdapterOnMenjars.notifyDataSetChanged();	               
	                    }
	                });
					
					Log.v("TOTAL", String.valueOf(nuevos.size()));				
					
				} catch (JSONException e) {
					e.printStackTrace();
				}finally {
					// Runs on both success and JSON failure, so the dialog is closed either way.
					pd.dismiss();
				}
			}
		};
		t.start();
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id: the first four branches compare against views found in CreateUI,
		// the rest against the section button ids bound in BindCommonControls.
		if (v.getId() == imginfo.getId()) {
			Intent intent = new Intent();
			intent.putExtra("parametrosSeleccionados", parametrosRecibidos);
			intent.setClass(getParent(), DetalleMunicipioActivity.class);		
			((CustomActivityGroup)getParent()).push("DetalleMunicipioActivity", intent);		
		}else if (v.getId() == cmdMapa.getId()){

			// Sorts with mode 0 first, so the list on screen and the markers sent to the map
			// follow the same order.
			OnMenjar.queOrden=0;
			Collections.sort(OnMenjarsArrayList);
			listAdapterOnMenjars.notifyDataSetChanged();
			
			Intent intent = new Intent();
			ArrayListSerializable<DataMapa> parametrosMapa = new ArrayListSerializable<DataMapa>();
			
			for (OnMenjar item : OnMenjarsArrayList) {
				DataMapa data = new DataMapa();
				// Each item's coordinates are parsed with Double.valueOf; an empty or non-numeric
				// value throws, the catch logs it, and that item gets no marker. For example, a
				// latitude of "" is skipped.
				try{
					data.longitud = Double.valueOf(item.getGeo_ubicacion_lng());
					data.latitud = Double.valueOf(item.getGeo_ubicacion_lat());
					data.titulo = item.getNom();
					data.descripcion = item.getAdreca();
					data.imagenId = R.drawable.marker_onmenjar;
					
					parametrosMapa.add(data);

					// Set after the add, but the list holds the same object, so the map still
					// receives it. A " " default trims to empty and leaves direccion unset.
					if (item.getAdreca().trim().length()>0)
						data.direccion = item.getAdreca() + " , " + item.getMunicipi();	
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}	
			intent.putExtra("datamapa", parametrosMapa);			
			
			intent.setClass(getParent(), MapaActivity.class);		
			((CustomActivityGroup)getParent()).push("MapaActivity", intent);				
		}						
			
		else if (v.getId() == cmdOrdenPrecio.getId()){
			// Sorts in place and refreshes the adapter; position-based item clicks then follow the
			// new order.
			OnMenjar.queOrden=1;
			Collections.sort(OnMenjarsArrayList);
			listAdapterOnMenjars.notifyDataSetChanged();
		}else if (v.getId() == cmdOrdenTipo.getId()){
			OnMenjar.queOrden=2;
			Collections.sort(OnMenjarsArrayList);
			listAdapterOnMenjars.notifyDataSetChanged();
		}else if (v.getId() == R.id.cmdresultado_activitats) {
			
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			Calendar c  = Calendar.getInstance();
			// Calendar.MONTH is zero-based (January is 0) and is passed to DiaMesAny unchanged.
			parametros.fecha = new DiaMesAny(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH),c.get(Calendar.YEAR));
			parametros.municipio  = (parametrosRecibidos.municipio);
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosActivitatsActivity.class);		
			((CustomActivityGroup)getParent()).push("ResultadosActivitatsActivity", intent);		
		}else if (v.getId() == R.id.cmdresultado_onmenjar) {
			// The other sections receive only the municipality; cuisine, radius and location are
			// not carried over.
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			//Pasamos el resto de parametros
			parametros.municipio  = (parametrosRecibidos.municipio);		

			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnMenjarActivity.class);		
			((CustomActivityGroup)getParent()).push("ResultadosOnMenjarActivity", intent);		
		}else if (v.getId() == R.id.cmdresultado_ondormir) {
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			//Pasamos el resto de parametros
			parametros.municipio  = (parametrosRecibidos.municipio);		

			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnDormirActivity.class);		
			((CustomActivityGroup)getParent()).push("ResultadosOnDormirActivity", intent);				
		}else if (v.getId() == R.id.cmdresultado_quefer) {
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			//Pasamos el resto de parametros
			parametros.municipio  = (parametrosRecibidos.municipio);		

			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosQueFerActivity.class);		
			((CustomActivityGroup)getParent()).push("ResultadosQueFerActivity", intent);				
			
		}else if (v.getId() == R.id.cmdresultado_oncomprar) {
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			//Pasamos el resto de parametros
			parametros.municipio  = (parametrosRecibidos.municipio);		

			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnComprarActivity.class);		
			((CustomActivityGroup)getParent()).push("ResultadosProductoActivity", intent);				
			
		}else if (v.getId() == R.id.cmdresultado_promociones) {
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			//Pasamos el resto de parametros
			parametros.municipio  = (parametrosRecibidos.municipio);		

			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosPromocionesActivity.class);		
			((CustomActivityGroup)getParent()).push("ResultadosPromocionesActivity", intent);							
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The position indexes the shared list directly, which matches the adapter because both
		// use the same list.
		OnMenjar seleccion = OnMenjarsArrayList.get(position);
		
		// Entries with publicitat "5" and a non-blank web address open the browser; a missing web
		// defaults to " ", trims to empty, and leads to the detail screen instead.
		if (seleccion.getPublicitat().equalsIgnoreCase("5") && seleccion.getWeb().trim().length()>0){
			Intent intent = new Intent();
			intent.putExtra("urldestino", seleccion.getWeb());
			intent.setClass(getParent(), WebBrowserActivity.class);		
			((CustomActivityGroup)getParent()).push("WebBrowserActivity", intent);				
		}else{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			// Builds the municipality from the selected item's own id and name, so the detail
			// screen has one even after a location-only search.
			parametros.municipio  = new Municipi();
			parametros.municipio.setId(seleccion.getIdmunicipio());
			parametros.municipio.setNom(seleccion.getMunicipi());
			parametros.onmenjar = seleccion;

			intent.putExtra("parametrosSeleccionados", parametros);			
			intent.setClass(getParent(), DetalleResultadoOnMenjarActivity.class);		
			((CustomActivityGroup)getParent()).push("DetalleResultadoOnMenjarActivity", intent);			
			
			Log.v("%%%", seleccion.getId());
		}
		
	}

}
