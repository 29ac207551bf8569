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
import com.lorrero.munip.clases.adapters.MunicipisArrayAdapter;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.repository.MunicipiRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picker dialog for a Municipi: shows a searchable list, loaded from the local repository or
 * downloaded, and returns the chosen item or null through the callback.
 */
public class DialogDownloadMunicipis  extends Dialog implements AsyncTaskCompleteListener<Pair<Integer, String>>, 
TextWatcher, AdapterView.OnItemClickListener, View.OnClickListener {

	iCallback<Municipi> callback = null;
	private Context mContext;
	
	/**
	 * When set, only municipalities of this comarca are kept from a download; null keeps all of
	 * them.
	 */
	private String mNombreComarca=null;
	
	EditText txtBusca;
	private ListView list;
	RelativeLayout mFondoLoading;
	private ProgressBar mProgres;

	MunicipisArrayAdapter mAdapter; 
	private ArrayList<Municipi> listaDatos = new ArrayList<Municipi>(); 	
	Button cmdCancelar;
	DownloadJSON mDownloader;
	
	public DialogDownloadMunicipis(final Context context) {
		super(context);
		Init(context);
	}

	//Define parámetros del diálogo
	private void Init(final Context context) {
		mContext=context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}    
	
	/**
	 * Builds a fresh adapter, downloader and view each time show() runs, so every showing starts
	 * from new widgets bound to the same listaDatos.
	 */
	private void createLayout(){
		mAdapter = new MunicipisArrayAdapter(mContext, R.layout.dialog_list_item, listaDatos);
		
		mDownloader=new DownloadJSON(MainActivity.instance,0, AppMunip.URL_MUNICIPIOS, this);
		
		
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
		
		listaDatos.clear();
		list.setAdapter(mAdapter);
		list.setFastScrollEnabled(true);
		list.setOnItemClickListener(this);
		txtBusca.addTextChangedListener(this);
		cmdCancelar.setOnClickListener(this);
		
		boolean descargardatos=true;
		// An empty table leaves descargardatos true, so the else branch below only runs with at
		// least one row and its do-while never reads an empty cursor.
		Cursor todos = AppMunip.getRepositoryManager().getMunicipiRepository().getAll();
		if (todos.getCount()>0){
			//Calculamos si está muy viejo
			// Ultima fecha de actualizacion de municipios
			final Date ultimafecha = Utils.getUltimaFechaActualizacion(
					mContext, "Municipis");
			final Calendar cal = Calendar.getInstance();
			cal.setTime(ultimafecha);
			// The data counts as stale 15 days after the last update: saved on day 0, it is reused
			// until day 15 at that same time and downloaded once that moment is in the past.
			cal.add(Calendar.DATE, 15); // Actualizar municipios
										// cada 15 dias
			Date proximaFechaActualizacion = cal.getTime();
			Date fechaHoy = new Date();
			descargardatos = proximaFechaActualizacion.before(fechaHoy);
		}
		
		// While a background save is in progress the table is only partly written, so it is
		// downloaded again instead of being read.
		if ((descargardatos)||(AppMunip.actualizandoMunicipios)){
			mDownloader.setProgressBar(mProgres);
			mDownloader.execute();
		} else {
			mFondoLoading.setVisibility(View.GONE);
			listaDatos.clear();
			
			todos.moveToFirst();
			do {
				Municipi municipi = MunicipiRepository.getObject(todos);
				//Solo se listan los municipios de la comarca seleccionada
				if (mNombreComarca==null || mNombreComarca.equalsIgnoreCase(municipi.getComarca()))
					listaDatos.add(municipi);
			} while (todos.moveToNext());
			mAdapter.notifyDataSetChanged();
			
		}
		todos.close();
		super.show();
	}	

	@Override
	//Devuelve el JSON que se trae y lo carga en los datos
	public void onTaskComplete(Pair<Integer, String> result) {
		
		String JSONResult = result.second;
		// The loading cover is hidden before parsing, so it is also gone when the response is not
		// a valid JSON array.
		mFondoLoading.setVisibility(View.GONE);
		try {
			JSONArray jsonArray = new JSONArray(JSONResult);
			
			listaDatos.clear();
			// Every municipality is stored, whatever comarca is chosen now.
			final ArrayList<Municipi> listaTodos = new ArrayList<Municipi>();
			for (int i=0;i<jsonArray.length();i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				Municipi municipi = new Municipi();
				municipi.setId(json.optString("id"));
				municipi.setNom(json.optString("Municipi"));
				municipi.setComarca(json.optString("Comarca"));
				listaTodos.add(municipi);
				
				boolean add=true;
				if (mNombreComarca!=null){
					//Solo se añaden los municipios de la comarca seleccionada
					add=mNombreComarca.toUpperCase().equalsIgnoreCase(municipi.getComarca().toUpperCase());
				}		
				if (add) listaDatos.add(municipi);
		    }			
			mAdapter.notifyDataSetChanged();
			// The update date is stored before the background save finishes; a save still in
			// progress is covered by AppMunip.actualizandoMunicipios in show().
			Utils.setUltimaFechaActualizacion(mContext, new Date(), "Municipis");
			
			// Skips a new save while one is running, so two threads never truncate and insert at
			// the same time.
			if (!AppMunip.actualizandoMunicipios){
				AppMunip.actualizandoMunicipios=true;
				//El guardado en background para que el usuario no tenga que esperar
				Thread t = new Thread(new Runnable() {
				    public void run() {
				    	// The table is replaced with every downloaded municipality, not only those
				    	// of the comarca listed above.
				    	AppMunip.getRepositoryManager().getMunicipiRepository().truncate();
				    	for (Municipi municipi : listaTodos) {
							AppMunip.getRepositoryManager().getMunicipiRepository().insert(municipi);
						}	
				    	AppMunip.actualizandoMunicipios=false;
				    }
				});
				t.start(); 
			}
			
			
			
		} catch (JSONException e) {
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
		// Lower-cases the typed text before handing it to the adapter's filter; the matching
		// itself is done by the adapter.
		String str = s.toString().toLowerCase();
		list.clearTextFilter();
		Filter filter = mAdapter.getFilter();	
		filter.filter(str);
		mAdapter.notifyDataSetChanged();
	}		
	
	//Interfaz------------------------------

	//Devuelve el elemento clickado
	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position,
			long id) {
		// The position comes from the filtered view, so the adapter rather than listaDatos
		// resolves it.
		Municipi municipiClicked = mAdapter.getItem(position);
		//Enviamos el elemento por la interface
		callback.call(municipiClicked);
		//Quitamos el dialogo
		this.dismiss();		
	}
	
	@Override
	public void onClick(View v) {
		//Destruimos el dialogo dando null de respuesta
		callback.call(null);
		this.dismiss();
	}	
	
	@Override
	public void dismiss() {
		// Drops the reference to the downloader when the dialog closes.
		mDownloader = null;
		super.dismiss();
	}
	
	//*****Funciones para enviar informacion entre activitys mediante interface
	//Se define una interface que se pasan al llamar al dialog y que se activan al cerrarlo
	public void setCallback(iCallback<Municipi> callback) {
		this.callback = callback;
	}	
	
	public void setNombreComarca(String nomcom){
		mNombreComarca = nomcom;
	}
}
