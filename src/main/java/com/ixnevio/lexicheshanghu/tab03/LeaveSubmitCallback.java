/*
 * Hands AddVacationRecords and its progressDialog to StaffUploadCallback, which handles the
 * leave_add reply.
 */
package com.ixnevio.lexicheshanghu.tab03;

/** The reply to AddVacationRecords's leave_add, handled as EditStaff's is. */
class LeaveSubmitCallback extends StaffUploadCallback {

	LeaveSubmitCallback(AddVacationRecords screen) {
		super(screen, screen.progressDialog);
	}
}
