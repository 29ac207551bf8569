/*
 * Holds one listing's location ids, web, image and price strings, with every field starting as an
 * empty string. compareTo orders listings by name alone, ignoring case. Unlike OnDormir and
 * OnMenjar there is no static order switch, so preu, preu_oferta and publicitat are kept for
 * callers but never affect sorting.
 */
package com.lorrero.munip.clases.models;

import java.io.Serializable;

public class QueFer implements Serializable, Comparable<QueFer> {
    private static final long serialVersionUID = 8798147109893299108L;
    /**
     * The "" defaults keep getters from returning null unless a setter stores null. compareTo
     * calls compareToIgnoreCase on nom directly, so a null name throws NullPointerException.
     */
    private String id="";
    private String nom="";
    private String provincia_id="";
    private String comarca_id="";
    private String municipi_id="";
    private String vacances="";
    private String web="";
    private String fotos_1="";
    private String thumbnail="";
    private String imagen="";
    private String municipi="";
    private String preu_oferta="";
    private String preu="";
    private String publicitat="";
    private String tipoquefer="";
    private String id_promocion="";
    private String fecha_vto="";

    public String getId_promocion() {
        return id_promocion;
    }

    public void setId_promocion(String id_promocion) {
        this.id_promocion = id_promocion;
    }

    public String getFecha_vto() {
        return fecha_vto;
    }

    public void setFecha_vto(String fecha_vto) {
        this.fecha_vto = fecha_vto;
    }

    public String getPreu() {
        return preu;
    }

    public void setPreu(String preu) {
        this.preu = preu;
    }

    public String getPreu_oferta() {
        return preu_oferta;
    }

    public void setPreu_oferta(String preu_oferta) {
        this.preu_oferta = preu_oferta;
    }

    public String getPublicitat() {
        return publicitat;
    }

    public void setPublicitat(String publicitat) {
        this.publicitat = publicitat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getProvincia_id() {
        return provincia_id;
    }

    public void setProvincia_id(String provincia_id) {
        this.provincia_id = provincia_id;
    }

    public String getComarca_id() {
        return comarca_id;
    }

    public void setComarca_id(String comarca_id) {
        this.comarca_id = comarca_id;
    }

    public String getMunicipi_id() {
        return municipi_id;
    }

    public void setMunicipi_id(String municipi_id) {
        this.municipi_id = municipi_id;
    }

    public String getVacances() {
        return vacances;
    }

    public void setVacances(String vacances) {
        this.vacances = vacances;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getFotos_1() {
        return fotos_1;
    }

    public void setFotos_1(String fotos_1) {
        this.fotos_1 = fotos_1;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getMunicipi() {
        return municipi;
    }

    public void setMunicipi(String municipi) {
        this.municipi = municipi;
    }

    /**
     * Names equal apart from case, such as "Museu" and "MUSEU", return 0, so a stable sort keeps
     * them in their prior order. A sorted set built on this ordering keeps only one of them,
     * because QueFer does not override equals.
     */
    @Override
    public int compareTo(QueFer another) {
        return nom.compareToIgnoreCase(another.getNom());
    }

    public String getTipoquefer() {
        return tipoquefer;
    }

    public void setTipoquefer(String tipoquefer) {
        this.tipoquefer = tipoquefer;
    }
}
