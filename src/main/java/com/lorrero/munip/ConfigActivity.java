/*
 * Hosts the settings screen: language choice, a phone list, legal and info text pages, and a mail
 * subscription. The layout and controls are built in onResume and LastStack rather than in
 * onCreate, so each return rebinds fresh views and refills the mail box from the saved address.
 * Legal, info and subscribe each start a DownloadJSON task tagged with a TASK_ id, with this
 * activity as listener. onTaskComplete branches on that id either to render a localized HTML page
 * in the web view or to toast the subscription outcome.
 */
package com.lorrero.munip;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.AsyncTaskCompleteListener;
import com.lorrero.munip.clases.DownloadJSON;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.customWebClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigActivity extends CustomActivityGroup implements View.OnClickListener,AsyncTaskCompleteListener<Pair<Integer,String>>{
	/**
	 * Task ids travel with each DownloadJSON request and come back in Pair.first, so
	 * onTaskComplete can tell the responses apart.
	 */
	private static final int TASK_LEGAL = 1;
	private static final int TASK_INFO = 2;
	private static final int TASK_SUSCRIBE = 3;
	
	//Controles
	ViewSwitcher switcher;
	WebView webView;
	EditText txtmail;
	Button cmdActionTitleLeft;
	Button cmdActionTitleRight;
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        ActivityHelper.initialize(this);   	       	 	         
	    }   	
	 
	 private void BindControls(){
		 //Controles 
		Button cmdIdioma;
	   	Button cmdTelf;
	   	Button cmdLegal;
	   	Button cmdInfo;
	   	Button cmdVolver;
	   	Button cmdSuscribir;
	   	
	   	cmdIdioma=(Button)findViewById(R.id.config_cmdidioma);  
	   	cmdTelf=(Button)findViewById(R.id.config_cmdtelf);  
	   	cmdLegal=(Button)findViewById(R.id.config_cmdlegal);  
	   	cmdInfo=(Button)findViewById(R.id.config_info);  
	   	cmdVolver=(Button)findViewById(R.id.cmdconfig_volver);  
	   	cmdSuscribir=(Button)findViewById(R.id.config_cmdsuscribir);
	   	
	   	txtmail = (EditText)findViewById(R.id.config_txtmail);
	   	// Refills the mail field from the stored address each time controls are bound, so typed
	   	// but unsubmitted text is lost on resume.
	   	txtmail.setText(Utils.restoreMail(this));
	   	
	   	cmdIdioma.setOnClickListener(this);
	   	cmdTelf.setOnClickListener(this);
	   	cmdLegal.setOnClickListener(this);
	   	cmdInfo.setOnClickListener(this);
	   	cmdVolver.setOnClickListener(this);
	   	cmdSuscribir.setOnClickListener(this);
	   	   	
	    // showNext toggles the switcher between its two children; the legal, info and back buttons
	    // all use it to flip views.
	    switcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_config);   	
	   	webView = (WebView)findViewById(R.id.config_WebView); 
		WebViewClient wvc = new customWebClient(this);
		webView.setWebViewClient(wvc);				

		// The shared title bar buttons belong to MainActivity's view and are hidden while settings
		// are shown.
		cmdActionTitleRight = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionRight);
    	cmdActionTitleRight.setVisibility(View.INVISIBLE);
    	
    	cmdActionTitleLeft = (Button) MainActivity.instance.findViewById(R.id.titlebar_cmdActionLeft);
    	cmdActionTitleLeft.setVisibility(View.INVISIBLE);    	      
	 }
	 
	 
	  @Override
	    protected void onResume() {
	      super.onResume();  	
	      // onCreate sets no content view, so views exist only from here on; Android always runs
	      // onResume after onCreate, before any click can arrive.
	      setContentView(R.layout.activity_config);  
	      this.BindControls();
	     }

    @Override
    public void onClick(View v) {        	 
    	   if (v.getId()==R.id.config_cmdidioma){
    		   final String[] items = {getString(R.string.castellano),getString(R.string.catalan),getString(R.string.ingles)};
    		   AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		      builder.setTitle(getString(R.string.seleccionidioma));
    		      builder.setItems(items, new DialogInterface.OnClickListener() {
    		      public void onClick(DialogInterface dialog, int item) {
    		    	  // The old language is read before saving the choice, so the restart below
    		    	  // happens only when the selected language actually differs.
    		    	  String antLang = Utils.getIdiomaApp(ConfigActivity.this.getBaseContext());
    		    	  if (item==0) Utils.setIdiomaApp(ConfigActivity.this.getBaseContext(),"es");
    		    	  else if (item==1) Utils.setIdiomaApp(ConfigActivity.this.getBaseContext(),"ca");
    		    	  else if (item==2) Utils.setIdiomaApp(ConfigActivity.this.getBaseContext(),"en");  		    	  
    		    	  String newlang = Utils.getIdiomaApp(ConfigActivity.this.getBaseContext());
    		    	  // Picking the language already in use changes nothing; otherwise the new
    		    	  // locale is applied, this activity finishes, and the app's launch intent is
    		    	  // started.
    		    	  if (!antLang.equals(newlang)){
			    		    Utils.changeIdiomaApp(ConfigActivity.this.getApplicationContext(), newlang);
			    		    finish();	
			    		    Intent i = ConfigActivity.this.getBaseContext().getPackageManager()
			    		         .getLaunchIntentForPackage( ConfigActivity.this.getBaseContext().getPackageName() );
			    		     // NEW_TASK is needed to start the launch intent from this context,
			    		     // and CLEAR_TOP drops activities above the relaunched one.
			    		     i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			    		     i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			    		     ConfigActivity.this.startActivity(i);		    		  }		    	  
    		      }
    		   });
    		   AlertDialog alert = builder.create();
    		   alert.show();
    	   }
    	   else if (v.getId()==R.id.config_cmdtelf){      	
    		   Intent intent = new Intent();		    				
  			   intent.setClass(this.getParent(), TelefonosActivity.class);
  			   push("TelefonosActivity", intent);
    	   }
    	   else if (v.getId()==R.id.config_cmdlegal){
    		 int idTask = TASK_LEGAL;
    		 // Blanks the web view first, so the previous page does not show while the download is
    		 // in flight.
    		 webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",null);
    		 // Legal and info both fetch the same pages table; onTaskComplete picks element 0 for
    		 // legal and element 1 for info.
    		 String url = String.format("%s&metodo=tablas&tabla=paginas", AppMunip.URL_DETALLE);
    		 Log.v("Munip-URL", url);
    		 DownloadJSON d = new DownloadJSON(MainActivity.instance, idTask, url, ConfigActivity.this);
    		 d.execute();
    		 switcher.showNext();
    	   }
    	   else if (v.getId()==R.id.config_info){
    		   int idTask = TASK_INFO;
    		   webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",null);
    		   String url = String.format("%s&metodo=tablas&tabla=paginas", AppMunip.URL_DETALLE);
    		   Log.v("Munip-URL", url);
    		   DownloadJSON d = new DownloadJSON(MainActivity.instance, idTask, url, ConfigActivity.this);
    		   d.execute();
    		   switcher.showNext();
    	   }
    	   else if (v.getId()==R.id.cmdconfig_volver){
    		   webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",null);
    		   // Clears the page and flips the switcher back, since showNext with two children
    		   // returns to the other view.
    		   switcher.showNext();
    	   }
    	   else if (v.getId()==R.id.config_cmdsuscribir){
    		   String email = txtmail.getText().toString();
    		   // The address is submitted only when non-empty and accepted by Utils.isValidEmail;
    		   // otherwise only the invalid-mail toast is shown.
    		   if (email.length()>0 && Utils.isValidEmail(email)) {    	   
    			   // The address is stored before the request, so it is kept and refilled on
    			   // resume even if the subscription fails.
    			   Utils.saveMail(this,email);
    			   int idTask = TASK_SUSCRIBE;
    			   // Uri.encode escapes the address so characters such as '+' or '@' survive as
    			   // one query value.
    			   String url = String.format("%s&email=%s&accion=alta", AppMunip.URL_SUSCRIBE_MAIL, Uri.encode(email));
    			   Log.v("Munip-URL", url);
    			   DownloadJSON d = new DownloadJSON(MainActivity.instance, idTask, url, ConfigActivity.this);
    			   d.execute();    		   
    		   }
    		   else Toast.makeText(this, (getResources().getString(R.string.mailnovalido)), Toast.LENGTH_SHORT).show();
    	   }
    }
    
    @Override
    protected void  LastStack(){	
		// Rebuilding the layout when the group returns here also resets the switcher to its first
		// child and refills the mail box.
		setContentView(R.layout.activity_config);  		    			
    	this.BindControls();
		
	}

	@Override
	public void onTaskComplete(Pair<Integer, String> result) {
		int idTask = result.first;
		String jsonResult = result.second;
		try {						
			// Every task other than subscribe is treated as a page request and parsed as a JSON
			// array of page objects.
			if (idTask!=TASK_SUSCRIBE){
				JSONArray jsonArray = new JSONArray(jsonResult);
				if (jsonArray.length()>0){
					
					JSONObject json = null;				
					// If the array holds only one object, asking for element 1 for info throws a
					// JSONException, which is caught below without any toast.
					if (idTask==TASK_LEGAL) json = jsonArray.getJSONObject(0);
					else if (idTask==TASK_INFO) json = jsonArray.getJSONObject(1);								
					
					String idioma = Utils.getIdiomaApp(this); 
					// optString returns "" for a missing key, and a language other than ca, es or
					// en leaves texto empty, so the web view shows a blank page.
					String texto = "";
				    if (idioma.equalsIgnoreCase("ca")) texto = json.optString("desc_ca");
				    if (idioma.equalsIgnoreCase("es")) texto = json.optString("desc_es");
				    if (idioma.equalsIgnoreCase("en")) texto = json.optString("desc_en");
					   
					webView.loadDataWithBaseURL(null, texto, "text/html", "utf-8",null);
				}
			}
			else{//si hemos suscrito
				JSONArray jsonArray = new JSONArray(jsonResult);
				// Success requires at least one object whose "result" is exactly "OK"; an empty
				// array or any other value shows the failure toast.
				if (jsonArray.length()>0 && jsonArray.getJSONObject(0).optString("result").equals("OK")) 
					Toast.makeText(this, (getResources().getString(R.string.suscripcionOK)), Toast.LENGTH_SHORT).show();    				   					
				else Toast.makeText(this, (getResources().getString(R.string.suscripcionKO)), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure shows the failure toast only for subscribe; page tasks fail silently
			// apart from the stack trace.
			if (idTask==TASK_SUSCRIBE) Toast.makeText(this, (getResources().getString(R.string.suscripcionKO)), Toast.LENGTH_SHORT).show();
		}
	}
}
