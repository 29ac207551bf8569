/*
 * Serves as the home menu, where six buttons each open a screen inside the enclosing activity
 * group by pushing an Intent under the target class name. Five buttons open search activities and
 * one opens a web page. The title bar buttons belong to MainActivity's window, so
 * MainActivity.instance must already be set when the controls are bound; both are hidden here. The
 * static instance gives other classes a handle on this activity.
 */
package com.lorrero.munip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorrero.munip.clases.ActivityHelper;

public class HomeActivity extends CustomActivityGroup implements View.OnClickListener{

	/**
	 * Assigned only at the end of onCreate, so it stays null until the first instance has bound
	 * its controls.
	 */
	public static HomeActivity instance;
	Button cmdactivitats;
	Button cmdquefer;
	Button cmdonmenjar;
	Button cmdondormir;
	Button cmdoncomprar;
	Button cmdAddDato; 
	private Button cmdActionTitleLeft;
	private Button cmdActionTitleRight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Pass activity context in ActivityHelper.initialize function
		ActivityHelper.initialize(this);
		setContentView(R.layout.activity_home);
		BindCondtrols();
		instance = this;
		
	}
	
	/**
	 * Looks up the six menu buttons in the current content view and routes their clicks to
	 * onClick, so it must run after setContentView. The two title bar buttons are fetched from
	 * MainActivity.instance instead, because findViewById here would not find views that live in
	 * the host's window.
	 */
	private void BindCondtrols(){
		cmdactivitats = (Button) findViewById(R.id.cmdmenu_activitats);
		cmdquefer = (Button) findViewById(R.id.cmdmenu_quefer);
		cmdonmenjar= (Button) findViewById(R.id.cmdmenu_onmenjar);
		cmdondormir = (Button) findViewById(R.id.cmdmenu_ondormir);
		cmdoncomprar = (Button) findViewById(R.id.cmdmenu_oncomprar);
		cmdAddDato =(Button) findViewById(R.id.cmdmenu_addDato);
		
		cmdactivitats.setOnClickListener(this);
		cmdquefer.setOnClickListener(this);
		cmdonmenjar.setOnClickListener(this);
		cmdondormir.setOnClickListener(this);
		cmdoncomprar.setOnClickListener(this);
		cmdAddDato.setOnClickListener(this);
		
		cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
		cmdActionTitleRight.setVisibility(View.INVISIBLE);
		
		cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
		cmdActionTitleLeft.setVisibility(View.INVISIBLE);
		
	}

	@Override
	protected void LastStack() {
		// setContentView builds a fresh view tree, so the buttons must be bound again; otherwise
		// the new buttons would have no click listener and the fields would point at discarded
		// views.
		setContentView(R.layout.activity_home);
		BindCondtrols();
	}
    @Override
    protected void onResume() {
        super.onResume();
    }

    /************************** Button click **********************/

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each branch matches the clicked view against one menu button, builds an Intent using the
		// parent activity as context, and pushes it onto the group under the target class name.
		if (v.getId() == cmdactivitats.getId()) {
			intent = new Intent();
			intent.setClass(this.getParent(), BuscaActivitatsActivity.class);
			this.push("BuscaActivitatsActivity", intent);
		}else if (v.getId() == cmdquefer.getId()) {
			intent = new Intent();
			intent.setClass(this.getParent(), BuscaQueFerActivity.class);
			this.push("BuscaQueFerActivity", intent);
		}else if (v.getId() == cmdonmenjar.getId()) {
			intent = new Intent();
			intent.setClass(this.getParent(), BuscaOnMenjarActivity.class);
			this.push("BuscaOnMenjarActivity", intent);
		}else if (v.getId() == cmdondormir.getId()) {
			intent = new Intent();
			intent.setClass(this.getParent(), BuscaOnDormirActivity.class);
			this.push("BuscaOnDormirActivity", intent);
		}else if (v.getId() == cmdoncomprar.getId()) {
			intent = new Intent();
			intent.setClass(this.getParent(), BuscaOnComprarActivity.class);
			this.push("BuscaOnComprarActivity", intent);
		}else if (v.getId() == cmdAddDato.getId()) {
			intent = new Intent();
			// Only this entry passes data: the target URL travels in the urldestino extra.
			intent.putExtra("urldestino", AppMunip.URL_ADD_DADES);
			intent.setClass(this.getParent(), WebBrowserActivity.class);
			this.push("WebBrowserActivity", intent);
		}
	}
}
