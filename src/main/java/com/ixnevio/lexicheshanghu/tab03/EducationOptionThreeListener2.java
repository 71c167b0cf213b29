/*
 * Gives AddStaff's third education button EducationOptionOneListener2's copy-label-and-close
 * handling, unchanged.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.widget.Button;

/** AddStaff's third education option: as the first. */
class EducationOptionThreeListener2 extends EducationOptionOneListener2 {
	EducationOptionThreeListener2(AddStaff screen, Button button) { super(screen, button); }
}
