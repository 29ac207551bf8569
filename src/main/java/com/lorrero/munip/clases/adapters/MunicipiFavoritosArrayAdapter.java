/*
 * Shows municipalities with a favourites checkbox and acts as a SectionIndexer for alphabetical
 * fast scrolling. getView fills each row from the Municipi's name and its checked and visible
 * flags. The section methods use AppMunip.abecedario as the section list and map between row
 * positions and its entries by the first letter of each name.
 */
package com.lorrero.munip.clases.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorrero.munip.AppMunip;
import com.lorrero.munip.R;
import com.lorrero.munip.clases.holders.MunicipiFavoritosViewHolder;
import com.lorrero.munip.clases.models.Municipi;

import java.util.ArrayList;

public class MunicipiFavoritosArrayAdapter extends ArrayAdapter<Municipi> implements SectionIndexer {
    ArrayList<Municipi> municipisArrayList = new ArrayList<Municipi>();
    LayoutInflater inflater;
    int layoutId;

    ListView listView;

    public MunicipiFavoritosArrayAdapter(Context context, int ResourceId,
                                         ArrayList<Municipi> objects, ListView plistView){
        super(context, ResourceId, objects);
        inflater = LayoutInflater.from(context);
        municipisArrayList = objects;
        listView = plistView;
        this.layoutId = ResourceId;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Municipi municipi = getItem(position);      

        // If it's not recycled, initialize some attributes
        CheckBox checkBox;
        TextView textView;
        if (convertView == null) {
            convertView = inflater.inflate(this.layoutId, null);
            textView = (TextView) convertView.findViewById(R.id.favorites_nom_municipi);
            checkBox = (CheckBox) convertView.findViewById(R.id.favorites_checkbox);
            convertView.setTag(new MunicipiFavoritosViewHolder(textView, checkBox));

            // The checkbox neither takes focus nor handles clicks, so taps reach the list row and
            // the checked state only follows the model.
            checkBox.setFocusable(false);
            checkBox.setFocusableInTouchMode(false);
            checkBox.setClickable(false);

        }
        else {
            MunicipiFavoritosViewHolder viewHolder = (MunicipiFavoritosViewHolder) convertView.getTag();
            checkBox = viewHolder.getCheckBox();
            textView = viewHolder.getTextView();
        }

        // The checkbox is tagged with its Municipi so that code holding the checkbox can reach the
        // row's model.
        checkBox.setTag(municipi);
        checkBox.setChecked(municipi.isChecked());
        textView.setText(municipi.getNom());
        // Hidden municipalities still count as adapter items; their row view is set GONE, and
        // VISIBLE is restored when a reused view shows a visible one.
        if (municipi.isVisible()){
            convertView.setVisibility(View.VISIBLE);
        }else{
            convertView.setVisibility(View.GONE);
        }



        return convertView;
    }

    @Override
    public int getPositionForSection(int pos) {
        return getFirstFromList(pos);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Takes the first character of the name and returns the index of the abecedario entry
        // equal to it ignoring case; for example, 'girona' matches an entry 'G' if there is one.
        // With no match it falls back to section 0.
        String letra = municipisArrayList.get(position).getNom().substring(0,1);

        for (int i = 0; i<AppMunip.abecedario.length;i++){
            if (AppMunip.abecedario[i].equalsIgnoreCase(letra)){
                return i;
            }
        }


        return 0;
    }

    @Override
    public Object[] getSections() {

        return AppMunip.abecedario;
    }

    private int getFirstFromList(int pos) {
        int contador = 0;

        // Returns the index of the first item whose name starts with this section string.
        // startsWith is case-sensitive, unlike the comparison in getSectionForPosition, and when
        // nothing matches the list view's selected position is returned.
        String firstLetter = AppMunip.abecedario[pos];

        if (municipisArrayList != null){
            for(Municipi elemento_abecedario : municipisArrayList){
                if (elemento_abecedario.getNom().startsWith(firstLetter)){
                    return contador;
                }
                contador+=1;
            }
        }
        return listView.getSelectedItemPosition();

    }

}
