/*
 * Gives AddStaff's second education button EducationOptionOneListener2's copy-label-and-close
 * handling, unchanged.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.widget.Button;

/** AddStaff's second education option: as the first. */
class EducationOptionTwoListener2 extends EducationOptionOneListener2 {
	EducationOptionTwoListener2(AddStaff screen, Button button) { super(screen, button); }
}
