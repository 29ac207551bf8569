/*
 * Static helpers used across the app: reading streams into text, showing dialogs and toasts,
 * converting dates and prices, resizing and tinting images, and starting the dialer or calendar.
 * They also keep settings. Favourites and the subscription mail go in the private
 * "com.lorrero.munip" preferences file. Language, the installed flag and sync timestamps go in the
 * default preferences. The sync timestamp keys include the language returned by getIdiomaApp, so
 * changing the language with setIdiomaApp also changes which timestamp is read and written.
 */
package com.lorrero.munip.clases;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrero.munip.AppMunip;
import com.lorrero.munip.HomeActivity;
import com.lorrero.munip.R;
import com.lorrero.munip.clases.models.Alerta;
import com.lorrero.munip.clases.models.Municipi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {
	
	
	// Leer datos stream.
	public static String convertStreamToString(InputStream is) {
	     // Appends "\n" after every line, so the result ends with a newline even when the input
	     // does not. After an IOException it returns whatever was read so far. The finally block
	     // closes the caller's stream in every case.
	     BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	     StringBuilder sb = new StringBuilder();
	
	     String line = null;
	     try {
	         while ((line = reader.readLine()) != null) {
	             sb.append(line + "\n");
	         }
	     } catch (IOException e) {
	         e.printStackTrace();
	     } finally {
	         try {
	             is.close();
	         } catch (IOException e) {
	             e.printStackTrace();
	         }
	     }
	     return sb.toString();
	}

	
	public static void Alert(Context context, int msgResId) {
		// The dialog is not cancelable, so only the OK button, which has no listener, dismisses
		// it.
		new AlertDialog.Builder(context).setTitle(R.string.alert_title)
				.setMessage(msgResId)
		    	.setCancelable(false)
		    	.setPositiveButton(android.R.string.ok, null)
		    	.show();

	}

	// Almacena los municipios favoritos en las preferencias
	public static void saveFavorites(Context context, ArrayList<Municipi> favoritosList)
	{
		String prefName, prefIDName;
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"com.lorrero.munip", Context.MODE_PRIVATE).edit();
		// The layout is a count plus indexed keys, so two favourites are stored as
		// NUM_FAVORITES=2, FAV0/ID_FAV0 and FAV1/ID_FAV1. Keys with higher indexes from an
		// earlier, longer list stay in the file, but restoreFavorites ignores them because it
		// stops at NUM_FAVORITES.
		editor.putInt("NUM_FAVORITES", favoritosList.size());
		for(int i = 0; i < favoritosList.size(); i++ )
		{
			prefName = "FAV" + String.valueOf(i);
			prefIDName = "ID_FAV" + String.valueOf(i);
			editor.putString(prefName , favoritosList.get(i).getNom());
			editor.putString(prefIDName , favoritosList.get(i).getId());
		}

		// commit writes synchronously, so restoreFavorites sees the new values as soon as this
		// returns.
		editor.commit();
	}
	
	public static void saveMail(Context context, String mail)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"com.lorrero.munip", Context.MODE_PRIVATE).edit();

		editor.putString("MAILSUSCRIBE" , mail);
		editor.commit();
	}
	
	public static String restoreMail(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("com.lorrero.munip", Context.MODE_PRIVATE);
		// Returns an empty string when no mail has been saved.
		return prefs.getString("MAILSUSCRIBE", "");
	}

	public static ArrayList<String> restoreFavorites(Context context)
	{
		String prefName, prefIDName;
		ArrayList<String> ret = new ArrayList<String>();
		SharedPreferences prefs = context.getSharedPreferences("com.lorrero.munip", Context.MODE_PRIVATE);
		// With no saved count the loop runs zero times and an empty list comes back. Otherwise the
		// list holds only the ids, in their saved order.
		int numFavoritesSaved = prefs.getInt("NUM_FAVORITES",0);

		for(int i = 0; i < numFavoritesSaved; i++)
		{
			prefName = "FAV" + String.valueOf(i);
			prefIDName = "ID_FAV" + String.valueOf(i);
			String favoritoNom = prefs.getString(prefName, "");
			String idMunicipi = prefs.getString(prefIDName, "");
			ret.add(idMunicipi);
		}
		return ret;
	}


	public static int getDaysOfMonth(int month)
	{
		// month goes straight to Calendar.set, so it is zero-based: getDaysOfMonth(1) gives the
		// length of February in the current year.
		return getDaysOfMonth(month, Calendar.getInstance().get(Calendar.YEAR));
	}
	public static int getDaysOfMonth(int month, int year)
	{
		Calendar calendar = Calendar.getInstance();
		// Day 1 is set so the date is valid before asking for the maximum. For example, month 1 in
		// a leap year gives 29.
		calendar.set(year, month, 1);
		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		return maxDay;
	}
	
	public static String getTemporalFolder(Context ctx)
	{
		String folder;
		
		folder = ctx.getCacheDir().getAbsolutePath();
		
		return folder;
	}
	
	public static ArrayList<View> getAllViews(ViewGroup root){
		ArrayList<View> views = new ArrayList<View>();
	    // Descendants of a child group are added before the group itself. The root is not
	    // included.
	    int childCount = root.getChildCount();
	    for (int i=0; i < childCount; i++) {
	        View child = root.getChildAt(i);
	        if (child instanceof ViewGroup) {
	            views.addAll(getAllViews((ViewGroup) child));
	        }
	        views.add(child);
	    }
	    return views;
	}
	
		
	public static String ifNullValue(String value, String valueIfNull) {
		return (value != null ? value : valueIfNull);
	}


	public static String convertDate(String datein){		
		// Turns "yyyy-MM-dd" text into "dd/MM/yyyy". Any parse failure, including a null input, is
		// caught, and an empty string is returned.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String newFormat="";
		try{
		    //Parsing the given String to Date object
		    Date testDate = sdf.parse(datein);
		    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		    newFormat = formatter.format(testDate);
		}
		catch (Exception ex){
		    ex.printStackTrace();
		}	
		return newFormat;
	}
	
	/**
	 * Abre la aplicación de agenda del dispositivo para añadir un evento
	 */
	public static boolean createAgenda(Context context, Date dataini, Date datafin, String titulo, String des, String ubicacion)
	{
		boolean ret = true;
		try{			
		    // ACTION_EDIT with the event MIME type opens the calendar editor filled in, without
		    // saving anything itself. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
		    // The method returns false only when building or starting the intent throws.
		    Intent intent = new Intent(Intent.ACTION_EDIT);
		    intent.setType("vnd.android.cursor.item/event");
			
			intent.putExtra("eventLocation", ubicacion);
		    intent.putExtra("beginTime", dataini.getTime());
		    intent.putExtra("allDay", false);
		    intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
		    intent.putExtra("endTime", datafin.getTime());
		    intent.putExtra("title", "MUNIP.- " + titulo);
		    intent.putExtra("description", des);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    
		    context.startActivity(intent);
		}catch (Exception ex){
		    ret = false;
		    ex.printStackTrace();
		}
		return ret;	
	}

	/**
	 * Añade un evento en el primer calendario visible del dispositivo
	 */
	public static boolean createAgenda2(Context context, Date dataini, Date datafin, String titulo, String des, String ubicacion)
	{
		boolean ret = true;
		// Writes the entry into the first visible calendar id. ret becomes false only when listing
		// throws. If the list is empty or null, nothing is written and true is still returned.
		CalendarUtils calendarUtils = new CalendarUtils(context);
		ArrayList<Integer> calendarId = new ArrayList<Integer>();

		try{
			calendarId = calendarUtils.ListVisibleCalendars();
		}catch (Exception ex){
			ret = false;
			ex.printStackTrace();
		}

		if (calendarId != null) {
			if(calendarId.size()>0)	{
				calendarUtils.MakeNewCalendarEntry(calendarId.get(0), "MUNIP.- " + titulo, des, ubicacion, dataini, datafin);
			}
		}



		return ret;
	}

	/**
	 * Devuelve una lista de lineas del calendario añadidas por esta app
	 */
	public static ArrayList<Alerta> listAgendaMunip(Context context)
	{
		ArrayList<Alerta> alerts = new ArrayList<Alerta>();

		CalendarUtils calendarUtils = new CalendarUtils(context);
		ArrayList<Integer> calendarios = new ArrayList<Integer>();

		try{
			// Whenever ListVisibleCalendars below returns without throwing, its list replaces this
			// one.
			calendarios = calendarUtils.ListSelectedCalendars();
		}catch (Exception ex){
			ex.printStackTrace();
		}

		try{
			calendarios = calendarUtils.ListVisibleCalendars();
		}catch (Exception ex){
			ex.printStackTrace();
		}

		if(calendarios.size()> 0)	{
			for (Integer calID : calendarios) {

				ArrayList<Alerta> temp = new ArrayList<Alerta>();
				// Entries from each calendar are merged into one list.
				temp  = calendarUtils.ListAllCalendarEntriesMUNIP(calID);

				if(temp.size() > 0){
					alerts.addAll(temp);
				}
			}
		}

		return alerts;
	}
	
	/**
	 * Devuelve el idioma seleccinado para el app
	 */
	public static String getIdiomaApp(Context context){
		// Uses the saved "lang" value, or the device's system language code when none is stored.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context); 
		String localeSystem = Resources.getSystem().getConfiguration().locale.getLanguage();
		String lang = sp.getString("lang", localeSystem);
		return lang;
	}
	
	
	public static void setIdiomaApp(Context context, String lang){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString("lang", lang);
		editor.commit();
	}
	
	public static Boolean getIsInstalled(Context context){
		Boolean is = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("installed", false);
		return is;
	}
	
	
	public static void setIsInstalled(Context context, Boolean is){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("installed",is);
		editor.commit();
	}
	
	public static void changeIdiomaApp(Context context, String lang){
		Resources res = context.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// The code is lowercased before the Locale is built. updateConfiguration changes the
		// resources of this context. The HomeActivity decor view is then invalidated to redraw,
		// and any exception there, such as a null instance, is ignored.
		conf.locale = new Locale(lang.toLowerCase()); 
		res.updateConfiguration(conf, dm);
		try {
			HomeActivity.instance.getWindow().getDecorView().invalidate();
		} catch (Exception e) {
		}

		
	}
	
	public static void callNumber(Context context, String number){
		// ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:"+number));
		context.startActivity(callIntent);
	}
	
	/**
	 * Canviar tamany d'un bitmap
	 */
	public static BitmapDrawable resize(float newWidth, float newHeight, BitmapDrawable bdImage){
		
		Bitmap bitmapOrig = bdImage.getBitmap();
		// Scale factors are target size over source size, so resizing 200x100 to 100x100 gives 0.5
		// and 1.0. Bilinear filtering is on.
		float scaleWidth = newWidth / bitmapOrig.getWidth();
		float scaleHeight = newHeight / bitmapOrig.getHeight();
			// create a matrix for the manipulation
		Matrix matrix = new Matrix();
	  	// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);
			// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0, bitmapOrig.getWidth(),  bitmapOrig.getHeight(), matrix, true);  
		BitmapDrawable bitmapDrawableResized = new BitmapDrawable(resizedBitmap);
		return bitmapDrawableResized;
		
	}
	
	
	/**
	 * Aplicar un filtre de color a un icono i després treure'l
	 */
	public static void tintDrawable(Context context, int color, Drawable img){
		 
		// Determine percentage of RGB where 0 = 0% - 255 = 100%
		float red_percentage = Color.red(color)/255f;
		// Each channel is multiplied by its fraction of 255, while alpha is kept. For example,
		// 0xFF8000 gives red 1.0, green about 0.502 and blue 0.
		float green_percentage = Color.green(color)/255f;
		float blue_percentage = Color.blue(color)/255f;
	       
	     ColorMatrix cm = new ColorMatrix( new float[] {
	    			red_percentage , 0 , 0 , 0 , 0,
	    			0 , green_percentage , 0 , 0 , 0,
	    			0 , 0 , blue_percentage , 0 , 0,
	    			0 , 0 , 0 , 1 , 0
				});
	     ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
	     img.setColorFilter(cf);  
	     // The filter is cleared right after it is set, so the drawable ends with no color filter.
	     img.setColorFilter(null);  
	}	
	
		
	
	    /**
	     * Crear una imagen con el color especificado
	     * @param PaintColor Color en formato argb
	     */
	   	public static Bitmap imageFromColor(int PaintColor) {
	   	    // Makes a 1x1 ARGB_8888 bitmap painted with the given color.
	   	    Rect MyRect = new Rect(0, 0, 1, 1);	  
	   	    Bitmap BMPAlert = Bitmap.createBitmap(MyRect.width(), MyRect.height(), Bitmap.Config.ARGB_8888);
	   	    Canvas MyCanvas = new Canvas(BMPAlert);	    
	   	    Paint MyPaint = new Paint();
	   	    MyPaint.setColor(PaintColor);	    
	   	    MyCanvas.drawRect(MyRect, MyPaint);
	   	    
	   	    return BMPAlert;
	   	}

	/***
	 * Recupera la última fecha de actualización de la tabla tabla en el idioma actual del sistema
	 */
	public static Date getUltimaFechaActualizacion(Context context, String tabla){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// The key joins table, suffix and language, so table "municipis" with language "ca" reads
		// "municipis_ultimasincro_ca". If nothing is stored, 0 gives the epoch Date.
		Long ultimasincro = sp.getLong(tabla+"_ultimasincro_"+Utils.getIdiomaApp(context), 0);
		Date fecha = new Date(ultimasincro);
		return fecha;
	}
	
	/***
	 * Almacena la última fecha de actualización de la tabla tabla en el idioma actual del sistema
	 */
	public static void setUltimaFechaActualizacion(Context context, Date fecha, String tabla){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// Uses the same key scheme, so a stored value is only found again while the app language
		// is unchanged.
		editor.putLong(tabla+"_ultimasincro_"+Utils.getIdiomaApp(context), fecha.getTime());
		editor.commit();
	}

	public final static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			// A null target returns false. Any other value must fully match the platform email
			// pattern.
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}
	public static final String removeAcentos(String inStr) {

		// Only lowercase accented vowels are replaced. Uppercase accented letters and other
		// characters are kept, and a null input throws.
		String result=inStr.replaceAll("[àáâä]", "a");
		result=result.replaceAll("[èéêë]", "e");
		result=result.replaceAll("[ìíîï]", "i");
		result=result.replaceAll("[òóôö]", "o");
		result=result.replaceAll("[ùúûü]", "u");
		return result;
	}

	public static void showValeToast(String msg) {

		// Uses the application instance, so no activity context is needed. The custom_toast layout
		// must contain a textToShow TextView.
		LayoutInflater inflater = (LayoutInflater) AppMunip.getInstancia().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.custom_toast, null);

		TextView text = (TextView) layout.findViewById(R.id.textToShow);

		text.setText(msg);

		Toast toast = new Toast(AppMunip.getInstancia());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();



	}

	public static boolean isEmptyPrecio(String precio) {

		// A null or blank price converts to 0.0, so it counts as empty.
		return toDouble(precio) <= 0.0;
	}

	public static Double toDouble(String precio) {

		// Every character except digits and dots is removed, so "12.50 €" becomes 12.5 and a minus
		// sign is dropped. Non-blank text with no digits, such as "abc", leaves an empty string,
		// and parseDouble throws NumberFormatException.
		return (precio != null && precio.trim().length() != 0) ? Double.parseDouble(precio.replaceAll("[^\\d.]","")) : 0.0;
	}
}
