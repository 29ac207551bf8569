/*
 * Shows two modes: picking favourite municipis from a downloaded, filterable list, and browsing
 * the activities of the saved favourites day by day. modoActivo selects the mode. onResume and
 * LastStack first bind the host's title-bar buttons and then call createUI, which rebuilds the
 * whole layout for that mode; the right-hand button saves the picks and flips the mode. Both lists
 * come from DownloadJSON requests whose results return through onTaskComplete, tagged with a task
 * id, and are parsed into the same ArrayLists the adapters wrap. In viewing mode, month and day
 * strips are built in code, and an automatic click on the first shown day starts the download for
 * that date.
 */
package com.lorrero.munip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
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
import com.lorrero.munip.clases.holders.MunicipiFavoritosViewHolder;
import com.lorrero.munip.clases.models.Activitat;
import com.lorrero.munip.clases.models.Municipi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesActivity  extends CustomActivityGroup implements AsyncTaskCompleteListener<Pair<Integer, String>>{ 
	
	
	/**
	 * Task ids passed to DownloadJSON and handed back in the Pair's first element, so
	 * onTaskComplete can tell which download finished.
	 */
	private final int TASK_DOWNLOAD_MUNICIPIS = 0;
	private final int TASK_DOWNLOAD_FAVORITES = 1;

	/**
	 * Values of modoActivo: the first builds createSeleccionUI, the second createVisualizacionUI.
	 */
	private final int MODO_SELECCIONAR_FAVORITOS = 0;
	private final int MODO_VISUALIZAR_FAVORITOS = 1;
	
	/**
	 * Title-bar buttons that live in MainActivity's layout, not this activity's; they are looked
	 * up again in every bindButtons call.
	 */
	Button cmdActionTitleLeft;
	Button cmdActionTitleRight;
		
	private ListView list;
	private MunicipiFavoritosArrayAdapter listAdapterMunicipis;
	private ActivitatsArrayAdapter listAdapterActivitats;
	/**
	 * The adapters are built over these exact list objects, so downloads must refill them in place
	 * (clear and add) for notifyDataSetChanged to show the new rows.
	 */
	private ArrayList<Municipi> municipisArrayList = new ArrayList<Municipi>();
	/**
	 * Municipis currently picked, in pick order; drawSelectedMunicipis numbers them in this order,
	 * and the list click never grows it past 3.
	 */
	private ArrayList<Municipi> selectedMunicipis = new ArrayList<Municipi>();
	private ArrayList<Activitat> activitatsArrayList = new ArrayList<Activitat>();
	private RetainedObject retainedObject;

	private int modoActivo = MODO_SELECCIONAR_FAVORITOS;
	
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 
		 super.onCreate(savedInstanceState);
		 
		ActivityHelper.initialize(this);
		 
		 // Having at least one saved favourite opens straight into viewing mode; otherwise the
		 // default selection mode stays.
		 if (Utils.restoreFavorites(this).size() > 0){
			 modoActivo = MODO_VISUALIZAR_FAVORITOS;
		 }
		 
		 if (savedInstanceState != null) {
			// Load the previous state when the activity has been
			// killed and restarted by the OS
			modoActivo = savedInstanceState.getInt("MODOACTIVO", MODO_SELECCIONAR_FAVORITOS);
		 }	
		 
	 }
	 
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Read back under the same key in onCreate.
		outState.putInt("MODOACTIVO", modoActivo);
		super.onSaveInstanceState(outState);
	}

	 private void bindButtons(){
	    	
	    	// The buttons belong to the hosting MainActivity, so they are found through its static
	    	// instance. Each call sets a new click listener, replacing the one from the last bind.
	    	cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
	    	cmdActionTitleRight.setVisibility(Button.VISIBLE);
	    	
	    	cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
	    	cmdActionTitleLeft.setVisibility(Button.INVISIBLE);
	    	
	    	
	    	cmdActionTitleRight.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
												
					// Leaving selection mode needs at least one pick; with none it alerts and
					// returns without rebuilding. Otherwise the picks are saved before the mode
					// changes, so viewing mode reads them back through Utils.restoreFavorites.
					// From viewing mode the button just switches back.
					if(modoActivo == MODO_SELECCIONAR_FAVORITOS){
						if(selectedMunicipis.size() == 0){
			      			// The alert is given the hosting parent activity as its context rather
			      			// than this embedded one.
			      			Utils.Alert(FavoritesActivity.this.getParent(), R.string.errorNoMunicipisSelected );
			      			return;
			      		}else{
			      			/* Modo visualizacion
			      			 * 
			      			 */
			      			SaveFavorites();
			      			modoActivo = MODO_VISUALIZAR_FAVORITOS;		      			
			      		}
						
					}else {
						/* Modo seleccion favoritos
						 * 
						 */
						modoActivo = MODO_SELECCIONAR_FAVORITOS;
					}
					
					createUI();
					
				}
			});
	    	
	    
	    }

	 /**
	  * Highlights the clicked month. Only views carrying a tag are reset to transparent, so the
	  * grey untagged separator lines keep their colour; then the month's day strip is rebuilt.
	  */
	 private Button.OnClickListener txtMesClick = new OnClickListener() {
		 public void onClick(View v) {
				DiaMesAny seleccion =  (DiaMesAny)v.getTag();
				ViewGroup parent = (ViewGroup) v.getParent(); 
				for(int i = 0; i<parent.getChildCount(); i++){
					View child = parent.getChildAt(i);
					if (child.getTag() !=null){				
						child.setBackgroundColor(FavoritesActivity.this.getResources().getColor(android.R.color.transparent));
					}
				}
								
				if (seleccion!=null){
					v.setBackgroundResource(R.drawable.selector_gradient);
					selectMesAny(seleccion);
				}
			
		 }
	 };
	 
	 private boolean firstTime = true;
	 
	 /**
	  * Same highlighting as txtMesClick, for the day strip; a tagged day triggers the activities
	  * download for that date.
	  */
	 private TextView.OnClickListener txtDiaClick = new OnClickListener() {
		 public void onClick(View v) {
			 	
				DiaMesAny seleccion =  (DiaMesAny)v.getTag();
				ViewGroup parent = (ViewGroup) v.getParent(); 
				for(int i = 0; i<parent.getChildCount(); i++){
					View child = parent.getChildAt(i);
					if (child.getTag() !=null){				
						child.setBackgroundColor(getResources().getColor(android.R.color.transparent));
					}
				}
				if (seleccion!=null){					
					v.setBackgroundResource(R.drawable.selector_gradient);
					buscaActivitats(seleccion);
				}
			
		 }
	 };

	
	 private DiaMesAny currentSelection = null;
	 
	 private void createUI(){
		 
		 
		 // Clearing the last requested date makes the next day selection always download, even if
		 // it is the same date as before the rebuild.
		 currentSelection = null;
		 firstTime = true;
		
		 if (modoActivo == MODO_SELECCIONAR_FAVORITOS){		 
			 createSeleccionUI();
		 }else{
			 createVisualizacionUI();
		 }
	 }
	 
	 private void SaveFavorites(){
		 Utils.saveFavorites(this, selectedMunicipis);
	 }
	 
	 /**
	  * Re-marks saved favourites in the current municipi list by matching ids. Each match is
	  * appended to selectedMunicipis in list order and flagged checked. An id with no loaded
	  * municipi is silently skipped, so before the municipi download finishes nothing is restored.
	  * It runs again from finishedDownloadMunicipis.
	  */
	 private void RestoreFavorites(){
		 ArrayList<String> savedFavorites = Utils.restoreFavorites(this);		 
		 selectedMunicipis.clear();
		 for (int i = 0; i<municipisArrayList.size(); i++){
			 Municipi municipi = municipisArrayList.get(i);
			 for (int savedIndex = 0; savedIndex < savedFavorites.size(); savedIndex++){
				 if(municipi.getId().equals(savedFavorites.get(savedIndex))){
					 selectedMunicipis.add(municipi);
					 CheckMunicipi(municipi);
				 }
			 }
		 }
		 // The strip of picked names exists only in the selection layout.
		 if (modoActivo == MODO_SELECCIONAR_FAVORITOS){	
			 drawSelectedMunicipis();
		 }
	 }
	 
	 private void createSeleccionUI(){
		
		 // A new content view replaces the previous mode's views, so every list and listener below
		 // must be bound again.
		 setContentView(R.layout.activity_favorites_seleccion);
		 
		 cmdActionTitleRight.setText(R.string.boton_fet);
		 
	        EditText e = (EditText)findViewById(R.id.txtbuscaMunicipi);
	        e.addTextChangedListener(new TextWatcher() {
				

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Each keystroke filters the adapter by the lower-cased text.
					String str = s.toString().toLowerCase();
					list.clearTextFilter();
					Filter filter =  listAdapterMunicipis.getFilter();
					filter.filter(str);
					listAdapterMunicipis.notifyDataSetChanged();
																
				}
				
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				
					
				}
				
				public void afterTextChanged(Editable edt) {
					
				}


			});
	        
	        
	        
	    	list = (ListView) findViewById(R.id.favorites_list);
			
			list.setOnItemClickListener(new OnItemClickListener() {
	        	
	            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {

	            	// Checking is allowed only while fewer than 3 are picked; a fourth click on an
	            	// unchecked row does nothing. Unchecking always works. Both the model flag and
	            	// the row's checkbox from its view holder are updated so the visible state
	            	// matches.
	            	Municipi municipiClicked =  listAdapterMunicipis.getItem(position);
	            	if(municipiClicked.isChecked() == false){
	            		// Como maximo se pueden seleccionar 3 municipios
	            		if(selectedMunicipis.size() < 3){
	            			municipiClicked.toggleChecked();
	        	            MunicipiFavoritosViewHolder viewHolder = (MunicipiFavoritosViewHolder) item.getTag();
	        	            viewHolder.getCheckBox().setChecked(municipiClicked.isChecked());
	                		selectedMunicipis.add(municipiClicked);
	            		}
	            	}else{
	            		municipiClicked.toggleChecked();
	    	            MunicipiFavoritosViewHolder viewHolder = (MunicipiFavoritosViewHolder) item.getTag();
	    	            viewHolder.getCheckBox().setChecked(municipiClicked.isChecked());
	            		selectedMunicipis.remove(municipiClicked);	
	            		unCheckMunicipi(municipiClicked);
	            	}
	           
	            	drawSelectedMunicipis();
	            	
	            }
	        });

	        
	        // With no municipis yet, the retained cache is tried first, but the download is still
	        // started, and its result replaces whatever the cache gave.
	        if(municipisArrayList == null || municipisArrayList.size() == 0) {
	        	municipisArrayList = new ArrayList<Municipi>();
	        	
	            RetainedObject cache = (RetainedObject) getLastNonConfigurationInstance();
	            if (cache != null) {
	            	municipisArrayList = cache.municipis;
	            }
	            
	    		loadMunicipis();
		    	
	        }else{
	        	Log.v("LOAD", "REcicling municipis");
	        }
	        
	        // Built after loadMunicipis starts; finishedDownloadMunicipis uses
	        // listAdapterMunicipis when the result arrives.
	        listAdapterMunicipis = new MunicipiFavoritosArrayAdapter(this, R.layout.favorites_list_item, municipisArrayList, list);     
	    	list.setAdapter(listAdapterMunicipis);
	        list.setFastScrollEnabled(true);

	        // Marks whatever is already in the list; on a first load the list is still empty here.
	        RestoreFavorites();
	        
	 }
	 
	 @Override
	 protected void LastStack() {
		 	// Buttons must be bound before createUI, which sets the right button's text.
		 	bindButtons();
		 	createUI();
	}
	 
	 private void createVisualizacionUI(){
		 setContentView(R.layout.activity_resultados_activitats);
		 // The town header and category bar of that layout belong to a single town.
		 ((View) findViewById(R.id.detalle_txtmunicipi).getParent().getParent()).setVisibility(View.GONE);
	    	
	    	 cmdActionTitleRight.setText(R.string.boton_edita);
	    	
	        // Activities already downloaded are reused; otherwise the retained cache is tried.
	        // Fresh data still comes from the automatic day click below.
	        if(activitatsArrayList == null || activitatsArrayList.size() == 0) {
	        	activitatsArrayList = new ArrayList<Activitat>();
	        	
	            RetainedObject cache = (RetainedObject) getLastNonConfigurationInstance();
	            if (cache != null) {
	            	activitatsArrayList = cache.activitats;
	            }
	        }else{
	        	Log.v("LOAD", "REcicling activitats");
	        }
			
	        list = (ListView) findViewById(R.id.resultados_activitats_list);
	        

	        listAdapterActivitats = new ActivitatsArrayAdapter(this, R.layout.activitat_list_item, activitatsArrayList, list);     
	    	list.setAdapter(listAdapterActivitats);
	        list.setFastScrollEnabled(true);
	        
	     // Listeners
	        list.setOnItemClickListener(new OnItemClickListener() {
	        	
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	            	// The adapter wraps this same list, so the clicked position indexes it
	            	// directly.
	            	Activitat seleccion =  activitatsArrayList.get(position);	            	
	            	
	            	Intent intent = new Intent();
					ParametrosBusqueda parametros = new ParametrosBusqueda();
					parametros.activitat = seleccion;
					intent.putExtra("parametrosSeleccionados", parametros);
					// The detail screen is pushed inside this activity group, with the parent
					// activity as the intent's context.
					intent.setClass(FavoritesActivity.this.getParent(), DetalleResultadoActivity.class);
					FavoritesActivity.this.push("DetalleResultadoActivity", intent);
					            	
	            }
	        });
	        

	        LinearLayout layoutMeses = (LinearLayout) findViewById(R.id.resultados_activitats_fechas_meses);

	      	        
	        // Months from Calendar are zero-based. With meses holding 12 names and the current
	        // month being 10, i runs 10 to 21: 10 and 11 show this year, 12 becomes month 0 of
	        // next year, up to 21 as month 9. Once it wraps, showYear stays at next year.
	        String[] meses = getResources().getStringArray(R.array.meses);   
	        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
	        int currentMes = Calendar.getInstance().get(Calendar.MONTH);	        
	        int showYear = currentYear;
	        
	        // Un boton por mes, empezando por el mes actual
	        for(int i= currentMes;i<meses.length + currentMes; i++){
	        	int showMes = i;
	        	if (i>meses.length-1){ 
	        		showMes = i-meses.length;
	        		showYear = currentYear + 1;
	        	}	        	
	        	TextView txtmes = new Button(this);
	        	txtmes.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
	        	txtmes.setTextColor(Color.WHITE);
	        	txtmes.setTextSize(18);
	        	txtmes.setPadding(10, 0, 10 , 0);
	        	txtmes.setGravity(Gravity.CENTER);
	        	String text = meses[showMes].toUpperCase() + " " + String.valueOf(showYear);
	            txtmes.setText(text );
	            txtmes.setTypeface(null, Typeface.BOLD);
	        
	            txtmes.setClickable(true);
	        	txtmes.setFocusable(true);
	        	// Day 0 is a placeholder; selectMesAny overwrites dia with the first shown day.
	        	txtmes.setTag(new DiaMesAny(0, showMes,showYear));
	        	txtmes.setOnClickListener(txtMesClick);
	        	txtmes.setBackgroundResource(R.drawable.custom_textbox_selector);
	        	
	        	txtmes.setWidth(250);
	        	
	        	View linea = new View(this);
	        	linea.setLayoutParams(new ViewGroup.LayoutParams(1,  ViewGroup.LayoutParams.FILL_PARENT));
	        	linea.setBackgroundColor(Color.GRAY);
	        	
	        	
	        	// Each button is added after a separator line. It must be in the layout before
	        	// performClick, since the click handler walks v.getParent().
	        	layoutMeses.addView(linea);
	        	layoutMeses.addView(txtmes);
	        	
	        	// Only the first iteration matches, so the current month is auto-selected. That
	        	// cascades into its day strip and the first activities download.
	        	if (showMes == currentMes){
	        		txtmes.performClick();
	        	}
	        }

	      	
	        RestoreFavorites();
		 
	 }
	 
	 private void selectMesAny(DiaMesAny selected){
		 
	      // Day count for the selected zero-based month and year.
	      int diasMes = Utils.getDaysOfMonth(selected.mes, selected.any);
	      
	      String[] diasSemana = getResources().getStringArray(R.array.dias_semana_abr);
	      Calendar calendar = Calendar.getInstance();
	      
	      
	      /* Cal borrar los días y crearlos de nuevo*/
	      LinearLayout layoutDias = (LinearLayout) findViewById(R.id.resultados_activitats_fechas_dias);
	      // The day strip is rebuilt from scratch on every month change.
	      layoutDias.removeAllViewsInLayout();
	      
	      int diaIni = 1;
     
	      // For the current month the strip starts at today instead of day 1, so past days are not
	      // offered.
	      if (Calendar.getInstance().get(Calendar.MONTH) == selected.mes){
	    	  diaIni = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	      }
	      	      
	      // The first day on the strip is the one selected
	      selected.dia = diaIni;	      
	     
	      /* Crear los botones para cada dia
	       * 
	       */

          for(int i= diaIni; i<=diasMes;i++){
        			  
       	  	// Works on the zero-based month. Calendar.getInstance gives the local default locale
       	  	// and time zone.
       	  	calendar.set(selected.any, selected.mes, i);
       	  	calendar.setFirstDayOfWeek(Calendar.MONDAY);
      	  	
  	        int dayOfWeekInMonth = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH) - 1;  
  	        // Posicion del dia de la semana empezando por el lunes
  	        int posDiaSemana = (calendar.get(Calendar.DAY_OF_WEEK) + 7-Calendar.MONDAY) % 7 ;
  	      
	        	TextView txtdia = new TextView(this);
	        	txtdia.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
	        	txtdia.setTextColor(Color.WHITE);
	        	txtdia.setTextSize(22);
	        	txtdia.setPadding(10, 0, 10 , 0);
	        	txtdia.setGravity(Gravity.CENTER);
	        	
	        	String text = diasSemana[posDiaSemana].toUpperCase() +" " + String.valueOf(i);
	        
	            txtdia.setText(text );        
	            txtdia.setClickable(true);
	            txtdia.setFocusable(true);
	            // Each day carries its own date so txtDiaClick can start the download for it.
	            txtdia.setTag(new DiaMesAny(i, selected.mes,selected.any));
	            txtdia.setOnClickListener(txtDiaClick);
	            txtdia.setBackgroundResource(R.drawable.custom_textbox_selector);
	            
	            txtdia.setWidth(150);
	        	
	        	View linea = new View(this);
	        	linea.setLayoutParams(new ViewGroup.LayoutParams(1,  ViewGroup.LayoutParams.FILL_PARENT));
	        	linea.setBackgroundColor(Color.GRAY);
	            
	        	layoutDias.addView(linea);
	        	layoutDias.addView(txtdia);
	        	
	        	// The matching day is clicked to trigger the download for it.
	        	if (calendar.get(Calendar.MONTH) == selected.mes && calendar.get(Calendar.YEAR) == selected.any && calendar.get(Calendar.DAY_OF_MONTH) == selected.dia){
	        		txtdia.performClick();
	        		firstTime =false;
	        	}
	       
	      }
	      
	 }
	 
	 
	 
	 private void buscaActivitats(DiaMesAny seleccion){
		
		 loadActivitatsFavorites(seleccion);
		
	 }
	 	 
	 /**
	  * Both helpers refresh listAdapterMunicipis after changing the flag.
	  */
	 private void CheckMunicipi(Municipi m){
		 m.setChecked(true);
		 listAdapterMunicipis.notifyDataSetChanged();
		 
	 }
	 
	 private void unCheckMunicipi(Municipi m){
		 m.setChecked(false);
		 listAdapterMunicipis.notifyDataSetChanged();		 
	 }
	 
	 /**
	  * Redraws the numbered list of picks ("1.- ", "2.- "…) inside favorites_selected. Each row's
	  * checkbox removes that municipi.
	  */
	 private void drawSelectedMunicipis(){
		 	
		 	LinearLayout parent = (LinearLayout) findViewById(R.id.favorites_selected);
		 	
    		parent.removeAllViewsInLayout();
		 	int contador = 1;	
		 	for(final Municipi m : selectedMunicipis){
		 		
		 		View v = LayoutInflater.from(FavoritesActivity.this).inflate(R.layout.favorites_selected_item, null);
		 		CheckBox check = (CheckBox) v.findViewById(R.id.favorites_checkbox_borrar);
		 		TextView text = (TextView) v.findViewById(R.id.favorites_selected_nom_municipi);
		 		TextView num = (TextView) v.findViewById(R.id.favorites_selected_num);
		 		num.setText(String.valueOf(contador) + ".- ");
		 		text.setText(m.getNom());
		 		check.setChecked(false);
		 		check.setTag(m);
		 		
		 		
		 		check.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						final  Municipi currentMunicipi = (Municipi) v.getTag();
						 // Removal is posted 50 ms later on a Handler, so the strip holding the
						 // clicked checkbox is torn down after its own click callback has
						 // returned.
						 Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
									public void run() {
										unCheckMunicipi(currentMunicipi);
						            	selectedMunicipis.remove(currentMunicipi);	
						            	drawSelectedMunicipis();
									}
							}, 50);		              
						 	            	
						
					}
				});
		 		
		 		// Rows get a fixed height of 30 pixels; inflating with a null root leaves them
		 		// without layout params until this call.
		 		parent.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,30));
		 		contador++;
		 	}
		 	
		 	parent.invalidate();
		 
	 }
	 
	 private void loadMunicipis(){		
	
		 String url = AppMunip.URL_MUNICIPIOS;
		 // The result comes back through onTaskComplete tagged TASK_DOWNLOAD_MUNICIPIS.
		 DownloadJSON d = new DownloadJSON(MainActivity.instance,TASK_DOWNLOAD_MUNICIPIS, url, this);
		 d.execute();
		
	 }
	 
	 
	 private void loadActivitatsFavorites(DiaMesAny seleccion){
		 // DiaMesAny holds a zero-based month, while the three-argument overload takes it
		 // one-based, hence the +1.
		 loadActivitatsFavorites(seleccion.any, seleccion.mes + 1, seleccion.dia);
	 }
	 
	 private void loadActivitatsFavorites(){
		 Calendar calendar = Calendar.getInstance();
		 int year = calendar.get(Calendar.YEAR);
		 // Same conversion for today's date: Calendar's zero-based month becomes one-based.
		 int month = calendar.get(Calendar.MONTH) + 1;
		 int day = calendar.get(Calendar.DAY_OF_MONTH);	
		 loadActivitatsFavorites(year, month, day);
	 }
	 
	 private void loadActivitatsFavorites(int year, int month, int day){
					 
		 // Solo se descarga si la fecha ha cambiado
		 if(currentSelection == null || currentSelection.any != year || currentSelection.dia != day || currentSelection.mes != month){

			 currentSelection =  new DiaMesAny(day, month,year);
			 
			 
			 String paramMunicipis = "";
			 ArrayList<String> savedFavorites = Utils.restoreFavorites(this);	
			 // Joins saved ids with commas: ["4","17"] gives ",4,17", and stripping the leading
			 // comma leaves "4,17". With no favourites it stays empty.
			 for(String m : savedFavorites) { paramMunicipis += "," + m;}
			 if (paramMunicipis.startsWith(",")) {
				 paramMunicipis = paramMunicipis.substring(1);
			 }
			 
			 // The base URL already carries a query string, so the parameters are appended with
			 // '&'.
			 String url = String.format("%s&idmunicipio=%s&year=%s&month=%s&day=%s",AppMunip.URL_FAVORITOS,paramMunicipis,year,month,day);
			 
		     Log.v("Munip-URL", url);
		     
			 DownloadJSON d = new DownloadJSON(MainActivity.instance, TASK_DOWNLOAD_FAVORITES, url, this);
			 d.execute();
		 }
	 }
	 
	 @Override
	protected void onResume() {
		super.onResume();
         
         bindButtons();
        
	     createUI();
	 }

	    @Override
	    public Object onRetainNonConfigurationInstance() {
	    	return retainedObject;
	    }


		@Override
		public void onTaskComplete(Pair<Integer, String> finishResult) {
			// The Pair's first element is the task id and the second is the raw JSON text; unknown
			// ids are ignored.
			int idTask = finishResult.first;
			String result = finishResult.second;
			if (idTask == TASK_DOWNLOAD_MUNICIPIS){
				finishedDownloadMunicipis(result);
			}else if (idTask == TASK_DOWNLOAD_FAVORITES){
				finishedDownloadFavorites(result);
			}
			
		}

		
	    private void finishedDownloadMunicipis(String JSONResult) {
	        JSONArray jsonArray;
	    	try { 
	    		
	            // A parse failure throws here, before the list is cleared, so the previous
	            // municipis stay shown.
	            jsonArray = new JSONArray(JSONResult);
	        	
	        	municipisArrayList.clear();

	        	for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject json = jsonArray.getJSONObject(i);
	                Municipi municipi = new Municipi();
	                municipi.setId(json.optString("id"));
	                // Missing text fields default to a single space instead of being empty.
	                municipi.setNom(json.optString("Municipi", " "));
	                municipi.setLatitud(json.optString("latitud"));
	                municipi.setLongitud(json.optString("longitud"));
	                municipi.setComarca(json.optString("Comarca", " "));
	                municipi.setProvincia(json.optString("Provincia", " "));
	                municipi.setDistancia(json.optString("distancia", " "));
	                
	        
	                municipisArrayList.add(municipi);	                
	        	}
	        	
	        	// Sorted with Municipi's natural ordering before the adapter refreshes.
	        	Collections.sort(municipisArrayList);
	        	
	        	
	        	listAdapterMunicipis.notifyDataSetChanged();
	            
	    	} catch (JSONException e) {
	            e.printStackTrace();
	            
	      
	        }

	    	// Runs even after a parse failure, so checks and the picked strip are redone against
	    	// whatever list is now present.
	    	RestoreFavorites();
	    	
	    }
	    
	    
	    private void finishedDownloadFavorites(String JSONResult) {
	    	JSONArray jsonArray;
	    	try {
				// A parse failure throws here, before the list is cleared, which the catch below
				// handles.
				jsonArray = new JSONArray(JSONResult);
				
				activitatsArrayList.clear();
				
				for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject json = jsonArray.getJSONObject(i);
	                Activitat activitat = new Activitat();
	              
	                activitat.setId(json.optString("id"));
	                activitat.setMunicipi_id(json.optString("municipi_id"));
	                activitat.setNom_ca(json.optString("nom_ca"));
	                activitat.setNom_es(json.optString("nom_es"));
	                activitat.setNom_en(json.optString("nom_en"));
	                activitat.setData_inici(json.optString("data_inici"));
	                activitat.setData_fi(json.optString("data_fi"));

	                activitat.setFoto_1(json.optString("foto_1"));
	                activitat.setImagen1(json.optString("imagen"));
	                activitat.setMunicipi(json.optString("Municipi"));
	                
	                String horarioIni = json.optString("horari_inici");
	                String horarioFin = json.optString("horari_fi");

	                // Android's optString returns the text "null" for a JSON null, so it is
	                // removed to leave an empty time; any "null" substring inside a real value is
	                // removed too.
	                horarioIni = horarioIni.replace("null", "");
	                horarioFin = horarioFin.replace("null", "");

	                activitat.setHorari_inici(horarioIni);
	                activitat.setHorari_fi(horarioFin);

	                activitatsArrayList.add(activitat);
				}
				
				listAdapterActivitats.notifyDataSetChanged();
				
				
				
			} catch (JSONException e) {
				e.printStackTrace();
				// A day whose answer can't be read lists nothing, not the day before's activities.
				activitatsArrayList.clear();
				listAdapterActivitats.notifyDataSetChanged();
			} 
			
			
			
		}
	    
	    
}
