/*
 * Gives EditStaff's second education button EducationOptionOneListener's copy-label-and-close
 * handling, unchanged.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.widget.Button;

/** EditStaff's second education option: as the first. */
class EducationOptionTwoListener extends EducationOptionOneListener {
	EducationOptionTwoListener(EditStaff screen, Button button) { super(screen, button); }
}
