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
import com.lorrero.munip.clases.adapters.OnComprarArrayAdapter;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.Producto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// ResultadosOnComprarActivity: Se encarga de mostrar la lista de productos.
public class ResultadosOnComprarActivity extends Activity implements
		AsyncTaskCompleteListener<Pair<Integer, String>>,
		View.OnClickListener, AdapterView.OnItemClickListener {

	// Datos:
	// Parametros recibidos desde la Activity anterior.
	ParametrosBusqueda parametrosRecibidos = null;

	// productos recibidos del webservices.
	// ArrayListSerializable: decoramos ArrayList de tipo cualquiera para que
	// sea serializable por Intent.
	// y así pueda versesado el estado al cambiar la orientación del
	// telefono.(onSavedInstanceState etc.)
	private ArrayListSerializable<Producto> ProductosArrayList = new ArrayListSerializable<Producto>();

	// Diálogo de progreso durante la carga de los datos.
	private ProgressDialog pd;

	// Adaptador y lista de productos.
	private OnComprarArrayAdapter listAdapterProductos;
	private ListView list;
	TextView titulo;

	// Boton logotipo
	ImageView imginfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.initialize(this); // Inicializar el tema del banner de
											// la aplicación.
		setContentView(R.layout.activity_resultados_oncomprar); // Cargamos la
																// interficie.
		Intent i = getIntent(); // Recuperar parametros de búsqueda de la
								// Activity anterior.
		if (i != null) {
			// parametrosRecibidos stays null when the Intent carries no "parametrosSeleccionados"
			// extra; loadProductos and onClick read its fields without a null check.
			parametrosRecibidos = (ParametrosBusqueda) i
					.getSerializableExtra("parametrosSeleccionados");
		}

		// The "cache" key must match the one written in onSaveInstanceState; if the key is absent
		// or null, the empty list from the field initializer is kept.
		if (savedInstanceState != null) {
			Serializable test = savedInstanceState.getSerializable("cache");
			if (test != null) {
				ProductosArrayList = (ArrayListSerializable<Producto>) test;
			}
		}

		CreateUI(); // Crear interficie de usuario.
		BindCommonControls(); // Conectar Botones etc...
	}

	// onCreate --> BindCommonControls
	//
	// Conecta los botones con el evento click.
	private void BindCommonControls() {
		ImageButton cmdactividades = (ImageButton) findViewById(R.id.cmdresultado_activitats);
		ImageButton cmdonmenjar = (ImageButton) findViewById(R.id.cmdresultado_onmenjar);
		ImageButton cmdondormir = (ImageButton) findViewById(R.id.cmdresultado_ondormir);
		ImageButton cmdquefer = (ImageButton) findViewById(R.id.cmdresultado_quefer);
		ImageButton cmdproductos = (ImageButton) findViewById(R.id.cmdresultado_oncomprar);
		ImageButton cmdpromociones = (ImageButton) findViewById(R.id.cmdresultado_promociones);

		cmdactividades.setOnClickListener(this);
		cmdonmenjar.setOnClickListener(this);
		cmdondormir.setOnClickListener(this);
		cmdquefer.setOnClickListener(this);
		// The products button is the current section, so it is marked as selected and gets no
		// click listener.
		cmdproductos.setBackgroundResource(R.drawable.seleccionado_selector);
		cmdpromociones.setOnClickListener(this);
	}

	// onCreate --> CreateUI
	//
	// Setea la UI.
	private void CreateUI() {

		// Products restored from the saved state are shown as they are; only a null or empty list
		// triggers a new download, so an area that really has no products is requested again after
		// every rotation.
		if (ProductosArrayList == null || ProductosArrayList.size() == 0) {
			ProductosArrayList = new ArrayListSerializable<Producto>();
			loadProductos();
		} else {
			Log.v("LOAD", "REcicling Productos");
		}

		list = (ListView) findViewById(R.id.resultados_producto_list);

		// Adaptadores
		listAdapterProductos = new OnComprarArrayAdapter(this,
				R.layout.oncomprar_list_item, ProductosArrayList);

		// Asignar el Adapter con la configuración dada a la ListView.
		list.setAdapter(listAdapterProductos);
		list.setFastScrollEnabled(true);
		// Listener del la lista
		list.setOnItemClickListener(this);

		titulo = (TextView) findViewById(R.id.detalle_txtmunicipi);
		imginfo = (ImageView) findViewById(R.id.detalle_cmdInfoMunicipi);
		imginfo.setOnClickListener(this);

		// Texto resultados para el municipi seleccionado (Si lo hay)
		if (parametrosRecibidos != null
				&& parametrosRecibidos.municipio != null) {
			titulo.setText(parametrosRecibidos.municipio.getNom());

		} else {
			// INVISIBLE, not GONE, keeps the header layout the same size when no municipality was
			// chosen.
			titulo.setVisibility(View.INVISIBLE);
			imginfo.setVisibility(View.INVISIBLE);
		}

	}

	// Solución debida al cambio de orientación.
	// guardar cache del arrayadapter en un Bundle para reciclar la vista
	// posterior.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The whole product list is saved so it can be restored after a rotation without a new
		// download.
		outState.putSerializable("cache", ProductosArrayList);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// ------------------------------>
	// Carga los datos en una lista de objetos Producto para su posterior volcado
	// a un list adapter.
	private void loadProductos() {
		// Every query parameter starts as an empty string, so a criterion that was not chosen is
		// still sent, with an empty value (for example "&radio=&").
		String idMunicipio = ""; // id del municipío seleccionado.
		String lat = ""; // Coordenadas X,Y del centro del radio.
		String lng = "";
		String radio = ""; // Declaración de radio
		String tipo = ""; // Tipo de compra.

		// Radio
		if (parametrosRecibidos.radio > 0) {
			radio = String.valueOf(parametrosRecibidos.radio);
		}

		// idMunicipio.
		if (parametrosRecibidos.municipio != null)
			idMunicipio = parametrosRecibidos.municipio.getId();

		// GPS (Centro del Radio lo hemos seleccionado en la activad anterior)
		if (parametrosRecibidos.currentLocation != null) {
			lat = String.valueOf(parametrosRecibidos.currentLocation
					.getLatitude());
			lng = String.valueOf(parametrosRecibidos.currentLocation
					.getLongitude());
		}

		// Tipo de compra
		if (parametrosRecibidos.tipoOnComprar != null) {
			tipo = parametrosRecibidos.tipoOnComprar.getCodi();
		}

		// Generamos la URL de la consulta.
		String url = String
				.format("%s&idmunicipio=%s&lat=%s&lng=%s&radio=%s&tipocompra=%s",
						AppMunip.URL_PRODUCTO, idMunicipio, lat,
						lng, radio, tipo);

		Log.v("Munip-URL", url);
		// Threading asincrono
		DownloadJSON d = new DownloadJSON(
				MainActivity.instance,
				0, url, this); // 0: ID Identificador del mensaje leido.
		d.execute();
	}

	// ------------------------------
	@Override
	protected void onResume() {
		super.onResume();
	}

	// onTaskComplete
	// Se ejecuta cuando la descarga del JSON ha acabado.
	@Override
	public void onTaskComplete(final Pair<Integer, String> result) {
		// Abrir el ProgressDialog durante la carga de los datos.
		pd = ProgressDialog.show(MainActivity.instance, null, null, true,
				false);
		// The custom layout and the transparent background replace the default look of the dialog;
		// it is shown as indeterminate and cannot be cancelled.
		pd.setContentView(R.layout.dialog_progress);
		pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		pd.show();

		// Interecepción de la llamada asincrona para que no bloque la UI.
		Thread t = new Thread() {
			// The JSON is parsed off the UI thread into a list of its own; ProductosArrayList,
			// which the adapter holds, is refilled from it and the adapter told through list.post.
			public void run() {
				try {
				// Leer el JSON de vuelta de nuestro servidor del webservices
				String JSONResult = result.second;

				// Volvamos a crear el JSONArray original, sabiendo que cada
				// uno de los elementos es JSONObject.
				JSONArray jsonArray = new JSONArray(JSONResult);

				// Lista de Productoess
				final ArrayList<Producto> nuevos = new ArrayList<Producto>();

				// Recorrer el array que nos ha devuelto el webservices y
				// montad el list.
				for (int i = 0; i < jsonArray.length(); i++) {
					// Variable temporal que apuntara a cada grupo de datos.
					JSONObject json = jsonArray.getJSONObject(i);
					Producto producto = new Producto();
					// Carga unos datos básicos.
					producto.setId(json.optString("id"));
					// Missing text fields default to a single space, not an empty string; "id" and
					// "imagen" default to empty. A field stored as a JSON number is returned as
					// its text.
					producto.setNom(json.optString("nom", " "));
					producto.setImagen(json.optString("imagen"));
					producto.setMunicipi(json.optString("Municipi", " "));
					producto.setIdmunicipio(json.optString("idmunicipio"));

					producto.setId_promocion(json
							.optString("id_promocion", " "));
					producto.setFecha_vto(json.optString("fecha_vto", " "));
					producto.setWeb(json.optString("web", " "));
					producto.setPublicitat(json.optString("publicitat", " "));

					// Añadir datos a la lista.
					nuevos.add(producto);

				}

				// Refrescar el adaptador en el hilo de la UI.
				list.post(new Runnable() {
					public void run() {
						// The adapter's list and notifyDataSetChanged must be touched on the UI
						// thread, so this is posted through the ListView.
						ProductosArrayList.clear();
						ProductosArrayList.addAll(nuevos);
						listAdapterProductos.notifyDataSetChanged();
					}
				});

				Log.v("TOTAL", String.valueOf(nuevos.size()));

			} catch (JSONException e) {
				// If the JSON is malformed, nothing is posted and the list stays as it was.
				e.printStackTrace();
			}
				finally
				{
					// The dialog is dismissed in finally so it is closed whether or not the
					// parsing succeeds.
					pd.dismiss();
				}
			};
		};
		t.start();

	}

	// OnClick
	//
	// Cliks de los botónes.
	@Override
	public void onClick(View v) {
		// imginfo is compared by id because it is bound in CreateUI, not in BindCommonControls.
		if (v.getId() == imginfo.getId()) {

			Intent intent = new Intent();
			intent.putExtra("parametrosSeleccionados", parametrosRecibidos);
			// Navigation goes through the parent CustomActivityGroup, so this Activity must be
			// hosted inside one; the string passed to push is the key for the child Activity.
			intent.setClass(this.getParent(), DetalleMunicipioActivity.class);
			((CustomActivityGroup) this.getParent()).push(
					"DetalleMunicipioActivity", intent);

		} else if (v.getId() == R.id.cmdresultado_activitats) {
			Intent intent = new Intent();
			// Only the municipality is carried to the other sections; the radius, location and
			// type of purchase are dropped.
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			Calendar c = Calendar.getInstance();
			// Calendar.MONTH is zero-based, so in March DiaMesAny receives 2.
			parametros.fecha = new DiaMesAny(c.get(Calendar.DAY_OF_MONTH),
					c.get(Calendar.MONTH), c.get(Calendar.YEAR));
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(),
					ResultadosActivitatsActivity.class);
			((CustomActivityGroup) this.getParent()).push(
					"ResultadosActivitatsActivity", intent);
		} else if (v.getId() == R.id.cmdresultado_onmenjar) {
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(), ResultadosOnMenjarActivity.class);
			((CustomActivityGroup) this.getParent()).push(
					"ResultadosOnMenjarActivity", intent);
		} else if (v.getId() == R.id.cmdresultado_ondormir) {
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(), ResultadosOnDormirActivity.class);
			((CustomActivityGroup) this.getParent()).push(
					"ResultadosOnDormirActivity", intent);
		} else if (v.getId() == R.id.cmdresultado_quefer) {
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(), ResultadosQueFerActivity.class);
			((CustomActivityGroup) this.getParent()).push(
					"ResultadosQueFerActivity", intent);
		} else if (v.getId() == R.id.cmdresultado_oncomprar) {
			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(),
					ResultadosOnComprarActivity.class);
			((CustomActivityGroup) this.getParent()).push(
					"ResultadosProductoActivity", intent);
		} else if (v.getId() == R.id.cmdresultado_promociones) {

			Intent intent = new Intent();
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(), ResultadosPromocionesActivity.class);
			((CustomActivityGroup) this.getParent()).push(
					"ResultadosPromocionesActivity", intent);
		} 
	}

	// -----------------------------------
	// REcoger el item cliked
	// Determina la acción del click sobre la lista.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Obtener el object Producto seleccionado
		Producto seleccion = ProductosArrayList.get(position);

		// Si es PUB de banner y tiene enlace web, lanzar aplicación WEB.
		if (seleccion.getPublicitat().equalsIgnoreCase("5")
				&& seleccion.getWeb().trim().length() > 0) {
			// Lanzar enlace web de publicidad de Banner.
			Intent intent = new Intent();
			// A banner item with publicitat "5" and a non-blank web address opens its link. Any
			// other item opens the product detail.
			intent.putExtra("urldestino", seleccion.getWeb());
			intent.setClass(this.getParent(), WebBrowserActivity.class);
			((CustomActivityGroup) this.getParent()).push("WebBrowserActivity",
					intent);
		} else {
			// Lanzar al detalle del Productos seleccionado.
			// Lanzar Activity destino: DetalleResultadoOnComprarActivity
			Intent intent = new Intent();

			// The detail screen gets only the chosen product and a Municipi built from its fields,
			// not the whole result list.
			ParametrosBusqueda parametros = new ParametrosBusqueda(); // Lanzar el detalle
													// sin el array de
													// Productos.
			parametros.municipio = new Municipi();
			parametros.municipio.setId(seleccion.getIdmunicipio());
			parametros.municipio.setNom(seleccion.getMunicipi());
			parametros.producto = seleccion;
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(this.getParent(),
					DetalleResultadoOnComprarActivity.class);
			((CustomActivityGroup) this.getParent()).push(
					"DetalleResultadoProductoActivity", intent);

			// Log...
			Log.v("%%%", seleccion.getId());
		}
	}

}
