package com.lorrero.munip.clases.models;

import java.io.Serializable;

/**
 * Comarca with its table row id and the id of the province it belongs to.
 */
public class Comarca implements Serializable {
    private static final long serialVersionUID = 2080241222855773941L;
    /**
     * _id is the local table row id, separate from the service id below.
     */
    public int _id;
    /**
     * This is the service id; provinciaId is compared with equals() against the picker's province
     * id.
     */
    private String id="";
    private String nom="";
    private String provinciaId="";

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

    public String getProvinciaId() {
        return provinciaId;
    }

    public void setProvinciaId(String provinciaId) {
        this.provinciaId = provinciaId;
    }

    /**
     * The name, which is what the picker's search filter matches.
     */
    @Override
    public String toString() {
        return nom;
    }
}
