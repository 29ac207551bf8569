/*
 * Shows a searchable list dialog of promotion types and passes the chosen one, or null on cancel,
 * to a callback. show() builds a fresh view. It then fills the list from the local repository,
 * unless the table is empty or its saved update date is more than 15 days old. In that case it
 * starts a DownloadJSON, whose result arrives in onTaskComplete and replaces both the table and
 * the list. listaDatos is shared by the adapter, the cursor load and the download, so each path
 * refills it in place and then notifies the adapter. setCallback must be called before the user
 * can pick or cancel, because both handlers call the callback directly.
 */
package com.lorrero.munip.clases;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorrero.munip.AppMunip;
import com.lorrero.munip.MainActivity;
import com.lorrero.munip.R;
import com.lorrero.munip.clases.adapters.TipoPromocionArrayAdapter;
import com.lorrero.munip.clases.models.TipoPromocion;
import com.lorrero.munip.clases.repository.TipoPromocionRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogDownloadTiposPromociones extends Dialog implements AsyncTaskCompleteListener<Pair<Integer, String>>,
																	   TextWatcher, OnItemClickListener, android.view.View.OnClickListener {
	RelativeLayout mFondoLoading;
	private ListView list;
	EditText txtBusca;
	Button cmdCancelar;
	DownloadJSON mDownloader;
	TipoPromocionArrayAdapter mAdapter;
	/**
	 * Receives the chosen TipoPromocion from onItemClick, or null from the cancel button.
	 */
	iCallback<TipoPromocion> callback = null;

	private Context mContext;
	/**
	 * Handed to the adapter by reference, so it is always cleared and refilled rather than
	 * replaced.
	 */
	private ArrayList<TipoPromocion> listaDatos = new ArrayList<TipoPromocion>();
	private ProgressBar mProgres;
	
	public DialogDownloadTiposPromociones(Context context) {
		super(context);
		Init(context);
	}	
	
	public void setCallback(iCallback<TipoPromocion> cb) {
		this.callback = cb;
	}
	
	/**
	 * Runs from the constructor: requestWindowFeature must come before setContentView, which only
	 * happens later in show(). ADJUST_PAN pans the window so the focused search field stays
	 * visible when the keyboard opens.
	 */
	private void Init(Context context) {
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * Called on every show(), so each showing gets a new adapter, a freshly inflated view and a
	 * new downloader; an AsyncTask can be executed only once.
	 */
	private void createLayout() {
		mAdapter = new TipoPromocionArrayAdapter(mContext, R.layout.dialog_list_item, listaDatos);
		
		// Maps the app language to the server's code: "es" gives "cas", "en" gives "ing", and "ca"
		// or any other value keeps "cat".
		String lang = "cat";
		String idioma = Utils.getIdiomaApp(AppMunip.getInstancia());
		if (idioma.equalsIgnoreCase("ca"))
			lang = "cat";
		
		if (idioma.equalsIgnoreCase("es"))
			lang = "cas";
		
		if (idioma.equalsIgnoreCase("en"))
			lang = "ing";
		
		// The URL already contains lang, so DownloadJSON's contains("lang") check does not append
		// it a second time.
		String url = String.format(AppMunip.URL_TIPOPROMOCIONES + "&lang=%s", lang);
		
		// DownloadJSON uses this context only to build its own progress dialog, and that dialog is
		// skipped here because show() sets mProgres first.
		mDownloader = new DownloadJSON(MainActivity.instance, 0, url, this);
		Log.v("UUU", url);
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog_list, null);
		list = (ListView)contentView.findViewById(R.id.dialog_lista);
		txtBusca = (EditText)contentView.findViewById(R.id.dialog_txtbusca);
		cmdCancelar = (Button)contentView.findViewById(R.id.dialog_cmdcancel);
		mProgres = (ProgressBar)contentView.findViewById(R.id.dialog_progressBar);
		mFondoLoading = (RelativeLayout)contentView.findViewById(R.id.dialog_layout_progressBar);
		setContentView(contentView);
	}

	@Override
	public void show() {
		createLayout();
		listaDatos.clear();
		list.setAdapter(mAdapter);
		list.setFastScrollEnabled(true);
		list.setOnItemClickListener(this);
		txtBusca.addTextChangedListener(this);
		cmdCancelar.setOnClickListener(this);
		
		// Download by default; only a non-empty table with a recent update date switches to the
		// local copy.
		boolean descargardatos = true;
		//Compruebo si hay tipos en la base de datos, si los hay, tambien miro la fecha de actualización
		Cursor todos = AppMunip.getRepositoryManager().getTipoPromocionRepository().getAll();
		if (todos.getCount() > 0) {
			Date ultimafecha = Utils.getUltimaFechaActualizacion(mContext, "TipoPromocion");			
			Calendar cal = Calendar.getInstance();
			cal.setTime(ultimafecha);
			// For example, a last update on day 1 gives a next check on day 16: opening on day 20
			// downloads, while opening on day 10 reads the table.
			cal.add(Calendar.DAY_OF_MONTH, 15); //Compruebo la fecha de actualización cada 15 días
			Date proximaFechaActualizacion = cal.getTime();
			Date fechaHoy = new Date();
			
			if (proximaFechaActualizacion.before(fechaHoy)) //La proxima fecha de comprobación ya ha pasado, por lo que hay que descargar
				descargardatos = true;
			else
				descargardatos = false;
		}
		
		
		if (descargardatos) {
			// The dialog's own progress bar is used instead of DownloadJSON's dialog, and
			// mFondoLoading stays visible until onTaskComplete hides it.
			mDownloader.setProgressBar(mProgres);
			mDownloader.execute();
		} else {
			mFondoLoading.setVisibility(View.GONE);
			listaDatos.clear();
			// The do/while reads the first row without checking it, which works because this
			// branch is reached only when getCount() > 0.
			todos.moveToFirst();
			do {				
				TipoPromocion tipo = TipoPromocionRepository.getObject(todos);
				listaDatos.add(tipo);
			} while (todos.moveToNext());			
			mAdapter.notifyDataSetChanged();
		}
		// Closed on both paths; in the local path every row has already been copied into
		// TipoPromocion objects.
		todos.close();
		super.show();
	}

	@Override
	public void onTaskComplete(Pair<Integer, String> result) {
		String JSONResult = result.second;
		
		mFondoLoading.setVisibility(View.GONE);
		
		try {
			JSONArray jsonArray = new JSONArray(JSONResult);			
			listaDatos.clear();			
			AppMunip.getRepositoryManager().getTipoPromocionRepository().truncate();
			for (int i = 0; i < jsonArray.length(); i++) {				
				JSONObject json = jsonArray.getJSONObject(i);
				TipoPromocion promocion = new TipoPromocion();
				promocion.setId(json.optString("id"));
				promocion.setNom(json.optString("nom"));
				promocion.setCodi(json.optString("codi"));
				
				listaDatos.add(promocion);	
				AppMunip.getRepositoryManager().getTipoPromocionRepository().insert(promocion);
			}
			mAdapter.notifyDataSetChanged();
			Utils.setUltimaFechaActualizacion(mContext, new Date(), "TipoPromocion");
		} catch (JSONException e) {			
			e.printStackTrace();
		}		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String str = s.toString().toLowerCase();
		list.clearTextFilter();
		Filter filter = mAdapter.getFilter();
		filter.filter(str);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TipoPromocion promocionClicked = mAdapter.getItem(position);
		callback.call(promocionClicked);		
		dismiss();
	}

	@Override
	public void onClick(View v) {
		callback.call(null);
		dismiss();		
	}
	
	@Override
	public void dismiss() {
		mDownloader = null;
		super.dismiss();
	}
	
}
