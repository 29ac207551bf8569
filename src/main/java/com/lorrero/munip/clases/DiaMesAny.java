package com.lorrero.munip.clases;

import java.io.Serializable;

/**
 * A calendar day; mes is 0-based as in Calendar.
 */
public class DiaMesAny implements Serializable {

	private static final long serialVersionUID = 5204887320519617422L;

	public int dia;
	public int mes;
	public int any;

	/**
	 * Values are stored as given, with no range check, so dia 0 or mes 12 pass through.
	 */
	public DiaMesAny(int dia, int mes, int any) {
		this.dia = dia;
		this.mes = mes;
		this.any = any;
	}

}
