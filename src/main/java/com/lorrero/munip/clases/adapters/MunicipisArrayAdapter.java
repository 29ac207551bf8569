/*
 * Renders each Municipi as a row showing its name, reusing views through the DialogListaViewHolder
 * stored in the view's tag. Both list fields are set to the same list object given to the
 * constructor, which also backs the adapter through the superclass.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrero.munip.R;
import com.lorrero.munip.clases.holders.DialogListaViewHolder;
import com.lorrero.munip.clases.models.Municipi;

import java.util.ArrayList;

public class MunicipisArrayAdapter extends ArrayAdapter<Municipi>{

    ArrayList<Municipi> MunicipisArrayList = new ArrayList<Municipi>();
    /**
     * After construction this refers to the same list as MunicipisArrayList, not a separate copy.
     */
    ArrayList<Municipi> ORI_MunicipisArrayList = new ArrayList<Municipi>();
    LayoutInflater inflater;
    int layoutId;

    public MunicipisArrayAdapter(Context context, int ResourceId,
                                 ArrayList<Municipi> objects){

        super(context, ResourceId, objects);
        inflater = LayoutInflater.from(context);
        MunicipisArrayList = objects;
        ORI_MunicipisArrayList = objects;
        this.layoutId = ResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView textViewNom;

        Municipi Municipi = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(this.layoutId, null);

            textViewNom = (TextView) convertView.findViewById(R.id.dialog_list_nom);

            DialogListaViewHolder holder = new DialogListaViewHolder();
            holder.setTextViewNom(textViewNom);

            convertView.setTag(holder);
        } else {
            DialogListaViewHolder viewHolder = (DialogListaViewHolder) convertView.getTag();

            textViewNom = viewHolder.getTextViewNom();

        }

        // Set on every call so that a reused row always shows the current municipality's name.
        textViewNom.setText(Municipi.getNom());

        return convertView;
    }
}
