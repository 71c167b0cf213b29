/*
 * Robolectric tests of the insurance flow: filling and submitting BaoxianAdd, listing requests on
 * MainActivity's second tab, and opening a row in BaoxianHuiyuan and its licence photo in
 * ShowLisence. pick, tab02List and submit are helpers that wait through Backend.waitFor, because
 * lists and replies arrive asynchronously. The first test carries one request through submission,
 * the form reset, the list, a quote and a failed resend. The second seeds two requests with
 * MainTabsTest.addRequest and checks what each row opens.
 */
package com.ixnevio.lexicheshanghu;

import static com.ixnevio.lexicheshanghu.MainTabsTest.addRequest;
import static com.ixnevio.lexicheshanghu.MainTabsTest.main;
import static com.ixnevio.lexicheshanghu.Steps.awaitToast;
import static com.ixnevio.lexicheshanghu.Steps.confirm;
import static com.ixnevio.lexicheshanghu.Steps.message;
import static com.ixnevio.lexicheshanghu.Steps.pickPhoto;
import static com.ixnevio.lexicheshanghu.Steps.text;
import static com.ixnevio.lexicheshanghu.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixnevio.lexicheshanghu.tab02.BaoxianAdd;
import com.ixnevio.lexicheshanghu.tab02.BaoxianBean;
import com.ixnevio.lexicheshanghu.tab02.BaoxianHuiyuan;
import com.ixnevio.lexicheshanghu.tab02.ShowLisence;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

	@After
	public void settle() {
		Backend.settle();
	}

	/** Picks a row of the pop-up list that the latest dialog shows. */
	static void pick(int position) {
		// It works only while the latest dialog holds provinse_dialog_list, and performItemClick
		// with a null view selects by position alone.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) dialog.findViewById(R.id.provinse_dialog_list);
		list.performItemClick(null, position, 0);
	}

	static ListView tab02List(MainActivity a) {
		// The bottom-bar insurance button switches the pager to the list's tab, and the list
		// starts to load.
		a.findViewById(R.id.baoxian).performClick();
		ListView list = (ListView) a.findViewById(R.id.baoxian_list);
		// the list's load sets the adapter; a tab chosen before it is overwritten by it
		Backend.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** Submits the form; the dialog with the server's reply, past the progress dialog. */
	static AlertDialog submit(BaoxianAdd add) {
		// The dialog seen before the click is kept, so the wait can tell a new dialog from it.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		add.findViewById(R.id.insurance_suport).performClick();
		// ProgressDialog is itself an AlertDialog, so it has to be excluded or the wait would stop
		// at the progress dialog.
		Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void requestIsSubmittedResetAndListedUntilQuoted() throws Exception {
		Backend.reset(true);
		BaoxianAdd add = Robolectric.buildActivity(BaoxianAdd.class).setup().get();
		add.findViewById(R.id.baoxianadd_city_l).performClick();
		// The city chooser refuses to open until a province has been picked.
		assertEquals("请先选择省份！", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.baoxianadd_provense_l).performClick();
		// Row 10 of the province list is 江苏, as the next assertion checks.
		pick(10);
		assertEquals("江苏", text(add, R.id.baoxianadd_provinse));
		AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
		// The cities load only after the province is picked, so the city row is clicked until it
		// opens a dialog other than the province list.
		Backend.waitFor(() -> {
			add.findViewById(R.id.baoxianadd_city_l).performClick();
			return ShadowAlertDialog.getLatestAlertDialog() != provinces;
		});
		// The first city is taken, whatever it is, and kept so it can be compared with the stored
		// row.
		pick(0);
		String city = text(add, R.id.baoxianadd_city);
		add.findViewById(R.id.one_text2).performClick();
		// Row 6 of this pop-up list is 50万, which is stored as sanzexian.
		pick(6);
		assertEquals("50万", text(add, R.id.one_text2));
		add.findViewById(R.id.four_gou).performClick();
		add.findViewById(R.id.seven_gou).performClick();
		// seven_buji opens its own pop-up list, from which row 1 is picked.
		add.findViewById(R.id.seven_buji).performClick();
		pick(1);
		// The picked photo is uploaded with the form and comes back as an http URL under xingshi.
		pickPhoto(add, R.id.baoxianadd_xingshizheng_tv, 7);
		type(add, R.id.baoxianadd_phone, "13700000000");
		type(add, R.id.baoxianadd_carid, "苏A12345");
		type(add, R.id.baoxianadd_xsznumber, "XSZ001");
		AlertDialog result = submit(add);
		assertEquals("提交成功", message(result));
		confirm(result);
		// Confirming the success dialog resets the form: the province label shows its prompt
		// again, the plate is cleared and the photo is removed.
		assertEquals("请选择省份", text(add, R.id.baoxianadd_provinse));
		assertEquals("", text(add, R.id.baoxianadd_carid));
		assertNull(((ImageView) add.findViewById(R.id.baoxianadd_xinshizheng_ima)).getDrawable());
		assertFalse(Backend.call("/stub/plain", null).contains("shopsafe/addappsafe"));

		// The request is read back in two ways: getSafeInfo for gid 1 gives the fields the app
		// reads, and /stub/safes gives the raw row with province and city.
		JSONObject stored = Backend.object("/index.php/Api/ShopSafe/getSafeInfo?gid=1", null).getJSONArray("data")
				.getJSONObject(0);
		JSONObject raw = Backend.list("/stub/safes").getJSONObject(0);
		assertEquals("江苏", raw.getString("province"));
		assertEquals(city, raw.getString("city"));
		assertEquals("50万", stored.getString("sanzexian"));
		assertEquals("1", stored.getString("cheliangxian"));
		assertEquals("5000", stored.getString("huahenxian"));
		assertTrue(stored.getString("xingshi").startsWith("http://"));

		MainActivity a = main();
		ListView list = tab02List(a);
		// right_btn switches the tab to requests that have no quote yet, and the new request
		// appears there.
		a.findViewById(R.id.right_btn).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("苏A12345", ((BaoxianBean) list.getAdapter().getItem(0)).getPlate_number());

		// Once id is quoted at 4200, a freshly built MainActivity lists the request in its default
		// view with that price, and the right_btn view is empty.
		Backend.call("/stub/quote?id=" + stored.getString("id") + "&baojia=4200", null);
		MainActivity again = main();
		ListView quoted = tab02List(again);
		assertEquals(1, quoted.getAdapter().getCount());
		assertEquals("4200", ((BaoxianBean) quoted.getAdapter().getItem(0)).getBaojia());
		again.findViewById(R.id.right_btn).performClick();
		assertEquals(0, quoted.getAdapter().getCount());

		// Only phone and plate are typed again, while province, city and photo stay reset, so the
		// second stored row has all three empty.
		type(add, R.id.baoxianadd_phone, "13700000001");
		type(add, R.id.baoxianadd_carid, "苏A54321");
		confirm(submit(add));
		JSONObject next = Backend.list("/stub/safes").getJSONObject(1);
		assertEquals("苏A54321 //", next.getString("plate_number") + " " + next.getString("province") + "/"
				+ next.getString("city") + "/" + next.getString("pic"));
		// From here the addappsafe route fails, so the next submit ends in the network-failure
		// toast.
		Backend.call("/stub/fail?route=shopsafe/addappsafe", null);
		add.findViewById(R.id.insurance_suport).performClick();
		awaitToast("网络连接失败，请检查网络");
		// After the failure the progress dialog, the latest one shown, is dismissed.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void rowOpensEveryFieldAndTheLicencePhoto() {
		Backend.reset(true);
		// The first request has no file and the second has one, so only the second row can show a
		// licence photo.
		addRequest("浙A11111", "");
		addRequest("浙A22222", "AAAA");
		MainActivity a = main();
		ListView list = tab02List(a);
		a.findViewById(R.id.right_btn).performClick();
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		// Both rows are clicked before either intent is inspected, and getNextStartedActivity
		// hands them back in click order.
		Intent first = shadowOf(a).getNextStartedActivity();
		list.performItemClick(null, 1, 0);
		Intent second = shadowOf(a).getNextStartedActivity();
		assertEquals(BaoxianHuiyuan.class.getName(), first.getComponent().getClassName());

		BaoxianHuiyuan noPhoto = Robolectric.buildActivity(BaoxianHuiyuan.class, first).setup().get();
		assertEquals("浙A11111", text(noPhoto, R.id.huiyuan_platenumber));
		assertEquals("13700000000", text(noPhoto, R.id.huiyuan_phone));
		assertEquals("X1", text(noPhoto, R.id.huiyuan_xsznumber));
		// These values are the ones addRequest sends: sanzexian 50, cheliangxian 1, ziranxian 1
		// and daoqiangxian 0.
		assertEquals("50", text(noPhoto, R.id.huiyuan_sanzexian));
		assertEquals("1", text(noPhoto, R.id.huiyuan_cheliangxian));
		assertEquals("1", text(noPhoto, R.id.huiyuan_ziranxian));
		assertEquals("0", text(noPhoto, R.id.huiyuan_daoqiangxian));
		noPhoto.findViewById(R.id.xingshizheng_tv).performClick();
		// A row with an empty file answers the licence click with a toast and starts no screen.
		assertEquals("没有上传行驶证！", ShadowToast.getTextOfLatestToast());

		BaoxianHuiyuan withPhoto = Robolectric.buildActivity(BaoxianHuiyuan.class, second).setup().get();
		withPhoto.findViewById(R.id.xingshizheng_tv).performClick();
		Intent big = shadowOf(withPhoto).getNextStartedActivity();
		assertEquals(ShowLisence.class.getName(), big.getComponent().getClassName());
		// The stored file reaches ShowLisence as an http URL in the imagepath extra.
		assertTrue(big.getStringExtra("imagepath").startsWith("http://"));
		ShowLisence lisence = Robolectric.buildActivity(ShowLisence.class, big).setup().get();
		lisence.findViewById(R.id.lisence_bg).performClick();
		assertTrue(lisence.isFinishing());
	}
}
