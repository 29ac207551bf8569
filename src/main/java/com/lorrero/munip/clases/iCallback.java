package com.lorrero.munip.clases;

/**
 * Interface to use as a callback
 * 
 * usage:
 * 
 * 	appContext.doSomething(new iCallback<Boolean>() {
 * 		
 * 		@Override
 * 		public void call(Boolean data) {
 * 			//Do something with data.
 * 		}
 *  });
 *  
 */
public interface iCallback<T> {

    /**
     * Receives the result of an asynchronous operation; the interface does not fix the thread it
     * runs on.
     */
    public void call(T result);

}
