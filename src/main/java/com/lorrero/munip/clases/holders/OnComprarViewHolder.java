/*
 * Keeps an ImageViewDownload and two TextView references together behind plain getters and
 * setters; no method transforms or checks what it stores.
 */
package com.lorrero.munip.clases.holders;

import android.widget.TextView;

import com.lorrero.munip.clases.ImageViewDownload;

public class OnComprarViewHolder {
    private ImageViewDownload imgViewFoto;
    private TextView textViewNom;
    private TextView textViewLloc;

    /**
     * Leaves all three fields null, so each one must be set before its matching getter returns a
     * usable widget.
     */
    public OnComprarViewHolder() {}

    public ImageViewDownload getImgViewFoto() {
        return imgViewFoto;
    }

    public void setImgViewFoto(ImageViewDownload imgViewFoto) {
        this.imgViewFoto = imgViewFoto;
    }

    public TextView getTextViewNom() {
        return textViewNom;
    }

    public void setTextViewNom(TextView textViewNom) {
        this.textViewNom = textViewNom;
    }

    public TextView getTextViewLloc() {
        return textViewLloc;
    }

    public void setTextViewLloc(TextView textViewLloc) {
        this.textViewLloc = textViewLloc;
    }
}
