/*
 * Fills each row of a QueFer activity list with picture, name, municipality, activity type and
 * price, reusing rows through a QueFerViewHolder kept in the row's tag. Each call undoes what a
 * previous item may have left: bitmap, price visibility, strike-through and background. A
 * promotion label appears, and the offer price takes the place of the price, only when the
 * publicity level parses to 2 or more and the expiry date is later than now.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.ImageViewDownload;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.holders.QueFerViewHolder;
import com.lorrero.munip.clases.models.QueFer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class QueFerArrayAdapter extends ArrayAdapter<QueFer> {

	 ArrayList<QueFer> QueFerArrayList = new ArrayList<QueFer>();
	 LayoutInflater inflater;
	 int layoutId;
	 Context mContext;
	 
	public QueFerArrayAdapter(Context context, int ResourceId, ArrayList<QueFer> objects) {
	
		super(context, ResourceId, objects);
		 inflater=LayoutInflater.from(context);
		 this.QueFerArrayList = objects;
		 this.layoutId = ResourceId;
		 this.mContext = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		
		QueFer queFer = getItem(position);	
		
		ImageViewDownload imgViewFoto; 
		TextView textViewNom;
		TextView textViewLloc;
		TextView textViewTipo;
		TextView textViewPrecio;
		
		// Inflated rows get their holder as tag here; the else branch reads it back and assumes
		// every reused row came through this path.
		if (convertView == null)
		{			
			
			convertView = inflater.inflate(this.layoutId, null);

			imgViewFoto = (ImageViewDownload)convertView.findViewById(R.id.quefer_list_image); 
			textViewNom = (TextView)convertView.findViewById(R.id.quefer_list_nomActivitat); 
			textViewLloc = (TextView)convertView.findViewById(R.id.quefer_list_Lugar); 
			textViewTipo = (TextView)convertView.findViewById(R.id.quefer_list_Tipo); 
			textViewPrecio = (TextView)convertView.findViewById(R.id.quefer_list_precio); 

			QueFerViewHolder viewHolder = new QueFerViewHolder();
			viewHolder.setImgViewFoto(imgViewFoto);
			viewHolder.setTextViewTipo(textViewTipo);
			viewHolder.setTextViewLloc(textViewLloc);
			viewHolder.setTextViewNom(textViewNom);
			viewHolder.setTextViewPrecio(textViewPrecio);	 
			
			convertView.setTag(viewHolder);
			
		}
		else{
			QueFerViewHolder viewHolder = (QueFerViewHolder)convertView.getTag();

			 imgViewFoto = viewHolder.getImgViewFoto();  	
			 textViewNom = viewHolder.getTextViewNom();
			 textViewLloc = viewHolder.getTextViewLloc();	  
			 textViewTipo = viewHolder.getTextViewTipo();
			 textViewPrecio = viewHolder.getTextViewPrecio();
			 imgViewFoto = viewHolder.getImgViewFoto();  	
		}
		
		
		 
		//Pdtes para las promociones
		 TextView textoPromocion = (TextView) convertView.findViewById(R.id.quefer_list_promocion);
		 TextView lblprecio = (TextView) convertView.findViewById(R.id.quefer_list_labelPrecio);	   
			
		//Quito precio oferta
		 imgViewFoto.setImageBitmap(null);
		 textViewNom.setText(queFer.getNom());
		 
		 textViewPrecio.setText(queFer.getPreu());
		 // Price and label are set visible first, because a reused row may still be hidden from an
		 // earlier item.
		 textViewPrecio.setVisibility(View.VISIBLE);
		 lblprecio.setVisibility(View.VISIBLE);
		 if(Utils.isEmptyPrecio(queFer.getPreu()))
		 {
			 textViewPrecio.setVisibility(View.INVISIBLE); 
			 lblprecio.setVisibility(View.INVISIBLE);
		 }
		 
		 convertView.setBackgroundColor(Color.TRANSPARENT);
		 // AND with the inverted flag clears only the strike-through bit and leaves the other
		 // paint flags as they were.
		 textViewPrecio.setPaintFlags(textViewPrecio.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		 
		 // A non-integer publicity value keeps the default 0, so the item is not promoted; "2" is
		 // the lowest value that passes.
		 int publi=0 ;  
		 try
		 {
			 publi = Integer.parseInt(queFer.getPublicitat());
		 }
		 catch(Exception ex)
		 {
			 ex.getMessage();
		 }
		 textViewNom.setText(queFer.getNom());

		 textoPromocion.setVisibility(View.INVISIBLE);		
		 
		 
		 SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");		 
		  String strFecha1 = queFer.getFecha_vto();
		  Date fechaHoy= new Date();
		  Boolean promocionActiva=false;
		  
		  try {
		      // The expiry parses to midnight, so this comparison with the current moment is
		      // already false during the expiry day itself; unparsable text leaves the promotion
		      // off.
		      promocionActiva=formatoDelTexto.parse(strFecha1).compareTo(fechaHoy) > 0  ;
		      
		  } catch (ParseException ex) {
		      ex.printStackTrace();
		  }
		 
		 if(publi>=2 && promocionActiva)
		 {
			 textoPromocion.setVisibility(View.VISIBLE);
			 // Both checks must pass before the offer replaces the price; if either fails, the
			 // regular price and its visibility stay as set above.
			 if(queFer.getPreu_oferta().trim().length()>0&&!Utils.isEmptyPrecio(queFer.getPreu_oferta()))
			 {
				 textViewPrecio.setVisibility(View.VISIBLE);
				 lblprecio.setVisibility(View.VISIBLE);
				 // The offer price is shown in place of the average price.
				 textViewPrecio.setText(queFer.getPreu_oferta());
			 }
		 }
		
		 textViewNom.setText(queFer.getNom());
		 textViewLloc.setText(queFer.getMunicipi());
		 textViewTipo.setText(queFer.getTipoquefer());
		 // Raising the type label puts it in front of any sibling view that overlaps it.
		 textViewTipo.bringToFront();
		 // The URL is set before DownloadImage is called, and the bitmap cleared earlier means the
		 // previous item's picture is not left in place.
		 imgViewFoto.SetImageUrl(queFer.getImagen());			
		 imgViewFoto.DownloadImage();
				
		
		
		return convertView;
	
	}
	

}
