/*
 * Shows a searchable dialog list of TipoCocina records and returns the chosen one through an
 * iCallback. Each show() rebuilds the views, the adapter and a DownloadJSON task. It then fills
 * the list from the local repository, or downloads a JSON array when that table is empty or older
 * than 15 days. The download result arrives in onTaskComplete, which replaces both the displayed
 * list and the repository table and records the refresh date that the next show() checks. Typing
 * filters the rows through the adapter, and tapping a row or cancel calls the callback and closes
 * the dialog.
 */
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
import com.lorrero.munip.clases.adapters.TipoCocinaArrayAdapter;
import com.lorrero.munip.clases.models.TipoCocina;
import com.lorrero.munip.clases.repository.TipoCocinaRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog implements every listener itself, so one object receives the download result,
 * search-text changes, row taps and the cancel click.
 */
public class DialogDownloadTiposCocina extends Dialog
		implements AsyncTaskCompleteListener<Pair<Integer, String>>, TextWatcher, AdapterView.OnItemClickListener,
		android.view.View.OnClickListener {
	private ListView list;
	private Context mContext;
	EditText txtBusca;
	Button cmdCancelar;
	DownloadJSON mDownloader;
	private ProgressBar mProgres;
	RelativeLayout mFondoLoading;

	TipoCocinaArrayAdapter mAdapter;
	iCallback<TipoCocina> callback= null;
	/**
	 * This is the backing list shared with the adapter. show() and onTaskComplete change it in
	 * place and then notify the adapter, so it must stay the same instance.
	 */
	private ArrayList<TipoCocina> listaDatos = new ArrayList<TipoCocina>();

	public DialogDownloadTiposCocina(Context context) {
		super(context);
		Init(context);
	}

	public void setCallback(iCallback<TipoCocina> callback) {
		this.callback = callback;
	}

	/**
	 * Runs from the constructor because requestWindowFeature has to be called before any content
	 * view is set, and the content is only set later in createLayout.
	 */
	private void Init(Context context) {
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	private void createLayout() {
		mAdapter = new TipoCocinaArrayAdapter(mContext, R.layout.dialog_list_item, listaDatos);

		// Maps the app language to the code the service expects. The checks are independent, so
		// any language other than ca, es or en keeps the default (fr gives lang=cat).
		String lang="cat";
		String idioma=Utils.getIdiomaApp(AppMunip.getInstancia());

		if (idioma.equalsIgnoreCase("ca")) lang="cat";
		if (idioma.equalsIgnoreCase("es")) lang="cas";
		if (idioma.equalsIgnoreCase("en")) lang="ing";


		String url = String.format(AppMunip.URL_TIPOCOCINA + "&lang=%s", lang);
		// Passing this dialog as the listener routes the download result to onTaskComplete.
		mDownloader = new DownloadJSON(MainActivity.instance, 0, url, this);

		View content = LayoutInflater.from(this.mContext).inflate(R.layout.custom_dialog_list, null);
		list = (ListView) content.findViewById(R.id.dialog_lista);
		txtBusca = (EditText) content.findViewById(R.id.dialog_txtbusca);
		cmdCancelar = (Button) content.findViewById(R.id.dialog_cmdcancel);
		mProgres = (ProgressBar) content.findViewById(R.id.dialog_progressBar);
		mFondoLoading = (RelativeLayout) content.findViewById(R.id.dialog_layout_progressBar);

		setContentView(content);
	}

	public void show() {
		// Because the layout is rebuilt here, every show() gets new views, a new adapter and a new
		// downloader.
		createLayout();

		listaDatos.clear();
		list.setAdapter(mAdapter);
		list.setFastScrollEnabled(true);
		list.setOnItemClickListener(this);
		txtBusca.addTextChangedListener(this);
		cmdCancelar.setOnClickListener(this);

		// cached data is refreshed once it is older than 15 days
		boolean descargardatos=true;
		Cursor todos = AppMunip.getRepositoryManager().getTipoCocinaRepository().getAll();
		// When rows are cached, the next refresh is due 15 days after the last update, and a
		// download happens only once that moment has passed. An update 10 days ago makes the
		// refresh due in 5 days, so the cache is used. An update 20 days ago made it due 5 days
		// ago, so the data is downloaded.
		if (todos.getCount()>0){
			Date ultimafecha = Utils.getUltimaFechaActualizacion(this.mContext, "TipoCocina");
			Calendar cal = Calendar.getInstance();
			cal.setTime(ultimafecha);
			cal.add(Calendar.DATE, 15);
			Date proximaFechaActualizacion = cal.getTime();
			Date fechaHoy = new Date();
			descargardatos= proximaFechaActualizacion.before(fechaHoy);
		}

		if (descargardatos) {
			//bajar datos:
			mDownloader.setProgressBar(mProgres);
			mDownloader.execute();
		}else{
			mFondoLoading.setVisibility(View.GONE);
			listaDatos.clear();

			// This branch is only reached when the cursor has at least one row, so moveToFirst
			// lands on a row and the do-while reads it before advancing.
			todos.moveToFirst();
			do {
				TipoCocina tipococina= TipoCocinaRepository.getObject(todos);
				listaDatos.add(tipococina);
			}while (todos.moveToNext());

			mAdapter.notifyDataSetChanged();
		}

		// The cursor is closed on both paths; the cached branch has already copied every row into
		// listaDatos.
		todos.close();
		super.show();
	}

	@Override
	public void onTaskComplete(Pair<Integer, String> result) {

		String JSONResult = result.second;

		// The loading overlay is hidden before parsing, so it goes away even when the response is
		// not a valid JSON array.
		mFondoLoading.setVisibility(View.GONE);

		try {
			JSONArray jsonArray = new JSONArray(JSONResult);
			listaDatos.clear();
			// The table is emptied only after the whole response has parsed as an array. A parse
			// failure leaves the old rows and the refresh date as they were.
			AppMunip.getRepositoryManager().getTipoCocinaRepository().truncate();

			for(int i=0; i<jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);

				TipoCocina TipoCocina = new TipoCocina();
				// optString yields an empty string for a missing key, so an absent field becomes
				// empty instead of failing the element.
				TipoCocina.setId(json.optString("id"));
				TipoCocina.setNom(json.optString("nom"));
				TipoCocina.setCodi(json.optString("codi"));

				listaDatos.add(TipoCocina);
				AppMunip.getRepositoryManager().getTipoCocinaRepository().insert(TipoCocina);
			}

			mAdapter.notifyDataSetChanged();

			// The date is recorded only after every element is stored. An element that is not an
			// object throws out of the loop, keeping the rows inserted so far and leaving the date
			// unchanged.
			Utils.setUltimaFechaActualizacion(this.mContext, new Date(), "TipoCocina");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The query is lowercased before it reaches the adapter's filter, and the list's own text
		// filter is cleared so only the adapter filter applies.
		String text = s.toString().toLowerCase();
		list.clearTextFilter();
		Filter e = mAdapter.getFilter();
		e.filter(text);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View item, int position, long id) {
		// The item is read from the adapter rather than from listaDatos, because the row positions
		// are those of the adapter the list displays.
		TipoCocina TipoCocinaClicked = mAdapter.getItem(position);

		// setCallback must be called before a row is tapped, because callback starts as null.
		callback.call(TipoCocinaClicked);
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// Cancel reports null, which lets the caller tell it apart from a chosen item. It needs
		// the callback set in the same way.
		callback.call(null);
		dismiss();
	}

	@Override
	public void dismiss() {
		// Drops the downloader reference before closing; the next show() creates a new one.
		mDownloader=null;
		super.dismiss();
	}

}
