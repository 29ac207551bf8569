/*
 * Shows saved alerts as list rows with a name, a start date, an end date and a delete button.
 * getView reuses row views through an AlertaViewHolder tag and formats both dates from millisecond
 * strings. It also attaches a listener that removes the alert's calendar entry and the item itself
 * from the backing list, then refreshes the list.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.CalendarUtils;
import com.lorrero.munip.clases.holders.AlertaViewHolder;
import com.lorrero.munip.clases.models.Alerta;

import java.util.ArrayList;
import java.util.Date;

public class AlertasArrayAdapter  extends ArrayAdapter<Alerta>  {

	  ArrayList<Alerta> AlertasArrayList = new ArrayList<Alerta>();
	  LayoutInflater inflater;
	  int layoutId;
	  /**
	   * Kept so the delete listener can build a CalendarUtils after the constructor has returned.
	   */
	  Context mContext;
	  
	  
	  ListView listView;

	  public AlertasArrayAdapter(Context context, int ResourceId,
			  ArrayList<Alerta> objects, ListView plistView){

	    super(context, ResourceId, objects);
	    inflater = LayoutInflater.from(context);
	    AlertasArrayList = objects;
	    listView = plistView;
	    this.layoutId = ResourceId;
	    mContext = context;

	 }
	  
	@Override
	  public View getView(int position, View convertView, ViewGroup parent) {
				
		  TextView textViewNombre;
		  TextView textViewFecini;
		  TextView textViewFecfin;
		  ImageButton deleteButton; 
		  	  
	      Alerta alerta = getItem(position);      

	      if (convertView == null) {
	          convertView = inflater.inflate(this.layoutId, null);
	          textViewNombre    = (TextView) convertView.findViewById(R.id.alerta_nombre);
	          textViewFecini =  (TextView) convertView.findViewById(R.id.alerta_fecini);
	          textViewFecfin =  (TextView) convertView.findViewById(R.id.alerta_fecfin);

	          
	          
	          AlertaViewHolder holder = new AlertaViewHolder();
	          holder.setTextViewNombre(textViewNombre);
	          holder.setTextViewFecini(textViewFecini);
	          holder.setTextViewFecFin(textViewFecfin);
	          
	          convertView.setTag(holder);
	     }else {
	          AlertaViewHolder viewHolder = (AlertaViewHolder) convertView.getTag();
	          textViewNombre    = viewHolder.getTextViewNombre();
	          textViewFecini    = viewHolder.getTextViewFecini();
	          textViewFecfin    = viewHolder.getTextViewFecFin();

	     }
	     
	      // The delete button is not in the holder, so it is found on each call, and its tag and
	      // listener are set again so a reused row points at the current position.
	      deleteButton =  (ImageButton) convertView.findViewById(R.id.alerta_cmdeliminar);
		  // save the position in the view so it can be grabbed when processing onClick
	      deleteButton.setTag(Integer.valueOf(position));
	      
	      deleteButton.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                int pos = (Integer) v.getTag();

	                // The stored position selects the alert whose calendar entry is deleted. The
	                // same index is then removed from the list given to the constructor, which
	                // also backs getItem, and notifyDataSetChanged redraws the shorter list.
	                Alerta alerta = getItem(pos);
	                
	                
	                //eliminar alerta
	      		  	CalendarUtils calendarUtils = new CalendarUtils(mContext); 
	      		  	calendarUtils.DeleteCalendarEntry(Integer.valueOf(alerta.getId()));
	      		  	
	      		  	AlertasArrayList.remove(pos);
	                //Remove the row from the ListView
	                notifyDataSetChanged();
	            }
	        });

	      textViewNombre.setText(alerta.getNombre());


		  // Fecini is read as epoch milliseconds and shown as dd/MM/yyyy; any failure, such as a
		  // null or a non-numeric value like 'abc', leaves the text empty.
		  String dateString = "";
		  try {
			  long millisecond = Long.parseLong(alerta.getFecini());
			  dateString = DateFormat.format("dd/MM/yyyy", new Date(millisecond)).toString();
		  }catch(Exception e){}

		  textViewFecini.setText(dateString);


		  // Reset so that a failed end-date parse shows blank instead of the start date.
		  dateString = "";
		  try {

			  long millisecond = Long.parseLong(alerta.getFecfin());
			  dateString = DateFormat.format("dd/MM/yyyy", new Date(millisecond)).toString();
		  }catch(Exception e){}
		  textViewFecfin.setText(dateString);

	       
    
	      return convertView;
	    }

	
	
}
