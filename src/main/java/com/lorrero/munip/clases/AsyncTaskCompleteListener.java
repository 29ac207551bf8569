package com.lorrero.munip.clases;

/**
 * Receives the result of a background task once it has finished.
 */
public interface AsyncTaskCompleteListener<T> {

	/**
	 * Called with the finished task's result; the implementer chooses T.
	 */
	public void onTaskComplete(T result);

}
