/*
 * Drives the staff screens end to end under Robolectric and checks them on screen and through the
 * stored data. Staff are seeded by posting straight to the staff add route, and results are read
 * back through the staff list route. Each test begins with Backend.reset and the @After hook
 * settles Backend, so tests share no stored rows. The static helpers carry most of the flow:
 * choose opens a row's pop-up and picks an option, editIntent seeds one member and returns the
 * edit screen's intent, and submitAndConfirm taps submit, accepts the confirmation dialog and
 * waits for the reply toast.
 */
package com.ixnevio.lexicheshanghu;

import static com.ixnevio.lexicheshanghu.Steps.cell;
import static com.ixnevio.lexicheshanghu.Steps.confirm;
import static com.ixnevio.lexicheshanghu.Steps.next;
import static com.ixnevio.lexicheshanghu.Steps.pickDate;
import static com.ixnevio.lexicheshanghu.Steps.pickPhoto;
import static com.ixnevio.lexicheshanghu.Steps.rows;
import static com.ixnevio.lexicheshanghu.Steps.text;
import static com.ixnevio.lexicheshanghu.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.bean.StaffBean;
import com.ixnevio.lexicheshanghu.tab03.AddJob;
import com.ixnevio.lexicheshanghu.tab03.AddStaff;
import com.ixnevio.lexicheshanghu.tab03.AddVacationRecords;
import com.ixnevio.lexicheshanghu.tab03.EditStaff;
import com.ixnevio.lexicheshanghu.tab03.PositionSetting;
import com.ixnevio.lexicheshanghu.tab03.StaffManagement;
import com.ixnevio.lexicheshanghu.tab03.VacationRecords;

