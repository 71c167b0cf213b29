/*
 * Tests the service screens: Fuwu listing services and opening EditService or FuwuAdd, FuwuAdd
 * sending a service and refusing a duplicate name, and EditService changing a price. Each result
 * is read back from a freshly built Fuwu or from one whose lifecycle has been cycled, so the rows
 * shown reflect Backend after the change.
 */
package com.ixnevio.lexicheshanghu.tab04;

import static com.ixnevio.lexicheshanghu.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.ixnevio.lexicheshanghu.Backend;
import com.ixnevio.lexicheshanghu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@After
	public void settle() {
		Backend.settle();
	}

	@Test
	public void fuwuListsTheServicesOnEveryStartAndOpensEditAndAdd() {
		Backend.reset(true);
		service("洗车", "30");
		// The controller is kept so the activity can later be sent to the background and back.
		ActivityController<Fuwu> c = Robolectric.buildActivity(Fuwu.class).setup();
		Fuwu fuwu = c.get();
		ListView list = rows(fuwu, R.id.lv_fuwu, 1);
		assertEquals("洗车", cell(list, 0, R.id.tv_fuwu_name));
		assertEquals("30", cell(list, 0, R.id.tv_fuwu_price));
		// Clicking the row itself opens EditService with name, price and fid as string extras; fid
		// 1 is the only seeded service.
		list.getAdapter().getView(0, null, list).performClick();
		Intent edit = next(fuwu, EditService.class);
		assertEquals("洗车", edit.getStringExtra("servicename"));
		assertEquals("30", edit.getStringExtra("price"));
		assertEquals("1", edit.getStringExtra("fid"));
		click(fuwu, R.id.btn_tianjia);
		next(fuwu, FuwuAdd.class);
		service("打蜡", "120");
		// The 打蜡 service is added while Fuwu is open, so its row appearing after restart to resume
		// shows the list is reloaded on a return to the foreground, not only at creation.
		c.pause().stop().restart().start().resume();
		assertEquals("打蜡", cell(rows(fuwu, R.id.lv_fuwu, 2), 1, R.id.tv_fuwu_name));
	}

	@Test
	public void fuwuAddSendsTheServiceClearsTheFormAndFuwuListsIt() {
		Backend.reset(true);
		FuwuAdd add = Robolectric.buildActivity(FuwuAdd.class).setup().get();
		type(add, R.id.et_fuwumingcheng, "洗车");
		// A name without a price is refused with a toast.
		click(add, R.id.btn_you_fuwuadd);
		assertEquals("请把数据填写完整！", ShadowToast.getTextOfLatestToast());
		type(add, R.id.et_jiage_fuwuadd, "35");
		click(add, R.id.btn_you_fuwuadd);
		confirm("确定添加此服务？");
		awaitToast("添加成功");
		// A successful add empties both fields for the next entry.
		assertEquals("", text(add, R.id.et_fuwumingcheng));
		assertEquals("", text(add, R.id.et_jiage_fuwuadd));
		type(add, R.id.et_fuwumingcheng, "洗车");
		type(add, R.id.et_jiage_fuwuadd, "40");
		click(add, R.id.btn_you_fuwuadd);
		confirm("确定添加此服务？");
		awaitToast("该服务已存在");
		// The duplicate is refused and the typed price 40 is kept in the form.
		assertEquals("40", text(add, R.id.et_jiage_fuwuadd));
		Fuwu fuwu = Robolectric.buildActivity(Fuwu.class).setup().get();
		// The price is still 35, so the refused add changed nothing.
		assertEquals("35", cell(rows(fuwu, R.id.lv_fuwu, 1), 0, R.id.tv_fuwu_price));
	}

	@Test
	public void editServiceShowsTheServiceAndFuwuThenShowsTheNewPrice() {
		Backend.reset(true);
		service("洗车", "30");
		// The extras use the same keys Fuwu sends when a row is clicked.
		Intent intent = new Intent().putExtra("servicename", "洗车").putExtra("price", "30").putExtra("fid", "1");
		EditService edit = Robolectric.buildActivity(EditService.class, intent).setup().get();
		assertEquals("修改服务", text(edit, R.id.tv_tuichuzhanghao));
		assertEquals("洗车", text(edit, R.id.tv_fuwumingcheng));
		assertEquals("30", text(edit, R.id.et_jiage_editservice));
		// A decimal price is accepted and later shown exactly as typed.
		type(edit, R.id.et_jiage_editservice, "45.5");
		click(edit, R.id.btn_you_editservice);
		confirm("确定提交数据？");
		awaitToast("修改成功");
		assertTrue(edit.isFinishing());
		Fuwu fuwu = Robolectric.buildActivity(Fuwu.class).setup().get();
		assertEquals("45.5", cell(rows(fuwu, R.id.lv_fuwu, 1), 0, R.id.tv_fuwu_price));
	}
}
