/*
 * Holds four text values of a recipe: number, name, status and art, which match by name the text
 * columns of the rezepte table. RezeptAdapter displays only the number and the name. Status and
 * art are carried but not shown there. The fields are mutable through setters, so a change shows
 * in a list only after the adapter rebinds.
 */
package de.norrerix.orderview;

public class Rezept {

	private String rezeptNr;
	private String rezeptName;
	private String rezeptStatus;
	private String rezeptArt;

	public Rezept(String rezeptNr, String rezeptName, String rezeptStatus, String rezeptArt) {
		this.rezeptNr = rezeptNr;
		this.rezeptName = rezeptName;
		this.rezeptStatus = rezeptStatus;
		this.rezeptArt = rezeptArt;
	}

	public String getRezeptNr() {
		return rezeptNr;
	}

	public void setRezeptNr(String rezeptNr) {
		this.rezeptNr = rezeptNr;
	}

	public String getRezeptName() {
		return rezeptName;
	}

	public void setRezeptName(String rezeptName) {
		this.rezeptName = rezeptName;
	}

	public String getRezeptStatus() {
		return rezeptStatus;
	}

	public void setRezeptStatus(String rezeptStatus) {
		this.rezeptStatus = rezeptStatus;
	}

	public String getRezeptArt() {
		return rezeptArt;
	}

	public void setRezeptArt(String rezeptArt) {
		this.rezeptArt = rezeptArt;
	}


}
