/*
 * Holds one activity as received, with every value a string set one by one through setters, and
 * picks the name and description to show for the app language. getNom and getDescripcio read the
 * language through Utils.getIdiomaApp on each call instead of storing it, so the same object
 * follows a language change without being rebuilt. Every value stays text: nothing here parses
 * numbers, dates or coordinates, so that is left to whoever reads them.
 */
package com.lorrero.munip.clases.models;

import com.lorrero.munip.AppMunip;
import com.lorrero.munip.clases.Utils;

import java.io.Serializable;

/**
 * Activity as the web service sends it; every field is text and defaults to an empty string.
 * Dates are "dd/MM/yyyy" and subactividades is a comma-separated list of ids.
 */
public class Activitat implements Serializable {
    /**
     * Fixed rather than computed, so adding a field does not by itself make previously serialized
     * objects unreadable.
     */
    private static final long serialVersionUID = 4412906180321617745L;
    /**
     * The id is kept as text, so two activities are compared with equals, not ==, and "" marks one
     * whose id was never set.
     */
    private String id="";
    private String active="";
    private String activitat_tipus_id="";
    private String municipi_id="";
    private String comarca_id="";
    private String provincia_id="";
    private String nom_ca="";
    private String nom_es="";
    private String nom_en="";
    private String descripcio_ca="";
    private String descripcio_es="";
    private String descripcio_en="";
    private String data_inici="";
    private String data_fi="";
    /**
     * Times are kept exactly as received; no format is checked here.
     */
    private String horari_inici="";
    private String horari_fi="";
    private String foto="";
    private String foto_1="";
    private String foto_2="";
    private String foto_3="";
    private String foto_4="";
    private String foto_5="";
    private String imagen1="";
    private String imagen2="";
    private String imagen3="";
    private String imagen4="";
    private String imagen5="";
    /**
     * Coordinates stay text and default to "", so Double.parseDouble on an activity whose
     * coordinates were never set throws NumberFormatException rather than giving 0.
     */
    private String geo_ubicacio_lat="";
    private String geo_ubicacio_lng="";
    private String geo_ubicacio_direccio="";
    private String geo_parking_lat="";
    private String geo_parging_lng="";
    private String latitud="";
    private String longitud="";
    private String provincia="";
    private String comarca="";
    private String municipi="";
    /**
     * A count held as text; Integer.parseInt on the unset default "" throws, so readers must allow
     * for the empty case.
     */
    private String num_sub_activitats="";
    /**
     * Splitting "3,7,12" on commas gives three ids, but splitting the default "" gives one empty
     * element, not none, so an activity without subactivities must be tested for emptiness first.
     */
    private String subactividades="";

    /**
     * The name in the app language; Catalan for any other language or when the chosen one is blank.
     */
    public String getNom() {
        // idioma must not be null, or the equalsIgnoreCase test below throws NullPointerException.
        String idioma=Utils.getIdiomaApp(AppMunip.getInstancia());
        // Starts empty, so any language other than es or en reaches the blank test below and ends
        // on nom_ca.
        String nom="";
        // Matching ignores case, so "ES" and "es" both choose nom_es.
        if (idioma.equalsIgnoreCase("es"))
            nom=nom_es;
        else if (idioma.equalsIgnoreCase("en"))
            nom=nom_en;
        // Trimming makes a name of only spaces count as missing: with idioma "en" and nom_en "  ",
        // nom_ca is returned. A null stored through setNom_es or setNom_en throws here when that
        // language is chosen.
        if (nom.trim().length()==0)
            nom=nom_ca;
        // Can still be "" when the Catalan name is blank too; there is no further fallback.
        return nom;
    }

