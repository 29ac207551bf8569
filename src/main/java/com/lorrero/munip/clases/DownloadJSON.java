/*
 * Fetches a URL with an HTTP GET on a background thread and hands the response body as text to a
 * listener, together with the caller's task id. While it runs it shows the ProgressBar passed to
 * setProgressBar. If none was set before execute(), it shows a small transparent dialog of its own
 * instead, and it hides whichever it used once the listener has run. Any failure produces an empty
 * string instead of an exception, so listeners receive "" and must handle it.
 */
package com.lorrero.munip.clases;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import android.view.Window;
import android.widget.ProgressBar;

import com.lorrero.munip.AppMunip;
import com.lorrero.munip.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class DownloadJSON extends AsyncTask<Void, Integer, String> {

private Context mContext;
private Dialog mProgressDialog = null;
private ProgressBar mProgressBar = null;
private String mUrl;
private int mIdTask;
private AsyncTaskCompleteListener<Pair<Integer, String>> callback;
	
	public DownloadJSON(Context context, int idTask, String url, AsyncTaskCompleteListener<Pair<Integer, String>> cb) {		
		this.mContext = context;
		this.mUrl = url;
		this.callback = cb;
		this.mIdTask = idTask;
		
		String lang = "cat";
		String idioma = Utils.getIdiomaApp(AppMunip.getInstancia());
		if (idioma.equalsIgnoreCase("ca"))
			lang = "cat";
		
		if (idioma.equalsIgnoreCase("es"))
			lang = "cas";
		
		if (idioma.equalsIgnoreCase("en"))
			lang = "ing";
		
		// A URL that already contains "lang" anywhere is left unchanged; otherwise the parameter
		// is appended with "&", which requires the URL to already have a query.
		if (!mUrl.contains("lang"))
			mUrl = mUrl + "&lang=" + lang;
	}
	
	/**
	 * Must be called before execute(), because onPreExecute chooses between this bar and its own
	 * dialog.
	 */
	public void setProgressBar(ProgressBar pb) {
		mProgressBar = pb;	
		mProgressBar.setIndeterminate(true);
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();        
        if (mProgressBar == null)
        {
	        mProgressDialog = new Dialog(mContext);
	        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        mProgressDialog.setContentView(R.layout.dialog_progress);
	        mProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	        mProgressDialog.show();
        }
        else
        	mProgressBar.setVisibility(ProgressBar.VISIBLE);      
    }

	@Override
    protected String doInBackground(Void... params) {
        String respStr = "";
		try
		{
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet request = new HttpGet(mUrl);
			request.setHeader("Accept", "application/json");
			request.setHeader("Content-type", "application/json; charset=UTF-8");
			Log.v("GET-MUNIP", mUrl);
			HttpResponse response = httpClient.execute(request);
			HttpEntity responseEntity = response.getEntity();			
			
			respStr = EntityUtils.toString(responseEntity);

			// Turns a JSON null followed by a comma into an empty string, e.g.
			// {"nom":null,"id":"3"} becomes {"nom":"","id":"3"}; a null directly before } or ] is
			// unchanged.
			respStr = respStr.replace("null,", "\"\",");
			
			httpClient.getConnectionManager().shutdown();
		}
		catch (Exception e)
		{			
			e.printStackTrace();
			respStr = "";
		}
		return respStr;
	}

	 @Override
	 protected void onPostExecute(String result) {
		 super.onPostExecute(result);
	     // The listener runs before the progress UI is hidden, and mIdTask is returned so one
	     // listener can tell several tasks apart.
	     callback.onTaskComplete(new Pair<Integer, String>(mIdTask, result));
		        
	     if (mProgressBar == null)
	    	 mProgressDialog.dismiss();
	     else
	    	 mProgressBar.setVisibility(ProgressBar.GONE);
	 }

	 @Override
	 protected void onProgressUpdate(Integer... progress) {
	     super.onProgressUpdate(progress);	     	  
	 }
	
	
}
