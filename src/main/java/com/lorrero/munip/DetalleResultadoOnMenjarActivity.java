/*
 * Shows the detail screen for one place to eat, reached with a ParametrosBusqueda extra. On first
 * creation it fetches the place's JSON by id through DownloadJSON and gets it back in
 * onTaskComplete; after a configuration change it reuses the JSON kept in RetainedObject.
 * showDatosFrom fills the views and stores the name, address and coordinates in fields that the
 * map and share buttons read later. Navigation to other sections, the town detail, the map and a
 * promotion happens by pushing intents onto the parent CustomActivityGroup. The share button
 * therefore does nothing until showDatosFrom has run.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.ArrayListSerializable;
import com.lorrero.munip.clases.AsyncTaskCompleteListener;
import com.lorrero.munip.clases.DataMapa;
import com.lorrero.munip.clases.DiaMesAny;
import com.lorrero.munip.clases.DownloadJSON;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.RetainedObject;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.adapters.ImageAdapter;
import com.lorrero.munip.clases.models.Promocion;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the download result as a Pair whose second element is the JSON text, and handles every
 * button click on the screen in a single onClick.
 */
public class DetalleResultadoOnMenjarActivity extends Activity
		implements  AsyncTaskCompleteListener<Pair<Integer,String>>, View.OnClickListener {

	/**
	 * Holds the last JSON shown so it can be handed back across a configuration change; replaced
	 * in onCreate by whatever the previous instance returned.
	 */
	private RetainedObject retainedObject = new RetainedObject();
	/**
	 * Search context from the launching intent; its municipio is reused by every navigation
	 * button, and its onmenjar entry supplies the id and the preferred name.
	 */
	ParametrosBusqueda parametrosRecibidos=null;
	TextView titulo;
	ImageView imginfo;
	/**
	 * Image URLs shown in the gallery; the first one also picks the file attached when sharing.
	 */
	private ArrayList <String> mImages= new ArrayList<String>();
	
	/**
	 * Filled by showDatosFrom and read later by onClick for the map and share actions; they stay
	 * null until data has been shown.
	 */
	String descripcion;
	String direccion;
	String municipio;
	String provincia;
	String comarca;
	String longitud;
	String latitud;
	String nombre;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.initialize(this);
		setContentView(R.layout.activity_detalle_onmenjar);
		
		// Kept hidden until showDatosFrom has filled every field, so half-filled views are never
		// displayed.
		findViewById(R.id.layout_datos).setVisibility(View.INVISIBLE);
		Intent intent = getIntent();
		if(intent!=null)
		{
			parametrosRecibidos = (ParametrosBusqueda)intent.getSerializableExtra("parametrosSeleccionados");	
		}
		
		//Si tenemos objeto retenido, lo usamos
		retainedObject = (RetainedObject)getLastNonConfigurationInstance();
		
		
		
		// CreateUI must run after getLastNonConfigurationInstance, because it picks between
		// downloading and reusing the cached JSON based on retainedObject.
		CreateUI();
		BindCommonControls();
 	}
	
	private void BindCommonControls() {

		
		ImageButton cmdactividades= (ImageButton)findViewById(R.id.cmdresultado_activitats);
		ImageButton cmdonmenjar= (ImageButton)findViewById(R.id.cmdresultado_onmenjar);
		ImageButton cmdondormir= (ImageButton)findViewById(R.id.cmdresultado_ondormir);
		ImageButton cmdquefer= (ImageButton)findViewById(R.id.cmdresultado_quefer);
		ImageButton cmdproductos= (ImageButton)findViewById(R.id.cmdresultado_oncomprar);
		ImageButton cmdpromociones= (ImageButton)findViewById(R.id.cmdresultado_promociones);
		
			
		
		cmdpromociones.setOnClickListener(this);
		cmdactividades.setOnClickListener(this);
		cmdondormir.setOnClickListener(this);
		cmdquefer.setOnClickListener(this);
		cmdproductos.setOnClickListener(this);
		
		// The current section's button is marked with the selected background instead of receiving
		// a click listener like the others.
		cmdonmenjar.setBackgroundResource(R.drawable.seleccionado_selector);
		
		
		ImageButton cmdmapa= (ImageButton)findViewById(R.id.cmdmapa);
		ImageButton cmdcompartir= (ImageButton)findViewById(R.id.cmdcompartir);
		ImageButton cmdalerta= (ImageButton)findViewById(R.id.cmdalerta);
		cmdmapa.setOnClickListener(this);
		cmdcompartir.setOnClickListener(this);
		// The alert button is hidden on this screen.
		cmdalerta.setVisibility(View.GONE);
		
	}

	
	/**
	 * Returns the cached JSON holder so the next instance created after a rotation can skip the
	 * download.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
	   return retainedObject;
	}
	
	private void CreateUI() {
				
		titulo=(TextView)findViewById(R.id.detalle_txtmunicipi);
		// Expects the launching intent to carry parametrosSeleccionados with a municipio.
		titulo.setText(parametrosRecibidos.municipio.getNom());
		imginfo=(ImageView)findViewById(R.id.detalle_cmdInfoMunicipi);
		imginfo.setOnClickListener(this);
        
		// retainedObject is null on a fresh start, since there is no previous instance to return
		// one.
		if(retainedObject==null)
		{
			loadDetalle();	
		}
		else
		{
			showDatosFrom(retainedObject.cachedJSON);
		}
    	
	}
	
	private void loadDetalle() {
		// Stays empty when no onmenjar entry was passed, so the request is sent with an empty id.
		String id="";
		if(parametrosRecibidos!=null && parametrosRecibidos.onmenjar!=null)
		{
			id=parametrosRecibidos.onmenjar.getId();
		}
		// For id 42 the URL becomes URL_DETALLE followed by "&id=42&tipo=restaurante".
		String url = String.format("%s&id=%s&tipo=%s",AppMunip.URL_DETALLE,id,"restaurante");
		Log.v("Munip-URL",url);
		// Request code 0; when the download ends, DownloadJSON calls back onTaskComplete on this
		// activity.
		DownloadJSON async = new DownloadJSON(MainActivity.instance, 0, url,this);
		async.execute();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Only the first object of the returned JSON array is used; text that is not an array, or an
	 * empty array, ends in a JSONException that is only printed, leaving the layout invisible.
	 */
	@Override
	public void onTaskComplete(Pair<Integer,String> result)  {
		try {
			
			String JSONResult = result.second;
			JSONArray array  = new JSONArray(JSONResult);
			JSONObject json= array.getJSONObject(0);
			showDatosFrom(json);
			
        } 
		catch (JSONException e) {
			e.printStackTrace();
        } 
	}

	/**
	 * Fills every field from the JSON, decides whether the promotion is shown, builds the gallery,
	 * caches the JSON and scrolls back to the top; any exception is printed and leaves the layout
	 * hidden.
	 */
	public void showDatosFrom(JSONObject json) {
				
		try {
			
			//recuperar los componentes
			TextView txtnombre=(TextView)findViewById(R.id.detalle_nombre);
			TextView txt1=(TextView)findViewById(R.id.detalle_txt1);
			TextView txt2=(TextView)findViewById(R.id.detalle_txt2);
			TextView txt3=(TextView)findViewById(R.id.detalle_txt3);
			TextView txt4=(TextView)findViewById(R.id.detalle_txt4);
			TextView txt5=(TextView)findViewById(R.id.detalle_txt5);
			TextView txt6=(TextView)findViewById(R.id.detalle_txt6);
			
			WebView txt7=(WebView)findViewById(R.id.detalle_txt7);
			
			txtnombre.setText(json.optString("nom_establiment"));
			// A non-empty name in the search parameters overrides the name from the JSON.
			if(parametrosRecibidos!=null && parametrosRecibidos.onmenjar!=null && parametrosRecibidos.onmenjar.getNom().length()>0)
			{
				txtnombre.setText(parametrosRecibidos.onmenjar.getNom());
			}
			
			// Tapping the phone text dials whatever the view currently shows.
			txt1.setText(json.optString("telefono", " "));
			txt1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView txt = (TextView)v;
					Utils.callNumber(HomeActivity.instance, txt.getText().toString());
				}
			});	
			
			txt2.setText(json.optString("web", " "));
			// The movement method together with Linkify makes the web text tappable as a link.
			txt2.setMovementMethod(LinkMovementMethod.getInstance());
			Linkify.addLinks(txt2, Linkify.ALL);		
			
			final String precio=json.optString("preu_mitja", " ");
			txt3.setText(precio);
			
			TextView labelprecio  = (TextView)findViewById(R.id.detalle_label3);
			
			// The price row is hidden when Utils reports the average price as empty; an active
			// offer may show it again further down.
			if(Utils.isEmptyPrecio(precio))
			{
				labelprecio.setVisibility(View.INVISIBLE);
				txt3.setVisibility(View.INVISIBLE);	
			}
			

			
			// Read as final locals so the later checks and the click listener can use them.
			final String publicitat=json.optString("publicitat", " ");
			final String precio_oferta=json.optString("preu_oferta", " ");
			
			final ImageView imgPromocion =(ImageView)findViewById(R.id.detalle_img_promocion);
			final TextView txtVerPromocion =(TextView)findViewById(R.id.detalle_ver_promocion);
			
			final String id_promocion = json.optString("id_promocion", " ");
			// Opens the promotion detail using only the id_promocion value, wrapped in an
			// otherwise empty Promocion.
			imgPromocion.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					ParametrosBusqueda parametros = new ParametrosBusqueda();
					parametros.municipio=parametrosRecibidos.municipio;
					
					Promocion dummy = new Promocion();
					dummy.setId(id_promocion);
					
					parametros.promocion = dummy;
					intent.putExtra("parametrosSeleccionados", parametros);
					intent.setClass(getParent(), DetalleResultadoPromocionActivity.class);
					((CustomActivityGroup)getParent()).push("DetalleResultadoPromocionActivity", intent);
							
				}
			});
			
		
			// Hidden by default; shown only when both promotion conditions below hold.
			imgPromocion.setVisibility(View.INVISIBLE);
			txtVerPromocion.setVisibility(View.INVISIBLE);
			
			int publi = 0;
			// A missing publicitat defaults to " ", which fails parseInt and leaves publi at 0.
			try {
				publi = Integer.parseInt(publicitat);
			}
			catch(Exception ex)
			{
				
			}
			
			//importante la ultima fecha de vto tiene q estar en formato yyyy-mm-dd
			String fechaVto = json.optString("fecha_vto", " ");
			// The expiry date parses to midnight at its start, so an expiry of today is already
			// before now and counts as inactive; only a later date keeps the promotion active. The
			// default " " throws ParseException and leaves it false.
			SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
		  	String strFecha1=fechaVto;
		  	Date fechaHoy = new Date();
		  	Boolean promocionActiva = false;
		  	
		  	try {
				promocionActiva = formatoDelTexto.parse(strFecha1).compareTo( fechaHoy) > 0;
			} 
		  	catch (ParseException ex) {
				ex.printStackTrace();
			}

		  	
			// Example: publicitat "2" with an expiry date after today shows the promotion image
			// and link; publicitat "1" never does.
			if(publi>=2 && promocionActiva)
			{				
				imgPromocion.setVisibility(View.VISIBLE);
				txtVerPromocion.setVisibility(View.VISIBLE);
				
				// The offer price is shown only when it is neither blank nor empty by
				// Utils.isEmptyPrecio.
				if(precio_oferta.trim().length()>0 && !Utils.isEmptyPrecio(precio_oferta) )
				{
					// The offer price replaces the average price as the visible text.
					txt3.setText(precio_oferta);
					labelprecio.setVisibility(View.VISIBLE);
					txt3.setVisibility(View.VISIBLE);	
				}
				
			}
						
			txt4.setText(json.optString("especialidad", " "));
			txt5.setText(json.optString("vacances", " "));

			txt6.setText(json.optString("adreca", " "));
					
			//Montamos el texto del idioma que corresponda
			String idioma = Utils.getIdiomaApp(this);
			String texto ="";
			
			if(idioma.equalsIgnoreCase("ca")) 
			{ 
				texto = json.optString("descripcio_ca", " ");
			}
			
			if(idioma.equalsIgnoreCase("es")) 
			{ 
				texto = json.optString("descripcio_es", " ");
			}
			
			if(idioma.equalsIgnoreCase("en")) 
			{ 
				texto = json.optString("descripcio_en", " ");
			}
			
			
			
			// An unknown language, or a chosen description that is blank (including the " "
			// default), falls back to the Catalan text.
			if(texto.trim().length()==0)
			{
				texto = json.optString("descripcio_ca", " ");	
			}
			
			descripcion=texto;
			// The description is HTML, so a WebView renders it with no base URL.
			txt7.loadDataWithBaseURL(null, texto, "text/html", "utf-8", null);
			
			//Añadimos las fotos
			Gallery gallery = (Gallery) findViewById(R.id.detalle_gallery);
	        gallery.setSpacing(10);
	          
	        String img1=json.optString("imagen1");
	        String img2=json.optString("imagen2");
	        String img3=json.optString("imagen3");
	        String img4=json.optString("imagen4");
	        String img5=json.optString("imagen5");
	        longitud = json.optString("geo_ubicacion_lng");
	        latitud = json.optString("geo_ubicacion_lat");
	        nombre = json.optString("nom");
			// Same override as for the name view, so the map title matches the displayed name.
			if(parametrosRecibidos!=null && parametrosRecibidos.onmenjar!=null && parametrosRecibidos.onmenjar.getNom().length()>0)
			{
				nombre = parametrosRecibidos.onmenjar.getNom();
			}
	        
	        direccion = json.optString("adreca", " ");
	        municipio =json.optString("Municipi", " ");
    	    comarca=json.optString("Comarca", " ");
    	    provincia=json.optString("Provincia", " ");
	        
	        
	        // Each image URL is added only when the matching foto_N field is not blank; for
	        // example, with only foto_1 and foto_3 set, the list holds img1 and img3 in that
	        // order.
	        if(json.optString("foto_1").trim().length()>0)mImages.add(img1);
	        if(json.optString("foto_2").trim().length()>0)mImages.add(img2);
	        if(json.optString("foto_3").trim().length()>0)mImages.add(img3);
	        if(json.optString("foto_4").trim().length()>0)mImages.add(img4);
	        if(json.optString("foto_5").trim().length()>0)mImages.add(img5);  
	      
	        ImageAdapter adapter = new ImageAdapter(DetalleResultadoOnMenjarActivity.this, mImages);     
	        gallery.setAdapter(adapter);       
			
			//Hacemos visible el layout.
			findViewById(R.id.layout_datos).setVisibility(View.VISIBLE);
			
			//guardar referencia para onrestore..
			retainedObject = new RetainedObject();
			// Only reached after every view has been filled, so a rotation reuses JSON that has
			// already rendered once.
			retainedObject.cachedJSON=json;
			
			
			// Keeps the WebView from taking focus, which would otherwise scroll the page down to
			// it.
			txt7.setFocusable(false);
			txt7.setFocusableInTouchMode(false);
			
			// Delayed by 100 ms so the scroll to the top runs after the layout has been measured
			// with its new content.
			Handler handler = new Handler(); 
		    handler.postDelayed(new Runnable() { 
		         public void run() { 
		        	 ((ScrollView)findViewById(R.id.detalle_mainScroll)).fullScroll(ScrollView.FOCUS_UP);
		        	 ((ScrollView)findViewById(R.id.detalle_mainScroll)).pageScroll(View.FOCUS_UP);		             
		         } 
		    }, 100);
			
        } 
		
		catch (Exception ex) {
			ex.printStackTrace();
        } 
		
	}
	


	/**
	 * Handles taps by view id; every navigation branch pushes onto the parent CustomActivityGroup,
	 * so this activity must run inside one.
	 */
	@Override
	public void onClick(View v) {
		
		if(v.getId()==imginfo.getId())
		{
			Intent intent = new Intent();
			intent.putExtra("parametrosSeleccionados", parametrosRecibidos);
			intent.setClass(getParent(), DetalleMunicipioActivity.class);
			CustomActivityGroup activityStack = (CustomActivityGroup)getParent();
			activityStack.push("DetalleMunicipioActivity", intent);		
		}		
		else if(v.getId()==R.id.cmdresultado_activitats)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			
			Calendar calendar = Calendar.getInstance();
		    // Calendar.MONTH is zero-based, so DiaMesAny receives January as 0.
		    parametros.fecha = new DiaMesAny(calendar.get(Calendar.DATE),calendar.get(Calendar.MONTH),calendar.get(Calendar.YEAR));
			
			
			parametros.municipio=parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosActivitatsActivity.class);
			CustomActivityGroup activityStack = (CustomActivityGroup)getParent();
			activityStack.push("ResultadosActivitatsActivity", intent);
		}
		else if(v.getId()==R.id.cmdresultado_onmenjar)
		{
			Intent intent = new Intent();			
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio=parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnMenjarActivity.class);
			CustomActivityGroup activityStack = (CustomActivityGroup)getParent();
			activityStack.push("ResultadosOnMenjarActivity", intent);
		}
		else if(v.getId()==R.id.cmdresultado_ondormir)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio=parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnDormirActivity.class);
			CustomActivityGroup activityStack = (CustomActivityGroup)getParent();
			activityStack.push("ResultadosOnDormirActivity", intent);
		}
		else if(v.getId()==R.id.cmdresultado_quefer)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio=parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosQueFerActivity.class);
			CustomActivityGroup activityStack = (CustomActivityGroup)getParent();
			activityStack.push("ResultadosQueFerActivity", intent);
		}
		else if(v.getId()==R.id.cmdresultado_oncomprar)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio=parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnComprarActivity.class);
			CustomActivityGroup activityStack = (CustomActivityGroup)getParent();
			activityStack.push("ResultadosProductoActivity", intent);
		}
		else if(v.getId()==R.id.cmdmapa)
		{
			Intent intent = new Intent();
			ArrayListSerializable<DataMapa>  parametrosMapa = new ArrayListSerializable<DataMapa>();
			// An empty or non-numeric coordinate throws in Double.valueOf; the error is printed
			// and the map still opens with an empty list.
			try {
				DataMapa data = new DataMapa();
				data.longitud=Double.valueOf(longitud);
				data.latitud=Double.valueOf(latitud);
				data.titulo=nombre;
				data.descripcion=direccion;
				data.imagenId = R.drawable.marker_onmenjar;
				// The default address " " trims to empty, so no full address is built and
				// direccion stays unset on the marker.
				if(direccion.trim().length()>0) 
				{
					data.direccion=direccion + " , " + municipio + " , " +  provincia;
				}
				parametrosMapa.add(data);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}			
			
			// The map receives a list holding at most one marker.
			intent.putExtra("datamapa", parametrosMapa);
			intent.setClass(getParent(), MapaActivity.class);
			CustomActivityGroup activityStack = (CustomActivityGroup)getParent();
			activityStack.push("MapaActivity", intent);	
		}
		else if(v.getId()==R.id.cmdcompartir && descripcion!=null)
		{
			String message = nombre;
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, message);
			CharSequence seq= Html.fromHtml(descripcion);
			share.putExtra(Intent.EXTRA_TEXT,seq);
			
			
			if(mImages.size()>0)
			{
				// Takes the text after the last '/', so "fotos/casa.jpg" gives "casa.jpg", the
				// name looked up in the temporary folder.
				String filename=mImages.get(0).substring(mImages.get(0).lastIndexOf('/')+1,mImages.get(0).length());
				String ficheroDestino=Utils.getTemporalFolder(this) + "/" + filename;
				File file = new File(ficheroDestino);
				if(file.exists())
				{
				    Uri imagenUri = Uri.fromFile(file);
				    share.setType("image/*");
				    share.putExtra(Intent.EXTRA_STREAM,imagenUri );
				}
			}
			
			// A chooser lets the user pick the app that receives the share.
			startActivity(Intent.createChooser(share,getString(R.string.compartir) ));
			
		}
		else if(v.getId()==R.id.cmdalerta)
		{
		}
		
		else if(v.getId()==R.id.cmdresultado_promociones)
		{
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio=parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosPromocionesActivity.class);
			CustomActivityGroup activityStack = (CustomActivityGroup)getParent();
			activityStack.push("ResultadosPromocionesActivity", intent);
			
		}
		
		
	}
	
}
