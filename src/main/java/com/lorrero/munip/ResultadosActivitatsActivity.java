/*
 * Shows the events (Activitat) found for a search on one chosen date, inside a CustomActivityGroup
 * stack. onCreate reads the ParametrosBusqueda from the intent, and CreateUI builds a strip of
 * month buttons starting at the current month and clicks the one matching the requested date. A
 * month click rebuilds the day strip in selectMesAny, which clicks its start day. A day click
 * calls loadActivitats to download JSON for that date, and onTaskComplete parses it on a worker
 * thread and refills the list behind the adapter. Category buttons and the title-bar button push
 * or pop sibling screens on the parent group, passing the municipality on.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.AsyncTaskCompleteListener;
import com.lorrero.munip.clases.DiaMesAny;
import com.lorrero.munip.clases.DownloadJSON;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.RetainedObject;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.adapters.ActivitatsArrayAdapter;
import com.lorrero.munip.clases.adapters.MunicipiFavoritosArrayAdapter;
import com.lorrero.munip.clases.models.Activitat;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the download result, for list item taps and for every
 * button click; onClick tells the buttons apart by view id.
 */
public class ResultadosActivitatsActivity extends Activity implements
		AsyncTaskCompleteListener<Pair<Integer, String>>,
		OnItemClickListener, OnClickListener {

	/**
	 * Progress dialog shown while a response is parsed; a new one is created for each result and
	 * dismissed when parsing ends, with or without error.
	 */
	private ProgressDialog pd;
	/**
	 * Search criteria from the intent; CreateUI and loadActivitats read its fields without checks,
	 * so it must be non-null and have fecha set. Item taps write the chosen event into this same
	 * object.
	 */
	ParametrosBusqueda parametrosRecibidos = null;
	private ListView list;
	/**
	 * Left button of the title bar in MainActivity's window, outside this activity's layout; its
	 * id is the last case checked in onClick.
	 */
	private Button cmdActionTitleLeft;
	
	/**
	 * Kept as fields so the layout listeners can scroll each strip to its selected button once its
	 * position is known.
	 */
	HorizontalScrollView scrollmes=null;
	private TextView selectedMes;
	
	HorizontalScrollView scrolldia=null;
	private TextView selectedDia;
	
	private ActivitatsArrayAdapter listAdapterActivitats;
		
	private MunicipiFavoritosArrayAdapter listAdapterMunicipis;

	/**
	 * Backing list of the adapter; it is only cleared and refilled in place, so the adapter keeps
	 * seeing the same object.
	 */
	private ArrayList<Activitat> 	activitatsArrayList = new ArrayList<Activitat>();

	/**
	 * Date of the last request, with a 1-based month unlike the 0-based month in the strip tags;
	 * null means nothing has been requested yet or the last response failed to parse.
	 */
	private DiaMesAny currentSelection=null;

	/**
	 * Un-highlights every tagged sibling, so the untagged separator lines keep their gray, then
	 * highlights the clicked month and rebuilds the day strip for it.
	 */
	private OnClickListener txtMesClick=new OnClickListener() {
		@Override
		public void onClick(View v) {
			DiaMesAny seleccion=(DiaMesAny) v.getTag();
			ViewGroup parent=(ViewGroup) v.getParent();
			for (int i=0;i<parent.getChildCount();i++){
				View v2=parent.getChildAt(i);
				if (v2.getTag()!=null)
					v2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			}
			if (seleccion!=null){
				v.setBackgroundResource(R.drawable.selector_gradient);
				selectMesAny(seleccion);	
			}
			
		}
	};
	
	/**
	 * True until the button for the start day is clicked; while it is true, the day strip starts
	 * at the requested day instead of at today or at day 1.
	 */
	private boolean firstTime=true;
	/**
	 * Uses the same highlight handling as the month strip, then requests that day. The tag holds
	 * Calendar's 0-based month, so mes+1 sends 1..12; for example, tag month 0 becomes month=1.
	 */
	private OnClickListener txtDiaClick=new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			DiaMesAny seleccion=(DiaMesAny) v.getTag();
			ViewGroup parent=(ViewGroup) v.getParent();
			for (int i=0;i<parent.getChildCount();i++){
				View v2=parent.getChildAt(i);
				if (v2.getTag()!=null)
					v2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
				
			}
			if (seleccion!=null){
				v.setBackgroundResource(R.drawable.selector_gradient);	
				loadActivitats(seleccion.any,seleccion.mes+1,seleccion.dia);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.initialize(this);
		setContentView(R.layout.activity_resultados_activitats);
		Intent i = getIntent();
		if (i != null)
			parametrosRecibidos = (ParametrosBusqueda) i
					.getSerializableExtra("parametrosSeleccionados");

		// CreateUI clicks the month of the requested date, which builds the day strip and starts a
		// download before the category buttons are bound.
		CreateUI();
		BindCommonControls();
	}

	/**
	 * Every category button except the current one (activities) gets this activity as its click
	 * listener; the current one only gets the selected background.
	 */
	private void BindCommonControls() {

		// Obtenemos la referencia a los botones de categoria y los asignamos al
		// OnClickListener
		ImageButton cmdactividades = (ImageButton) findViewById(R.id.cmdresultado_activitats);
		ImageButton cmdonmenjar = (ImageButton) findViewById(R.id.cmdresultado_onmenjar);
		ImageButton cmdondormir = (ImageButton) findViewById(R.id.cmdresultado_ondormir);
		ImageButton cmdquefer = (ImageButton) findViewById(R.id.cmdresultado_quefer);
		ImageButton cmdproductos = (ImageButton) findViewById(R.id.cmdresultado_oncomprar);
		ImageButton cmdpromociones = (ImageButton) findViewById(R.id.cmdresultado_promociones);

		cmdonmenjar.setOnClickListener(this);
		cmdondormir.setOnClickListener(this);
		cmdquefer.setOnClickListener(this);
		cmdproductos.setOnClickListener(this);
		cmdpromociones.setOnClickListener(this);

		cmdactividades.setBackgroundResource(R.drawable.seleccionado_selector);
		
	}

	@SuppressWarnings("deprecation")
	private void CreateUI() {
		
		// The button lives in MainActivity's window, so it is looked up there; setOnClickListener
		// replaces any listener set on it before, so a tap now pops this screen.
		cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
		cmdActionTitleLeft.setVisibility(View.VISIBLE);
		cmdActionTitleLeft.setOnClickListener(this);
		
		currentSelection=null;
		
		// The field starts empty, so on creation this branch runs and reuses the events kept
		// across a configuration change when a previous instance retained them.
		if (activitatsArrayList==null || activitatsArrayList.size()==0){
			activitatsArrayList = new ArrayList<Activitat>();
			RetainedObject cache = (RetainedObject) getLastNonConfigurationInstance();
			if (cache!=null)
				activitatsArrayList=cache.activitats;
		}
		else
			Log.v("LOAD","REcicling activitats");

		list = (ListView) findViewById(R.id.resultados_activitats_list);

		listAdapterActivitats = new ActivitatsArrayAdapter(this, R.layout.activitat_list_item,activitatsArrayList,this.list);

		list.setAdapter(listAdapterActivitats);

		list.setFastScrollEnabled(true);
		list.setOnItemClickListener(this);
		
		TextView titulo = (TextView) findViewById(R.id.detalle_txtmunicipi);
		ImageView imginfo = (ImageView) findViewById(R.id.detalle_cmdInfoMunicipi);
		imginfo.setOnClickListener(this);
		// Without a municipality there is no name to show and no municipality to open details for,
		// so the name and the info icon are hidden.
		if (parametrosRecibidos.municipio != null)
			titulo.setText(parametrosRecibidos.municipio.getNom());
		else {
			titulo.setVisibility(View.INVISIBLE);
			imginfo.setVisibility(View.INVISIBLE);
		}

		LinearLayout layoutMeses=(LinearLayout) findViewById(R.id.resultados_activitats_fechas_meses);
		scrollmes=(HorizontalScrollView) findViewById(R.id.scroll_fechas);
		scrolldia=(HorizontalScrollView) findViewById(R.id.scroll_dias);
		
		String[] meses=getResources().getStringArray(R.array.meses);
		
		// The strip covers meses.length consecutive months starting at the current one; past the
		// last array index the month wraps and the year moves on. With 12 names and today in
		// November (10), i runs 10..21, and i=12 shows index 0 with the next year.
		int currentYear=Calendar.getInstance().get(Calendar.YEAR);
		int currentMes=Calendar.getInstance().get(Calendar.MONTH);
		
		int showYear=currentYear;
		int showMes=0;
		
		// calendar advances one month per button, so it stands on the month being added, which
		// lets the check below compare it with the requested date.
		Calendar calendar=Calendar.getInstance();
		for (int i=currentMes;i<meses.length+currentMes;i++){
			showMes=i;
			if (i>(meses.length-1)){
				showMes=i - meses.length;
				showYear=currentYear+1;
			}
			
			TextView txtmes=new Button(this);
			txtmes.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			txtmes.setTextColor(Color.WHITE);
			txtmes.setTextSize(18);
			txtmes.setPadding(10, 0, 10, 0);
			txtmes.setGravity(Gravity.CENTER);

			String text=meses[showMes].toUpperCase()+" "+String.valueOf(showYear);
			txtmes.setText(text);
			txtmes.setTypeface(null, Typeface.BOLD);
			txtmes.setClickable(true);
			txtmes.setFocusable(true);
			
			// The tag carries day 1 and the 0-based month and year; selectMesAny later overwrites
			// the day. Only tagged children are un-highlighted by the click handlers.
			txtmes.setTag(new DiaMesAny(1,showMes,showYear));
			txtmes.setOnClickListener(txtMesClick);
			txtmes.setBackgroundResource(R.drawable.custom_textbox_selector);
			txtmes.setWidth(250);
			
			// Each button is preceded by an untagged 1-pixel gray separator.
			View linea=new View(this);
			linea.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
			linea.setBackgroundColor(Color.GRAY);
			layoutMeses.addView(linea);
			layoutMeses.addView(txtmes);
			
			// Only the month of the requested date is clicked, which runs txtMesClick and builds
			// its day strip; if that date lies outside the strip, no month or day is clicked and
			// nothing is downloaded.
			if (calendar.get(Calendar.MONTH)==parametrosRecibidos.fecha.mes && calendar.get(Calendar.YEAR)==parametrosRecibidos.fecha.any){
				txtmes.performClick();
				txtmes.requestFocus();
				selectedMes=txtmes;
				
				// The scroll waits for a layout pass, when getLeft holds the button's real
				// position, and the listener then removes itself so it runs once.
				selectedMes.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						scrollmes.smoothScrollTo(selectedMes.getLeft(), 0);
						scrollmes.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
			}
			
			calendar.add(Calendar.MONTH, 1);
		}
		
	}
	
	/**
	 * Rebuilds the day strip for the chosen month and clicks its start day, which starts the
	 * download for that day.
	 */
	@SuppressWarnings("deprecation")
	private void selectMesAny(DiaMesAny selected){
		// The year shown is passed too, so a February of the next year gets its own day count.
		int diasMes=Utils.getDaysOfMonth(selected.mes, selected.any);
		
		String[] diasSemana=getResources().getStringArray(R.array.dias_semana_abr);
		Calendar calendar=Calendar.getInstance();
		
		LinearLayout layoutDias=(LinearLayout) findViewById(R.id.resultados_activitats_fechas_dias);
		// Old day buttons are removed first, so switching months never mixes the days of two
		// months.
		layoutDias.removeAllViewsInLayout();		
		
		// On the first build the day strip starts at the requested day; later it starts at today
		// when the chosen month is the current month, so no past day is listed, and at day 1
		// otherwise.
		selected.dia=firstTime ? parametrosRecibidos.fecha.dia : selected.mes== calendar.get(Calendar.MONTH) ? calendar.get(Calendar.DAY_OF_MONTH) : 1; 
		// This is the same start day as selected.dia; both are read before the loop moves
		// calendar, so calendar still holds today. For example, if today is 15 March and March is
		// chosen after the first build, days 15..31 are listed.
		int diaIni=firstTime ? parametrosRecibidos.fecha.dia : selected.mes== calendar.get(Calendar.MONTH) ? calendar.get(Calendar.DAY_OF_MONTH) : 1;
		// If the start day is past the month's length, no button is made and nothing is clicked.
		for (int i=diaIni;i<=diasMes;i++){
			calendar.set(selected.any, selected.mes, i);
			calendar.setFirstDayOfWeek(Calendar.MONDAY);
			
			
			int semanaDelMes=calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH)-1;
			// Position in the weekday names array, with Monday as 0
			int posDiaSemana=( calendar.get(Calendar.DAY_OF_WEEK) + 7 - Calendar.MONDAY) % 7;
			
			TextView txtdia=new TextView(this);
			txtdia.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			txtdia.setTextColor(Color.WHITE);
			txtdia.setTextSize(22);
			txtdia.setPadding(10, 0, 10, 0);
			txtdia.setGravity(Gravity.CENTER);

			// DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so Monday maps to (2+7-2)%7=0 and
			// Sunday to (1+5)%7=6; diasSemana is indexed with Monday first.
			String text= diasSemana[posDiaSemana].toUpperCase()+" "+String.valueOf(i);
			txtdia.setText(text);
			
			txtdia.setClickable(true);
			txtdia.setFocusable(true);
			
			// Each day tag keeps the month 0-based, and txtDiaClick converts it.
			txtdia.setTag(new DiaMesAny(i,selected.mes,selected.any));
			txtdia.setOnClickListener(txtDiaClick);
			txtdia.setBackgroundResource(R.drawable.custom_textbox_selector);
			txtdia.setWidth(150);
			
			View linea=new View(this);
			linea.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
			linea.setBackgroundColor(Color.GRAY);
			layoutDias.addView(linea);
			
			layoutDias.addView(txtdia);
			
			// Only the start day matches, which is the first button built, so that day is clicked
			// and downloaded and firstTime ends.
			if (calendar.get(Calendar.MONTH)==selected.mes && calendar.get(Calendar.YEAR)==selected.any && calendar.get(Calendar.DAY_OF_MONTH)==selected.dia){
				txtdia.performClick();
				txtdia.requestFocus();
				selectedDia=txtdia;
				firstTime=false;
				
				scrolldia.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						scrolldia.smoothScrollTo(selectedDia.getLeft(), 0);
						scrolldia.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
			}
		}

	}


	private void loadActivitats(int year, int month, int day) {
		// A request is sent only when the date differs from the last one requested (a failed one
		// is forgotten), so repeated clicks on a loaded day never download twice.
		if (currentSelection==null || currentSelection.any !=year || currentSelection.dia !=day || currentSelection.mes != month){
			// The date is stored before downloading, so clicks on the same day while the request
			// runs do not start another one.
			currentSelection=new DiaMesAny(day, month, year);
			
			// Missing filters are sent as empty values, so every parameter name is present in the
			// URL.
			String idMunicipio = "";
			String idProvincia =  "";
			String idComarca =  "";
			String tipoActividad =  "";
			String lat = "";
			String lng = "";
			
			if (parametrosRecibidos.municipio!=null)
				idMunicipio = parametrosRecibidos.municipio.getId();
			if (parametrosRecibidos.provincia!=null)
				idProvincia = parametrosRecibidos.provincia.getId();
			if (parametrosRecibidos.comarca!=null)
				idComarca = parametrosRecibidos.comarca.getId();
			if (parametrosRecibidos.tipoactividad != null)
				tipoActividad = parametrosRecibidos.tipoactividad.getCodi();
			if (parametrosRecibidos.currentLocation != null) {
				lat = String.valueOf(parametrosRecibidos.currentLocation.getLatitude());
				lng = String.valueOf(parametrosRecibidos.currentLocation.getLongitude());
			}
			// A radius of zero or less is sent as an empty value.
			String radio = "";
			if (parametrosRecibidos.radio > 0)	
				radio = String.valueOf(parametrosRecibidos.radio);
			
			String url = String.format("%s&" +
							"idprovincia=%s&idcomarca=%s&idmunicipio=%s&" +
							"year=%s&month=%s&day=%s&" +
							"tipoactividad=%s&radio=%s&lat=%s&lng=%s",
			AppMunip.URL_ACTIVITATS,
			idProvincia, idComarca, idMunicipio,
			year, month, day,
			tipoActividad, radio, lat, lng);

			Log.v("Munip-URL", url);

			// This activity is passed as the listener whose onTaskComplete receives the response,
			// and MainActivity's instance is the context.
			DownloadJSON d = new DownloadJSON(MainActivity.instance, 0, url,this);
			d.execute();
		}	
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	public void onTaskComplete(final Pair<Integer, String> result) {
		  // The dialog goes on MainActivity's window, is indeterminate and cannot be cancelled;
		  // its layout is replaced by a custom one over a transparent background.
		  pd = ProgressDialog.show(MainActivity.instance, null, null, true, false);  
	      pd.setContentView(R.layout.dialog_progress);
	      pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	      pd.show();
		  

	      
	      // Parsing runs off the UI thread; the adapter's list is refilled and the adapter notified
	      // through list.post because they may only be touched on the UI thread.
	      Thread t = new Thread() {
	         @Override
	        public void run() {
	        	 try {
		        	 // Only the response text is used; the Integer of the pair is ignored.
		        	 String JSONResult=result.second; 
					 
					 // The response must be a JSON array of objects; anything else throws
					 // JSONException, and the list is emptied.
					 JSONArray jsonArray = new JSONArray(JSONResult);
					 
					 // The results are parsed into a list of their own; the old ones are replaced on
					 // the UI thread once the whole array is read.
					 final ArrayList<Activitat> nuevas = new ArrayList<Activitat>();
	
	
		        	 Activitat activitat; 	 		        	 	 
		        	 
		        	 for(int i=0; i < jsonArray.length(); i++) {
		        		 JSONObject json = jsonArray.getJSONObject(i);
		        		 activitat = new Activitat();
		        		 
		        		 // optString gives an empty string for a missing key; the name and
		        		 // municipality fields fall back to a single space instead.
		        		 activitat.setId(json.optString("id"));
		        		 activitat.setMunicipi_id(json.optString("municipi_id"));
		        		 
		        		 activitat.setNom_ca(json.optString("nom_ca", " "));
		        		 activitat.setNom_es(json.optString("nom_es", " "));
		        		 activitat.setNom_en(json.optString("nom_en", " "));
		        		 
		        		 activitat.setData_inici(json.optString("data_inici"));
		        		 activitat.setData_fi(json.optString("data_fi"));
		        		 
		        		 activitat.setFoto_1(json.optString("foto_1"));
		        		 activitat.setImagen1(json.optString("imagen"));
		        		 activitat.setMunicipi(json.optString("Municipi", " "));
		        		 
		        		 String horarioIni = json.optString("horari_inici");
		        		 String horarioFin = json.optString("horari_fi");
		        		 
		        		 // optString turns a JSON null into the text null; replacing it with a
		        		 // space keeps that word out of the shown schedule.
		        		 horarioIni = horarioIni.replace("null", " ");
		        		 horarioFin = horarioFin.replace("null", " ");
		        		 
		        		 activitat.setHorari_inici(horarioIni);
		        		 activitat.setHorari_fi(horarioFin);
		        		 
		        		 nuevas.add(activitat);
		        	 }	
	        	 
		          list.post(new Runnable() {
		                 @Override
		                 public void run() {		                	 
		                	 activitatsArrayList.clear();
		                	 activitatsArrayList.addAll(nuevas);
						 	listAdapterActivitats.notifyDataSetChanged();
		                 }
		             });	
		          
		          Log.v("TOTAL",String.valueOf(nuevas.size()));
	        			 
				} catch (JSONException e) {
					e.printStackTrace();
					// A failed day leaves an empty list and stays unrequested, so tapping it again
					// asks again.
					list.post(new Runnable() {
						@Override
						public void run() {
							currentSelection=null;
							activitatsArrayList.clear();
							listAdapterActivitats.notifyDataSetChanged();
						}
					});
				} finally {
					// This runs whether parsing succeeds or fails, so the dialog does not stay up
					// after parsing.
					pd.dismiss();
				}
	
		       
		         }    
		     };   
		    t.start();	

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// position indexes the same list the adapter shows.
		Activitat seleccion = activitatsArrayList.get(position);
		
		Intent intent = new Intent();
		
		// No copy is made: the chosen event is written into the received search object itself,
		// which is then sent to the detail screen.
		ParametrosBusqueda parametros = parametrosRecibidos;
		parametros.activitat = seleccion;
		
		intent.putExtra("parametrosSeleccionados", parametros);
		// The parent must be a CustomActivityGroup; push adds the detail screen to its stack under
		// the given name.
		intent.setClass(getParent(), DetalleResultadoActivity.class);
		((CustomActivityGroup)getParent()).push("DetalleResultadoActivity", intent);
		
		Log.v("%%%", seleccion.getId());
		
	}

	@Override
	public void onClick(View v) {
		// Each category branch builds a new search that holds only the municipality, so the other
		// filters are dropped.
		if (v.getId() == R.id.detalle_cmdInfoMunicipi) {
			Intent intent = new Intent();
			intent.putExtra("parametrosSeleccionados", parametrosRecibidos);
			intent.setClass(getParent(), DetalleMunicipioActivity.class);
			((CustomActivityGroup)getParent()).push("DetalleMunicipioActivity", intent);
		}
		else if (v.getId() == R.id.cmdresultado_activitats){
			Intent intent = new Intent();
			
			// For activities the new search also gets today's date, because this screen reads
			// fecha on creation.
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			Calendar c=Calendar.getInstance();
			parametros.fecha = new DiaMesAny(c.get(Calendar.DAY_OF_MONTH),c.get(Calendar.MONTH),c.get(Calendar.YEAR));
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosActivitatsActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosActivitatsActivity", intent);
		}
		else if (v.getId() == R.id.cmdresultado_onmenjar){
			Intent intent = new Intent();
			
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnMenjarActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosOnMenjarActivity", intent);
		}
		else if (v.getId() == R.id.cmdresultado_ondormir){
			Intent intent = new Intent();
			
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnDormirActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosOnDormirActivity", intent);
		}
		else if (v.getId() == R.id.cmdresultado_quefer){
			Intent intent = new Intent();
			
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosQueFerActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosQueFerActivity", intent);
		}
		else if (v.getId() == R.id.cmdresultado_oncomprar){
			Intent intent = new Intent();
			
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosOnComprarActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosProductoActivity", intent);
		}
		else if (v.getId() == R.id.cmdresultado_promociones){
			Intent intent = new Intent();
			
			ParametrosBusqueda parametros = new ParametrosBusqueda();
			parametros.municipio = parametrosRecibidos.municipio;
			
			intent.putExtra("parametrosSeleccionados", parametros);
			intent.setClass(getParent(), ResultadosPromocionesActivity.class);
			((CustomActivityGroup)getParent()).push("ResultadosPromocionesActivity", intent);
		}
		else if (v.getId() == cmdActionTitleLeft.getId()){
			CustomActivityGroup activityStack =(CustomActivityGroup) getParent();
			activityStack.pop(); 
		}
	
	}
}
