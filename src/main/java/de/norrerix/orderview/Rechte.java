/*
 * Holds two strings, APPIDENT and INTERNET, that are set by the constructor and can be read or
 * replaced through plain getters and setters.
 */
package de.norrerix.orderview;

public class Rechte {

	private String APPIDENT;
	private String INTERNET;

	public Rechte(String appident, String internet) {
		this.APPIDENT = appident;
		this.INTERNET = internet;
	}

	public String getAPPIDENT() {
		return APPIDENT;
	}

	public void setAPPIDENT(String APPIDENT) {
		this.APPIDENT = APPIDENT;
	}

	public String getINTERNET() {
		return INTERNET;
	}

	public void setINTERNET(String INTERNET) {
		this.INTERNET = INTERNET;
	}
}
