/*
 * Gives EditStaff's third education button EducationOptionOneListener's copy-label-and-close
 * handling, unchanged.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.widget.Button;

/** EditStaff's third education option: as the first. */
class EducationOptionThreeListener extends EducationOptionOneListener {
	EducationOptionThreeListener(EditStaff screen, Button button) { super(screen, button); }
}
