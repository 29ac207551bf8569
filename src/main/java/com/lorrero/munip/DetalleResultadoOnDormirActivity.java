/*
 * Shows the detail screen for one lodging establishment. onCreate reads the search selection from
 * the launching intent, then either redraws from JSON retained across a configuration change or
 * downloads it, with onTaskComplete as the callback. showDatosFrom fills the views, the promotion
 * badge, the description and the photo gallery from that JSON, and stores the coordinates, name,
 * address, description and image list in fields that onClick later reads to build the map and
 * share intents. Every navigation branch casts getParent() to CustomActivityGroup and pushes the
 * next screen onto it, so the activity has to be hosted inside that group.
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
import android.view.View.OnClickListener;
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

public class DetalleResultadoOnDormirActivity extends Activity implements AsyncTaskCompleteListener<Pair<Integer,String>>, OnClickListener
{
	/**
	 * onCreate overwrites this with getLastNonConfigurationInstance(), which is null on a fresh
	 * start; CreateUI treats null as "download the data".
	 */
	private RetainedObject retainedObject = new RetainedObject();
	ParametrosBusqueda parametrosRecibidos = null;
	TextView titulo;
	ImageView imginfo;
	/**
	 * Holds the URLs of the imagenN fields whose matching foto_N field is non-blank; the gallery
	 * shows them and sharing uses the first one.
	 */
	private ArrayList<String> mImages = new ArrayList<String>();
	/**
	 * Set by showDatosFrom and read by the map button; longitud and latitud are strings that
	 * onClick parses with Double.valueOf.
	 */
	String longitud,latitud,nombre,direccion,municipio,comarca,provincia;
	/**
	 * Stays null until showDatosFrom runs, and the share button does nothing while it is null.
	 */
	String descripcion;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 ActivityHelper.initialize(this);
	     setContentView(R.layout.activity_detalle_ondormir);
	     // The data panel stays hidden until showDatosFrom has filled it and makes it visible
	     // again.
	     findViewById(R.id.layout_datos).setVisibility(View.INVISIBLE);
		
	     Intent i = getIntent(); 
		 if(i != null){
			 // The selection is passed under the key "parametrosSeleccionados"; its municipio
			 // gives the title and its ondormir gives the download id and an override name.
			 parametrosRecibidos= (ParametrosBusqueda)i.getSerializableExtra("parametrosSeleccionados");
		 }

		 // Returns whatever onRetainNonConfigurationInstance handed back before a configuration
		 // change, or null on a first launch.
		 retainedObject = (RetainedObject)getLastNonConfigurationInstance();
		 CreateUI();
		 BindCommonControls();		
		 
	}
	
	/**
	 * Wires the section and tool buttons to onClick; the lodging button only gets the selected
	 * background and no listener, so tapping the current section does nothing.
	 */
	private void BindCommonControls(){
		 ImageButton cmdactividades = (ImageButton) findViewById(R.id.cmdresultado_activitats);
		 ImageButton cmdonmenjar = (ImageButton) findViewById(R.id.cmdresultado_onmenjar);
		 ImageButton cmdondormir = (ImageButton) findViewById(R.id.cmdresultado_ondormir);
		 ImageButton cmdquefer = (ImageButton) findViewById(R.id.cmdresultado_quefer);
		 ImageButton cmdproductos = (ImageButton) findViewById(R.id.cmdresultado_oncomprar);
		 ImageButton cmdpromociones = (ImageButton) findViewById(R.id.cmdresultado_promociones);
		 cmdpromociones.setOnClickListener(this);
		 cmdactividades.setOnClickListener(this);
		 cmdonmenjar.setOnClickListener(this);
		 cmdquefer.setOnClickListener(this);
		 cmdproductos.setOnClickListener(this);
		 cmdondormir.setBackgroundResource(R.drawable.seleccionado_selector);
		 
		 ImageButton cmdmapa = (ImageButton) findViewById(R.id.cmdmapa);
		 ImageButton cmdcompartir = (ImageButton) findViewById(R.id.cmdcompartir);
		 ImageButton cmdalerta = (ImageButton) findViewById(R.id.cmdalerta);
		 cmdmapa.setOnClickListener(this);
		 cmdcompartir.setOnClickListener(this);
		 // Gallery.GONE is the inherited View.GONE constant; the alert button is hidden and its
		 // onClick branch is empty.
		 cmdalerta.setVisibility(Gallery.GONE);
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {

		// Handing the cached JSON back lets the recreated activity redraw without a second
		// download.
		return retainedObject;

	}	
	
	private void CreateUI(){
		titulo = (TextView)findViewById(R.id.detalle_txtmunicipi);
		titulo.setText(parametrosRecibidos.municipio.getNom());
		imginfo = (ImageView)findViewById(R.id.detalle_cmdInfoMunicipi);
		imginfo.setOnClickListener(this);
		
		// Null means nothing was retained, so the data is fetched; otherwise the cached JSON is
		// redrawn directly.
		if(retainedObject==null)
			loadDetalle();
		else{
			showDatosFrom(retainedObject.cachedJSON);
		}
	}	
	
	/**
	 * Builds the detail URL with the establishment id and the fixed type "hotel"; for example id
	 * "42" appends "&id=42&tipo=hotel" to AppMunip.URL_DETALLE, and a missing selection leaves the
	 * id empty. This activity is the listener, so the download result arrives in onTaskComplete.
	 */
	private void loadDetalle(){
		String id = "";
		
		if(parametrosRecibidos!=null && parametrosRecibidos.ondormir!=null)
			id=parametrosRecibidos.ondormir.getId();
		
		
		String url = String.format("%s&id=%s&tipo=%s",AppMunip.URL_DETALLE,id,"hotel");
		Log.v("Munip-URL", url);
		DownloadJSON d = new DownloadJSON(MainActivity.instance,0,url,this); 
		d.execute();				
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}	
	
	@Override
	public void onTaskComplete(Pair<Integer, String> result) {
		
		try {
			 
			String JSONResult = result.second;
 
			JSONArray jArray = new JSONArray(JSONResult);			
			
			JSONObject json = jArray.getJSONObject(0);
 
			showDatosFrom(json);
 
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		
	}
	
	
	/**
	 * Fills the screen from one establishment object and then caches it in retainedObject; any
	 * exception is printed, and if it happens before the panel is made visible the panel stays
	 * hidden.
	 */
	public void showDatosFrom(JSONObject json){
	
		try {
			TextView txtnombre = (TextView)findViewById(R.id.detalle_nombre);
			TextView txt1 = (TextView)findViewById(R.id.detalle_txt1);	
			TextView txt2 = (TextView)findViewById(R.id.detalle_txt2);
			TextView txt3 = (TextView)findViewById(R.id.detalle_txt3);	
			TextView txt4 = (TextView)findViewById(R.id.detalle_txt4);
			TextView txt5 = (TextView)findViewById(R.id.detalle_txt5);	
			TextView txt6 = (TextView)findViewById(R.id.detalle_txt6);	
			WebView txt7 = (WebView)findViewById(R.id.detalle_txt7);
				
			txtnombre.setText(json.optString("nom_establiment"));			
			// A non-empty name from the search selection takes precedence over nom_establiment.
			if(parametrosRecibidos!=null && parametrosRecibidos.ondormir!=null && parametrosRecibidos.ondormir.getNom().length()>0)
				txtnombre.setText(parametrosRecibidos.ondormir.getNom());			
				
			// The " " default keeps the view non-empty when the field is missing; tapping dials
			// whatever text is shown.
			txt1.setText(json.optString("telefono"," "));
			txt1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TextView txt = (TextView)v;
					Utils.callNumber(HomeActivity.instance, txt.getText().toString());
				}
			});
			txt2.setText(json.optString("web"," "));
			txt2.setMovementMethod(LinkMovementMethod.getInstance());
			// Linkify turns URLs, emails and phone numbers into spans, and LinkMovementMethod lets
			// taps reach them.
			Linkify.addLinks(txt2, Linkify.ALL);			
			
			String precio=json.optString("preu_mitja"," ");
			txt3.setText(precio);
			TextView labelprecio = (TextView)findViewById(R.id.detalle_label3);			
			// The price row is hidden when Utils.isEmptyPrecio rejects the value, though a valid
			// offer price below can show it again.
			if(Utils.isEmptyPrecio(precio)){
				labelprecio.setVisibility(View.INVISIBLE);
				txt3.setVisibility(View.INVISIBLE);				
			}
			
			
			// PROMOCION
			String publicitat = json.optString("publicitat"," ");
			String precio_oferta=json.optString("preu_oferta"," ");
			
			final ImageView imgPromocion = (ImageView)findViewById(R.id.detalle_img_promocion);
			TextView txtVerPromocion = (TextView)findViewById(R.id.detalle_ver_promocion);			
			
			// Declared final so the click listener below can capture it.
			final String id_promocion=json.optString("id_promocion"," ");
			
			// Tapping the badge pushes the promotion detail, passing a Promocion that carries only
			// the id.
			imgPromocion.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					ParametrosBusqueda parametros = new ParametrosBusqueda(); 
					parametros.municipio = parametrosRecibidos.municipio;
					Promocion dummy = new Promocion();
					dummy.setId(id_promocion);
					parametros.promocion = dummy;
					intent.putExtra("parametrosSeleccionados", parametros);
					intent.setClass(DetalleResultadoOnDormirActivity.this.getParent(), DetalleResultadoPromocionActivity.class);
					
					CustomActivityGroup activityStack  = (CustomActivityGroup)DetalleResultadoOnDormirActivity.this.getParent();			
					activityStack.push("DetalleResultadoPromocionActivity", intent);						
				}
			});			
			
			// The badge starts hidden and is shown only when both checks below pass.
			imgPromocion.setVisibility(ImageView.INVISIBLE);
			txtVerPromocion.setVisibility(ImageView.INVISIBLE);

			int publi=0;
			// A non-numeric publicitat, including the " " default, leaves publi at 0.
			try{
				publi=Integer.parseInt(publicitat);
			}catch(Exception ex){}
			
			String fechaVto = json.optString("fecha_vto"," ");
			SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
			String strFecha1 = fechaVto;

			Date fechaHoy=new Date();
			
			Boolean promocionActiva = false;
			
			try 
			{
				// The promotion counts as active only when the expiry is strictly after now; an
				// expiry equal to today's date parses to midnight, which is earlier than the
				// current time, so it counts as expired. An unparseable value such as " " leaves
				// it false.
				promocionActiva=(formatoDelTexto.parse(strFecha1).compareTo(fechaHoy)>0);
			} 
			catch (ParseException ex) 
			{
				ex.printStackTrace();
			}
			
			
			// For example publicitat "2" with a future expiry shows the badge, and a non-empty
			// offer price then replaces the average price and forces the price row visible.
			if(publi>=2 && promocionActiva){
				
				imgPromocion.setVisibility(ImageView.VISIBLE);
				txtVerPromocion.setVisibility(ImageView.VISIBLE);
				
				if(precio_oferta.trim().length()>0 && !Utils.isEmptyPrecio(precio_oferta)){
					txt3.setText(precio_oferta);
					labelprecio.setVisibility(View.VISIBLE);
					txt3.setVisibility(View.VISIBLE);										
				}
				
			}
			
			
			txt4.setText(json.optString("nom"," ")); 
			txt5.setText(json.optString("vacances"," ")); 
			txt6.setText(json.optString("adreca"," "));
			
			// Picks the description for the app language ca, es or en; any other language, or a
			// blank text, falls back to descripcio_ca.
			String idioma = Utils.getIdiomaApp(this);
			String texto="";
			if(idioma.equalsIgnoreCase("ca")){
				texto = json.optString("descripcio_ca"," ");
			}
			if(idioma.equalsIgnoreCase("es")){
				texto = json.optString("descripcio_es"," ");
			}	
			if(idioma.equalsIgnoreCase("en")){
				texto = json.optString("descripcio_en"," ");
			}
			
			if(texto.trim().length()==0)
				texto = json.optString("descripcio_ca"," ");			
			
			descripcion=texto;
			
			// The description is rendered as HTML with no base URL.
			txt7.loadDataWithBaseURL(null,texto, "text/html", "utf-8", null);
			

			Gallery g = (Gallery) findViewById(R.id.detalle_gallery);
			g.setSpacing(10);
			
			String img1= json.optString("imagen1");
			String img2= json.optString("imagen2");
			String img3= json.optString("imagen3");
			String img4= json.optString("imagen4");
			String img5= json.optString("imagen5");
			
			// optString without a default returns "" for a missing key, so the blank checks below
			// switch to the plain longitud and latitud keys.
			longitud =  json.optString("ge_ubicacion_lng");
			latitud =  json.optString("geo_ubicacion_lat");
			
			if(longitud.trim().length()==0)
				longitud =  json.optString("longitud");
			if(latitud.trim().length()==0)
				latitud =  json.optString("latitud");
			
			nombre =  json.optString("nom");
			if(parametrosRecibidos!=null && parametrosRecibidos.ondormir!=null && parametrosRecibidos.ondormir.getNom().length()>0)
				nombre=parametrosRecibidos.ondormir.getNom();
			
			direccion =  json.optString("adreca"," ");
			municipio =  json.optString("Municipi"," ");
			comarca = json.optString("Comarca"," ");
			provincia =  json.optString("Provincia"," ");
			
			
			
			// Each imagenN URL is added only when its foto_N field is non-blank, so the gallery
			// holds between zero and five images.
			if(json.optString("foto_1").trim().length()>0)
				mImages.add(img1);
			if(json.optString("foto_2").trim().length()>0)
				mImages.add(img2);
			if(json.optString("foto_3").trim().length()>0)
				mImages.add(img3);
			if(json.optString("foto_4").trim().length()>0)
				mImages.add(img4);
			if(json.optString("foto_5").trim().length()>0)
				mImages.add(img5);
			
			ImageAdapter ia = new ImageAdapter(this,mImages);
			

			g.setAdapter(ia);

			findViewById(R.id.layout_datos).setVisibility(View.VISIBLE);

			// Caching the JSON here is what lets onRetainNonConfigurationInstance restore the
			// screen after a configuration change.
			retainedObject = new RetainedObject();
			retainedObject.cachedJSON = json;			
			
			// The WebView is made non-focusable so it cannot take focus when its content loads.
			txt7.setFocusable(false);
			txt7.setFocusableInTouchMode(false); 
			
			
			// After a 100 ms delay rather than immediately, the main scroll view is moved back to
			// its top.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					((ScrollView)findViewById(R.id.detalle_mainScroll)).fullScroll(ScrollView.FOCUS_UP);
					((ScrollView)findViewById(R.id.detalle_mainScroll)).pageScroll(ScrollView.FOCUS_UP);
				}
			},  100);			
			
		} catch (Exception e) {	
			e.printStackTrace();
		} 		
		
	}
	
	/**
	 * Dispatches on the view id. Each section button builds a fresh ParametrosBusqueda that
	 * carries only the current municipio and pushes the target screen onto the parent group under
	 * a string tag.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId()==imginfo.getId()){ 
			Intent intent = new Intent();
			intent.putExtra("parametrosSeleccionados", parametrosRecibidos);
			intent.setClass(this.getParent(), DetalleMunicipioActivity.class);
			CustomActivityGroup activityStack  = (CustomActivityGroup)this.getParent();			
			activityStack.push("DetalleMunicipioActivity", intent);					
		}
		else if(v.getId()==R.id.cmdresultado_activitats){
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda(); 
			Calendar c = Calendar.getInstance();
			// Calendar.MONTH is zero-based and is passed to DiaMesAny unchanged.
			parametros.fecha=new DiaMesAny(c.get(Calendar.DATE),c.get(Calendar.MONTH),c.get(Calendar.YEAR));
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(), ResultadosActivitatsActivity.class);
			CustomActivityGroup activityStack  = (CustomActivityGroup)this.getParent();			
			activityStack.push("ResultadosActivitatsActivity", intent);				
			
		}
		else if(v.getId()==R.id.cmdresultado_onmenjar){
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda(); 
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(), ResultadosOnMenjarActivity.class);
			CustomActivityGroup activityStack  = (CustomActivityGroup)this.getParent();			
			activityStack.push("ResultadosOnMenjarActivity", intent);			
		}
		else if(v.getId()==R.id.cmdresultado_ondormir){
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda(); 
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(), ResultadosOnDormirActivity.class);
			CustomActivityGroup activityStack  = (CustomActivityGroup)this.getParent();			
			activityStack.push("ResultadosOnDormirActivity", intent);			
		}
		else if(v.getId()==R.id.cmdresultado_quefer){
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda(); 
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(), ResultadosQueFerActivity.class);
			CustomActivityGroup activityStack  = (CustomActivityGroup)this.getParent();			
			activityStack.push("ResultadosQueFerActivity", intent);			
		}
		else if(v.getId()==R.id.cmdresultado_oncomprar){
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda(); 
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(), ResultadosOnComprarActivity.class);
			CustomActivityGroup activityStack  = (CustomActivityGroup)this.getParent();			
			activityStack.push("ResultadosProductoActivity", intent);			
		}
		else if(v.getId()==R.id.cmdmapa){
			
				Intent intent = new Intent();
				
				// Builds a one-marker list. If a coordinate does not parse, for example an empty
				// latitud, Double.valueOf throws, the exception is caught, and the map still opens
				// with an empty list.
				ArrayListSerializable<DataMapa> parametrosMapa = new ArrayListSerializable<DataMapa>();
				try{
					DataMapa data = new DataMapa();
					data.longitud=Double.valueOf(longitud);
					data.latitud=Double.valueOf(latitud);
					data.titulo=nombre;
					data.descripcion=direccion; 
					data.imagenId=R.drawable.marker_ondormir;
					// The full address has the form "street , town , province" and is set only
					// when the street is non-blank.
					if(direccion.trim().length() > 0){
						data.direccion=direccion + " , " +municipio + " , " +provincia;
					}
					parametrosMapa.add(data);
				}catch(Exception ex){
					ex.printStackTrace();
				}
				
				intent.putExtra("datamapa", parametrosMapa);
				intent.setClass(this.getParent(), MapaActivity.class);
				CustomActivityGroup activityStack  = (CustomActivityGroup)this.getParent();			
				activityStack.push("MapaActivity", intent);
	 				
		}
		else if(v.getId()==R.id.cmdcompartir && descripcion!=null){
			String message=nombre;
			
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, message);
			// Html.fromHtml turns the HTML description into styled text for the message body.
			CharSequence seq = Html.fromHtml(descripcion);
			share.putExtra(android.content.Intent.EXTRA_TEXT, seq);
			
			if(mImages.size()>0){
				// Takes the file name after the last '/', for example ".../fotos/hotel.jpg" gives
				// "hotel.jpg", and looks for it in the app's temporary folder.
				String filename = mImages.get(0).substring(mImages.get(0).lastIndexOf("/") + 1, mImages.get(0).length());
				String fname = Utils.getTemporalFolder(this) + "/"+ filename;
				
				File f = new File(fname);
				
				if(f.exists()){
				   Uri imagenUri = Uri.fromFile(f);
				   share.setType("image/*");
				   share.putExtra(Intent.EXTRA_STREAM, imagenUri);
				}
			
			}
			
			// The chooser is titled with the compartir string.
			startActivity(Intent.createChooser(share, getString(R.string.compartir)));			
		}
		else if(v.getId()==R.id.cmdalerta){
			
		}
		else if(v.getId()==R.id.cmdresultado_promociones){
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda(); 
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(), ResultadosPromocionesActivity.class);
			CustomActivityGroup activityStack  = (CustomActivityGroup)this.getParent();			
			activityStack.push("ResultadosPromocionesActivity", intent);			
		}		
		
	}	
}
