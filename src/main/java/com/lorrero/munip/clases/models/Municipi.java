/*
 * Holds one town's data as strings plus two list flags, checked and visible, which start false and
 * true. compareTo orders towns by name ignoring case, so Collections.sort puts a list in
 * alphabetical order, and toString returns the bare name.
 */
package com.lorrero.munip.clases.models;

import java.io.Serializable;

/**
 * Town with its table row id; the natural order is case-insensitive by name. The checked and
 * visible flags belong to the favourites list and are not stored.
 */
public class Municipi implements Serializable, Comparable<Municipi> {
    private static final long serialVersionUID = 892723338049442008L;
    /**
     * Public row id, kept apart from the text id the data carries.
     */
    public int _id;
    private String id="";
    private String nom="";
    private String latitud="";
    private String longitud="";
    private String comarca="";
    private String provincia="";
    /**
     * Distance kept as text; this class never computes it.
     */
    private String distancia="";
    private boolean checked=false;
    private boolean visible=true;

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

    public String getComarca() {
        return comarca;
    }

    public void setComarca(String comarca) {
        this.comarca = comarca;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Flips the mark in place: two calls bring back the first state.
     */
    public void toggleChecked() {
        checked = !checked;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public int compareTo(Municipi another) {
        // Example: "alella" sorts before "Badalona" because case is ignored; "Sitges" and "SITGES"
        // compare as 0, so sorting treats them as ties while equals still tells the two objects
        // apart.
        return nom.compareToIgnoreCase(another.getNom());
    }

    /**
     * The name, which is what the picker's search filter matches.
     */
    @Override
    public String toString() {
        return nom;
    }
}
