/*
 * Tests the finance screen and the settings screen. The finance test seeds a service, a member, an
 * order this month, an order in a neighbouring month and a recharge. It then checks this month's
 * figures, the month picker's bounds and cancel, and the figures after switching month. The
 * settings test checks that a background tap closes the screen and that logging out clears the
 * shop id and returns to Guide.
 */
package com.ixnevio.lexicheshanghu.tab04;

import static com.ixnevio.lexicheshanghu.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.widget.ListView;

import com.ixnevio.lexicheshanghu.Backend;
import com.ixnevio.lexicheshanghu.Guide;
import com.ixnevio.lexicheshanghu.R;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CaiwuSettingTest {

	@After
	public void settle() {
		Backend.settle();
	}

	/**
	 * Clicks the given view in the picker the given number of times and returns the picker, so
	 * taps and a read fit in one expression.
	 */
	static AlertDialog tap(AlertDialog picker, int id, int times) {
		for (int i = 0; i < times; i++) {
			picker.findViewById(id).performClick();
		}
		return picker;
	}

	@Test
	public void caiwuShowsTheMonthsFiguresAndThePickedMonths() {
		Backend.reset(true);
		service("洗车", "30");
		member("张三", "浙A1", "0");
		LocalDate today = LocalDate.now(OrdersTest.CHINA);
		// other is the previous month, except in January, where it is February: month 5 gives 4,
		// month 1 gives 2.
		int month = today.getMonthValue(), other = month == 1 ? 2 : month - 1;
		OrdersTest.order(1, "浙A1", null);
		// This order is dated the 15th of the other month, and that date must be listed after the
		// switch.
		OrdersTest.order(2, "浙A2", today.withMonth(other).withDayOfMonth(15));
		seed("Recharge/recharge", "groupid=1&fid=1&plate_number=浙A1&ftotal=50");
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // Robolectric's clock starts in 1970
		Caiwu caiwu = Robolectric.buildActivity(Caiwu.class).setup().get();
		assertEquals(today.getYear() + "年", text(caiwu, R.id.year));
		ListView list = rows(caiwu, R.id.lvw, 1);
		assertEquals(today.toString(), cell(list, 0, R.id.tv_stat_date));
		assertEquals("1", cell(list, 0, R.id.tv_stat_count));
		// This month's total must be 80, against 30 for the other month below.
		assertEquals("80", text(caiwu, R.id.total_amount));
		assertEquals(month + "月", text(caiwu, R.id.month_selector));
		click(caiwu, R.id.month_selector);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(String.valueOf(month), text(picker, R.id.month_value_text));
		// Twelve taps from any month reach the bound and stay there: the picker stops at 1 and at
		// 12 rather than wrapping.
		assertEquals("1", text(tap(picker, R.id.month_decrease_icon, 12), R.id.month_value_text));
		assertEquals("12", text(tap(picker, R.id.month_increase_icon, 12), R.id.month_value_text));
		// Cancel must close the picker and leave the shown month unchanged.
		picker.findViewById(R.id.cancel_button).performClick();
		assertFalse(picker.isShowing());
		assertEquals(month + "月", text(caiwu, R.id.month_selector));
		click(caiwu, R.id.month_selector);
		picker = ShadowAlertDialog.getLatestAlertDialog();
		// A single tap toward other selects it, since other is always next to month.
		tap(picker, other < month ? R.id.month_decrease_icon : R.id.month_increase_icon, 1);
		picker.findViewById(R.id.ok_button).performClick();
		// The reload after OK is awaited by waiting for the total to change to the other month's
		// figure.
		Backend.waitFor(() -> text(caiwu, R.id.total_amount).equals("30"));
		assertEquals(other + "月", text(caiwu, R.id.month_selector));
		assertEquals(today.withMonth(other).withDayOfMonth(15).toString(), cell(rows(caiwu, R.id.lvw, 1), 0, R.id.tv_stat_date));
	}

	@Test
	public void settingGoesBackOnATapAndLogsTheShopOut() {
		Backend.reset(true);
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		assertEquals("设置", text(setting, R.id.title));
		click(setting, R.id.backgroundview);
		assertTrue(setting.isFinishing());
		Setting exit = Robolectric.buildActivity(Setting.class).setup().get();
		click(exit, R.id.exitbutton);
		// Logout asks first; the toast and the cleared shop id come only after confirming.
		confirm("您确定要退出账号？");
		awaitToast("退出成功！");
		assertEquals("", exit.getSharedPreferences("shopinfor", Context.MODE_PRIVATE).getString("shopid", ""));
		// The screen must start Guide, then finish.
		next(exit, Guide.class);
		assertTrue(exit.isFinishing());
	}
}
