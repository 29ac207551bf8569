/*
 * Shows the "que fer" results for the search parameters passed in the intent, and links to the
 * sibling result screens. onCreate reads the ParametrosBusqueda extra and any list cached in the
 * saved state. CreateUI then either reuses that list or calls loadQueFers, which builds a query
 * URL and starts DownloadJSON with this activity as the listener. onTaskComplete parses the JSON
 * array on a worker thread into QueFer objects and swaps them into the list that backs the
 * adapter. Every click pushes a new activity onto the parent CustomActivityGroup, so the activity
 * must run hosted inside that group.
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
import com.lorrero.munip.clases.adapters.QueFerArrayAdapter;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.QueFer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultadosQueFerActivity extends Activity  implements AsyncTaskCompleteListener<Pair<Integer,String>>, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Search parameters read from the "parametrosSeleccionados" extra in onCreate; loadQueFers and
	 * most onClick branches dereference them.
	 */
	ParametrosBusqueda parametrosRecibidos = null;
	private
	ArrayListSerializable<QueFer> QueFersArrayList = new ArrayListSerializable<QueFer>();
	private
	ListView list;
	private QueFerArrayAdapter listAdapterQueFers;
		
	/**
	 * Shown when a download completes and dismissed by the parsing thread.
	 */
	private ProgressDialog pd;

	TextView titulo;
	ImageView imginfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		ActivityHelper.initialize(this);		
		setContentView(R.layout.activity_resultados_quefer);
		
		Intent i = getIntent();
        if (i != null) {
        	parametrosRecibidos = (ParametrosBusqueda) i.getSerializableExtra("parametrosSeleccionados");
        }
        
        // The cache must be restored before CreateUI runs, because CreateUI downloads only when
        // the list is null or empty.
        if(savedInstanceState != null){       
            Serializable test = savedInstanceState.getSerializable("cache");
            if (test != null)
            	QueFersArrayList = (ArrayListSerializable<QueFer>) test;         	
        }       
       
		CreateUI(); 
		BindCommonControls();
	}
	
	/**
	 * Five section buttons get onClick as their listener. The "que fer" button only gets the
	 * selected background, marking the current section.
	 */
	private void BindCommonControls()
	{
		ImageButton cmdactividades = (ImageButton)findViewById(R.id.cmdresultado_activitats);
		ImageButton cmdonmenjar = (ImageButton)findViewById(R.id.cmdresultado_onmenjar);
		ImageButton cmdondormir = (ImageButton)findViewById(R.id.cmdresultado_ondormir);
		ImageButton cmdquefer = (ImageButton)findViewById(R.id.cmdresultado_quefer);
		ImageButton cmdproductos = (ImageButton)findViewById(R.id.cmdresultado_oncomprar);
		ImageButton cmdpromociones = (ImageButton)findViewById(R.id.cmdresultado_promociones);
		
		cmdpromociones.setOnClickListener(this);		
		cmdactividades.setOnClickListener(this);
		cmdonmenjar.setOnClickListener(this);
		cmdondormir.setOnClickListener(this);
		cmdproductos.setOnClickListener(this);
		cmdquefer.setBackgroundResource(R.drawable.seleccionado_selector);		
	}
	
	private void CreateUI()
	{
		// An empty cached list counts as no cache, so a search that returned zero results is
		// downloaded again after recreation.
		if (QueFersArrayList== null || QueFersArrayList.size()==0)
		{
			QueFersArrayList = new ArrayListSerializable<QueFer>();
			loadQueFers();
		}
		else Log.v("LOAD","REcicling QueFers");
		
		list = (ListView)findViewById(R.id.resultados_quefer_list);
		// The adapter wraps the same list that onTaskComplete refills, so notifyDataSetChanged is
		// enough to refresh the view.
		listAdapterQueFers = new QueFerArrayAdapter(this,R.layout.quefer_list_item,QueFersArrayList);
		list.setAdapter(listAdapterQueFers);
		list.setFastScrollEnabled(true);
		list.setOnItemClickListener(this);
		
		
		titulo = (TextView)findViewById(R.id.detalle_txtmunicipi);
		imginfo = (ImageView)findViewById(R.id.detalle_cmdInfoMunicipi);
		imginfo.setOnClickListener(this);
		
		// Without a municipality, both the name and the info button are hidden, so the info branch
		// of onClick cannot be clicked.
		if (parametrosRecibidos != null && parametrosRecibidos.municipio != null)
			titulo.setText(parametrosRecibidos.municipio.getNom());
		else
		{
			titulo.setVisibility(View.INVISIBLE);
			imginfo.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {  
		super.onSaveInstanceState(outState);  
		outState.putSerializable("cache",  QueFersArrayList);    
	}
	@Override
	protected void onPause() {

	    super.onPause();	
	}


	/**
	 * Every unset parameter is sent as an empty value rather than left out. For example, radius 0,
	 * no type, municipality id "12" and no location give
	 * "&idmunicipio=12&tipoquefer=&radio=&lat=&lng=" after the base URL.
	 */
	private void loadQueFers()
	{		
		String idMunicipio,idTipo,radio,lat,lng;
		idMunicipio = idTipo = radio = lat = lng = "";
		
		// A radius of zero or below is treated as unset.
		if (parametrosRecibidos.radio > 0 ) radio = String.valueOf(parametrosRecibidos.radio);
		if (parametrosRecibidos.municipio != null) idMunicipio = parametrosRecibidos.municipio.getId(); 
		if (parametrosRecibidos.tipoQuefer  != null) idTipo = parametrosRecibidos.tipoQuefer.getCodi();
		if (parametrosRecibidos.currentLocation != null)
		{
			lat = String.valueOf(parametrosRecibidos.currentLocation.getLatitude());
			lng = String.valueOf(parametrosRecibidos.currentLocation.getLongitude());
		}
		String url = String.format("%s&idmunicipio=%s&tipoquefer=%s&radio=%s&lat=%s&lng=%s",AppMunip.URL_QUEFER,idMunicipio,idTipo,radio,lat,lng);

		Log.v("Munip-URL",  url);
		
		// Passing this as the listener makes DownloadJSON hand the response to onTaskComplete.
		DownloadJSON d = new DownloadJSON(MainActivity.instance, 0, url,  this); 
		d.execute();
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
	}
	
	@Override
	public void onTaskComplete (Pair<Integer,String> result)
	{
		// The dialog stays up until the worker thread's finally block dismisses it, whether
		// parsing succeeds or throws.
		pd = ProgressDialog.show(MainActivity.instance, null, null, true, false);
		pd.setContentView(R.layout.dialog_progress);
		pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		pd.show();
		
		// Parse the results off the UI thread; the adapter's list is refilled and the adapter
		// refreshed on the list's thread
		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				try {
					// Only the response body in result.second is used here.
					String JSONResult = result.second;
					JSONArray jsonArray = new JSONArray(JSONResult);		
					
					// Parsed entries are gathered separately so the adapter's list is only
					// modified inside the posted runnable.
					final ArrayList<QueFer> nuevos = new ArrayList<QueFer>();
					
					for (int i =0; i < jsonArray.length();i++)
					{
						JSONObject json = jsonArray.getJSONObject(i);
						QueFer queFer = new QueFer();														
						
						queFer.setId(json.optString("id"));
						queFer.setProvincia_id(json.optString("provincia_id"));
						// Missing text fields default either to a single space or to an empty
						// string, and publicitat defaults to "0". onItemClick trims the web value,
						// so a single space counts as no address.
						queFer.setNom(json.optString("nom"," "));
						queFer.setMunicipi_id(json.optString("municipi_id"));
						queFer.setComarca_id(json.optString("comarca_id"));
						queFer.setVacances(json.optString("vacances"," "));
						queFer.setWeb(json.optString("web"," "));
						queFer.setFotos_1(json.optString("fotos_1"));
						queFer.setThumbnail(json.optString("thumbnail"));
						queFer.setImagen(json.optString("imagen"));
						queFer.setMunicipi(json.optString("Municipi"," "));
						queFer.setPublicitat(json.optString("publicitat","0"));
						queFer.setPreu_oferta(json.optString("preu_oferta",""));
						queFer.setPreu(json.optString("preu",""));
						queFer.setTipoquefer(json.optString("que_fer_tipus_nom",""));
						queFer.setId_promocion(json.optString("id_promocion"," "));
						queFer.setFecha_vto(json.optString("fecha_vto"," "));
						
						nuevos.add(queFer);
					}
					// list.post runs the swap on the UI thread, where the adapter and ListView may
					// be touched.
					list.post(new Runnable() {
					    @Override
					    public void run() {
						    // Clearing before adding replaces the entries instead of appending, so
						    // a repeated download does not duplicate rows.
						    QueFersArrayList.clear();
						    QueFersArrayList.addAll(nuevos);
						    listAdapterQueFers.notifyDataSetChanged();
					    }
					});
					
					Log.v("TOTAL", String.valueOf(nuevos.size()));
				}
				
				catch (JSONException e) {					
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
	public void onClick(View v) {
		if (v.getId() == imginfo.getId())
		{
			// The info screen receives the original search parameters unchanged.
			Intent intent = new Intent();
			intent.putExtra("parametrosSeleccionados",parametrosRecibidos);			
			intent.setClass(getParent(),DetalleMunicipioActivity.class);
			((CustomActivityGroup)getParent()).push("DetalleMunicipioActivity", intent);
		}
		else if (v.getId() == R.id.cmdresultado_activitats)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros= new ParametrosBusqueda();
			// Calendar.MONTH is zero-based and is passed to DiaMesAny as is, so the activities
			// screen opens on today's date for the same municipality.
			Calendar c = Calendar.getInstance();
			parametros.fecha = new DiaMesAny(c.get(Calendar.DAY_OF_MONTH),c.get(Calendar.MONTH),c.get(Calendar.YEAR));			
			parametros.municipio = parametrosRecibidos.municipio;
		
			intent.putExtra("parametrosSeleccionados",parametros);
			intent.setClass(getParent(), ResultadosActivitatsActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosActivitatsActivity", intent);			
			
			
		}
		else if (v.getId() == R.id.cmdresultado_onmenjar)
		{
			// This branch and the ones below pass only the municipality, dropping the radius,
			// type, location and date.
			Intent intent = new Intent();
			ParametrosBusqueda parametros= new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;			
			intent.putExtra("parametrosSeleccionados",parametros);
			intent.setClass(getParent(), ResultadosOnMenjarActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosOnMenjarActivity", intent);		
		}
		else if (v.getId() == R.id.cmdresultado_ondormir)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros= new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;			
			intent.putExtra("parametrosSeleccionados",parametros);
			intent.setClass(getParent(), ResultadosOnDormirActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosOnDormirActivity", intent);			
			
		}		
		else if (v.getId() == R.id.cmdresultado_quefer)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros= new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;			
			intent.putExtra("parametrosSeleccionados",parametros);
			intent.setClass(getParent(), ResultadosQueFerActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosQueFerActivity", intent);			
			
		}
		else if (v.getId() == R.id.cmdresultado_oncomprar)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros= new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;			
			intent.putExtra("parametrosSeleccionados",parametros);
			intent.setClass(getParent(), ResultadosOnComprarActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosProductoActivity", intent);			
			
		}
		
		else if (v.getId() == R.id.cmdresultado_promociones)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros= new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;			
			intent.putExtra("parametrosSeleccionados",parametros);
			intent.setClass(getParent(), ResultadosPromocionesActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosPromocionesActivity", intent);			
			
		}
		
		
		
	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The position indexes the same list that the adapter displays, so it matches the tapped
		// row.
		QueFer seleccion = QueFersArrayList.get(position);
		
		// Advertising entries with a web address open in the browser instead of the detail view
		if (seleccion.getPublicitat().equalsIgnoreCase("5") && seleccion.getWeb().trim().length() > 0)
		{
			Intent intent = new Intent();		
			intent.putExtra("urldestino",seleccion.getWeb());
			intent.setClass(getParent(), WebBrowserActivity.class);
			((CustomActivityGroup)getParent()).push("WebBrowserActivity", intent);
		}
		else
		{
			// The municipality is rebuilt from the entry's own id and name, so the detail screen
			// shows the entry's municipality rather than the searched one.
			Intent intent = new Intent();
			ParametrosBusqueda parametros= new ParametrosBusqueda();
			parametros.municipio = new Municipi();
			parametros.municipio.setId(seleccion.getMunicipi_id());
			parametros.municipio.setNom(seleccion.getMunicipi());
			
			parametros.quefer = seleccion;			
			intent.putExtra("parametrosSeleccionados",parametros);
			intent.setClass(getParent(), DetalleResultadoQueFerActivity.class);
			((CustomActivityGroup)getParent()).push("DetalleResultadoQueFerActivity", intent);
			Log.v("%%%",seleccion.getId());
			
		}
	}

}
