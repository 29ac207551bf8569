package com.lorrero.munip.clases;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorrero.munip.AppMunip;
import com.lorrero.munip.MainActivity;
import com.lorrero.munip.R;
import com.lorrero.munip.clases.adapters.ComarcasArrayAdapter;
import com.lorrero.munip.clases.models.Comarca;
import com.lorrero.munip.clases.repository.ComarcaRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picker dialog for a Comarca: shows a searchable list, loaded from the local repository or
 * downloaded, and returns the chosen item or null through the callback. With a province id set,
 * only that province's comarcas are listed.
 */
public class DialogDownloadComarcas  extends Dialog implements AsyncTaskCompleteListener<Pair<Integer, String>>, 
TextWatcher, AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * This must be set before the user picks or cancels, because both handlers call it directly.
	 */
	iCallback<Comarca> callback = null;
	private Context mContext;
	
	/**
	 * When set, only the comarcas of this province are listed; null lists all of them.
	 */
	private String mProvinciaId=null;
	
	EditText txtBusca;
	private ListView list;
	RelativeLayout mFondoLoading;
	private ProgressBar mProgres;

	ComarcasArrayAdapter mAdapter;
	private ArrayList<Comarca> listaDatos = new ArrayList<Comarca>();
	Button cmdCancelar;
	DownloadJSON mDownloader;
 	
	public DialogDownloadComarcas(final Context context) {
		super(context);
		Init(context);
	}

	//Define parámetros del diálogo
	private void Init(final Context context) {
		mContext=context;
		// Window features must be requested before setContentView, which only runs later, in
		// show().
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}    
	
	/**
	 * Builds a fresh adapter, downloader and view each time show() runs, all bound to the same
	 * listaDatos.
	 */
	private void createLayout(){
		mAdapter = new ComarcasArrayAdapter(mContext, R.layout.dialog_list_item, listaDatos);
		
		// The downloader reports back to this dialog, so the response arrives in onTaskComplete.
		mDownloader=new DownloadJSON(MainActivity.instance,0, AppMunip.URL_COMARCAS, this);
		
        final View content = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog_list, null);
        
		list = (ListView) content.findViewById(R.id.dialog_lista);
		txtBusca = (EditText) content.findViewById(R.id.dialog_txtbusca);
		cmdCancelar = (Button) content.findViewById(R.id.dialog_cmdcancel);
		mProgres = (ProgressBar) content.findViewById(R.id.dialog_progressBar);
		mFondoLoading = (RelativeLayout) content.findViewById(R.id.dialog_layout_progressBar);

        setContentView(content);
	}
	
	//Sobreescribe el show para que detecte el estado de los datos
	@Override
	public void show() {
		
		createLayout();
		
		// Items from an earlier show are dropped before this load.
		listaDatos.clear();
		list.setAdapter(mAdapter);
		list.setFastScrollEnabled(true);
		list.setOnItemClickListener(this);
		// Each show inflates a new EditText, so text watchers do not pile up on one view.
		txtBusca.addTextChangedListener(this);
		cmdCancelar.setOnClickListener(this);
		
		boolean descargardatos=true;
		// An empty table leaves descargardatos true, so the else branch below only runs with at
		// least one row.
		Cursor todos = AppMunip.getRepositoryManager().getComarcaRepository().getAll();
		if (todos.getCount()>0){
			//Calculamos si está muy viejo
			final Date ultimafecha = Utils.getUltimaFechaActualizacion(
					mContext, "Comarcas");
			final Calendar cal = Calendar.getInstance();
			cal.setTime(ultimafecha);
			// The data counts as stale 15 days after the last update: saved on day 0, it is reused
			// until day 15 at that same time and downloaded afterwards.
			cal.add(Calendar.DATE, 15); // Actualizar comarcas
										// cada 15 dias
			Date proximaFechaActualizacion = cal.getTime();
			Date fechaHoy = new Date();
			descargardatos = proximaFechaActualizacion.before(fechaHoy);
		}
		if (descargardatos ){ 
			// The loading cover stays visible while the download runs; onTaskComplete hides it.
			mDownloader.setProgressBar(mProgres);
			mDownloader.execute();
		}  else {
			// No download is needed here, so the cover is hidden at once.
			mFondoLoading.setVisibility(View.GONE);
			listaDatos.clear();
			
			// The freshness check counts the whole table; the list reads only the chosen province,
			// which may have no rows.
			Cursor filtrats = AppMunip.getRepositoryManager().getComarcaRepository().getFiltrats(
					(mProvinciaId==null)?null:ComarcaRepository.KEY_PROVINCIAID+"=?",
					(mProvinciaId==null)?null:new String[]{mProvinciaId});
			while (filtrats.moveToNext()) {
				Comarca comarca = ComarcaRepository.getObject(filtrats);
				listaDatos.add(comarca);
			}
			filtrats.close();
			mAdapter.notifyDataSetChanged();
			
		}
		todos.close();
		// The dialog appears only after its content and data source are set.
		super.show();
	}	

	@Override
	//Devuelve el JSON que se trae y lo carga en los datos
	public void onTaskComplete(Pair<Integer, String> result) {
		
		// result.first is not read; only the response body matters here.
		String JSONResult = result.second;
		// The loading cover is hidden before parsing, so it is also gone when the response is not
		// a valid JSON array.
		mFondoLoading.setVisibility(View.GONE);
		try {
			JSONArray jsonArray = new JSONArray(JSONResult);
			
			listaDatos.clear();
			
			// The stored table is emptied only after the response parsed as an array, so a
			// malformed download keeps the previous rows.
			AppMunip.getRepositoryManager().getComarcaRepository().truncate();
			
			for (int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				Comarca comarca = new Comarca();
				// optString gives "" for a missing key, so a row without provincia_id is stored
				// with an empty id and never matches a chosen province.
				comarca.setId(json.optString("id"));
				comarca.setNom(json.optString("nom"));
				comarca.setProvinciaId(json.optString("provincia_id"));
				//Solo se listan las comarcas de la provincia seleccionada
				if (mProvinciaId==null || mProvinciaId.equals(comarca.getProvinciaId()))
					listaDatos.add(comarca);
				
				//guardado de todas las comarcas para offline
				AppMunip.getRepositoryManager().getComarcaRepository().insert(comarca);
				
		    }			
			// The list is refreshed once, after the whole array has been read.
			mAdapter.notifyDataSetChanged();
			// Only reached after every row was parsed and saved; a JSON error leaves the old
			// update date in place.
			Utils.setUltimaFechaActualizacion(mContext, new Date(), "Comarcas");
		} catch (JSONException e) {
			// The list stays empty then, since show() cleared listaDatos before the download.
			e.printStackTrace();
		}
	}
	
	//-- Implementa la busqueda dinamica en el listview
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		// The query is lower-cased before it reaches the adapter's filter.
		String str = s.toString().toLowerCase();
		// The ListView's own text filter is cleared; filtering goes through the adapter only.
		list.clearTextFilter();
		Filter filter = mAdapter.getFilter();	
		// Filter.filter works off the UI thread and publishes its results later.
		filter.filter(str);
		mAdapter.notifyDataSetChanged();
	}		
	
	//Interfaz------------------------------

	//Devuelve el elemento clickado
	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		// The position comes from the filtered view, so the adapter rather than listaDatos
		// resolves it.
		Comarca comarcaClicked = mAdapter.getItem(position);
		//Enviamos el elemento por la interface
		callback.call(comarcaClicked);
		//Quitamos el dialogo
		this.dismiss();		
	}
	
	@Override
	public void onClick(View v) {
		//Destruimos el dialogo dando null de respuesta
		callback.call(null);
		// The callback runs before the dialog closes.
		this.dismiss();
	}	
	
	@Override
	public void dismiss() {
		// The next show() builds a new downloader.
		mDownloader = null;
		super.dismiss();
	}
	
	//*****Funciones para enviar informacion entre activitys mediante interface
	//Se define una interface que se pasan al llamar al dialog y que se activan al cerrarlo
	public void setCallback(iCallback<Comarca> callback) {
		this.callback = callback;
	}
	
	public void setProvinciaId(String provinciaId){
		// Both show() and onTaskComplete() read this, so it must be set before show() to filter
		// the first list.
		mProvinciaId = provinciaId;
	}
	
	
}
