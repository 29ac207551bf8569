/*
 * Search form where the user picks a municipality and a TipoEstablecimiento from download dialogs
 * and a radius in km with a slider. The search button passes these to ResultadosOnDormirActivity
 * in a ParametrosBusqueda. The dialog callbacks and the slider listener write the selections into
 * fields, and updateDisplay reads those fields to refresh the labels. onCreate has to run
 * BindControls before updateDisplay, because updateDisplay uses the views that BindControls looks
 * up. The screen lives inside a CustomActivityGroup, which receives the results screen and pops
 * this one on the title bar's left button.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.DialogDownloadMunicipis;
import com.lorrero.munip.clases.DialogDownloadTiposEstablecimiento;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.iCallback;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.TipoEstablecimiento;

public class BuscaOnDormirActivity extends Activity implements View.OnClickListener{

    private Button cmdActionTitleRight ;
    private Button cmdActionTitleLeft;
    Button cmdBusca;
	Button cmdMunicipio;
	Button cmdTipoEstablecimiento;
	SeekBar seekBarRatio;
	TextView txtSeekBar;
	private final int DATE_DIALOG_ID = 1;
	private final int PROVINCIA_DIALOG_ID = 2;
	private final int COMARCA_DIALOG_ID = 3;
	private final int MUNICIPI_DIALOG_ID = 4;
	private final int TIPOACTIVIDAD_DIALOG_ID = 5;
	private final int TIPOESTABLECIMIENTO_DIALOG_ID = 6;
	
	/**
	 * Null means no municipality was chosen; the search then falls back to the last known location
	 * if location is enabled.
	 */
	private Municipi MunicipiSeleccionado = null;
	private TipoEstablecimiento TipoEstablecimientoSeleccionada = null;
	
	/**
	 * Radius in km, kept equal to the slider's progress; set to 5 in BindControls.
	 */
	private int RadioSeleccionado;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title bar is part of MainActivity's view, not this layout: the right button is
		// hidden, and the left one is made visible and routed to this screen's onClick.
		cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
		cmdActionTitleRight.setVisibility(View.INVISIBLE);
		cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
    	cmdActionTitleLeft.setVisibility(View.VISIBLE);    	
    	cmdActionTitleLeft.setOnClickListener(this);

		ActivityHelper.initialize(this);
		
		setContentView(R.layout.activity_buscaondormir);
		
		//Enganche boton y manejador
		BindControls();
		// The progress is set in BindControls before its listener exists, so this call is what
		// first draws "5km" and the default labels.
		updateDisplay();
	}
	
	private void BindControls()
	{
		cmdBusca = (Button) findViewById(R.id.cmdbuscar);
		cmdBusca.setOnClickListener(this);

		cmdMunicipio = (Button) findViewById(R.id.cmdbuscar_municipi);
		cmdMunicipio.setOnClickListener(this);

		cmdTipoEstablecimiento = (Button) findViewById(R.id.cmdbuscar_tipoestablecimiento);
		cmdTipoEstablecimiento.setOnClickListener(this);
		
		txtSeekBar = (TextView) findViewById(R.id.seekbar_value);

		seekBarRatio = (SeekBar) findViewById(R.id.seekbar_ratio);
		// The slider allows 0 through AppMunip.MAX_RADIO_VALUE, so 0 km is a possible radius.
		seekBarRatio.setMax(AppMunip.MAX_RADIO_VALUE);
		RadioSeleccionado=5;//Por defecto 5KM
		seekBarRatio.setProgress(RadioSeleccionado);
		seekBarRatio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {}

			public void onStartTrackingTouch(SeekBar seekBar) {}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				// The radius follows the slider on every change, and the full label refresh shows
				// it; progress 8 shows "8km".
				RadioSeleccionado=progress;
				updateDisplay();
			}
		});
		

	}
	
	
	
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * Both labels are reset to their default strings before the chosen names are applied, so a
	 * cleared selection shows the default again. With no municipality, the label shows the
	 * current-location string when location is enabled; otherwise it keeps its default and a toast
	 * is shown through HomeActivity.instance.
	 */
	private void updateDisplay() {
		cmdMunicipio.setText(getResources().getString(R.string.textoBusqueda4));
		cmdTipoEstablecimiento.setText(getResources().getString(R.string.textoBusqueda7));
		
		
		if(MunicipiSeleccionado!=null){
			cmdMunicipio.setText(MunicipiSeleccionado.getNom());
		}
		else
		{	
			if(AppMunip.getInstancia().locationEnabled)
				cmdMunicipio.setText(getResources().getString(R.string.ubicacionactual));
			else
			{
				Toast.makeText(HomeActivity.instance, getResources().getString(R.string.ubicacionnodisponible), Toast.LENGTH_SHORT).show();
			}
			
			
		}
		if(TipoEstablecimientoSeleccionada!=null)
			cmdTipoEstablecimiento.setText(TipoEstablecimientoSeleccionada.getNom());
		
		txtSeekBar.setText( new StringBuilder().append( RadioSeleccionado).append("km").toString());

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog creates each managed dialog only once per id and reuses it afterwards, so
		// each callback is set once. Unhandled ids, including DATE_DIALOG_ID, return null.
		Dialog dialog =null;
		switch (id) {
		case DATE_DIALOG_ID:
			break;
		case MUNICIPI_DIALOG_ID:
			// The dialog is built with MainActivity.instance as its context rather than this
			// activity.
			DialogDownloadMunicipis dialogMunicipi = new DialogDownloadMunicipis(MainActivity.instance);
			dialog = dialogMunicipi;
			((DialogDownloadMunicipis) dialog).setCallback(new iCallback<Municipi>() {
				public void call(Municipi result) {
					MunicipiSeleccionado = null;
					if(result!=null)
						MunicipiSeleccionado = result ;
					updateDisplay();
				}
			});
			break;
			
		case TIPOESTABLECIMIENTO_DIALOG_ID:
			DialogDownloadTiposEstablecimiento dialogTipoEstablecimiento = new DialogDownloadTiposEstablecimiento(MainActivity.instance);
			dialog = dialogTipoEstablecimiento;
			((DialogDownloadTiposEstablecimiento) dialog).setCallback(new iCallback<TipoEstablecimiento>() {
				public void call(TipoEstablecimiento result) {
					// A null result from the dialog clears the earlier choice, and its label goes
					// back to the default.
					TipoEstablecimientoSeleccionada = null;
					if(result!=null)
						TipoEstablecimientoSeleccionada = result ;
					updateDisplay();
				}
			});
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		
		switch(id){
		case DATE_DIALOG_ID:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		
			// Clicks are matched by view id against each button in turn, ending with the title-bar
			// back button.
			if (v.getId() == cmdMunicipio.getId()) {
				showDialog(MUNICIPI_DIALOG_ID);
				
			}
			else if (v.getId() == cmdTipoEstablecimiento.getId()) {
				showDialog(TIPOESTABLECIMIENTO_DIALOG_ID);
			}
			else if (v.getId() == cmdBusca.getId()) {
				Intent intent = new Intent();
				ParametrosBusqueda parametros= new ParametrosBusqueda();
				
				parametros.radio=RadioSeleccionado;
				parametros.municipio = MunicipiSeleccionado;

				parametros.tipoestablecimiento = TipoEstablecimientoSeleccionada;
				parametros.currentLocation=null;
				
				// A chosen municipality wins. For example, with location enabled and a
				// municipality picked, currentLocation stays null; with none picked, lastLocation
				// is sent.
				if(AppMunip.getInstancia().locationEnabled && MunicipiSeleccionado==null)
					parametros.currentLocation = AppMunip.getInstancia().lastLocation;
				
				// This putExtra overload requires ParametrosBusqueda to be Serializable or
				// Parcelable.
				intent.putExtra("parametrosSeleccionados", parametros);
			    // The results screen is pushed onto the parent CustomActivityGroup under its class
			    // name, so getParent() must be that type.
			    intent.setClass(getParent(), ResultadosOnDormirActivity.class);
				((CustomActivityGroup)getParent()).push("ResultadosOnDormirActivity",intent);        
				
			}
			else if(v.getId() == cmdActionTitleLeft.getId()){
    			CustomActivityGroup activityStack = (CustomActivityGroup) getParent();
    			activityStack.pop();
			}
			
		}
	
	

}
