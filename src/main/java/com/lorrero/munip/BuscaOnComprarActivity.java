/*
 * Search form where the user picks a municipality and a TipoOnComprar from download dialogs and a
 * radius in km with a slider. The search button packs these into a ParametrosBusqueda sent to
 * ResultadosOnComprarActivity. The selections are held in fields: the dialog callbacks and the
 * slider listener write them, and updateDisplay reads them to refresh the labels. The screen runs
 * inside a CustomActivityGroup parent, which receives the results screen and pops this one when
 * the shared title bar's left button is pressed.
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
import com.lorrero.munip.clases.DialogDownloadTiposOnComprar;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.iCallback;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.TipoOnComprar;

public class BuscaOnComprarActivity extends Activity implements View.OnClickListener{

	
    private Button cmdActionTitleRight ;
    private Button cmdActionTitleLeft;

	Button cmdBusca;
	Button cmdMunicipio;
	private Button cmdTipoOnComprar;
	SeekBar seekBarRatio;
	TextView txtSeekBar;
	private final int DATE_DIALOG_ID = 1;
	private final int PROVINCIA_DIALOG_ID = 2;
	private final int COMARCA_DIALOG_ID = 3;
	private final int MUNICIPI_DIALOG_ID = 4;
	private final int TIPOACTIVIDAD_DIALOG_ID = 5;
	private final int TIPOONCOMPRAR_DIALOG_ID = 8;
	
	/**
	 * Null means no municipality was chosen; the label then shows the current-location text when
	 * location is enabled, and the search sends the last known location instead.
	 */
	private Municipi MunicipiSeleccionado = null;
	TipoOnComprar tipoOnComprarSeleccionada;
	
	/**
	 * Radius in km, always equal to the slider's progress; BindControls sets it to 5 before the
	 * screen is first drawn.
	 */
	private int RadioSeleccionado=0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title-bar buttons belong to MainActivity's view rather than this layout, so they can
		// be looked up before setContentView; the left one is wired to this screen's onClick,
		// which pops the activity group.
		cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
		cmdActionTitleRight.setVisibility(View.INVISIBLE);
		cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
    	cmdActionTitleLeft.setVisibility(View.VISIBLE);    	
    	cmdActionTitleLeft.setOnClickListener(this);

		ActivityHelper.initialize(this);
		
		setContentView(R.layout.activity_buscaoncomprar);
		
		//Enganche boton y manejador
		BindControls();
		// Needed for the first labels, including "5km": the progress is set in BindControls before
		// the listener is attached, so that call does not trigger an update.
		updateDisplay();
	}
	
	private void BindControls()
	{
		cmdBusca = (Button) findViewById(R.id.cmdbuscar);
		cmdBusca.setOnClickListener(this);

		cmdMunicipio = (Button) findViewById(R.id.cmdbuscar_municipi);
		cmdMunicipio.setOnClickListener(this);

		cmdTipoOnComprar = (Button) findViewById(R.id.cmdbuscar_tipooncomprar);
		cmdTipoOnComprar.setOnClickListener(this);
		
		txtSeekBar = (TextView) findViewById(R.id.seekbar_value);

		seekBarRatio = (SeekBar) findViewById(R.id.seekbar_ratio);
		// Progress runs from 0 to AppMunip.MAX_RADIO_VALUE, so a radius of 0 km can be chosen.
		seekBarRatio.setMax(AppMunip.MAX_RADIO_VALUE);
		RadioSeleccionado=5;//Por defecto 5KM
		seekBarRatio.setProgress(RadioSeleccionado);
		seekBarRatio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {}

			public void onStartTrackingTouch(SeekBar seekBar) {}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				// Each slider step stores the new radius and redraws all labels; progress 12 shows
				// "12km".
				RadioSeleccionado=progress;
				updateDisplay();
			}
		});
		

	}
	
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * Resets both button labels to their default strings first and then overrides them with the
	 * chosen names, so clearing a selection brings the default text back. With no municipality and
	 * location disabled, the label keeps its default and a toast is shown through
	 * HomeActivity.instance.
	 */
	private void updateDisplay() {
		cmdMunicipio.setText(getResources().getString(R.string.textoBusqueda4));
		cmdTipoOnComprar.setText(getResources().getString(R.string.textoBusqueda8));
		
		
		if(MunicipiSeleccionado!=null)
			cmdMunicipio.setText(MunicipiSeleccionado.getNom());
		else
		{
			if(AppMunip.getInstancia().locationEnabled)
				cmdMunicipio.setText(getResources().getString(R.string.ubicacionactual));
			else
			{
				Toast.makeText(HomeActivity.instance, getResources().getString(R.string.ubicacionnodisponible), Toast.LENGTH_SHORT).show();
			}
				
		}
		if(tipoOnComprarSeleccionada!=null)
			cmdTipoOnComprar.setText(tipoOnComprarSeleccionada.getNom());
		
		txtSeekBar.setText( new StringBuilder().append( RadioSeleccionado).append("km").toString());

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Managed dialogs are created once per id and reused by later showDialog calls, so each
		// callback below is attached only once. Ids without a case, DATE_DIALOG_ID included,
		// return null.
		Dialog dialog =null;
		switch (id) {
		case DATE_DIALOG_ID:
			break;
		case MUNICIPI_DIALOG_ID:
			DialogDownloadMunicipis dialogMunicipi = new DialogDownloadMunicipis(MainActivity.instance);
			dialog = dialogMunicipi;
			((DialogDownloadMunicipis) dialog).setCallback(new iCallback<Municipi>() {
				public void call(Municipi result) {
					// A null result clears the previous choice, so the label returns to its
					// default text.
					MunicipiSeleccionado = null;
					if(result!=null)
						MunicipiSeleccionado = result ;
					updateDisplay();
				}
			});
			break;
			
		case TIPOONCOMPRAR_DIALOG_ID:
			DialogDownloadTiposOnComprar dialogTipo = new DialogDownloadTiposOnComprar(MainActivity.instance);
			dialog = dialogTipo;
			((DialogDownloadTiposOnComprar) dialog).setCallback(new iCallback<TipoOnComprar>() {
				public void call(TipoOnComprar result) {
					tipoOnComprarSeleccionada = null;
					if(result!=null)
						tipoOnComprarSeleccionada = result ;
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
		
			// Buttons are told apart by view id, and the title-bar back button is checked last.
			if (v.getId() == cmdMunicipio.getId()) {
				showDialog(MUNICIPI_DIALOG_ID);
				
			}
			else if (v.getId() == cmdTipoOnComprar.getId()) {
				showDialog(TIPOONCOMPRAR_DIALOG_ID);
			}
			else if (v.getId() == cmdBusca.getId()) {
				Intent intent = new Intent();
				ParametrosBusqueda parametros= new ParametrosBusqueda();
				
				parametros.radio=RadioSeleccionado;
				parametros.municipio = MunicipiSeleccionado;

				parametros.tipoOnComprar = tipoOnComprarSeleccionada;
				parametros.currentLocation=null;
				
				// An explicit municipality takes precedence. The current location is sent only
				// when location is enabled and no municipality was picked; otherwise
				// currentLocation stays null.
				if(AppMunip.getInstancia().locationEnabled && MunicipiSeleccionado==null)
					parametros.currentLocation = AppMunip.getInstancia().lastLocation;
				
				// putExtra only accepts ParametrosBusqueda here because it is Serializable or
				// Parcelable.
				intent.putExtra("parametrosSeleccionados", parametros);
			    // getParent() must be a CustomActivityGroup; the intent is pushed onto it under
			    // the results activity's name instead of being started directly.
			    intent.setClass(getParent(), ResultadosOnComprarActivity.class);
				((CustomActivityGroup)getParent()).push("ResultadosOnComprarActivity",intent);        
				
			}
			else if(v.getId() == cmdActionTitleLeft.getId()){
    			CustomActivityGroup activityStack = (CustomActivityGroup) getParent();
    			activityStack.pop();
			}
			
		}
	
	

}
