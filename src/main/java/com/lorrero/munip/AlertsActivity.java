/*
 * Shows a list of Alerta items in the alertas_list view, refilled from Utils.listAgendaMunip each
 * time the screen resumes, so returning to the screen reloads the data. It also hides both
 * title-bar buttons, which it reaches through MainActivity.instance rather than through its own
 * layout.
 */
package com.lorrero.munip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.adapters.AlertasArrayAdapter;
import com.lorrero.munip.clases.models.Alerta;

import java.util.ArrayList;

public class AlertsActivity extends Activity {


    private ListView list;

    private ArrayList<Alerta> alertasArrayList = new ArrayList<Alerta>();

    Button cmdActionTitleLeft;
    Button cmdActionTitleRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.initialize(this);
        setContentView(R.layout.activity_alerts);
    }


    @Override
    protected void onResume() {
        super.onResume();
        bindButtons();
        createUI();
    }

    /**
     * Runs on every resume because these title-bar buttons live in MainActivity and are shared
     * with other screens, which may have left them visible.
     */
    private void bindButtons() {
        cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
        cmdActionTitleRight.setVisibility(View.INVISIBLE);
        cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
        cmdActionTitleLeft.setVisibility(View.INVISIBLE);
    }


    private void createUI() {
        list = (ListView) findViewById(R.id.alertas_list);
        // Replaces the list on each call, and a new adapter is attached, so nothing from a
        // previous resume is kept.
        alertasArrayList = Utils.listAgendaMunip(this);
        list.setAdapter(new AlertasArrayAdapter(this, R.layout.alerta_list_item, alertasArrayList,list));
    }

}
