/*
 * Builds the promotions search screen: a radius seek bar, plus buttons that open dialogs to pick a
 * municipality and a promotion type. Each choice is kept in a field and shown on its button by
 * updateDisplay. Dialog callbacks and seek bar moves write those fields and then refresh the
 * display. Search packs the radius, municipality, promotion type and, when no municipality is
 * chosen but location is enabled, the last known location into a ParametrosBusqueda, then pushes
 * the results activity onto this group's stack. LastStack and toMainActivity rebuild the layout
 * and rebind controls, which also resets the radius to 5.
 */
package com.lorrero.munip;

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
import com.lorrero.munip.clases.DialogDownloadTiposPromociones;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.iCallback;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.TipoPromocion;

public class BuscaPromocionesActivity  extends CustomActivityGroup implements View.OnClickListener{
	
	/**
	 * Static handle set in onCreate to the most recently created instance, so other classes can
	 * reach this search group without a reference.
	 */
	public static BuscaPromocionesActivity instance=null;
	
	//Criterios de búsqueda
	private int RadioSeleccionado;
	
	//DIalogos
	private final int DATE_DIALOG_ID = 1;
	private final int PROVINCIA_DIALOG_ID = 2;
	private final int COMARCA_DIALOG_ID = 3;
	/**
	 * Ids passed to showDialog; onCreateDialog builds a dialog only for MUNICIPI_DIALOG_ID and
	 * TIPOPROMOCION_DIALOG_ID.
	 */
	private final int MUNICIPI_DIALOG_ID = 4;
	private final int TIPOACTIVIDAD_DIALOG_ID = 5;
	private final int TIPOESTABLECIMIENTO_DIALOG_ID = 6;
	private final int TIPOPROMOCION_DIALOG_ID = 7;
	
	/** Botonera Titulo */
	private Button cmdActionTitleRight;
	private Button cmdActionTitleLeft;
	
	//Controles
	SeekBar seekBarRatio;
	TextView txtSeekBar;
	Button cmdBusca;
	Button cmdMunicipio;
	Button cmdTipoPromocion;
	
