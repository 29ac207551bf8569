package com.lorrero.munip.clases;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ArrayList declared Serializable so it can travel in an Intent extra as a Serializable.
 */
public class ArrayListSerializable<T> extends ArrayList<T> implements Serializable {

	/**
	 * A fixed id keeps serialized lists readable across rebuilds of this class.
	 */
	private static final long serialVersionUID = -3371954839263081620L;

}
