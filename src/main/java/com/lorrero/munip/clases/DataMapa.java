package com.lorrero.munip.clases;

import java.io.Serializable;

/**
 * One marker for the map screen; imagenId is the R.drawable of its icon and direccion may be null.
 */
public class DataMapa implements Serializable {

	/**
	 * A fixed id keeps serialized markers matching this class across builds.
	 */
	private static final long serialVersionUID = -6040935617418237781L;

	public double latitud;
	public double longitud;
	public String titulo;
	public String descripcion;
	public String direccion;
	public int imagenId;

}
