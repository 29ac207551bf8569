/*
 * Builds each row of a list of Activitat items. getView inflates the row layout only when no view
 * can be reused, caches its text and image views in an ActivitatViewHolder set as the view's tag,
 * and reads them back from that tag on reused rows. Each call then fills in the name,
 * municipality, start time and date range, hides the time when it is empty, and requests the
 * activity's image.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.ImageViewDownload;
import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.holders.ActivitatViewHolder;
import com.lorrero.munip.clases.models.Activitat;

import java.util.ArrayList;

public class ActivitatsArrayAdapter extends ArrayAdapter<Activitat> {

    ArrayList<Activitat> ActivitatsArrayList = new ArrayList<Activitat>();
    LayoutInflater inflater;
    int layoutId;

    ListView listView;

    public ActivitatsArrayAdapter(Context context, int ResourceId,
                                  ArrayList<Activitat> objects, ListView plistView){
        super(context, ResourceId, objects);
        inflater = LayoutInflater.from(context);
        ActivitatsArrayList = objects;
        listView = plistView;
        this.layoutId = ResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textViewNom;
        TextView textViewLloc;
        TextView textViewHorari;
        TextView textViewData;
        ImageViewDownload imgViewFoto;

        Activitat activitat = getItem(position);

        // A null convertView means no row can be reused, so the layout is inflated and its views
        // are looked up once; the holder stored as the tag lets later calls skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(this.layoutId, null);
            imgViewFoto  = (ImageViewDownload) convertView.findViewById(R.id.activitat_list_image);
            textViewNom    = (TextView) convertView.findViewById(R.id.activitat_list_nomActivitat);
            textViewLloc = (TextView) convertView.findViewById(R.id.activitat_list_Lloc);
            textViewHorari = (TextView) convertView.findViewById(R.id.activitat_list_Horari);
            textViewData = (TextView) convertView.findViewById(R.id.activitat_list_Data);


            ActivitatViewHolder holder = new ActivitatViewHolder();
            holder.setImgViewFoto(imgViewFoto);
            holder.setTextViewHorari(textViewHorari);
            holder.setTextViewLloc(textViewLloc);
            holder.setTextViewNom(textViewNom);
            holder.setTextViewData(textViewData);
            convertView.setTag(holder);
        }else {
            ActivitatViewHolder viewHolder = (ActivitatViewHolder) convertView.getTag();
            imgViewFoto  = viewHolder.getImgViewFoto();
            textViewNom = viewHolder.getTextViewNom();
            textViewLloc = viewHolder.getTextViewLloc();
            textViewHorari = viewHolder.getTextViewHorari();
            textViewData = viewHolder.getTextViewData();
        }

        // The time label is not kept in the holder, so it is looked up on every call, whether the
        // row is new or reused.
        TextView lblhorario = (TextView) convertView.findViewById(R.id.activitat_list_labelHorari);

        textViewNom.setText(activitat.getNom());
        textViewLloc.setText(activitat.getMunicipi());


	        // The raw start time is displayed, but visibility is decided on a copy with '00:00:00'
	        // removed: '00:00:00' becomes empty and hides both label and value, while '18:30:00'
	        // stays visible.
	        textViewHorari.setText(activitat.getHorari_inici());
            String horario = activitat.getHorari_inici().trim().replace("00:00:00","");
            // Both views are made visible first because a reused row may still be invisible from
            // an earlier item; INVISIBLE keeps their space in the layout.
            lblhorario.setVisibility(View.VISIBLE);
            textViewHorari.setVisibility(View.VISIBLE);
            if (Utils.ifNullValue(horario, "").length() <=0){
                lblhorario.setVisibility(View.INVISIBLE);
                textViewHorari.setVisibility(View.INVISIBLE);
            }


        String fini = Utils.ifNullValue(activitat.getData_inici(), "");
        String ffin = Utils.ifNullValue(activitat.getData_fi(), "");

            textViewData.setText(fini + " - " + ffin);


        // The image URL is set on the reused view before DownloadImage is called, so the download
        // is requested for this item's URL and not for a previous row's.
        imgViewFoto.SetImageUrl( activitat.getImagen1() );
        imgViewFoto.DownloadImage();

        return convertView;
    }



}
