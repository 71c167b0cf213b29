/*
 * Inherits all behaviour from EducationOptionOneListener2, passing the AddStaff screen and its
 * button through.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.widget.Button;

/** AddStaff's fourth education option: as the first. */
class EducationOptionFourListener2 extends EducationOptionOneListener2 {
	EducationOptionFourListener2(AddStaff screen, Button button) { super(screen, button); }
}
