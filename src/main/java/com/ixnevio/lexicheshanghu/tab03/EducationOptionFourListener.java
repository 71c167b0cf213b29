/*
 * Reuses EducationOptionOneListener unchanged, so the button passed in supplies the text written
 * to the row.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.widget.Button;

/** EditStaff's fourth education option: as the first. */
class EducationOptionFourListener extends EducationOptionOneListener {
	EducationOptionFourListener(EditStaff screen, Button button) { super(screen, button); }
}
