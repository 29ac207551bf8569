/*
 * Provides an ImageView that shows a spinning placeholder until a remote image is available, then
 * shows that image from the temporary folder. Callers set the address with SetImageUrl and then
 * call DownloadImage. That call shows an already saved file or starts a DownloadImage task whose
 * result returns through onTaskComplete. Because the URL can change while a task is running, a
 * finished file is shown only if its path matches the current URL.
 */
package com.lorrero.munip.clases;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lorrero.munip.R;

import java.io.File;

public class ImageViewDownload extends ImageView implements AsyncTaskCompleteListener<Pair<Integer, String>> {

	private Context mContext;
	private DownloadImage taskDownload = null;
	private String mUrlImagen;
	
	public ImageViewDownload(Context context) {
		super(context);
		Init(context);		
	}

	public ImageViewDownload(Context context, AttributeSet attrs) {
		super(context, attrs);  

		Init(context);
	}  
	
	
	
	public void StartAnimation() {		
		this.setImageResource(R.drawable.image_for_rotation);		
		this.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Rotates from 360 to 0 degrees around the view's centre, one turn every 2000 ms,
		// repeating until clearAnimation stops it.
		RotateAnimation rAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		rAnim.setStartOffset(0);
		rAnim.setDuration(2000);
		rAnim.setFillAfter(true);
		rAnim.setFillEnabled(true);
		rAnim.setRepeatCount(Animation.INFINITE);
		this.startAnimation(rAnim);
	}
	
	public void Init(Context context) {
		mContext = context;
		StartAnimation();
	}
	
	public void SetImageUrl(String urlImage) {
		mUrlImagen = urlImage;		
	}
	
	public void DownloadImage() {
		// Without a URL nothing is loaded and the placeholder keeps spinning.
		if ((mUrlImagen == null))
			return;
			
		// Uses the same last-segment naming as the DownloadImage task, so this existence check
		// finds the file that the task writes.
		String filename = mUrlImagen.substring(mUrlImagen.lastIndexOf('/') + 1, mUrlImagen.length());
		String ficheroDestino = Utils.getTemporalFolder(mContext) + "/" + filename;
		File f = new File(ficheroDestino);
		Bitmap bt = BitmapFactory.decodeFile(ficheroDestino);
		if (bt != null)
			bt = null;
		
		if (f.exists())
			SetImageDownloaded(ficheroDestino);
		else
		{
			StartAnimation();
			
			taskDownload = new DownloadImage(mContext, mUrlImagen, this);
			taskDownload.execute();
		}
	}
	
	private void SetImageDownloaded(String filename) {
		// The expected path is rebuilt from the current URL. After switching from .../a.jpg to
		// .../b.jpg, for example, a late result for a.jpg does not match and is ignored.
		String laimagen = mUrlImagen.substring(mUrlImagen.lastIndexOf('/') + 1, mUrlImagen.length());
		String ficheroDestino = Utils.getTemporalFolder(mContext) + "/" + laimagen;
		
		// Solo se muestra si el fichero corresponde a la url actual
		if (ficheroDestino.equalsIgnoreCase(filename))
		{
    		this.setScaleType(ImageView.ScaleType.FIT_CENTER);
    		this.setAdjustViewBounds(true);
    		this.setPadding(0, 5, 0, 0);
    		
    		File f = new File(filename);
    		Bitmap myBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());        		
    		this.setImageBitmap(myBitmap);	
    		
	        this.clearAnimation();
		}
	}
	
	@Override
	public void onTaskComplete(Pair<Integer, String> result) {
		// A null path means the download failed or was cancelled, and the image is then cleared.
		String filename = result.second;
		if (filename != null)
			SetImageDownloaded(filename);
		else
		{
			this.setImageBitmap(null);				
		}			
	}
	
	
	@Override
	public void onDraw(Canvas canvas) {
	    super.onDraw(canvas);  	    
	}
	
	
}