    /**
     * The description in the app language, with the same Catalan fallback as getNom().
     */
    public String getDescripcio() {
        // Same language read as in getNom, with the same non-null requirement.
        String idioma=Utils.getIdiomaApp(AppMunip.getInstancia());
        String descripcio="";
        if (idioma.equalsIgnoreCase("es"))
            descripcio=descripcio_es;
        else if (idioma.equalsIgnoreCase("en"))
            descripcio=descripcio_en;
        // Example: idioma "es", descripcio_es "" and descripcio_ca "Concert" give "Concert". A
        // null stored through a setter throws at trim.
        if (descripcio.trim().length()==0)
            descripcio=descripcio_ca;
        return descripcio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setActivitat_tipus_id(String activitat_tipus_id) {
        this.activitat_tipus_id = activitat_tipus_id;
    }

    public String getMunicipi_id() {
        return municipi_id;
    }

    public void setMunicipi_id(String municipi_id) {
        this.municipi_id = municipi_id;
    }

    public void setComarca_id(String comarca_id) {
        this.comarca_id = comarca_id;
    }

    public void setProvincia_id(String provincia_id) {
        this.provincia_id = provincia_id;
    }

    public void setNom_ca(String nom_ca) {
        this.nom_ca = nom_ca;
    }

    /**
     * Setters store the value as given, null included, replacing the "" default that the getters
     * otherwise return.
     */
    public void setNom_es(String nom_es) {
        this.nom_es = nom_es;
    }

    public void setNom_en(String nom_en) {
        this.nom_en = nom_en;
    }

    public void setDescripcio_ca(String descripcio_ca) {
        this.descripcio_ca = descripcio_ca;
    }

    public void setDescripcio_es(String descripcio_es) {
        this.descripcio_es = descripcio_es;
    }

    public void setDescripcio_en(String descripcio_en) {
        this.descripcio_en = descripcio_en;
    }

    public String getData_inici() {
        return data_inici;
    }

    /**
     * No check that the text follows dd/MM/yyyy; a wrong format shows up only when a reader parses
     * it.
     */
    public void setData_inici(String data_inici) {
        this.data_inici = data_inici;
    }

    public String getData_fi() {
        return data_fi;
    }

    public void setData_fi(String data_fi) {
        this.data_fi = data_fi;
    }

    public String getHorari_inici() {
        return horari_inici;
    }

    public void setHorari_inici(String horari_inici) {
        this.horari_inici = horari_inici;
    }

    public String getHorari_fi() {
        return horari_fi;
    }

    public void setHorari_fi(String horari_fi) {
        this.horari_fi = horari_fi;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getFoto_1() {
        return foto_1;
    }

    public void setFoto_1(String foto_1) {
        this.foto_1 = foto_1;
    }

    public String getFoto_2() {
        return foto_2;
    }

    public void setFoto_2(String foto_2) {
        this.foto_2 = foto_2;
    }

    public String getFoto_3() {
        return foto_3;
    }

    public void setFoto_3(String foto_3) {
        this.foto_3 = foto_3;
    }

    public String getFoto_4() {
        return foto_4;
    }

    public void setFoto_4(String foto_4) {
        this.foto_4 = foto_4;
    }

    public String getFoto_5() {
        return foto_5;
    }

    public void setFoto_5(String foto_5) {
        this.foto_5 = foto_5;
    }

    public String getImagen1() {
        return imagen1;
    }

    public void setImagen1(String imagen1) {
        this.imagen1 = imagen1;
    }

    public String getImagen2() {
        return imagen2;
    }

    public void setImagen2(String imagen2) {
        this.imagen2 = imagen2;
    }

    public String getImagen3() {
        return imagen3;
    }

    public void setImagen3(String imagen3) {
        this.imagen3 = imagen3;
    }

    public String getImagen4() {
        return imagen4;
    }

    public void setImagen4(String imagen4) {
        this.imagen4 = imagen4;
    }

    public String getImagen5() {
        return imagen5;
    }

    public void setImagen5(String imagen5) {
        this.imagen5 = imagen5;
    }

    public void setGeo_ubicacio_lat(String geo_ubicacio_lat) {
        this.geo_ubicacio_lat = geo_ubicacio_lat;
    }

    public void setGeo_ubicacio_lng(String geo_ubicacio_lng) {
        this.geo_ubicacio_lng = geo_ubicacio_lng;
    }

    public String getGeo_ubicacio_direccio() {
        return geo_ubicacio_direccio;
    }

    public void setGeo_ubicacio_direccio(String geo_ubicacio_direccio) {
        this.geo_ubicacio_direccio = geo_ubicacio_direccio;
    }

    public String getGeo_parking_lat() {
        return geo_parking_lat;
    }

    public void setGeo_parking_lat(String geo_parking_lat) {
        this.geo_parking_lat = geo_parking_lat;
    }

    public String getGeo_parging_lng() {
        return geo_parging_lng;
    }

    public void setGeo_parging_lng(String geo_parging_lng) {
        this.geo_parging_lng = geo_parging_lng;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public void setComarca(String comarca) {
        this.comarca = comarca;
    }

    public String getMunicipi() {
        return municipi;
    }

    public void setMunicipi(String municipi) {
        this.municipi = municipi;
    }

    public String getNum_sub_activitats() {
        return num_sub_activitats;
    }

    public void setNum_sub_activitats(String num_sub_activitats) {
        this.num_sub_activitats = num_sub_activitats;
    }

    public String getSubactividades() {
        return subactividades;
    }

    public void setSubactividades(String subactividades) {
        this.subactividades = subactividades;
    }
}
