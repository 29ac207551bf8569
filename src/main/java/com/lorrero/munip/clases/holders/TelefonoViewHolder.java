/*
 * Pairs two TextView references behind accessors; both are null until assigned through the
 * setters.
 */
package com.lorrero.munip.clases.holders;

import android.widget.TextView;

public class TelefonoViewHolder {
    private TextView textViewNom;
    private TextView textViewTelefono;

    public TextView getTextViewNom() {
        return textViewNom;
    }

    public void setTextViewNom(TextView textViewNom) {
        this.textViewNom = textViewNom;
    }

    public TextView getTextViewTelefono() {
        return textViewTelefono;
    }

    /**
     * The setter for textViewTelefono is named setTextViewTelefonoc, so callers must use that
     * exact name.
     */
    public void setTextViewTelefonoc(TextView textViewTelefono) {
        this.textViewTelefono = textViewTelefono;
    }
}
