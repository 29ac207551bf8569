/*
 * Shows the detail of one promotion and lets the user move from it to other result lists or
 * request a voucher for it. onCreate reads the search parameters from the launching intent.
 * CreateUI then either renders JSON kept across a configuration change or downloads the detail,
 * which comes back through onTaskComplete. showDatosFrom fills the shared promocion model and
 * every view from that JSON and caches it in retainedObject. onClick pushes new screens into the
 * parent CustomActivityGroup, and the voucher button sends a second request with its own listener.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.AsyncTaskCompleteListener;
import com.lorrero.munip.clases.DiaMesAny;
import com.lorrero.munip.clases.DownloadJSON;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.RetainedObject;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.adapters.ImageAdapter;
import com.lorrero.munip.clases.models.Activitat;
import com.lorrero.munip.clases.models.OnDormir;
import com.lorrero.munip.clases.models.OnMenjar;
import com.lorrero.munip.clases.models.Producto;
import com.lorrero.munip.clases.models.Promocion;
import com.lorrero.munip.clases.models.QueFer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleResultadoPromocionActivity extends Activity implements
		AsyncTaskCompleteListener<Pair<Integer, String>>, View.OnClickListener {

	/**
	 * Replaced in onCreate by getLastNonConfigurationInstance(), so it is null when nothing was
	 * retained and CreateUI downloads the detail; showDatosFrom sets a fresh instance holding the
	 * rendered JSON.
	 */
	private RetainedObject retainedObject = new RetainedObject(); // Saved state
																	// on
																	// orientation
																	// changes
	ParametrosBusqueda parametrosRecibidos = null;
	TextView titulo;
	Button cmdinfo;
	Button cmdvale;
	ImageView imginfo;

	/**
	 * Null until showDatosFrom runs; the more-info and voucher branches of onClick read it, and
	 * those buttons start invisible and only become visible inside showDatosFrom.
	 */
	Promocion promocion;

	/**
	 * showDatosFrom appends the promotion's image here when it is not blank, and the gallery
	 * adapter is built over this list.
	 */
	private ArrayList<String> mImages = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.initialize(this);
		setContentView(R.layout.activity_detalle_promocion);

		// The data layout stays hidden until showDatosFrom finishes filling it, so a failed
		// download or parse leaves it invisible rather than half filled.
		findViewById(R.id.layout_datos).setVisibility(View.INVISIBLE);
		Intent i = getIntent();
		if (i != null) {
			parametrosRecibidos = (ParametrosBusqueda) i
					.getSerializableExtra("parametrosSeleccionados");
		}
		// Recuperamos el estado guardado
		this.retainedObject = (RetainedObject) getLastNonConfigurationInstance();

		// CreateUI calls getNom() on parametrosRecibidos.municipio, so the launching intent must
		// carry parameters with a municipality.
		CreateUI();
		BindCommonControls();
	}

	private void BindCommonControls() {
		ImageButton cmdactividades = (ImageButton) findViewById(R.id.cmdresultado_activitats);
		ImageButton cmdonmenjar = (ImageButton) findViewById(R.id.cmdresultado_onmenjar);
		ImageButton cmdondormir = (ImageButton) findViewById(R.id.cmdresultado_ondormir);
		ImageButton cmdPromocion = (ImageButton) findViewById(R.id.cmdresultado_promociones);
		ImageButton cmdquefer = (ImageButton) findViewById(R.id.cmdresultado_quefer);
		ImageButton cmdproductos = (ImageButton) findViewById(R.id.cmdresultado_oncomprar);
		cmdactividades.setOnClickListener(this);
		cmdonmenjar.setOnClickListener(this);
		cmdondormir.setOnClickListener(this);
		cmdquefer.setOnClickListener(this);
		cmdproductos.setOnClickListener(this);

		// No click listener is set on the promotions tab; it only gets the selected background to
		// mark the current section.
		cmdPromocion.setBackgroundResource(R.drawable.seleccionado_selector);

		cmdinfo = (Button)findViewById(R.id.cmd_masinfo);
		cmdvale = (Button)findViewById(R.id.cmd_vale);
		cmdinfo.setOnClickListener(this);
		cmdvale.setOnClickListener(this);
		// Both buttons stay hidden until showDatosFrom has a promotion and knows its tipo_promo.
		cmdinfo.setVisibility(View.INVISIBLE);
		cmdvale.setVisibility(View.INVISIBLE);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Holds the cached detail JSON once a render has succeeded; when it is still null the
		// recreated activity downloads the detail again.
		final RetainedObject data = retainedObject;
		return data;
	}

	// Create initial UI
	private void CreateUI() {
		titulo = (TextView) findViewById(R.id.detalle_txtmunicipi);
		titulo.setText(parametrosRecibidos.municipio.getNom());
		imginfo = (ImageView) findViewById(R.id.detalle_cmdInfoMunicipi);
		imginfo.setOnClickListener(this);

		// Call this even on view recreation - OrientationChanges
		if (retainedObject == null) {
			// With nothing retained the detail is fetched from the network; otherwise the cached
			// JSON is rendered straight away without a request.
			loadDetalle();
		} else
			showDatosFrom(retainedObject.cachedJSON);
	}

	private void loadDetalle() {
		
		// Id de la promoción a consultar
		String id = "";
		
		// If no promotion was passed, id stays empty and the request is sent with an empty id.
		if(parametrosRecibidos != null && parametrosRecibidos.promocion != null)
			id = parametrosRecibidos.promocion.getId();
			
		// URL_DETALLE is joined with '&', so it must already contain a query string; for id "17"
		// this yields URL_DETALLE + "&id=17&tipo=promocion". The id is inserted without URL
		// encoding.
		String url = String.format("%s&id=%s&tipo=%s",
				AppMunip.URL_DETALLE, id,
				"promocion");
		Log.v("Munip-URL", url);
		// Request code 0, using MainActivity.instance as the context; the response comes back to
		// this activity's onTaskComplete.
		DownloadJSON d = new DownloadJSON(MainActivity.instance,
				0, url, this);
		d.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/*
	 * CALLBACK DE LA DESCARGA DEL DETALLE
	 */
	@Override
	public void onTaskComplete(Pair<Integer, String> result) {
		try {
			// Only the String half of the pair is used, as the response body; the Integer half is
			// ignored.
			String JSONResult = result.second;
			// The body must be a JSON array and only its first object is rendered; an empty array
			// or invalid text throws JSONException, which is only logged, so the layout stays
			// hidden.
			JSONArray jarray = new JSONArray(JSONResult);
			// Procesamos el JSON
			JSONObject json = jarray.getJSONObject(0);
			showDatosFrom(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void showDatosFrom(JSONObject json) {
		try {
			// Textos
			TextView txtnombre = (TextView) findViewById(R.id.detalle_nombre);
			TextView txtvalidez = (TextView) findViewById(R.id.detalle_validez);
			TextView txtprecio = (TextView) findViewById(R.id.detalle_precio);
			TextView txtprecioOferta = (TextView) findViewById(R.id.detalle_precio_promocion);
			TextView txtdto = (TextView) findViewById(R.id.detalle_dto);
			ImageView imgdto = (ImageView) findViewById(R.id.detalle_img_dto);
			
			WebView txtdes = (WebView) findViewById(R.id.detalle_des);

			// rellenamos el objeto promocion con los datos del json
			promocion = new Promocion();
			// optString without a fallback returns "" for a missing key, while fields with a " "
			// fallback get a single space, which later blank checks handle through trim().
			promocion.setId(json.optString("id"));
			promocion.setId_relacionado(json.optString(
					"id_relacionado", " "));

			promocion.setNombre(json.optString("nombre"));
			promocion.setDesc_reducida(json.optString(
					"desc_reducida", " "));
			promocion.setDesc_ampliada(json.optString(
					"desc_ampliada", " "));

			promocion.setDesc_reducida_es(json
					.optString("desc_reducida_es"));
			promocion.setDesc_ampliada_es(json
					.optString("desc_ampliada_es"));
			
			promocion.setDesc_reducida_en(json.optString("desc_reducida_en", " "));
			promocion.setDesc_ampliada_en(json.optString("desc_ampliada_en"));

			promocion.setMunicipio(json.optString("municipio"));
			promocion.setMunicipi_id(json.optString("municipi_id"));
			promocion.setFecha_inicio(json.optString(
					"fecha_inicio", " "));
			promocion.setFecha_fin(json.optString("fecha_fin", " "));
			// A missing discount becomes "0", which parses to 0 and keeps the discount badge
			// hidden further down.
			promocion.setDescuento(json.optString("descuento", "0"));
			promocion.setPrecio(json.optString("precio", ""));
			promocion.setPrecio_oferta(json.optString(
					"precio_oferta", ""));
			promocion.setIdentificador(json.optString(
					"identificador", ""));
			// The gallery image comes from the "imagen1" key, separate from "foto".
			promocion.setImagen(json.optString("imagen1", ""));
			promocion.setFoto(json.optString("foto", ""));
			promocion.setTipo_promo(json.optString(
					"tipo_promo", ""));
			promocion.setNumero_cupon(json.optString(
					"numero_cupon", ""));
			promocion.setDireccion(json.optString(
					"direccion", ""));
			promocion.setLatitud(json.optString(
					"latitud", ""));
			promocion.setLongitud(json.optString(
					"longitud", ""));
			promocion.setCategoria_promo(json.optString(
					"categoria_promo", ""));
			promocion.setDistancia(json.optString(
					"distancia", ""));

			// Con tipo_promo 50 no se muestran los botones
			if(!promocion.getTipo_promo().equalsIgnoreCase("50")){
				cmdinfo.setVisibility(View.VISIBLE);
				cmdvale.setVisibility(View.VISIBLE);
			}
			// Modificamos textos		
			txtnombre.setText(promocion.getNombre());
			// The regular price is drawn struck through next to the offer price, each with a euro
			// sign appended to the raw string.
			txtprecio.setText(promocion.getPrecio() + "€");
			txtprecio.setPaintFlags(txtprecio.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
			txtprecioOferta.setText(promocion.getPrecio_oferta() + "€");
			
			txtvalidez.setText(promocion.getFecha_fin());
			
			// Porcentaje descuento texto
			Double dto = 0.0;
			try{
				dto = Utils.toDouble(promocion.getDescuento());
			}catch(Exception ex){}
			
			// "0.##" prints at most two decimals and drops trailing zeros: 20.0 shows "20%", 12.5
			// shows "12.5%", 33.333 shows "33.33%".
			DecimalFormat df = new DecimalFormat("0.##");  
			txtdto.setText(df.format(dto) + "%");

			// Descripción según lenguaje seleccionado
			String idioma = Utils.getIdiomaApp(this);
			String texto = "";
			if (idioma.equalsIgnoreCase("ca")) 
				texto = promocion.getDesc_ampliada();
			if (idioma.equalsIgnoreCase("es")){
				if(promocion.getDesc_ampliada_es().trim().length() > 0)
					texto = promocion.getDesc_ampliada_es();
				else
					texto = promocion.getDesc_ampliada();
			}
			if (idioma.equalsIgnoreCase("en")){
				if(promocion.getDesc_ampliada_en().trim().length() > 0)
					texto = promocion.getDesc_ampliada_en();
				else
					texto = promocion.getDesc_ampliada();
			}
			
			txtprecio.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the price's space in the layout when the price is
			// blank or Utils.isEmptyPrecio reports it empty.
			if (promocion.getPrecio().trim().length() <= 0 || Utils.isEmptyPrecio(promocion.getPrecio()))
				txtprecio.setVisibility(View.INVISIBLE);
			
			txtprecioOferta.setVisibility(View.VISIBLE);
			if (promocion.getPrecio_oferta().trim().length() <= 0 || Utils.isEmptyPrecio(promocion.getPrecio_oferta().trim()))
				txtprecioOferta.setVisibility(View.INVISIBLE);
			// The badge is shown and raised above its neighbours at alpha 240 of 255, with the
			// percentage text raised above the badge; the expiry check below may hide both again.
			imgdto.setVisibility(View.VISIBLE);
			imgdto.bringToFront();
			imgdto.setAlpha(240);
			txtdto.bringToFront();
			txtdto.setVisibility(View.VISIBLE);

			// Comprobamos si la oferta está ya caducada
			SimpleDateFormat formatoDelTexto = new SimpleDateFormat(
					"dd/MM/yyyy");
			String strFecha1 = promocion.getFecha_fin();
			Date fechaHoy = new Date();
			Boolean promocionActiva = false;
			try {
				promocionActiva = formatoDelTexto.parse(strFecha1).compareTo(
						formatoDelTexto.parse(formatoDelTexto.format(fechaHoy))) >= 0;

			} catch (ParseException ex) {
				ex.printStackTrace();
			}

			// The badge needs a non-blank discount string, a parsed value above zero and an end
			// date of today or later; failing any one hides it.
			if(promocion.getDescuento().trim().length() <= 0 || dto <= 0 || !promocionActiva){
				imgdto.setVisibility(View.INVISIBLE);
				txtdto.setVisibility(View.INVISIBLE);
			}
			
			// Asignamos valor al webview
			txtdes.loadDataWithBaseURL(null, texto, "text/html", "utf-8", null);
			
			// Configuramos el gallery
			Gallery g = (Gallery) findViewById(R.id.detalle_gallery);
			g.setSpacing(10);
			// The gallery shows at most this one image; a blank imagen1 leaves it with an empty
			// list.
			String img1 = promocion.getImagen();
			// Solo se añade la imagen 1 si no está vacía
			if (img1.trim().length() > 0)
				mImages.add(img1);

			ImageAdapter ia = new ImageAdapter(this, mImages);
			g.setAdapter(ia);

			// Se hace visible el layout con los datos
			findViewById(R.id.layout_datos).setVisibility(View.VISIBLE);
			// The JSON is cached only after every view was filled without an exception, so a
			// configuration change re-renders from a known good response.
			retainedObject = new RetainedObject();
			retainedObject.cachedJSON = json;

			// Realizamos un delay y ponemos el scrollview al inicio
			new Handler().postDelayed(new Runnable() {
				public void run() {
					((ScrollView) findViewById(R.id.detalle_mainScroll))
							.fullScroll(ScrollView.FOCUS_UP);
					((ScrollView) findViewById(R.id.detalle_mainScroll))
							.pageScroll(ScrollView.FOCUS_UP);
				}
			}, 100); // wait 0.1 second
		} catch (Exception e) {
			// Any exception while rendering stops the rest of the method, so the layout may stay
			// invisible and nothing is cached.
			e.printStackTrace();
		}
	}

	/*
	 * ON CLICK HANDLING
	 */
	@Override
	public void onClick(View v) {
		// Every navigation branch casts getParent() to CustomActivityGroup and pushes an intent
		// under a string key, so this activity must run inside that group.
		if (v.getId() == imginfo.getId()) {
			Intent intent = new Intent();
			// Parámetros seleccionados
			intent.putExtra("parametrosSeleccionados", parametrosRecibidos);
			// Instanciamos la actividad de Resultado Detalle
			intent.setClass(getParent(), DetalleMunicipioActivity.class);
			((CustomActivityGroup) getParent()).push("DetalleMunicipioActivity",
					intent);
		} else if (v.getId() == R.id.cmdresultado_activitats) {
			Intent intent = new Intent();
			// Parámetros con el día actual y el municipio buscado
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			// Establecemos el día actual
			Calendar c = Calendar.getInstance();
			// Calendar.MONTH is zero based and is passed to DiaMesAny unchanged, with the current
			// day and year.
			parametros.fecha = new DiaMesAny(c.get(Calendar.DAY_OF_MONTH),
					c.get(Calendar.MONTH), c.get(Calendar.YEAR));
			parametros.municipio = parametrosRecibidos.municipio;
			// Parámetros para aplicar filtros
			intent.putExtra("parametrosSeleccionados", parametros);
			// Instanciamos la actividad de resultados
			intent.setClass(getParent(), ResultadosActivitatsActivity.class);
			((CustomActivityGroup) getParent()).push("ResultadosActivitatsActivity",
					intent);
		} else if (v.getId() == R.id.cmdresultado_onmenjar) {
			Intent intent = new Intent();
			// Parámetros con el municipio buscado
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			// Parámetros para aplicar filtros
			intent.putExtra("parametrosSeleccionados", parametros);
			// Instanciamos la actividad de resultados
			intent.setClass(getParent(), ResultadosOnMenjarActivity.class);
			((CustomActivityGroup) getParent()).push("ResultadosOnMenjarActivity",
					intent);
		} else if (v.getId() == R.id.cmdresultado_ondormir) {
			Intent intent = new Intent();
			// Parámetros con el municipio buscado
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;

			intent.putExtra("parametrosSeleccionados", parametros);
			// Instanciamos la actividad de resultados
			intent.setClass(getParent(), ResultadosOnDormirActivity.class);
			((CustomActivityGroup) getParent()).push("ResultadosOnDormirActivity",
					intent);
		} else if (v.getId() == R.id.cmdresultado_promociones) {
			Intent intent = new Intent();
			// Parámetros con el municipio buscado
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			// Parámetros para aplicar filtros
			intent.putExtra("parametrosSeleccionados", parametros);
			// Instanciamos la actividad de resultados
			intent.setClass(getParent(), ResultadosPromocionesActivity.class);
			((CustomActivityGroup) getParent()).push(
					"ResultadosPromocionActivity", intent);
		} else if (v.getId() == R.id.cmdresultado_quefer) {
			Intent intent = new Intent();
			// Parámetros con el municipio buscado
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			// Parámetros para aplicar filtros
			intent.putExtra("parametrosSeleccionados", parametros);
			// Instanciamos la actividad de resultados
			intent.setClass(getParent(), ResultadosQueFerActivity.class);
			((CustomActivityGroup) getParent()).push("ResultadosQueFerActivity",
					intent);
		} else if (v.getId() == R.id.cmdresultado_oncomprar) {
			Intent intent = new Intent();
			// Parámetros con el municipio buscado
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			// Parámetros para aplicar filtros
			intent.putExtra("parametrosSeleccionados", parametros);
			// Instanciamos la actividad de resultados
			intent.setClass(getParent(), ResultadosOnComprarActivity.class);
			((CustomActivityGroup) getParent()).push("ResultadosProductoActivity",
					intent);
			
		}else if(v.getId() == R.id.cmd_masinfo){
			// The target depends on identificador: 1 activity, 2 que fer, 3 on menjar, 4 on
			// dormir, 5 product; for example "3" builds an OnMenjar with only its id set to
			// id_relacionado and opens DetalleResultadoOnMenjarActivity. Any other value does
			// nothing.
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			// El identificador nos dice el tipo de documento al cual apunta la promoción
			if(promocion.getIdentificador().equalsIgnoreCase("1")){
				// Objeto de actividad
				Activitat dummy = new Activitat();
				dummy.setId(promocion.getId_relacionado());
				parametros.activitat = dummy;
				Intent intent = new Intent();
				intent.putExtra("parametrosSeleccionados", parametros);
				// Instanciamos la actividad de Resultado Detalle
				intent.setClass(getParent(), DetalleResultadoActivity.class);
				((CustomActivityGroup) getParent()).push("DetalleResultadoActivity", intent);
					
			}else if(promocion.getIdentificador().equalsIgnoreCase("2")){
				// Objeto de que fer
				QueFer dummy = new QueFer();
				dummy.setId(promocion.getId_relacionado());
				parametros.quefer = dummy;
				Intent intent = new Intent();
				intent.putExtra("parametrosSeleccionados", parametros);
				// Instanciamos la actividad de Resultado Detalle
				intent.setClass(getParent(), DetalleResultadoQueFerActivity.class);
				((CustomActivityGroup) getParent()).push("DetalleResultadoQueFerActivity", intent);

			}else if(promocion.getIdentificador().equalsIgnoreCase("3")){
				// Objeto de onmenjar
				OnMenjar dummy = new OnMenjar();
				dummy.setId(promocion.getId_relacionado());
				parametros.onmenjar = dummy;
				Intent intent = new Intent();
				intent.putExtra("parametrosSeleccionados", parametros);
				// Instanciamos la actividad de Resultado Detalle
				intent.setClass(getParent(), DetalleResultadoOnMenjarActivity.class);
				((CustomActivityGroup) getParent()).push("DetalleResultadoOnMenjarActivity", intent);
				
			}else if(promocion.getIdentificador().equalsIgnoreCase("4")){
				// Objeto de ondormir
				OnDormir dummy = new OnDormir();
				dummy.setId(promocion.getId_relacionado());
				parametros.ondormir = dummy;
				Intent intent = new Intent();
				intent.putExtra("parametrosSeleccionados", parametros);
				// Instanciamos la actividad de Resultado Detalle
				intent.setClass(getParent(), DetalleResultadoOnDormirActivity.class);
				((CustomActivityGroup) getParent()).push("DetalleResultadoOnDormirActivity", intent);

			}else if(promocion.getIdentificador().equalsIgnoreCase("5")){
				// Objeto de producto
				Producto dummy = new Producto();
				dummy.setId(promocion.getId_relacionado());
				parametros.producto = dummy;
				Intent intent = new Intent();
				intent.putExtra("parametrosSeleccionados", parametros);
				// Instanciamos la actividad de Resultado Detalle
				intent.setClass(getParent(), DetalleResultadoOnComprarActivity.class);
				((CustomActivityGroup) getParent()).push("DetalleResultadoOnComprarActivity", intent);

			}
		}else if(v.getId() == R.id.cmd_vale){
			// A blank stored mail only shows the no-mail toast and sends no request.
			String mail = Utils.restoreMail(this);
			if(mail.trim().length() <= 0)
				Toast.makeText(HomeActivity.instance, getResources().getString(R.string.msgnomail), Toast.LENGTH_SHORT).show();
			else{
				// El correo se codifica para usarlo como parámetro de la URL
				String mailParam = mail;
				try {
					// Encoding makes the mail safe as a query value, for example '@' becomes %40
					// and '+' becomes %2B; if encoding fails the raw mail is sent.
					mailParam = URLEncoder.encode(mail, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The same encoded mail is sent as both the email and the usuario parameter, with
				// the current promotion's id.
				String url = String.format("%s&idpromo=%s&email=%s&usuario=%s",
						AppMunip.URL_VALE,
						promocion.getId(), mailParam, mailParam);
				Log.v("Munip-URL", url);
				// A separate listener keeps the voucher response away from this activity's
				// onTaskComplete, which would try to render it as promotion detail.
				final AsyncTaskCompleteListener<Pair<Integer, String>> valeListener = new AsyncTaskCompleteListener<Pair<Integer, String>>() {				
					@Override
					public void onTaskComplete(Pair<Integer, String> result) {
						try {
							String JSONResult = result.second;
							JSONArray jarray = new JSONArray(JSONResult);
							// Procesamos el JSON
							JSONObject json = jarray.getJSONObject(0);
							// A missing "result" key becomes "KO" and ends in the generic error
							// toast.
							String res = json.optString("result", "KO");
							
							if(res.equalsIgnoreCase("OK")){
								// Añadimos el recordatorio en la agenda
								String localizador = json.optString("localizador", "");
								SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
								// Parsemos las fechas para agregar el recordatorio en la agenda
								java.util.Date dateini = curFormater.parse(promocion.getFecha_inicio());
								java.util.Date datefin = curFormater.parse(promocion.getFecha_fin());	
								// The reminder spans fecha_inicio to fecha_fin, titled with the
								// promotion name plus the locator, with the municipality passed as
								// the last argument.
								Utils.createAgenda2(getBaseContext(), dateini, datefin, 
										promocion.getNombre() + " " + localizador, "", promocion.getMunicipio());
								
								// Mostrams mensaje al usuario
								String msg = getResources().getString(R.string.msgvale1) + " " + localizador + "\n\n" 
										+ getResources().getString(R.string.msgvale2);
								Utils.showValeToast(msg);
								
							}else{
								// Cupón ya usado u otro error
								if(res.equalsIgnoreCase("CUPON USADO"))
									Toast.makeText(HomeActivity.instance, getResources().getString(R.string.cuponusado), Toast.LENGTH_SHORT).show();
								else
									Toast.makeText(HomeActivity.instance, getResources().getString(R.string.errorvale), Toast.LENGTH_SHORT).show();
							}						
							
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (ParseException e) {
							e.printStackTrace();
						}					
					}
				};
				// The voucher request also uses request code 0 and MainActivity.instance, but
				// reports to valeListener.
				DownloadJSON d = new DownloadJSON(MainActivity.instance, 0, url, valeListener);
				d.execute();
			}
		}

	}
}
