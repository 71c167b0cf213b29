/*
 * Drives the member screens under Robolectric: the member list with search and its per-row
 * recharge and order buttons, the add-member form with its brand and model pop-ups and end date,
 * recharging a balance, and pop-ups that still open when their lists fail to load. Each test
 * starts from Backend.reset(true) and seeds data through the Steps helpers member and service.
 * Backend.settle runs after every test. Lists that load in the background are awaited with
 * Backend.waitFor before a pop-up is used, so each pick sees a filled list.
 */
package com.ixnevio.lexicheshanghu.tab04;

import static com.ixnevio.lexicheshanghu.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixnevio.lexicheshanghu.Backend;
import com.ixnevio.lexicheshanghu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {

	@After
	public void settle() {
		Backend.settle();
	}

	/**
	 * Builds a fresh Huiyuanliebiao so the list is read again, and passes n as the expected row
	 * count; tests use it to see what another screen changed.
	 */
	static ListView members(int n) {
		return rows(Robolectric.buildActivity(Huiyuanliebiao.class).setup().get(), R.id.memberList, n);
	}

	@Test
	public void huiyuanliebiaoListsSearchesAndHandsAPlateOn() {
		Backend.reset(true);
		member("张三", "浙A1", "100");
		member("李四", "苏B2", "0");
		Huiyuanliebiao h = Robolectric.buildActivity(Huiyuanliebiao.class).setup().get();
		ListView list = rows(h, R.id.memberList, 2);
		assertEquals("张三", cell(list, 0, R.id.tv_member_name));
		assertEquals("100", cell(list, 0, R.id.tv_member_money));
		// Searching 苏B leaves only 李四 of the two members, so part of a plate is enough to match.
		type(h, R.id.searchinput, "苏B");
		click(h, R.id.searchview);
		assertEquals("李四", cell(rows(h, R.id.memberList, 1), 0, R.id.tv_member_name));
		// The assertions below expect 苏B2, so row 0 of this adapter is the filtered 李四 row even
		// though list was taken before the search.
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.btn_member_chongzhi).performClick();
		Intent recharge = next(h, Huiyuandialog_chongzhi.class);
		assertEquals("苏B2", recharge.getStringExtra("car_number"));
		row.findViewById(R.id.btn_member_dingdan).performClick();
		assertEquals("苏B2", next(h, Huiyuandialog_dingdan.class).getStringExtra("car_number"));
		// Starting the recharge screen with the very intent that was sent proves the car_number
		// extra lands in its plate field.
		Huiyuandialog_chongzhi c = Robolectric.buildActivity(Huiyuandialog_chongzhi.class, recharge).setup().get();
		assertEquals("苏B2", text(c, R.id.et_chepaihao_chongzhi));
		click(h, R.id.addmember_button);
		next(h, Huiyuan_addmember.class);
	}

	@Test
	public void addmemberTakesBrandModelAndDateAndTheListShowsTheMember() {
		Backend.reset(true);
		// The list starts empty here, so the members(1) at the end counts only the member this
		// form adds.
		members(0);
		Huiyuan_addmember a = Robolectric.buildActivity(Huiyuan_addmember.class).setup().get();
		// Tapping the model before any brand is chosen only raises a toast.
		click(a, R.id.tv_item_model);
		assertEquals("请先选择车品牌，再选择车型号！", ShadowToast.getTextOfLatestToast());
		// Brands load in the background; without this wait pick would search an empty pop-up.
		Backend.waitFor(() -> !a.itemList.isEmpty());
		click(a, R.id.tv_item);
		pick(a.popupWindow, "丰田");
		assertFalse(a.popupWindow.isShowing());
		assertEquals("丰田", text(a, R.id.tv_item));
		// Choosing 丰田 starts loading its models, and the test expects two of them, so the wait
		// ends only when both have arrived.
		Backend.waitFor(() -> a.modelList.size() == 2);
		click(a, R.id.tv_item_model);
		pick(a.modelPopup, "凯美瑞");
		assertEquals("凯美瑞", text(a, R.id.tv_item_model));
		// The month is zero-based: 0 gives January, shown as 2027-01-31.
		pickDate(a, R.id.tv_jiezhiriqi, 2027, 0, 31);
		assertEquals("2027-01-31", text(a, R.id.tv_jiezhiriqi));
		type(a, R.id.et_username, "王五");
		type(a, R.id.et_item_type, "浙C3");
		type(a, R.id.et_huiyuanjine, "200");
		click(a, R.id.btn_you_you_you_you);
		confirm("确定要添加会员信息吗？");
		awaitToast("添加会员成功");
		assertTrue(a.isFinishing());
		ListView list = members(1);
		assertEquals("王五", cell(list, 0, R.id.tv_member_name));
		// The car cell joins brand and model with one space.
		assertEquals("丰田 凯美瑞", cell(list, 0, R.id.tv_member_car));
		assertEquals("2027-01-31", cell(list, 0, R.id.tv_member_end));
		assertEquals("200", cell(list, 0, R.id.tv_member_money));
	}

	@Test
	public void rechargeAddsTheAmountToTheMembersBalance() {
		Backend.reset(true);
		// With no service configured, the recharge screen shows a dialog and closes once it is
		// confirmed.
		Huiyuandialog_chongzhi none = Robolectric.buildActivity(Huiyuandialog_chongzhi.class).setup().get();
		confirm("您还没添加店内服务项目，请先设置服务配置!");
		assertTrue(none.isFinishing());
		service("洗车", "30");
		member("张三", "浙A1", "100");
		assertEquals("100", cell(members(1), 0, R.id.tv_member_money));
		Huiyuandialog_chongzhi c = Robolectric.buildActivity(Huiyuandialog_chongzhi.class).setup().get();
		type(c, R.id.et_chepaihao_chongzhi, "苏Z9");
		type(c, R.id.et_chongzhijine, "50");
		// Plate and amount alone count as incomplete until a service is also chosen.
		click(c, R.id.btn_you_you_chongzhi);
		assertEquals("请把充值信息填写完整!", ShadowToast.getTextOfLatestToast());
		Backend.waitFor(() -> !c.serviceList.isEmpty());
		click(c, R.id.ll_fuwumingchengxiala_chongzhi);
		pick(c.servicePopup, "洗车");
		assertEquals("洗车", text(c, R.id.tv_fuwumingcheng_chongzhi));
		click(c, R.id.btn_you_you_chongzhi);
		confirm("确定充值吗？");
		// 苏Z9 is not a member, so the refusal arrives as a toast and the screen stays open,
		// letting the plate be corrected below.
		awaitToast("该车牌号还不是会员");
		type(c, R.id.et_chepaihao_chongzhi, "浙A1");
		click(c, R.id.btn_you_you_chongzhi);
		confirm("确定充值吗？");
		awaitToast("充值成功");
		assertTrue(c.isFinishing());
		// 100 plus the recharged 50 gives 150; the service price of 30 plays no part in the
		// balance.
		assertEquals("150", cell(members(1), 0, R.id.tv_member_money));
	}

	@Test
	public void withoutTheirListsThePopUpsStillOpen() {
		Backend.reset(true);
		// The car list and service list routes are set to fail, so each pop-up below must open
		// even with an empty list.
		Backend.call("/stub/fail?route=car/get_cars", null);
		Backend.call("/stub/fail?route=fuwu/listfuwu", null);
		Huiyuan_addmember a = Robolectric.buildActivity(Huiyuan_addmember.class).setup().get();
		click(a, R.id.tv_item);
		assertTrue(a.popupWindow.isShowing());
		Huiyuandialog_chongzhi c = Robolectric.buildActivity(Huiyuandialog_chongzhi.class).setup().get();
		click(c, R.id.ll_fuwumingchengxiala_chongzhi);
		assertTrue(c.servicePopup.isShowing());
		Huiyuandialog_dingdan d = Robolectric.buildActivity(Huiyuandialog_dingdan.class).setup().get();
		click(d, R.id.ll_fuwumingchengxiala_dingdan);
		assertTrue(d.popupService.isShowing());
	}
}
