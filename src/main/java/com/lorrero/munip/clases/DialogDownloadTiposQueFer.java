/*
 * Shows a searchable list dialog of "que fer" types and passes the chosen TipoQuefer, or null on
 * cancel, to a callback. On each show() the view is rebuilt. The list is loaded from
 * getTipoQueHacerRepository when that table has rows and its "TipoQuefer" update date is under 15
 * days old. Otherwise a DownloadJSON fetches the list, and its result in onTaskComplete rewrites
 * the table and the list. Both paths fill the same listaDatos that the adapter reads, clearing it
 * first and notifying afterwards. The callback must be set before the user picks an item or
 * presses cancel.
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
import com.lorrero.munip.clases.adapters.TipoQueferArrayAdapter;
import com.lorrero.munip.clases.models.TipoQuefer;
import com.lorrero.munip.clases.repository.TipoQueHacerRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogDownloadTiposQueFer extends Dialog implements AsyncTaskCompleteListener<Pair<Integer, String>>,
																	   TextWatcher, OnItemClickListener, android.view.View.OnClickListener {
	RelativeLayout mFondoLoading;
	private ListView list;
	EditText txtBusca;
	Button cmdCancelar;
	DownloadJSON mDownloader;
	TipoQueferArrayAdapter mAdapter;
	/**
	 * Called with the picked TipoQuefer, or with null when the cancel button is pressed.
	 */
	iCallback<TipoQuefer> callback = null;

	private Context mContext;
	/**
	 * The adapter keeps this exact list, so it is cleared and refilled in place and never
	 * reassigned.
	 */
	private ArrayList<TipoQuefer> listaDatos = new ArrayList<TipoQuefer>();
	private ProgressBar mProgres;
	
	public DialogDownloadTiposQueFer(Context context) {
		super(context);
		Init(context);
	}	
	
	public void setCallback(iCallback<TipoQuefer> cb) {
		this.callback = cb;
	}
	
	/**
	 * Called from the constructor so the no-title feature is requested before show() calls
	 * setContentView. ADJUST_PAN pans the window to keep the focused search field visible above
	 * the keyboard.
	 */
	private void Init(Context context) {
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * Rebuilt on each show() because a DownloadJSON task can run only once, and the adapter and
	 * views are recreated with it.
	 */
	private void createLayout() {
		mAdapter = new TipoQueferArrayAdapter(mContext, R.layout.dialog_list_item, listaDatos);
		
		// Server language code: "es" becomes "cas", "en" becomes "ing", and "ca" or any other
		// language stays "cat".
		String lang = "cat";
		String idioma = Utils.getIdiomaApp(AppMunip.getInstancia());
		if (idioma.equalsIgnoreCase("ca"))
			lang = "cat";
		
		if (idioma.equalsIgnoreCase("es"))
			lang = "cas";
		
		if (idioma.equalsIgnoreCase("en"))
			lang = "ing";
		
		// Because lang is already in the URL, DownloadJSON will not add its own.
		String url = String.format(AppMunip.URL_TIPOQUEFER + "&lang=%s", lang);
		
		// The context matters to DownloadJSON only when it has no progress bar, and show() always
		// gives it mProgres before executing.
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
		
		// Stays true when the table is empty; only stored rows with a fresh update date lead to
		// the local load.
		boolean descargardatos = true;
		//Compruebo si hay tipos en la base de datos, si los hay, tambien miro la fecha de actualización
		Cursor todos = AppMunip.getRepositoryManager().getTipoQueHacerRepository().getAll();
		if (todos.getCount() > 0) {
			Date ultimafecha = Utils.getUltimaFechaActualizacion(mContext, "TipoQuefer");			
			Calendar cal = Calendar.getInstance();
			cal.setTime(ultimafecha);
			// For example, an update on day 3 moves the next check to day 18, so the list is
			// downloaded again from day 19 onward.
			cal.add(Calendar.DAY_OF_MONTH, 15); //Compruebo la fecha de actualización cada 15 días
			Date proximaFechaActualizacion = cal.getTime();
			Date fechaHoy = new Date();
			
			if (proximaFechaActualizacion.before(fechaHoy)) //La proxima fecha de comprobación ya ha pasado, por lo que hay que descargar
				descargardatos = true;
			else
				descargardatos = false;
		}
		
		
		if (descargardatos) {
			// The inline bar replaces DownloadJSON's own progress dialog; the loading background
			// is hidden later by onTaskComplete.
			mDownloader.setProgressBar(mProgres);
			mDownloader.execute();
		} else {
			mFondoLoading.setVisibility(View.GONE);
			listaDatos.clear();
			// Safe to read before testing moveToNext, since this branch needs getCount() > 0 and
			// so at least one row exists.
			todos.moveToFirst();
			do {				
				TipoQuefer tipoquefer = TipoQueHacerRepository.getObject(todos);
				listaDatos.add(tipoquefer);
			} while (todos.moveToNext());			
			mAdapter.notifyDataSetChanged();
		}
		// The cursor is closed whichever path ran; the local path has already copied its rows.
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
			AppMunip.getRepositoryManager().getTipoQueHacerRepository().truncate();
			for (int i = 0; i < jsonArray.length(); i++) {				
				JSONObject json = jsonArray.getJSONObject(i);
				TipoQuefer tipoQuefer = new TipoQuefer();
				tipoQuefer.setId(json.optString("id"));
				tipoQuefer.setNom(json.optString("nom"));
				tipoQuefer.setCodi(json.optString("codi"));
				
				listaDatos.add(tipoQuefer);	
				AppMunip.getRepositoryManager().getTipoQueHacerRepository().insert(tipoQuefer);
			}
			mAdapter.notifyDataSetChanged();
			Utils.setUltimaFechaActualizacion(mContext, new Date(), "TipoQuefer");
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
		TipoQuefer tipoQueferClicked = mAdapter.getItem(position);
		callback.call(tipoQueferClicked);		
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
