package com.lorrero.munip.clases.models;

import java.io.Serializable;

/**
 * Province with its table row id; fields default to empty strings.
 */
public class Provincia implements Serializable {
    private static final long serialVersionUID = 8490539026135319669L;
    /**
     * _id is the local table row id, separate from the service id.
     */
    public int _id;
    /**
     * The service id starts empty until set.
     */
    private String id="";
    private String nom="";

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

    /**
     * The name, which is what the picker's search filter matches.
     */
    @Override
    public String toString() {
        return nom;
    }
}
