/*
 * Reuses StaffUploadCallback's reply handling, with AddStaff's progressDialog as the dialog to
 * close.
 */
package com.ixnevio.lexicheshanghu.tab03;

/** The reply to AddStaff's add_staff, handled as EditStaff's is. */
class UploadStaffCallback extends StaffUploadCallback {

	UploadStaffCallback(AddStaff screen) {
		super(screen, screen.progressDialog);
	}
}
