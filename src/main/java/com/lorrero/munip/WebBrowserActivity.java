/*
 * Opens the address from the "urldestino" extra in a WebView that is built in code and added to a
 * container layout. A back button pops this activity off the parent CustomActivityGroup.
 */
package com.lorrero.munip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.customWebClient;

public class WebBrowserActivity  extends Activity implements View.OnClickListener{

	WebView webview=null;
	String mUrl=null;
	Button cmdVolver = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		ActivityHelper.initialize(this);		
		setContentView(R.layout.activity_webbrowser);
		
		Intent i = getIntent();
        if (i != null) {        	
        	mUrl = i.getStringExtra("urldestino");
        	if (mUrl != null && !mUrl.toLowerCase().startsWith("http://") && !mUrl.toLowerCase().startsWith("https://"))
				mUrl =  "http://" + mUrl;
        }

		BindControls();
		// A missing or blank address leaves the WebView empty.
		if (mUrl != null && mUrl.trim().length() > 0)
			webview.loadUrl(mUrl);        		
	
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void BindControls()
	{
		cmdVolver = (Button) findViewById(R.id.cmdwebbrowser_volver);
		cmdVolver.setOnClickListener(this);
				
		LinearLayout container = (LinearLayout) findViewById(R.id.webbrowser_container);
		// The WebView and its client are created with HomeActivity.instance as the context, not
		// this activity, and then placed in this activity's container.
		webview = new WebView(HomeActivity.instance);
		container.addView(webview);
	
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setPluginsEnabled(true);
		webview.setWebViewClient(new customWebClient(HomeActivity.instance));

	}
	
   @Override
    protected void onResume() {
        super.onResume();
        
        
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == cmdVolver.getId())
		{							
			CustomActivityGroup activityStack = (CustomActivityGroup) getParent();
			activityStack.pop();						
		}			
		
	}

	
		
		
	
}