import java.net.URL;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StaffTest {

	/**
	 * Settles Backend after every test, whether it passed or failed.
	 */
	@After
	public void settle() {
		Backend.settle();
	}

	/** A staff member as AddStaff sends it, posted straight to the stand-in. */
	static void addStaff(String name, String positionId) {
		// Only the name and position vary. The other fields are fixed, so later checks rely on
		// them: wage 3000, entry date 2015-06-01, work state 1 and sex 1, which the edit screen
		// shows as 男. The photo field is sent empty.
		Backend.call("/index.php?s=/Api/Staff/add_staff", "groupid=1&staffname=" + name + "&sex=1&phone=13500000000"
				+ "&positionid=" + positionId + "&workstate=1&basewag=3000&education=高中&address=西湖路1号"
				+ "&entrytime=2015-06-01&sftaff_mic=");
	}

	/**
	 * The stored staff of group 1, as the JSON array under data in the list route's reply; tests
	 * read row 0 after a single add.
	 */
	static JSONArray staff() throws Exception {
		return Backend.object("/index.php?s=/Api/Staff/slelct_staff", "groupid=1").getJSONArray("data");
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals the given text, checking
	 * the view itself before its children. It returns null when nothing matches. The instanceof
	 * check in the loop condition stops the search at once on a leaf view.
	 */
	static TextView find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Opens the pop-up of a row (again, until its list has come: before, it is empty) and clicks
	 * the option shown as text.
	 */
	static void choose(Activity a, int rowId, String text) {
		// A one-slot array, because the lambda can only capture effectively final locals yet must
		// hand the found option out.
		TextView[] option = { null };
		Backend.waitFor(() -> {
			PopupWindow open = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			// A pop-up still showing from an earlier try is dismissed first, so the click below
			// opens a fresh one and getLatestPopupWindow returns that one.
			if (open != null && open.isShowing()) {
				open.dismiss();
			}
			a.findViewById(rowId).performClick();
			// While the row's list has not arrived, find returns null and waitFor calls the lambda
			// again, which reopens the pop-up.
			option[0] = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
			return option[0] != null;
		});
		option[0].performClick();
		// Picking an option is expected to close the pop-up.
		assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	/** Staff member 张三 added and the edit screen's intent from a tap on the list's row. */
	static Intent editIntent() {
		// Needs an empty staff store, because the list must show exactly one row before row 0 is
		// tapped.
		addStaff("张三", "1");
		StaffManagement list = Robolectric.buildActivity(StaffManagement.class).setup().get();
		rows(list, R.id.stafflist, 1).performItemClick(null, 0, 0);
		// getNextStartedActivity takes the intent the row tap started; it carries the member as
		// the staffbean extra.
		return shadowOf(list).getNextStartedActivity();
	}

	static void submitAndConfirm(Activity a, int submitId, String reply) {
		// The dialog and toast count saved before the tap let the checks below tell a new dialog
		// and a new toast from ones an earlier step left behind.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		int toasts = ShadowToast.shownToastCount();
		a.findViewById(submitId).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotEquals(before, dialog);
		confirm(dialog);
		// Only a toast shown after the confirmation, with exactly the expected reply, ends the
		// wait; the screen must then be finishing.
		Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts && reply.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
	}

	@Test
	public void staffListOpensItsScreensAndReloadsOnReturn() {
		Backend.reset(true);
		addStaff("张三", "1");
		ActivityController<StaffManagement> c = Robolectric.buildActivity(StaffManagement.class).setup();
		StaffManagement a = c.get();
		ListView list = rows(a, R.id.stafflist, 1);
		assertEquals("张三", cell(list, 0, R.id.staff_item_name));
		// Position id 1 and work state 1 from addStaff are shown by name, not by number.
		assertEquals("店长", cell(list, 0, R.id.staff_item_position));
		assertEquals("在职", cell(list, 0, R.id.staff_item_state));
		a.findViewById(R.id.btn_add).performClick();
		assertEquals(AddStaff.class.getName(), next(a));
		a.findViewById(R.id.position).performClick();
		assertEquals(PositionSetting.class.getName(), next(a));
		a.findViewById(R.id.vacation).performClick();
		assertEquals(VacationRecords.class.getName(), next(a));
		list.performItemClick(null, 0, 0);
		Intent edit = shadowOf(a).getNextStartedActivity();
		assertEquals(EditStaff.class.getName(), edit.getComponent().getClassName());
		assertEquals("张三", ((StaffBean) edit.getSerializableExtra("staffbean")).getName());
		addStaff("李四", "2");
		// A full pause-to-resume cycle must reload the list, so the member added meanwhile shows
		// as row 1 of two.
		c.pause().stop().restart().start().resume();
		assertEquals("李四", cell(rows(a, R.id.stafflist, 2), 1, R.id.staff_item_name));
	}

	@Test
	public void addStaffSendsTheFormAndTheNewMemberIsListed() throws Exception {
		Backend.reset(true);
		AddStaff add = Robolectric.buildActivity(AddStaff.class).setup().get();
		// Only the name is filled, so the first submit must be refused with the incomplete-form
		// toast.
		type(add, R.id.et_staff_name_add_staff, "王芳");
		add.findViewById(R.id.bt_submit_add_staff).performClick();
		assertEquals("请把员工姓名，员工性别，联系电话，工作职位，基本工资,入职时间等信息填写完整！",
				ShadowToast.getTextOfLatestToast());
		choose(add, R.id.ll_gender_add_staff, "女");
		choose(add, R.id.ll_education_add_staff, "本科");
		choose(add, R.id.ll_position_add_staff, "洗车工");
		assertEquals("女", text(add, R.id.tv_gender_add_staff));
		assertEquals("本科", text(add, R.id.tv_education_add_staff));
		assertEquals("洗车工", text(add, R.id.tv_position_add_staff));
		// Picker months are zero-based: 2016, 2, 8 is shown as 2016年03月08日.
		pickDate(add, R.id.btn_date_entry_add_staff, 2016, 2, 8);
		assertEquals("2016年03月08日", text(add, R.id.tv_entry_date_add_staff));
		type(add, R.id.et_staff_phone_add_staff, "13600000001");
		type(add, R.id.et_staff_address_add_staff, "湖滨路2号");
		type(add, R.id.et_wage_add_staff, "4200");
		ImageView photo = (ImageView) add.findViewById(R.id.iv_staff_photo_add_staff);
		// The default drawable is kept so the test can show that the picked photo replaced it.
		Drawable defaultPhoto = photo.getDrawable();
		pickPhoto(add, R.id.bt_pick_photo_add_staff, Color.RED);
		assertNotSame(defaultPhoto, photo.getDrawable());
		submitAndConfirm(add, R.id.bt_submit_add_staff, "员工已添加");

		JSONObject stored = staff().getJSONObject(0);
		// Choices are stored as codes: 女 goes as sex 0 and 洗车工 as positionid 2, while education
		// and address go as text.
		assertEquals("0", stored.getString("sex"));
		assertEquals("2", stored.getString("positionid"));
		assertEquals("本科", stored.getString("education"));
		assertEquals("湖滨路2号", stored.getString("address"));
		assertEquals("4200", stored.getString("basewag"));
		assertEquals("1", stored.getString("workstate"));
		// The stored photo is fetched from its URL and must be 225 pixels wide, though the picked
		// PNG was 8 by 8.
		assertEquals(225, ImageIO.read(new URL(stored.getString("sftaff_mic"))).getWidth());
		StaffManagement list = Robolectric.buildActivity(StaffManagement.class).setup().get();
		assertEquals("王芳", cell(rows(list, R.id.stafflist, 1), 0, R.id.staff_item_name));
	}

	@Test
	public void withoutAPickedPhotoTheDefaultOneIsSentAndCancelSendsNothing() throws Exception {
		Backend.reset(true);
		AddStaff add = Robolectric.buildActivity(AddStaff.class).setup().get();
		type(add, R.id.et_staff_name_add_staff, "赵六");
		choose(add, R.id.ll_gender_add_staff, "男");
		choose(add, R.id.ll_position_add_staff, "店长");
		pickDate(add, R.id.btn_date_entry_add_staff, 2015, 0, 1);
		type(add, R.id.et_staff_phone_add_staff, "13600000002");
		type(add, R.id.et_wage_add_staff, "3000");
		add.findViewById(R.id.bt_submit_add_staff).performClick();
		// Cancelling the confirmation must send nothing. The short sleep gives any request that
		// was sent time to arrive before the store is checked for zero rows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Thread.sleep(300);
		assertEquals(0, staff().length());
		// The same form is then confirmed. 男 goes as sex 1, education is empty since none was
		// chosen, and the default picture gets an http URL.
		submitAndConfirm(add, R.id.bt_submit_add_staff, "员工已添加");
		JSONObject stored = staff().getJSONObject(0);
		assertEquals("1", stored.getString("sex"));
		assertEquals("", stored.getString("education"));
		assertTrue(stored.getString("sftaff_mic").startsWith("http://"));
	}

	@Test
	public void editStaffShowsTheMemberAndSendsTheChanges() throws Exception {
		Backend.reset(true);
		Intent intent = editIntent();
		EditStaff edit = Robolectric.buildActivity(EditStaff.class, intent).setup().get();
		// The screen must show the member from the intent with codes turned back into names, and
		// with 2015-06-01 shown as 2015年06月01日.
		assertEquals("张三", text(edit, R.id.name_edit));
		assertEquals("男", text(edit, R.id.sex_text));
		assertEquals("13500000000", text(edit, R.id.phone_edit));
		assertEquals("高中", text(edit, R.id.education_text));
		assertEquals("西湖路1号", text(edit, R.id.address_edit));
		assertEquals("店长", text(edit, R.id.position_text));
		assertEquals("3000", text(edit, R.id.salary_edit));
		assertEquals("在职", text(edit, R.id.work_state_text));
		assertEquals("2015年06月01日", text(edit, R.id.entry_time_text));

		// Clearing only the wage must block the submit with the edit screen's own incomplete-form
		// toast, whose list of fields leaves out the entry date.
		type(edit, R.id.salary_edit, "");
		edit.findViewById(R.id.submit_button).performClick();
		assertEquals("请把员工姓名，员工性别，联系电话，工作职位，基本工资等信息填写完整！", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.salary_edit, "3500");
		type(edit, R.id.name_edit, "张三丰");
		choose(edit, R.id.sex_row, "女");
		choose(edit, R.id.education_row, "大专");
		choose(edit, R.id.position_row, "洗车工");
		choose(edit, R.id.work_state_row, "离职");
		assertEquals("离职", text(edit, R.id.work_state_text));
		submitAndConfirm(edit, R.id.submit_button, "员工信息已修改");

		JSONObject stored = staff().getJSONObject(0);
		// Without a newly picked photo the edit sends an empty photo field, and 离职 goes as
		// workstate 0.
		assertEquals("0", stored.getString("sex"));
		assertEquals("大专", stored.getString("education"));
		assertEquals("3500", stored.getString("basewag"));
		assertEquals("0", stored.getString("workstate"));
		assertEquals("", stored.getString("sftaff_mic"));
		// A new list screen must show the changed name, position and state.
		StaffManagement again = Robolectric.buildActivity(StaffManagement.class).setup().get();
		ListView changed = rows(again, R.id.stafflist, 1);
		assertEquals("张三丰", cell(changed, 0, R.id.staff_item_name));
		assertEquals("洗车工", cell(changed, 0, R.id.staff_item_position));
		assertEquals("离职", cell(changed, 0, R.id.staff_item_state));
	}

	@Test
	public void editKeepsTheEntryDateUnlessPickedAndTakesANewPhoto() throws Exception {
		Backend.reset(true);
		Intent intent = editIntent();
		EditStaff edit = Robolectric.buildActivity(EditStaff.class, intent).setup().get();
		// Submitting without picking a date must keep the stored entry date, compared in display
		// form through entryDay.
		submitAndConfirm(edit, R.id.submit_button, "员工信息已修改");
		assertEquals("2015年06月01日", entryDay(staff().getJSONObject(0)));

		// The same intent is reused for a second edit screen.
		edit = Robolectric.buildActivity(EditStaff.class, intent).setup().get();
		// Month 11 is December, since picker months are zero-based.
		pickDate(edit, R.id.entry_time_icon, 2017, 11, 31);
		assertEquals("2017年12月31日", text(edit, R.id.entry_time_text));
		pickPhoto(edit, R.id.photo_button, Color.BLUE);
		submitAndConfirm(edit, R.id.submit_button, "员工信息已修改");
		JSONObject stored = staff().getJSONObject(0);
		assertEquals("2017年12月31日", entryDay(stored));
		// Picking a photo this time makes the stored photo field an http URL rather than empty.
		assertTrue(stored.getString("sftaff_mic").startsWith("http://"));
	}

	static String entryDay(JSONObject staff) throws Exception {
		// Turns the stored entry time into the app's display form, so stored and shown dates
		// compare as plain strings.
		return com.ixnevio.lexicheshanghu.utils.DateUtil.formatForDisplay(staff.getString("entrytime"));
	}

	@Test
	public void newPositionShowsInTheListAndInAddStaff() {
		Backend.reset(true);
		PositionSetting setting = Robolectric.buildActivity(PositionSetting.class).setup().get();
		// After reset two positions are listed; the second is 洗车工, the one stored as positionid 2
		// above.
		ListView list = rows(setting, R.id.position_lists, 2);
		assertEquals("洗车工", cell(list, 1, R.id.position_item_name));
		setting.findViewById(R.id.add_button).performClick();
		assertEquals(AddJob.class.getName(), next(setting));

		AddJob job = Robolectric.buildActivity(AddJob.class).setup().get();
		// A name made only of spaces is refused like an empty one.
		type(job, R.id.et_name_add_job, "  ");
		job.findViewById(R.id.bt_submit_add_job).performClick();
		assertEquals("请输入职位名称！", ShadowToast.getTextOfLatestToast());
		type(job, R.id.et_name_add_job, "美容师");
		job.findViewById(R.id.bt_submit_add_job).performClick();
		// The add reply comes later, so the test waits for its toast before checking that the
		// screen closes.
		Backend.waitFor(() -> "职位已添加".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(job.isFinishing());

		setting = Robolectric.buildActivity(PositionSetting.class).setup().get();
		// The new position must appear as the third row, and AddStaff's position pop-up must offer
		// it too.
		assertEquals("美容师", cell(rows(setting, R.id.position_lists, 3), 2, R.id.position_item_name));
		AddStaff add = Robolectric.buildActivity(AddStaff.class).setup().get();
		choose(add, R.id.ll_position_add_staff, "美容师");
		assertEquals("美容师", text(add, R.id.tv_position_add_staff));
	}

	@Test
	public void leaveRecordIsAddedAndListed() {
		Backend.reset(true);
		addStaff("张三", "1");
		addStaff("李四", "2");
		VacationRecords records = Robolectric.buildActivity(VacationRecords.class).setup().get();
		// No leave records exist yet, so rows waits for an adapter with zero rows.
		rows(records, R.id.records, 0);
		records.findViewById(R.id.btn_add).performClick();
		assertEquals(AddVacationRecords.class.getName(), next(records));

		AddVacationRecords add = Robolectric.buildActivity(AddVacationRecords.class).setup().get();
		choose(add, R.id.tv_name_add_vacation_records, "李四");
		pickDate(add, R.id.bt_start_date_add_vacation_records, 2016, 4, 3);
		type(add, R.id.et_days_add_vacation_records, "2");
		// Without an end date the form is refused, even though name, start date and days are set.
		add.findViewById(R.id.bt_confirm_add_vacation_records).performClick();
		assertEquals("请把请假信息填写完整！", ShadowToast.getTextOfLatestToast());
		pickDate(add, R.id.bt_end_date_add_vacation_records, 2016, 4, 4);
		type(add, R.id.et_note_add_vacation_records, "家中有事");
		assertEquals("2016年05月04日", text(add, R.id.tv_end_date_add_vacation_records));
		submitAndConfirm(add, R.id.bt_confirm_add_vacation_records, "请假记录已添加");

		records = Robolectric.buildActivity(VacationRecords.class).setup().get();
		ListView list = rows(records, R.id.records, 1);
		assertEquals("李四", cell(list, 0, R.id.vacation_item_name));
		// Both dates are joined in one cell, and 2 days shows as 2天.
		assertEquals("2016年05月03日 至 2016年05月04日", cell(list, 0, R.id.vacation_item_dates));
		assertEquals("2天", cell(list, 0, R.id.vacation_item_days));
		assertEquals("家中有事", cell(list, 0, R.id.vacation_item_reason));
	}

	@Test
	public void withoutTheirListsThePopUpsStillOpen() {
		Backend.reset(true);
		Intent intent = editIntent();
		// After these /stub/fail calls for the position and staff routes, each pop-up row is still
		// expected to open its pop-up.
		Backend.call("/stub/fail?route=staff/position_select", null);
		Backend.call("/stub/fail?route=staff/slelct_staff", null);
		Activity[] screens = { Robolectric.buildActivity(AddStaff.class).setup().get(),
				Robolectric.buildActivity(EditStaff.class, intent).setup().get(),
				Robolectric.buildActivity(AddVacationRecords.class).setup().get() };
		int[] rows = { R.id.ll_position_add_staff, R.id.position_row, R.id.tv_name_add_vacation_records };
		// screens and rows pair by index; each row is the one whose pop-up lists what those routes
		// return.
		for (int i = 0; i < 3; i++) {
			screens[i].findViewById(rows[i]).performClick();
			assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		}
	}

	@Test
	public void withoutAShopTheListsShowTheServersRefusal() {
		// With reset(false) there is no shop, and the list screen must show the server's refusal
		// as a toast.
		Backend.reset(false);
		Robolectric.buildActivity(StaffManagement.class).setup();
		Backend.waitFor(() -> "商户不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
