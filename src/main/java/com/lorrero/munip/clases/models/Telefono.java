/*
 * Holds a phone entry named in three languages and picks the name for the app language in getNom,
 * with nom_ca as the fallback.
 */
package com.lorrero.munip.clases.models;

import com.lorrero.munip.AppMunip;
import com.lorrero.munip.clases.Utils;

public class Telefono {
    /**
     * Public fields with no initializer start as null. getNom calls trim on nom_es or nom_en, so
     * the one for the active language must be set first.
     */
    public String id;
    public String nom_ca;
    public String nom_es;
    public String nom_en;
    public String telefono;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Codes compare ignoring case. Blank "es" or "en" text falls back to nom_ca, and any other
     * code returns nom_ca. Example: "en", nom_en "", nom_ca "Policia" gives "Policia".
     */
    public String getNom() {
        String idioma=Utils.getIdiomaApp(AppMunip.getInstancia());
        String nom="";
        if (idioma.equalsIgnoreCase("ca"))
            nom=nom_ca;
        else if (idioma.equalsIgnoreCase("es"))
            nom=(nom_es.trim().length()>0)?nom_es:nom_ca;
        else if (idioma.equalsIgnoreCase("en"))
            nom=(nom_en.trim().length()>0)?nom_en:nom_ca;
        else
            nom=nom_ca;
        return nom;
    }

    public String getNom_ca() {
        return nom_ca;
    }

    public void setNom_ca(String nom_ca) {
        this.nom_ca = nom_ca;
    }

    public String getNom_es() {
        return nom_es;
    }

    public void setNom_es(String nom_es) {
        this.nom_es = nom_es;
    }

    public String getNom_en() {
        return nom_en;
    }

    public void setNom_en(String nom_en) {
        this.nom_en = nom_en;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
