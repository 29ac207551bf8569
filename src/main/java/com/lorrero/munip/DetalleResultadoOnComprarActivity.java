/*
 * Shows the detail of one product inside a parent CustomActivityGroup. The detail includes its
 * name, a localized HTML description, an optional promotion banner, an image gallery and a list of
 * up to ten places that sell it. onCreate hides the data layout, reads the search parameters from
 * the intent and picks up any object retained from a previous instance. CreateUI then either
 * downloads the product JSON, which arrives in onTaskComplete, or redraws from the cached JSON.
 * Both paths go through showDatosFrom, which fills the views, reveals the layout and stores the
 * JSON again for the next configuration change. The section buttons push result screens for the
 * same municipality onto the group, and the ViewSwitcher flips between the description and the
 * where-to-buy list.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.AsyncTaskCompleteListener;
import com.lorrero.munip.clases.DiaMesAny;
import com.lorrero.munip.clases.DownloadJSON;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.RetainedObject;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.adapters.DondeEncontrarProductoArrayAdapter;
import com.lorrero.munip.clases.adapters.ImageAdapter;
import com.lorrero.munip.clases.models.ProductoDondeEncontrarlo;
import com.lorrero.munip.clases.models.Promocion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleResultadoOnComprarActivity extends Activity implements AsyncTaskCompleteListener<Pair<Integer, String>>, View.OnClickListener {

	private RetainedObject retainedObject = new RetainedObject();
	ParametrosBusqueda parametrosRecibidos = null;
	
	Button cmdActionTitleRight;
	Button cmdActionTitleLeft;
	
	TextView titulo;
	ImageView imginfo;
	Button cmdDondeEncontrar;
	ViewSwitcher switcher;
	
	
	
	private ArrayList<String> mImages = new ArrayList<String>();
	ArrayList<ProductoDondeEncontrarlo> dondeEncontrarloList = new ArrayList<ProductoDondeEncontrarlo>();
	String latitud,longitud, direccion, nombre;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityHelper.initialize(this);
		
		setContentView(R.layout.activity_detalle_oncomprar);
		
		// Kept invisible until showDatosFrom has filled every view, so a half-populated page is
		// not shown while the download runs.
		findViewById(R.id.layout_datos).setVisibility(View.INVISIBLE);
		
		Intent i = getIntent();
		if (i != null)
			parametrosRecibidos = (ParametrosBusqueda) i.getSerializableExtra("parametrosSeleccionados");
		
		// This overwrites the field initializer. It is null on a first launch, which makes
		// CreateUI download. Otherwise it is the object returned by
		// onRetainNonConfigurationInstance of the destroyed instance.
		retainedObject = (RetainedObject)getLastNonConfigurationInstance();
		
		CreateUI();
		BindCommonControls();
			
	}
	
	private void BindCommonControls()
	{
		ImageButton cmdactividades = (ImageButton) findViewById(R.id.cmdresultado_activitats);
		ImageButton cmdonmenjar = (ImageButton) findViewById(R.id.cmdresultado_onmenjar);
		ImageButton cmdondormir = (ImageButton) findViewById(R.id.cmdresultado_ondormir);
		ImageButton cmdquefer = (ImageButton) findViewById(R.id.cmdresultado_quefer);
		ImageButton cmdproductos = (ImageButton) findViewById(R.id.cmdresultado_oncomprar);
		ImageButton cmdpromociones = (ImageButton) findViewById(R.id.cmdresultado_promociones);
		
		cmdpromociones.setOnClickListener(this);
		cmdactividades.setOnClickListener(this);
		cmdonmenjar.setOnClickListener(this);
		cmdondormir.setOnClickListener(this);
		cmdquefer.setOnClickListener(this); 
		// The products section is the current one, so its button is drawn as selected and gets no
		// listener here.
		cmdproductos.setBackgroundResource(R.drawable.seleccionado_selector);
		
		cmdDondeEncontrar = (Button) findViewById(R.id.cmdbusca_establecimientos_producto);
		cmdDondeEncontrar.setOnClickListener(this);
		
		switcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
		
		// The title bar buttons live in MainActivity.instance's window, not in this activity's
		// layout, so they are looked up there.
		cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
		cmdActionTitleRight.setVisibility(View.INVISIBLE);
		
		cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
		cmdActionTitleLeft.setVisibility(View.VISIBLE);
		cmdActionTitleLeft.setOnClickListener(this);
		
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		// The returned object holds the JSON stored by showDatosFrom, letting the recreated
		// activity skip the download.
		return retainedObject;
	}
	
	private void CreateUI()
	{
		titulo = (TextView) findViewById(R.id.detalle_txtmunicipi);
		// Requires parametrosRecibidos and its municipio to be present in the intent.
		titulo.setText(parametrosRecibidos.municipio.getNom());
		
		imginfo = (ImageView) findViewById(R.id.detalle_cmdInfoMunicipi);
		imginfo.setOnClickListener(this);
		
		if (retainedObject == null)
			loadDetalle();
		else
		{
			showDatosFrom(retainedObject.cachedJSON);
		}
		
	}
	
	private void loadDetalle()
	{
		String id = "";
		// Without a product the id stays empty and the request ends in "&id=&tipo=producto".
		if (parametrosRecibidos!=null && parametrosRecibidos.producto!=null)
			id = parametrosRecibidos.producto.getId();
		
		String url = String.format("%s&id=%s&tipo=%s",
				AppMunip.URL_DETALLE, id,"producto");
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
			// Only the first object of the array is used. An empty or malformed response throws
			// JSONException, is logged, and leaves the data layout hidden.
			JSONObject json = array.getJSONObject(0); 
			
			showDatosFrom(json);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		    
	}
	
	public void showDatosFrom(JSONObject json)
	{
		try { 
			TextView txtnombre = (TextView) findViewById(R.id.detalle_nombre);
			WebView txtdes = (WebView) findViewById(R.id.txt_des_producto);
			
			TextView txtdes_donde = (TextView) findViewById(R.id.txt_des_producto_donde);
			
			// Both the description page and the where-to-buy page show the product name "nom",
			// defaulting to a single space.
			txtnombre.setText(json.optString("nom", " "));
			
			txtdes_donde.setText(json.optString("nom", " "));
			
			String idioma = Utils.getIdiomaApp(this);
			
			String texto = "";
			
			// The language is chosen the same way as on the municipality detail. An unknown
			// language or a blank value falls back to descripcio_ca.
			if (idioma.equalsIgnoreCase("ca"))
				 texto = json.optString("descripcio_ca", " ");
			if (idioma.equalsIgnoreCase("es"))
				 texto = json.optString("descripcio_es", " ");
			if (idioma.equalsIgnoreCase("en"))
				 texto = json.optString("descripcio_en", " ");
			
			if (texto.trim().length() == 0)
				 texto = json.optString("descripcio_ca", " ");
			
			txtdes.loadDataWithBaseURL(null,texto,"text/html","utf-8",null);
			
			String publicitat = json.optString("publicitat", " ");
			final ImageView imgPromocion = (ImageView) findViewById(R.id.detalle_img_promocion);
			final TextView txtVerPromocion = (TextView) findViewById(R.id.detalle_ver_promocion);
			
			// Missing, the id defaults to " ". It is captured as final so the click listener below
			// can use it later.
			final String id_promocion = json.optString("id_promocion", " ");
			
			
			imgPromocion.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The promotion screen receives only the municipality and a Promocion carrying
					// just the id. That screen must fetch the rest itself.
					Intent intent = new Intent();
					ParametrosBusqueda parametros = new ParametrosBusqueda();
					parametros.municipio = parametrosRecibidos.municipio;
					
					Promocion dummy = new Promocion();
					dummy.setId(id_promocion);
					parametros.promocion = dummy;
					
					intent.putExtra("parametrosSeleccionados", parametros);
					intent.setClass(getParent(),DetalleResultadoPromocionActivity.class);
					((CustomActivityGroup)getParent()).push("DetalleResultadoPromocionActivity", intent);
				}
			});
			
			// The banner is hidden unless the check below passes.
			imgPromocion.setVisibility(View.INVISIBLE);
			txtVerPromocion.setVisibility(View.INVISIBLE);
			
			int publi=0;
	
			try {
				publi = Integer.parseInt(publicitat);
			} catch (Exception e) {
				// a non-numeric value leaves publi at 0
			}
		
			// A missing date yields " ". Parsing it throws ParseException, which leaves
			// promocionActiva false.
			String fechaVto = json.optString("fecha_vto", " ");
			final SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");

			String strFecha1 = fechaVto; 

			final Date fechaHoy = new Date();
			
			Boolean promocionActiva = false;
			try {
				// The parsed date is midnight at the start of that day, so compareTo is positive
				// only when the expiry day is after today. A promotion that expires today is
				// already treated as inactive.
				promocionActiva = formatoDelTexto.parse(strFecha1).compareTo(fechaHoy) > 0;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Both conditions are needed. A publicitat of "1" never shows the banner. A value of
			// "2" or more with a future expiry does.
			if (publi >= 2 && promocionActiva)
			{
				imgPromocion.setVisibility(View.VISIBLE);
				txtVerPromocion.setVisibility(View.VISIBLE);
			}
			
			Gallery g = (Gallery) findViewById(R.id.detalle_gallery);
			
	        g.setSpacing(10);
			
			String img1 = json.optString("imagen1");
			String img2 = json.optString("imagen2");
			String img3 = json.optString("imagen3");
			String img4 = json.optString("imagen4");
			String img5 = json.optString("imagen5");
			
			// Each imagenN URL is added only when the matching foto_N field is non-blank. With
			// foto_1 and foto_3 set, the gallery shows imagen1 then imagen3.
			if (json.optString("foto_1").trim().length() > 0 )
				mImages.add(img1);
			if (json.optString("foto_2").trim().length() > 0 )
				mImages.add(img2);
			if (json.optString("foto_3").trim().length() > 0 )
				mImages.add(img3);
			if (json.optString("foto_4").trim().length() > 0 )
				mImages.add(img4);
			if (json.optString("foto_5").trim().length() > 0 )
				mImages.add(img5);
				
		
			ImageAdapter ia = new ImageAdapter(this,this.mImages);
			g.setAdapter(ia);
			
			// The fields est_nom_1 to est_nom_10 are scanned, and a blank name skips that slot, so
			// gaps are allowed. Filled slots 2 and 7 give two rows in that order.
			for (int i=1;i<=10;i++)
			{
				if (json.optString("est_nom_"+String.valueOf(i)).trim().length() > 0 )
				{
					ProductoDondeEncontrarlo dato = new ProductoDondeEncontrarlo();
					dato.nombre = json.optString("est_nom_"+String.valueOf(i));
					dato.direccion = json.optString("est_adr_"+String.valueOf(i));
					dato.telefono = json.optString("est_tel_"+String.valueOf(i));
					
					dondeEncontrarloList.add(dato);
				}
			}
			
			ListView lista = (ListView) findViewById(R.id.dondecomprar_producto_list);
			lista.setAdapter(new DondeEncontrarProductoArrayAdapter(this, R.layout.dondeencontrarloproducto_list_item, dondeEncontrarloList, null));
			
			// The layout is revealed only after every view is populated. An exception earlier in
			// this method skips this line and leaves it hidden.
			findViewById(R.id.layout_datos).setVisibility(View.VISIBLE);
			
			// The JSON is stored for onRetainNonConfigurationInstance. On a restore this stores
			// the same object again.
			retainedObject = new RetainedObject();
			retainedObject.cachedJSON = json; 
			
			// The WebView is kept from taking focus, and the top scroll is posted 100 ms later so
			// it runs after the newly filled views have been laid out.
			txtdes.setFocusable(false);
			txtdes.setFocusableInTouchMode(false);
			
			Handler h = new Handler();
			h.postDelayed(new Runnable()
			{
			    public void run()
			    {
			    	((ScrollView) findViewById(R.id.detalle_mainScroll)).fullScroll(View.FOCUS_UP);
					((ScrollView) findViewById(R.id.detalle_mainScroll)).pageScroll(View.FOCUS_UP);
			    }
			}, 100);
			
		} catch (Exception e) {
			e.printStackTrace();
		  } 
		
	}

	@Override
	public void onClick(View v) {
		// The info icon opens the municipality detail with the unchanged parameters, which is
		// where that screen reads the municipality id.
		if (v.getId() == imginfo.getId())
		{
			Intent intent = new Intent();
			intent.putExtra("parametrosSeleccionados", this.parametrosRecibidos);
			intent.setClass(getParent(), DetalleMunicipioActivity.class);
			((CustomActivityGroup)getParent()).push("DetalleMunicipioActivity", intent);
		}
		else
		if (v.getId() == R.id.cmdresultado_activitats)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			Calendar c = Calendar.getInstance();
			// Only the activities search carries a date, today's, with a zero-based month. The
			// other section branches pass just the municipality.
			parametros.fecha = new DiaMesAny(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
			
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosActivitatsActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosActivitatsActivity", intent);
		}
		else
		if (v.getId() == R.id.cmdresultado_onmenjar)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnMenjarActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosOnMenjarActivity", intent);
		}
		else
		if (v.getId() == R.id.cmdresultado_ondormir)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
		
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnDormirActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosOnDormirActivity", intent);
			
		}
		else
		if (v.getId() == R.id.cmdresultado_quefer)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(),ResultadosQueFerActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosQueFerActivity", intent);
		}
		else
		if (v.getId() == R.id.cmdresultado_oncomprar)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
		
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(),ResultadosOnComprarActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosProductoActivity", intent);
		}
		else
		if (v.getId() == R.id.cmdbusca_establecimientos_producto)
		{
			// showNext moves to the switcher's next child. The button label is then set from
			// whichever view is now current: on detalle_producto it offers "dondeencontrarlo",
			// otherwise "volver".
			switcher.showNext();
			
			if (switcher.getCurrentView().getId() == R.id.detalle_producto)
				cmdDondeEncontrar.setText(getString(R.string.dondeencontrarlo));
			else
				cmdDondeEncontrar.setText(getString(R.string.volver));
			
			((ScrollView) findViewById(R.id.detalle_mainScroll)).fullScroll(View.FOCUS_UP);
			((ScrollView) findViewById(R.id.detalle_mainScroll)).pageScroll(View.FOCUS_UP);
		}
		else
		if (v.getId() == cmdActionTitleLeft.getId())
		{
			// The title bar's left button removes this screen from the group's stack.
			CustomActivityGroup activityStack = (CustomActivityGroup) getParent();
  		    activityStack.pop();
		}
		
		else
		if (v.getId() == R.id.cmdresultado_promociones)
		{
			// The promotions section receives only the municipality, so it lists all promotions
			// there rather than this product's one.
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
		
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosPromocionesActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosPromocionesActivity", intent);
		}
		
	}
}
