/*
 * Shows the detail page of one municipality: onCreate reads the search parameters from the
 * launching intent, CreateUI starts the download when no municipality is held yet, and
 * onTaskComplete fills the description WebView and header image from the first JSON object
 * returned. The activity passes itself to DownloadJSON as the listener, so the response comes back
 * through onTaskComplete. The single button opens the activities results for the same municipality
 * and today's date.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.AsyncTaskCompleteListener;
import com.lorrero.munip.clases.DiaMesAny;
import com.lorrero.munip.clases.DownloadJSON;
import com.lorrero.munip.clases.ImageViewDownload;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.RetainedObject;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.models.Municipi;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleMunicipioActivity extends Activity implements AsyncTaskCompleteListener<Pair<Integer, String>>, View.OnClickListener {

	ParametrosBusqueda parametrosRecibidos = null;
	Municipi municipiSeleccionado = null;
	Button buscarActividades = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.initialize(this);
		
		// With no parent activity group, the screen stands alone and gets its own custom title
		// bar. The Android window rules require requestWindowFeature to run before setContentView.
		if (getParent() == null) {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
			setContentView(R.layout.activity_detalle_municipio);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_titlebar);
		}
			
		setContentView(R.layout.activity_detalle_municipio);
		
		Intent i = getIntent();
		if (i != null)
			parametrosRecibidos = (ParametrosBusqueda) i.getSerializableExtra("parametrosSeleccionados");
		
		CreateUI();
	}
	
	private void CreateUI()
	{
		if (this.municipiSeleccionado == null)
		{
			// The retained object comes from a previous instance torn down by a configuration
			// change; on a first launch it is null.
			RetainedObject cache = (RetainedObject)getLastNonConfigurationInstance();
			if (cache!=null)
				municipiSeleccionado = cache.municipi;
			
			loadMunicipiInfo();
		}
		else
			Log.v("LOAD","REcicling QueFers");
		
		buscarActividades = (Button) findViewById(R.id.cmdbusca_actividades);
		buscarActividades.setOnClickListener(this);

		
	}
	
	private void loadMunicipiInfo()
	{
		String idMunicipio = "";
		// A missing municipality leaves the id empty, so the request still goes out with an empty
		// idmunicipio value.
		if (parametrosRecibidos.municipio != null)
			idMunicipio = parametrosRecibidos.municipio.getId();
		
		// With a municipality id of 12, the query appended to URL_DETALLE ends in
		// "&idmunicipio=12&tipo=municipio".
		String url = String.format("%s&idmunicipio=%s&tipo=municipio",
				AppMunip.URL_DETALLE, idMunicipio);
		
		Log.v("Munip-URL",url);
		
		DownloadJSON d = new DownloadJSON(MainActivity.instance,0, url, this);
		d.execute();
	}
		
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTaskComplete(Pair<Integer, String> result) {
		// Parse JSON result
		try {
			
			String JSONResult = result.second;
			JSONArray array = new JSONArray(JSONResult);
			// Only the first object of the array is read. An empty array or malformed text throws
			// JSONException, which is caught below and leaves the views unfilled.
			JSONObject json = array.getJSONObject(0); 
			
			json.optString("Municipi");
			
			String idioma = Utils.getIdiomaApp(this);
			
			String texto = "";
			
			// Any language other than ca, es or en leaves texto empty. A missing key yields " ",
			// which trims to empty. In both cases the Catalan description is used below; for "fr",
			// for example, texto stays "" and falls back to descripcio_ca.
			if (idioma.equalsIgnoreCase("ca"))
				 texto = json.optString("descripcio_ca", " ");
			if (idioma.equalsIgnoreCase("es"))
				 texto = json.optString("descripcio_es", " ");
			if (idioma.equalsIgnoreCase("en"))
				 texto = json.optString("descripcio_en", " ");
			
			if (texto.trim().length() == 0)
				 texto = json.optString("descripcio_ca", " ");
			
			
			String img1 = json.optString("imagen1");

			WebView txtdes = (WebView) findViewById(R.id.txt_des_municipio);
					
			ImageViewDownload img = (ImageViewDownload) findViewById(R.id.imagen_municipio);
			img.SetImageUrl(img1);
			img.DownloadImage();
			
			// A null base URL means the text is rendered as HTML markup rather than fetched as a
			// page.
			txtdes.loadDataWithBaseURL(null,texto,"text/html","utf-8",null);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		    
	}

	@Override
	public void onClick(View v) {
		// Pushes the results screen through the parent activity group; with no parent, as onCreate
		// allows, the results start as a screen of their own.
		if (v.getId() == buscarActividades.getId())
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			Calendar c = Calendar.getInstance();
			// Calendar.MONTH is zero-based, so January is passed as 0.
			parametros.fecha = new DiaMesAny(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
			parametros.provincia = null;
			parametros.comarca = null;
			parametros.municipio = this.parametrosRecibidos.municipio;
			parametros.tipoactividad = null;
			parametros.radio = 0;
			
			Intent i = new Intent(this, ResultadosActivitatsActivity.class);
			i.putExtra("parametrosSeleccionados", parametros);
			
			if (getParent() == null)
				startActivity(i);
			else
			{
				// The group's own context becomes the intent's class context so the pushed screen
				// is hosted inside the group.
				i.setClass(getParent(), ResultadosActivitatsActivity.class);
				((CustomActivityGroup)getParent()).push("ResultadosActivitatsActivity", i);
			}
		}
		
	}
}
