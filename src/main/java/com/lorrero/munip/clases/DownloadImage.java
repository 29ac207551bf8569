/*
 * Downloads a file from a URL into the app's temporary folder on a background thread and reports
 * the local path, or null, to a listener as Pair(0, path). The file is named after the URL's last
 * path segment, and a file already at that path is returned at once without any network access.
 * For that reason, a partial file is deleted on cancel or on error. The listener is called once,
 * from onPostExecute with the path or null, or from onCancelled with null.
 */
package com.lorrero.munip.clases;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

public class DownloadImage extends AsyncTask<Void, Integer, String> {	
	private Context mContext;
	private String mUrl;
	private AsyncTaskCompleteListener<Pair<Integer, String>> callback;
	
	public DownloadImage(Context context, String url, AsyncTaskCompleteListener<Pair<Integer, String>> cb) {		
		this.mContext = context;
		this.mUrl = url;
		this.callback = cb;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();  
       
    }

	@Override
    protected String doInBackground(Void... params) {
        String ficheroDestino = null;
		try
		{
			// For example, ".../fotos/plaza.jpg" is saved as "<temporal folder>/plaza.jpg"; two
			// URLs ending in the same name share one file.
			String filename = mUrl.substring(mUrl.lastIndexOf('/') + 1, mUrl.length());
			ficheroDestino = Utils.getTemporalFolder(mContext) + "/" + filename;
			File f = new File(ficheroDestino);
			if (f.exists())
				return ficheroDestino;
			
			
            InputStream input = null;
            FileOutputStream output = null;
            try {       
            		String urlStr = mUrl;
            		URL url = new URL(urlStr);
            		// Rebuilding through the multi-argument URI constructor percent-encodes
            		// characters not allowed in a URL, such as spaces in the path, and
            		// toASCIIString also encodes non-ASCII characters.
            		URI uri = new URI(
            		        url.getProtocol(),
            		        url.getUserInfo(),
            		        url.getHost(),
            		        url.getPort(),
            		        url.getPath(),
            		        url.getQuery(),
            		        url.getRef());


            		url = new URL(uri.toASCIIString()); 
                URLConnection connection = url.openConnection();
                connection.connect();
                connection.setConnectTimeout(60000);
                // Conseguir la longitud total del archivo
                int fileLength = connection.getContentLength();

                // Input stream para leer el archivo
                input = new BufferedInputStream(url.openStream());
                
        			// Archivo de salida
                output = new FileOutputStream(ficheroDestino);

                // Reads in 1 KB chunks and checks for cancellation between chunks.
                byte data[] = new byte[1024];

                long total = 0;
                int count = 0;
                int oldprog = 0;
                
                while ((count = input.read(data)) != -1) {
                	if (this.isCancelled())
                		break;
                	
                    total += count;
                    // For example, 512 of 2048 bytes gives 25; progress is published only when
                    // this whole percentage changes.
                    int prog = (int) (total * 100 / fileLength);
                    if (prog != oldprog)
                    {
                    	publishProgress(prog);
                    	oldprog = prog;
                    }
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();                
                
                
                // On cancel the partial file is removed, so the exists() check above never
                // returns it as if it were complete.
                if (this.isCancelled()) {
                	f.delete();
                	return null;
                }
                
            } catch (Exception e) {
                e.printStackTrace();
                // The streams are closed and the partial file removed, as on cancel.
                try {
                	if (input != null) input.close();
                	if (output != null) output.close();
                } catch (Exception ex) {
                }
                f.delete();
                return null;
            }             
            
            
		}
		catch (Exception e)
		{			
			// Reached only by failures before the inner try, such as building the path; no file
			// has been written yet.
			e.printStackTrace();
			ficheroDestino = null;
		}
		return ficheroDestino;
	}

	 @Override
	 protected void onPostExecute(String result) {
		 super.onPostExecute(result);
	     callback.onTaskComplete(new Pair<Integer, String>(0, result));		        
	 }

	 @Override
	 protected void onCancelled() {
	     // A cancelled download reports null, the same as a failed one.
	     callback.onTaskComplete(new Pair<Integer, String>(0, null));
	 }

	 @Override
	 protected void onProgressUpdate(Integer... progress) {
	     // Progress values reach here, but nothing in this class displays them.
	     super.onProgressUpdate(progress);	     	  
	 }
	
	
}
