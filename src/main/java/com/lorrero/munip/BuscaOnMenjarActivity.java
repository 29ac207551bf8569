/*
 * Search form where the user picks a municipality and a TipoCocina from download dialogs and a
 * radius in km with a slider. The search button hands these to ResultadosOnMenjarActivity in a
 * ParametrosBusqueda. The selections are fields shared between the dialog callbacks, the slider
 * listener and updateDisplay, which rewrites the button labels from them. Navigation goes through
 * the parent CustomActivityGroup: the search pushes the results screen onto it, and the shared
 * title bar's left button pops this one.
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
import com.lorrero.munip.clases.DialogDownloadTiposCocina;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.iCallback;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.TipoCocina;

public class BuscaOnMenjarActivity extends Activity implements View.OnClickListener{

    private Button cmdActionTitleRight ;
    private Button cmdActionTitleLeft;
    Button cmdBusca;
	Button cmdMunicipio;
	Button cmdTipoCocina;
	SeekBar seekBarRatio;
	TextView txtSeekBar;
	private final int DATE_DIALOG_ID = 1;
	private final int PROVINCIA_DIALOG_ID = 2;
	private final int COMARCA_DIALOG_ID = 3;
	private final int MUNICIPI_DIALOG_ID = 4;
	private final int TIPOACTIVIDAD_DIALOG_ID = 5;
	private final int TIPOCOCINA_DIALOG_ID = 6;
	
	/**
	 * Null means no municipality; the search then uses the last known location, but only when
	 * location is enabled.
	 */
	private Municipi MunicipiSeleccionado = null;
	private TipoCocina TipoCocinaSeleccionada = null;
	
	/**
	 * Radius in km matching the slider's progress; BindControls starts it at 5.
	 */
	private int RadioSeleccionado;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both title-bar buttons are looked up in MainActivity's view; this screen hides the right
		// one and takes over the left one as its back button.
		cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
		cmdActionTitleRight.setVisibility(View.INVISIBLE);
		cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
    	cmdActionTitleLeft.setVisibility(View.VISIBLE);    	
    	cmdActionTitleLeft.setOnClickListener(this);

		ActivityHelper.initialize(this);
		
		setContentView(R.layout.activity_buscaquemenjar);
		
		//Enganche boton y manejador
		BindControls();
		// Draws the first labels, "5km" among them; setting the progress in BindControls comes
		// before the listener is attached, so it does not refresh the labels.
		updateDisplay();
	}
	
	private void BindControls()
	{
		cmdBusca = (Button) findViewById(R.id.cmdbuscar);
		cmdBusca.setOnClickListener(this);

		cmdMunicipio = (Button) findViewById(R.id.cmdbuscar_municipi);
		cmdMunicipio.setOnClickListener(this);

		cmdTipoCocina = (Button) findViewById(R.id.cmdbuscar_tipococina);
		cmdTipoCocina.setOnClickListener(this);
		
		txtSeekBar = (TextView) findViewById(R.id.seekbar_value);

		seekBarRatio = (SeekBar) findViewById(R.id.seekbar_ratio);
		// The range is 0 to AppMunip.MAX_RADIO_VALUE inclusive, so 0 km can be selected.
		seekBarRatio.setMax(AppMunip.MAX_RADIO_VALUE);
		RadioSeleccionado=5;//Por defecto 5KM
		seekBarRatio.setProgress(RadioSeleccionado);
		seekBarRatio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {}

			public void onStartTrackingTouch(SeekBar seekBar) {}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				// The radius is stored on every progress change and all labels are redrawn;
				// progress 20 shows "20km".
				RadioSeleccionado=progress;
				updateDisplay();
			}
		});
		

	}
	
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * Starts both labels from their default strings and overrides them only for existing
	 * selections, so clearing one restores its default. With no municipality, the label shows the
	 * current-location string when location is enabled; otherwise it stays at the default and a
	 * toast is shown through HomeActivity.instance.
	 */
	private void updateDisplay() {
		cmdMunicipio.setText(getResources().getString(R.string.textoBusqueda4));
		cmdTipoCocina.setText(getResources().getString(R.string.textoBusqueda6));
		
		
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
		if(TipoCocinaSeleccionada!=null)
			cmdTipoCocina.setText(TipoCocinaSeleccionada.getNom());
		
		txtSeekBar.setText( new StringBuilder().append( RadioSeleccionado).append("km").toString());

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Each managed dialog is created on the first showDialog for its id and reused afterwards,
		// so each callback is attached a single time. Other ids, DATE_DIALOG_ID included, yield
		// null.
		Dialog dialog =null;
		switch (id) {
		case DATE_DIALOG_ID:
			break;
		case MUNICIPI_DIALOG_ID:
			DialogDownloadMunicipis dialogMunicipi = new DialogDownloadMunicipis(MainActivity.instance);
			dialog = dialogMunicipi;
			((DialogDownloadMunicipis) dialog).setCallback(new iCallback<Municipi>() {
				public void call(Municipi result) {
					// Clearing first means a null result removes the earlier choice and the label
					// falls back to its default.
					MunicipiSeleccionado = null;
					if(result!=null)
						MunicipiSeleccionado = result ;
					updateDisplay();
				}
			});
			break;
			
		case TIPOCOCINA_DIALOG_ID:
			DialogDownloadTiposCocina dialogTipoCocina = new DialogDownloadTiposCocina(MainActivity.instance);
			dialog = dialogTipoCocina;
			((DialogDownloadTiposCocina) dialog).setCallback(new iCallback<TipoCocina>() {
				public void call(TipoCocina result) {
					TipoCocinaSeleccionada = null;
					if(result!=null)
						TipoCocinaSeleccionada = result ;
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
		
			// The clicked view is identified by comparing ids with each button, the title-bar back
			// button last.
			if (v.getId() == cmdMunicipio.getId()) {
				showDialog(MUNICIPI_DIALOG_ID);
				
			}
			else if (v.getId() == cmdTipoCocina.getId()) {
				showDialog(TIPOCOCINA_DIALOG_ID);
			}
			else if (v.getId() == cmdBusca.getId()) {
				Intent intent = new Intent();
				ParametrosBusqueda parametros= new ParametrosBusqueda();
				
				parametros.radio=RadioSeleccionado;
				parametros.municipio = MunicipiSeleccionado;

				parametros.tipococina = TipoCocinaSeleccionada;
				parametros.currentLocation=null;
				
				// The current location is used only when location is enabled and no municipality
				// was chosen; a chosen municipality leaves currentLocation null.
				if(AppMunip.getInstancia().locationEnabled && MunicipiSeleccionado==null)
					parametros.currentLocation = AppMunip.getInstancia().lastLocation;
				
				// ParametrosBusqueda has to be Serializable or Parcelable for this putExtra call.
				intent.putExtra("parametrosSeleccionados", parametros);
			    // The parent must be a CustomActivityGroup; the results screen is pushed onto it
			    // under its class name rather than started as a separate activity.
			    intent.setClass(getParent(), ResultadosOnMenjarActivity.class);
				((CustomActivityGroup)getParent()).push("ResultadosOnMenjarActivity",intent);        
				
			}
			else if(v.getId() == cmdActionTitleLeft.getId()){
    			CustomActivityGroup activityStack = (CustomActivityGroup) getParent();
    			activityStack.pop();
			}
			
		}
	
	

}
