/*
 * Wraps a single TextView reference, which is either passed to the constructor or set later; the
 * no-argument constructor leaves it null.
 */
package com.lorrero.munip.clases.holders;

import android.widget.TextView;

public class DialogListaViewHolder {
    private TextView textViewNom;

    public DialogListaViewHolder() {}

    public DialogListaViewHolder(TextView textViewNom) {
        setTextViewNom(textViewNom);
    }

    public TextView getTextViewNom() {
        return textViewNom;
    }

    public void setTextViewNom(TextView textViewNom) {
        this.textViewNom = textViewNom;
    }
}
