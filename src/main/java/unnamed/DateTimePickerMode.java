/*
 * Chooses which title DateTimePickerFragment shows on its dialog.
 */
package unnamed;

public enum DateTimePickerMode {
	DEFAULT, 
	STARTDATETIME, 
	ENDDATETIME
}