	/**
	 * Null means no municipality is chosen, which lets a search fall back to the device location
	 * when location is enabled.
	 */
	private Municipi MunicipiSeleccionado=null;
	private TipoPromocion tipoPromocionSeleccionado=null;
			
	
   /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
    	instance = this;
    	ActivityHelper.initialize(this);        
    	setContentView(R.layout.activity_buscapromocions);  		        
    	this.BindControls();    	
    	updateDisplay();    	
    }
         
    /** call from OnCreate */
    private void BindControls(){
    	
        // The title bar buttons belong to MainActivity's view, not to this layout, so they are
        // found through its static instance and hidden while this screen is active.
        cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
    	cmdActionTitleRight.setVisibility(View.INVISIBLE);
    	
    	cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
    	cmdActionTitleLeft.setVisibility(View.INVISIBLE);
    	
		cmdBusca = (Button) findViewById(R.id.cmdbuscar);
		cmdBusca.setOnClickListener(this);
		
		cmdMunicipio= (Button) findViewById(R.id.cmdbuscar_municipi);
		cmdMunicipio.setOnClickListener(this);
		
		cmdTipoPromocion= (Button) findViewById(R.id.cmdbuscar_tipopromocion); 
		cmdTipoPromocion.setOnClickListener(this);
		
		txtSeekBar = (TextView) findViewById(R.id.seekbar_value);
		seekBarRatio = (SeekBar)findViewById(R.id.seekbar_ratio);         
        seekBarRatio.setMax(AppMunip.MAX_RADIO_VALUE);      
        // Every bind resets the radius to 5, so after LastStack or toMainActivity the label reads
        // "5km", while the municipality and type selections are kept.
        RadioSeleccionado = 5;
        // Progress is set before the listener is attached, so no change callback fires here; the
        // callers of BindControls run updateDisplay themselves right afterwards.
        seekBarRatio.setProgress(RadioSeleccionado);

        seekBarRatio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                boolean fromUser) {
                	
                	// Runs for user drags and programmatic changes alike; each step rewrites the
                	// label, so progress 12 shows "12km".
                	RadioSeleccionado = progress;
                	updateDisplay();
                }

        });
        
        
        
	}
    
    @Override
    protected void onResume() {
    	super.onResume();        
    }   
     
	/** Lanzado desde el backstack del Activity Group para asignar la siguiente vista. OBLIGATORIO! */
	protected void  LastStack(){	
    	// Re-inflating the layout replaces every view, so BindControls must run again before
    	// updateDisplay touches the buttons.
    	setContentView(R.layout.activity_buscapromocions);  		        
    	this.BindControls();
    	updateDisplay();
	}
	
    /** Vacía la pila y vuelve a la vista de búsqueda. */
    public void toMainActivity(){
     	stack.clear();
     	this.LastStack(); 
    }  
    
    @Override
    public void onClick(View v) {            
    	if (v.getId() == cmdMunicipio.getId()){
    		showDialog(MUNICIPI_DIALOG_ID);    		
    	}
    	else if (v.getId() == cmdTipoPromocion.getId()){
    		showDialog(TIPOPROMOCION_DIALOG_ID);    		
    	}
    	else if (v.getId() == cmdBusca.getId()){    		    		
    		Intent intent = new Intent();    
    		ParametrosBusqueda parametros = new ParametrosBusqueda();
    		
    		parametros.radio = RadioSeleccionado;
    		parametros.municipio = MunicipiSeleccionado;
    		parametros.tipoPromocion = tipoPromocionSeleccionado;
    		parametros.currentLocation = null;
    		// A chosen municipality takes precedence over location: the last location is attached
    		// only when location is enabled and no municipality is chosen, and with location
    		// disabled and no municipality both stay null.
    		if (AppMunip.getInstancia().locationEnabled && MunicipiSeleccionado==null)	parametros.currentLocation = AppMunip.getInstancia().lastLocation;
    		intent.putExtra("parametrosSeleccionados",parametros);
    		
			// The class is resolved against the parent context, and push shows the results
			// activity inside this group under the name "ResultadosPromociones".
			intent.setClass(this.getParent(), ResultadosPromocionesActivity.class);
    		push("ResultadosPromociones", intent);
    	}
    	else if (v.getId() == cmdActionTitleLeft.getId()){
    		CustomActivityGroup activityStack = (CustomActivityGroup)this.getParent();
    		activityStack.pop();
    	}
    }
    
    private void  updateDisplay(){    		
    	// Both buttons are reset to their default texts first and then overwritten by any
    	// selection, so clearing a selection restores the default label.
    	cmdMunicipio.setText((getResources().getString(R.string.textoBusqueda4)));
    	cmdTipoPromocion.setText((getResources().getString(R.string.textoBusqueda8)));
    	// When no municipality is chosen and location is disabled, a short toast appears on every
    	// call, including each seek bar step.
    	if (MunicipiSeleccionado != null)
    		cmdMunicipio.setText((MunicipiSeleccionado.getNom()));
    	else if (AppMunip.getInstancia().locationEnabled)  cmdMunicipio.setText((getResources().getString(R.string.ubicacionactual)));
    	else Toast.makeText(HomeActivity.instance, (getResources().getString(R.string.ubicacionnodisponible)), Toast.LENGTH_SHORT).show();      
    	
    	if (tipoPromocionSeleccionado != null)
    		cmdTipoPromocion.setText((tipoPromocionSeleccionado.getNom()));
    	
    	txtSeekBar.setText(new StringBuilder().
    			append(String.valueOf(RadioSeleccionado)).
    			append("km"));    	    			      	
    }
    
        
    @Override
    protected Dialog onCreateDialog(int id) {
        // With Android's managed dialogs this runs once per id; later showDialog calls reuse the
        // same dialog and its callback.
        Dialog dialog = null;
        switch (id) {        
        case MUNICIPI_DIALOG_ID:
        	DialogDownloadMunicipis dialogMunicipis = new DialogDownloadMunicipis(MainActivity.instance);
      	    dialog = dialogMunicipis;
      	    dialogMunicipis.setCallback(new iCallback<Municipi>() {
				@Override
				public void call(Municipi result) {
					// A null result clears the choice, so the button falls back to the
					// current-location text or the default text.
					MunicipiSeleccionado = null;
					if (result != null) MunicipiSeleccionado = result;
					updateDisplay();
				}
			});

        	break;
        case TIPOPROMOCION_DIALOG_ID:
        	DialogDownloadTiposPromociones dialogTipoPromociones = new DialogDownloadTiposPromociones(MainActivity.instance);
      	    dialog = dialogTipoPromociones;
      	    dialogTipoPromociones.setCallback(new iCallback<TipoPromocion>() {
				@Override
				public void call(TipoPromocion result) {
					tipoPromocionSeleccionado = null;
					if (result != null) tipoPromocionSeleccionado = result;					        	   
					updateDisplay();
				}
			});
        	break;
        
        default:
            break;
        }
        return dialog;
    }
	
    /**
     * Leaves both dialogs as they were built, so each reopening shows the cached instance
     * unchanged.
     */
    @Override
    protected void onPrepareDialog (int id, Dialog dialog) {     
      
      switch (id) {        
      case MUNICIPI_DIALOG_ID:
  	    break;
      case TIPOPROMOCION_DIALOG_ID:
    	break;
      default:
          break;
      }   
      
    }

}
