/*
 * Builds the activity-search screen as a plain activity hosted in a CustomActivityGroup: a radius
 * seek bar plus municipality and activity-type dialogs whose choices are held in fields and shown
 * on the buttons. onCreate first takes over the shared title bar in MainActivity, showing its left
 * button as a back control, and then binds this layout. Search builds a ParametrosBusqueda with
 * the radius, municipality, type and optional last location, and asks the parent group to push the
 * results activity; the back button asks it to pop.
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
import com.lorrero.munip.clases.DialogDownloadTiposQueFer;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.iCallback;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.TipoQuefer;

public class BuscaQueFerActivity  extends Activity implements View.OnClickListener{
	
	//Criterios de búsqueda
	private Municipi MunicipiSeleccionado=null;
	/**
	 * Null means no type is chosen and the button keeps its default text.
	 */
	private TipoQuefer TipoQueferSeleccionado=null;
	/**
	 * Radius in km shown as "Nkm"; BindControls overwrites the initial 0 with 5 before anything
	 * reads it.
	 */
	private int RadioSeleccionado=0;	
	
	//DIalogos
	private final int DATE_DIALOG_ID = 1;
	private final int PROVINCIA_DIALOG_ID = 2;
	private final int COMARCA_DIALOG_ID = 3;
	private final int MUNICIPI_DIALOG_ID = 4;
	private final int TIPOACTIVIDAD_DIALOG_ID = 5;
	/**
	 * Ids for showDialog; onCreateDialog builds dialogs only for MUNICIPI_DIALOG_ID and
	 * TIPOQUEFER_DIALOG_ID.
	 */
	private final int TIPOQUEFER_DIALOG_ID = 6;
	
	/** Botonera Titulo */
	private Button cmdActionTitleRight;
	private Button cmdActionTitleLeft;
	
	//Controles
	SeekBar seekBarRatio;
	TextView txtSeekBar;
	Button cmdBusca;
	Button cmdMunicipio;
	Button cmdTipo;
	
		
	
   /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    	// The title bar buttons live in MainActivity's view, so they can be configured before this
    	// activity's own content view is set.
    	cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
    	cmdActionTitleRight.setVisibility(View.INVISIBLE);
    	
    	cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);    	
    	cmdActionTitleLeft.setVisibility(View.VISIBLE);
    	// Clicks on the shared left button are routed to this onClick, which pops the parent
    	// group's stack.
    	cmdActionTitleLeft.setOnClickListener(this); 
    	
    	ActivityHelper.initialize(this);        
    	setContentView(R.layout.activity_buscaquefer);  		        
    	this.BindControls();    	
    	updateDisplay();    	
    }
     
      
    /** call from OnCreate */
    private void BindControls(){
    	        
		cmdBusca = (Button) findViewById(R.id.cmdbuscar);
		cmdBusca.setOnClickListener(this);		
		
		cmdMunicipio= (Button) findViewById(R.id.cmdbuscar_municipi);
		cmdMunicipio.setOnClickListener(this);
		
		cmdTipo = (Button) findViewById(R.id.cmdbuscar_tipoquefer);
		cmdTipo.setOnClickListener(this);	
		
		txtSeekBar = (TextView) findViewById(R.id.seekbar_value);
		seekBarRatio = (SeekBar)findViewById(R.id.seekbar_ratio);         
        seekBarRatio.setMax(AppMunip.MAX_RADIO_VALUE);      
        // The radius starts at 5 on each bind, and setProgress runs before the listener exists, so
        // no change callback fires here.
        RadioSeleccionado = 5;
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
                	
                	// Every seek bar step, from the user or from code, updates the radius and
                	// rewrites the label, so progress 20 shows "20km".
                	RadioSeleccionado = progress;
                	updateDisplay();
                }

        });
        
        
        
	}
    
    @Override
    protected void onResume() {
    	super.onResume();        
  	
    }
    
    private void  updateDisplay(){    		
    	cmdMunicipio.setText((getResources().getString(R.string.textoBusqueda4)));
    	// With no municipality chosen and location disabled, a short toast is shown on every
    	// refresh, including each seek bar step.
    	if (MunicipiSeleccionado != null)
    		cmdMunicipio.setText((MunicipiSeleccionado.getNom()));
    	else if (AppMunip.getInstancia().locationEnabled)  cmdMunicipio.setText((getResources().getString(R.string.ubicacionactual)));
    	else Toast.makeText(HomeActivity.instance, (getResources().getString(R.string.ubicacionnodisponible)), Toast.LENGTH_SHORT).show();    	
    	
    	// The type button is reset to its default text first, so a cleared selection restores it.
    	cmdTipo.setText((getResources().getString(R.string.textoBusqueda8)));
    	if (TipoQueferSeleccionado != null)
    		cmdTipo.setText((TipoQueferSeleccionado.getNom()));
    	
    	txtSeekBar.setText(new StringBuilder().
    			append(String.valueOf(RadioSeleccionado)).
    			append("km"));    	    			      	
    }
    
        
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {        
        // Managed dialogs are created once per id, so this callback keeps writing into this
        // activity's fields on every later reuse.
        case MUNICIPI_DIALOG_ID:
        	DialogDownloadMunicipis dialogMunicipis = new DialogDownloadMunicipis(MainActivity.instance);
      	    dialog = dialogMunicipis;
      	    dialogMunicipis.setCallback(new iCallback<Municipi>() {
				@Override
				public void call(Municipi result) {
					MunicipiSeleccionado = null;
					if (result != null) MunicipiSeleccionado = result;
					updateDisplay();
				}
			});

        	break;
        case TIPOQUEFER_DIALOG_ID:
        	DialogDownloadTiposQueFer dialogQuefer = new DialogDownloadTiposQueFer(MainActivity.instance);
      	    dialog = dialogQuefer;
      	    dialogQuefer.setCallback(new iCallback<TipoQuefer>() {
				@Override
				public void call(TipoQuefer result) {
					// A null result clears the selected type, and updateDisplay then restores the
					// default label.
					TipoQueferSeleccionado = null;
					if (result != null) TipoQueferSeleccionado = result;					        	   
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
     * Leaves both dialogs as they were built, so each reopening shows the cached instance.
     */
    @Override
    protected void onPrepareDialog (int id, Dialog dialog) {     
      
      switch (id) {        
      case MUNICIPI_DIALOG_ID:
  	    break;
      case TIPOQUEFER_DIALOG_ID:
    	break;
      default:
          break;
      }   
      
    }

    @Override
    public void onClick(View v) {            
    	if (v.getId() == cmdMunicipio.getId()){
    		showDialog(MUNICIPI_DIALOG_ID);    		
    	}
    	else if (v.getId() == cmdTipo.getId()){
    		showDialog(TIPOQUEFER_DIALOG_ID);    		
    	}
    	else if (v.getId() == cmdBusca.getId()){    		    		
    		Intent intent = new Intent();
    		ParametrosBusqueda parametros = new ParametrosBusqueda();
    		
    		parametros.radio = RadioSeleccionado;
    		parametros.municipio = MunicipiSeleccionado;
    		parametros.tipoQuefer = TipoQueferSeleccionado;
    		parametros.currentLocation = null;
    		// A chosen municipality takes precedence: the last location is sent only when location
    		// is enabled and no municipality is chosen.
    		if (AppMunip.getInstancia().locationEnabled && MunicipiSeleccionado==null)	parametros.currentLocation = AppMunip.getInstancia().lastLocation;
    		intent.putExtra("parametrosSeleccionados",parametros);
    		    		
			// This activity is not itself a group, so the results activity is pushed through the
			// parent CustomActivityGroup under the name "ResultadosQueFerActivity".
			intent.setClass(this.getParent(), ResultadosQueFerActivity.class);
			((CustomActivityGroup) this.getParent()).push("ResultadosQueFerActivity", intent);    		
    	}
    	else if (v.getId() == cmdActionTitleLeft.getId()){
    		// Pops the parent group's stack, returning to whatever was pushed before this screen.
    		CustomActivityGroup activityStack = (CustomActivityGroup)this.getParent();
    		activityStack.pop();
    	}
    }
}
