/*
 * Pairs a TextView with a CheckBox, both fixed at construction. The class has getters only and no
 * setters, so neither reference is replaced afterwards.
 */
package com.lorrero.munip.clases.holders;

import android.widget.CheckBox;
import android.widget.TextView;

public class MunicipiFavoritosViewHolder {

    private TextView textView;
    private CheckBox checkbox;

    public MunicipiFavoritosViewHolder(TextView t, CheckBox c){
        this.textView = t;
        this.checkbox = c;
    }

    public CheckBox getCheckBox() {
        return this.checkbox;
    }
    public TextView getTextView() {
        return this.textView;
    }

}
