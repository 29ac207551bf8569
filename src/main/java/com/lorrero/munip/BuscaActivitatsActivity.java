/*
 * Search form for activities. The user picks a date, provincia, comarca, municipi, activity type
 * and a radius in km, and on search these are packed into ParametrosBusqueda and
 * ResultadosActivitatsActivity is pushed onto the parent CustomActivityGroup. Every choice is held
 * in a field, and each change (dialog callback, date listener, seek bar) updates its field and
 * then calls updateDisplay, which rewrites all button labels from those fields. Choices cascade: a
 * new provincia clears comarca and municipi, a new comarca clears municipi, and onPrepareDialog
 * passes the current provincia or comarca to the next dialog as a filter.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.CustomDatePickerDialog;
import com.lorrero.munip.clases.DiaMesAny;
import com.lorrero.munip.clases.DialogDownloadComarcas;
import com.lorrero.munip.clases.DialogDownloadMunicipis;
import com.lorrero.munip.clases.DialogDownloadProvincias;
import com.lorrero.munip.clases.DialogDownloadTiposActividad;
import com.lorrero.munip.clases.ParametrosBusqueda;
import com.lorrero.munip.clases.iCallback;
import com.lorrero.munip.clases.models.Comarca;
import com.lorrero.munip.clases.models.Municipi;
import com.lorrero.munip.clases.models.Provincia;
import com.lorrero.munip.clases.models.TipoActividad;

import java.util.Calendar;

public class BuscaActivitatsActivity extends Activity implements View.OnClickListener {


    private Button cmdActionTitleLeft;
    private Button cmdActionTitleRight;

    // dialogs
    private final int DATE_DIALOG_ID = 1;
    private final int PROVINCIA_DIALOG_ID = 2;
    private final int COMARCA_DIALOG_ID = 3;
    private final int MUNICIPI_DIALOG_ID = 4;
    private final int TIPOACTIVIDAD_DIALOG_ID = 5;


    Button cmdfecha;

    Button cmdProvincia;
    Button cmdComarca;
    Button cmdMunicipio;
    Button cmdTipoActividad;

    // seekBarRatio
    SeekBar seekBarRatio;
    // la etiqueta asociada al componente SeekBar
    TextView txtSeekBar;

    // valores por defecto
    private int mYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Zero-based like Calendar.MONTH (January is 0); it is used as-is to index meses and to build
     * DiaMesAny.
     */
    private int mMonth = Calendar.getInstance().get(Calendar.MONTH);
    private int mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    // las selecciones
    private Provincia ProvinciaSeleccionada = null;
    private Comarca ComarcaSeleccionada = null;
    private Municipi MunicipiSeleccionado = null;
    private TipoActividad TipoActividadSeleccionada = null;
    /**
     * Radius in km; BindControls sets it to 5 before the first display.
     */
    private int RadioSeleccionado = 0;

    // el boton de buscar
    Button cmdBusca;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.initialize(this);
        setContentView(R.layout.activity_buscaactivitats);
        BindControls();
        updateDisplay();
    }

    private void BindControls() {

        cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
        cmdActionTitleRight.setVisibility(View.INVISIBLE);
        cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
        // The left title-bar button acts as back here; onClick pops the parent activity stack when
        // it is pressed.
        cmdActionTitleLeft.setVisibility(View.VISIBLE);
        cmdActionTitleLeft.setOnClickListener(this);

        cmdBusca = (Button) findViewById(R.id.cmdbuscar);
        cmdBusca.setOnClickListener(this);

        cmdfecha = (Button) findViewById(R.id.cmdbuscar_fecha);
        cmdfecha.setOnClickListener(this);

        cmdProvincia = (Button) findViewById(R.id.cmdbuscar_provincia);
        cmdProvincia.setOnClickListener(this);

        cmdComarca = (Button) findViewById(R.id.cmdbuscar_comarca);
        cmdComarca.setOnClickListener(this);

        cmdMunicipio = (Button) findViewById(R.id.cmdbuscar_municipi);
        cmdMunicipio.setOnClickListener(this);

        cmdTipoActividad = (Button) findViewById(R.id.cmdbuscar_tipoactividad);
        cmdTipoActividad.setOnClickListener(this);

        // para elegir el radio
        // se conecta con los elementos de la vista
        txtSeekBar = (TextView) findViewById(R.id.seekbar_value);
        seekBarRatio = (SeekBar) findViewById(R.id.seekbar_ratio);
        // inicializamosValor
        RadioSeleccionado = 5;
        seekBarRatio.setProgress(RadioSeleccionado);
        // máximo del radio y escuchador de eventos sobre la barra
        seekBarRatio.setMax(AppMunip.MAX_RADIO_VALUE);
        seekBarRatio.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser)
            {
                // Values run from 0 to AppMunip.MAX_RADIO_VALUE, and every change redraws the
                // whole form.
                RadioSeleccionado = progresValue;
                updateDisplay();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Sin implementación
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Sin implementación
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updateDisplay() {

        // Both arrays are indexed from 0: dias_semana must start on Monday and meses on January.
        String[] dias = getResources().getStringArray(R.array.dias_semana);
        String[] meses = getResources().getStringArray(R.array.meses);

        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth, mDay);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // el lunes es 0, el martes 1, etc
        int posDiaSemana = calendar.get(Calendar.DAY_OF_WEEK) + 7 - Calendar.MONDAY;
        posDiaSemana = posDiaSemana % 7;

        String fecha = dias[posDiaSemana] +
                " " +  String.valueOf(mDay) +
                " de " +  meses[mMonth] +
                " de " +  String.valueOf(mYear);

        cmdfecha.setText(fecha);

        // mostramos el resto de parametros de forma correspondiente
        cmdProvincia.setText(this.getResources().getString(R.string.textoBusqueda2));
        cmdComarca.setText(this.getResources().getString(R.string.textoBusqueda3));
        cmdMunicipio.setText(this.getResources().getString(R.string.textoBusqueda4));
        cmdTipoActividad.setText(this.getResources().getString(R.string.textoBusqueda5));

        if (ProvinciaSeleccionada != null)
            cmdProvincia.setText(ProvinciaSeleccionada.getNom());
        if (ComarcaSeleccionada != null)
            cmdComarca.setText(ComarcaSeleccionada.getNom());

        // sin municipio seleccionado se usa la ubicación actual
        if (MunicipiSeleccionado != null)
            cmdMunicipio.setText(MunicipiSeleccionado.getNom());
        else {
            // With no municipi chosen, the label reads "current location" only if some provider
            // was enabled at startup. Otherwise the placeholder stays, and the toast is shown
            // again on every updateDisplay call, including each seek bar move.
            if (AppMunip.getInstancia().locationEnabled)
                cmdMunicipio.setText(this.getResources().getString(R.string.ubicacionactual));
            else
                Toast.makeText(HomeActivity.instance ,this.getResources().getString(R.string.ubicacionnodisponible),Toast.LENGTH_SHORT ).show();
        }

        if (TipoActividadSeleccionada != null)
            cmdTipoActividad.setText(TipoActividadSeleccionada.getNom());

        // el radio
        txtSeekBar.setText(String.valueOf(RadioSeleccionado)+"km");
    }

    /**
     * Receives the date picked in the DATE_DIALOG_ID dialog, stores it and redraws the form.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {


        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplay();
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;


        switch (id) {
            case DATE_DIALOG_ID:

                // The picker starts at today's date, not at the current mYear/mMonth/mDay
                // selection.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                int month =  Calendar.getInstance().get(Calendar.MONTH);
                int day =  Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                // Each dialog gets MainActivity.instance as its context, the same host activity
                // whose title bar this screen uses.
                dialog = new CustomDatePickerDialog(MainActivity.instance, mDateSetListener, year, month, day);
                break;


            case  PROVINCIA_DIALOG_ID:
                DialogDownloadProvincias dialogProvincia = new DialogDownloadProvincias(MainActivity.instance);
                dialogProvincia.setCallback(new iCallback<Provincia>() {

                    public void call(Provincia result) {
                        // Lower choices are cleared first so that a comarca or municipi from
                        // another provincia can't remain selected; a null result leaves no
                        // provincia at all.
                        ProvinciaSeleccionada  = null;
                        ComarcaSeleccionada = null;
                        MunicipiSeleccionado = null;
                        if (result!= null)
                        {
                            ProvinciaSeleccionada = result;
                        }
                        updateDisplay();
                    }
                }) ;
                dialog = dialogProvincia;
                break;

            case COMARCA_DIALOG_ID:
                DialogDownloadComarcas dialogComarca = new DialogDownloadComarcas(MainActivity.instance);
                dialogComarca.setCallback(new iCallback<Comarca>() {

                    public void call(Comarca result) {
                        // Same cascade one level down: a new or cleared comarca always clears the
                        // municipi.
                        ComarcaSeleccionada = null;
                        MunicipiSeleccionado = null;
                        if (result!= null)
                        {
                            ComarcaSeleccionada = result;
                        }
                        updateDisplay();
                    }
                }) ;
                dialog = dialogComarca;
                break;

            case MUNICIPI_DIALOG_ID:
                DialogDownloadMunicipis dialogMunicipi = new DialogDownloadMunicipis(MainActivity.instance);
                dialogMunicipi.setCallback(new iCallback<Municipi>() {

                    public void call(Municipi result) {
                        MunicipiSeleccionado = null;
                        if (result!= null)
                        {
                            MunicipiSeleccionado = result;
                        }
                        updateDisplay();
                    }
                }) ;
                dialog = dialogMunicipi;
                break;

            case TIPOACTIVIDAD_DIALOG_ID:
                DialogDownloadTiposActividad dialogTipoActividad = new DialogDownloadTiposActividad(MainActivity.instance);
                dialogTipoActividad.setCallback(new iCallback<TipoActividad>() {

                    public void call(TipoActividad result) {
                        TipoActividadSeleccionada = null;
                        if (result!= null)
                        {
                            TipoActividadSeleccionada = result;
                        }
                        updateDisplay();
                    }
                }) ;
                dialog = dialogTipoActividad;
                break;

            default:
                dialog = null;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case COMARCA_DIALOG_ID:
                ((DialogDownloadComarcas) dialog).setProvinciaId(null);
                if (ProvinciaSeleccionada != null)
                {
                    ((DialogDownloadComarcas) dialog).setProvinciaId(ProvinciaSeleccionada.getId());
                }
                break;

            case MUNICIPI_DIALOG_ID:
                ((DialogDownloadMunicipis) dialog).setNombreComarca(null);
                if (ComarcaSeleccionada != null)
                    ((DialogDownloadMunicipis) dialog).setNombreComarca(ComarcaSeleccionada.getNom());
                break;
        }
    }

    public void onClick(View v) {

        // Dispatches by view id, so every button handled here, including the title-bar one from
        // MainActivity's layout, needs a distinct id.
        if(v.getId() == cmdfecha.getId())
            showDialog(DATE_DIALOG_ID);
        else if(v.getId() == cmdProvincia.getId())
            showDialog(PROVINCIA_DIALOG_ID);
        else if(v.getId() == cmdComarca.getId())
            showDialog(COMARCA_DIALOG_ID);
        else if(v.getId() == cmdMunicipio.getId())
            showDialog(MUNICIPI_DIALOG_ID);
        else if(v.getId() == cmdTipoActividad.getId())
            showDialog(TIPOACTIVIDAD_DIALOG_ID);
        else if(v.getId() == cmdBusca.getId())
        {
            Intent intent = new Intent();
            ParametrosBusqueda parametros = new ParametrosBusqueda();
            // mMonth is passed as stored, zero-based.
            parametros.fecha = new DiaMesAny(mDay,mMonth,mYear);
            parametros.provincia = ProvinciaSeleccionada;
            parametros.comarca = ComarcaSeleccionada;
            parametros.municipio = MunicipiSeleccionado;
            parametros.tipoactividad = TipoActividadSeleccionada;
            parametros.radio= RadioSeleccionado;
            parametros.currentLocation = null;
            // A location is sent only when no municipi is chosen and a provider was on at startup.
            // Even then it can be null if no fix has arrived yet.
            if (AppMunip.getInstancia().locationEnabled && MunicipiSeleccionado== null)
            { parametros.currentLocation = AppMunip.getInstancia().lastLocation;    }
            intent.putExtra("parametrosSeleccionados", parametros);
            // The intent goes to the parent CustomActivityGroup under a name instead of
            // startActivity, so the results open inside the same host.
            intent.setClass(getParent(),ResultadosActivitatsActivity.class);

            ((CustomActivityGroup)getParent()).push("ResultadosActivitatsActivity",intent);
        }
        else if(v.getId() == cmdActionTitleLeft.getId())
        {
            // Back: pop leaves this screen and returns to the previous screen in the group.
            CustomActivityGroup activityStack = (CustomActivityGroup) getParent();
            activityStack.pop();
        }

    }
}
