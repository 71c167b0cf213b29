/*
 * Tests the order screens under Robolectric: Dingdanlist filtering by time tab and by plate
 * search, the order form Huiyuandialog_dingdan sending an order, and AddOrder reading a plate from
 * a camera photo before it opens that form. Orders are seeded through Backend, and their creation
 * times are then moved to chosen days in UTC+8, so each tab's count can be worked out from today's
 * date. Each test resets Backend first and settles it afterwards.
 */
package com.ixnevio.lexicheshanghu.tab04;

import static com.ixnevio.lexicheshanghu.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ListView;

import com.ixnevio.lexicheshanghu.Backend;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.tab01.AddOrder;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	@After
	public void settle() {
		Backend.settle();
	}
	/**
	 * One fixed offset is used both for today's date and for the order stamps, so a day computed
	 * here and the stamp sent for it fall on the same calendar day.
	 */
	static final ZoneId CHINA = ZoneId.of("GMT+8");

	/** Order number id, for service 1, made at noon of day (China time) or now. */
	static void order(int id, String plate, LocalDate day) {
		// The id is not part of the add; it only chooses which order gets the new time below, so
		// callers number orders in the order they add them.
		seed("Order/add", "groupid=1&fid=1&plate_number=" + plate);
		if (day != null) {
			// Noon UTC+8 is 04:00 UTC on the same date, so the stamp stays on the given day in
			// either zone.
			Backend.call("/stub/order_time?id=" + id + "&time=" + day.atTime(12, 0).atZone(CHINA).toEpochSecond(), null);
		}
	}

	@Test
	public void dingdanlistFiltersByTabAndSearchAndOpensTheOrderForm() {
		Backend.reset(true);
		service("洗车", "30");
		LocalDate today = LocalDate.now(CHINA);
		order(1, "浙A1", null);
		order(2, "浙A2", today.withDayOfMonth(1).minusMonths(1));
		order(3, "苏B3", today.minusDays(2));
		// Order 1 is today, order 2 is the first of last month and order 3 is two days ago. Order
		// 3 falls in this month unless today is the 1st or 2nd, so thisMonth is 2 or 1, and last
		// month holds the remaining 3 - thisMonth.
		int thisMonth = today.minusDays(2).getMonth() == today.getMonth() ? 2 : 1;
		Dingdanlist d = Robolectric.buildActivity(Dingdanlist.class).setup().get();
		assertEquals("订单列表", text(d, R.id.tv_center));
		// Row 1 being 苏B3 means the full list runs newest first: today's 浙A1, then 苏B3, then 浙A2.
		assertEquals("苏B3", cell(rows(d, R.id.orderlist, 3), 1, R.id.tv_order_plate));
		click(d, R.id.tab_today);
		ListView list = rows(d, R.id.orderlist, 1);
		assertEquals("浙A1", cell(list, 0, R.id.tv_order_plate));
		assertEquals("洗车", cell(list, 0, R.id.tv_order_service));
		assertEquals("30", cell(list, 0, R.id.tv_order_price));
		// Seven days covers orders 1 and 3.
		click(d, R.id.tab_seven_days);
		rows(d, R.id.orderlist, 2);
		click(d, R.id.tab_this_month);
		rows(d, R.id.orderlist, thisMonth);
		click(d, R.id.tab_last_month);
		rows(d, R.id.orderlist, 3 - thisMonth);
		click(d, R.id.tab_all);
		rows(d, R.id.orderlist, 3);
		type(d, R.id.text_content, "苏");
		click(d, R.id.search);
		assertEquals("苏B3", cell(rows(d, R.id.orderlist, 1), 0, R.id.tv_order_plate));
		// Choosing a tab drops the 苏 search: today again gives one row (浙A1, because 苏B3 is two
		// days old), and all gives three.
		click(d, R.id.tab_today);
		rows(d, R.id.orderlist, 1);
		click(d, R.id.tab_all);
		assertEquals(3, list.getAdapter().getCount());
		click(d, R.id.btn_add);
		next(d, Huiyuandialog_dingdan.class);
	}

	@Test
	public void orderFormSendsTheOrderAndDingdanlistShowsIt() {
		Backend.reset(true);
		Huiyuandialog_dingdan none = Robolectric.buildActivity(Huiyuandialog_dingdan.class).setup().get();
		confirm("您还没添加店内服务项目，请先设置服务配置!");
		assertTrue(none.isFinishing());
		service("洗车", "30");
		// The order list starts empty, so the single row read at the end is the order this form
		// sends.
		rows(Robolectric.buildActivity(Dingdanlist.class).setup().get(), R.id.orderlist, 0);
		Intent plate = new Intent().putExtra("car_number", "浙A1");
		Huiyuandialog_dingdan form = Robolectric.buildActivity(Huiyuandialog_dingdan.class, plate).setup().get();
		assertEquals("浙A1", text(form, R.id.et_chepai_dingdan));
		// A plate alone is incomplete until a service is chosen.
		click(form, R.id.btn_ok_dingdan);
		assertEquals("请把订单信息填写完整!", ShadowToast.getTextOfLatestToast());
		Backend.waitFor(() -> !form.serviceList.isEmpty());
		click(form, R.id.ll_fuwumingchengxiala_dingdan);
		pick(form.popupService, "洗车");
		assertEquals("洗车", text(form, R.id.tv_fuwumingcheng_dingdan));
		click(form, R.id.btn_ok_dingdan);
		confirm("确定要添加订单吗？");
		awaitToast("下单成功");
		assertTrue(form.isFinishing());
		Dingdanlist d = Robolectric.buildActivity(Dingdanlist.class).setup().get();
		assertEquals("浙A1", cell(rows(d, R.id.orderlist, 1), 0, R.id.tv_order_plate));
	}

	@Test
	public void addOrderReadsThePlateOffThePhotoAndOpensTheOrderForm() throws Exception {
		Backend.reset(true);
		AddOrder add = Robolectric.buildActivity(AddOrder.class).setup().get();
		// Confirming before any photo is taken only raises a toast.
		click(add, R.id.bt_confirm_add_order);
		assertEquals("请先拍摄车牌号照片", ShadowToast.getTextOfLatestToast());
		click(add, R.id.iv_plate_add_order);
		// The camera is started for a result, which receiveResult answers below.
		Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
		// The photo comes back as a small bitmap in the data extra.
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		click(add, R.id.bt_confirm_add_order);
		// Until a plate is set through /stub/plate, reading the photo fails and AddOrder stays
		// open.
		awaitToast("未能识别车牌号，请重新拍摄");
		// The plate is URL-encoded because its Chinese characters go into a query string.
		Backend.call("/stub/plate?plate=" + URLEncoder.encode("浙A88888", "UTF-8"), null);
		click(add, R.id.bt_confirm_add_order);
		// AddOrder finishes only after the plate reply arrives, so the test waits before it reads
		// the started intent.
		Backend.waitFor(add::isFinishing);
		assertEquals("浙A88888", next(add, Huiyuandialog_dingdan.class).getStringExtra("car_number"));
	}
}
