/*
 * Walks the four-step insurance request flow, AddInsurance then _second, _third and _fourth, with
 * one screen per test, each started from an Intent built the way the previous step builds it.
 * Steps one and four talk to the backend (the city list, the addSafe route with type=first, the
 * final upload). Steps two and three only collect choices and pictures and pass them on as
 * serializable extras named InsuranceBean, InsuranceBean_second, InsuranceBean_third and
 * InsuranceImgDatas. Helpers seed a request directly on the backend, build company lists, click
 * entries of pop-up lists and feed the gallery a real PNG file that later steps read.
 */
package com.ixnevio.lexicheshanghu;

import static com.ixnevio.lexicheshanghu.Steps.awaitNext;
import static com.ixnevio.lexicheshanghu.Steps.awaitToast;
import static com.ixnevio.lexicheshanghu.Steps.click;
import static com.ixnevio.lexicheshanghu.Steps.confirm;
import static com.ixnevio.lexicheshanghu.Steps.text;
import static com.ixnevio.lexicheshanghu.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.bean.InsuranceBean;
import com.ixnevio.lexicheshanghu.bean.InsuranceCompany2;
import com.ixnevio.lexicheshanghu.employee.AddInsurance;
import com.ixnevio.lexicheshanghu.employee.AddInsurance_fourth;
import com.ixnevio.lexicheshanghu.employee.AddInsurance_second;
import com.ixnevio.lexicheshanghu.employee.AddInsurance_third;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.local.cache.LocalCache;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddInsuranceTest {

	@After
	public void settle() {
		Backend.settle();
	}
	/**
	 * Route of both the first-step request and the final upload; tests also call it directly to
	 * create a request without the first screen.
	 */
	static final String ADD_SAFE = "/index.php?s=/api/Safes/addSafe";
	
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Clicks entry index of the list that the latest pop-up window shows. */
	static void pick(int listId, int index) {
		// Depends on the click that opened the list having just happened: getLatestPopupWindow
		// returns whichever window opened last, so calling this earlier would click in a stale
		// list.
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ViewGroup) content.findViewById(listId)).getChildAt(index).performClick();
	}

	static String firstStep() {
		// Creates a first-step request straight on the backend and returns the raw reply; tests
		// read data.id from it or forward it whole as the InsuranceCom extra.
		return Backend.call(ADD_SAFE, "type=first&identity=1&identity_id=1&phone=137&plate_number=A1&cityid=101");
	}

	/**
	 * Only the name is set, which is all the screens that show and forward chosen companies read
	 * in these tests.
	 */
	static ArrayList<InsuranceCompany2> companies(String... names) {
		ArrayList<InsuranceCompany2> list = new ArrayList<InsuranceCompany2>();
		for (String name : names) {
			InsuranceCompany2 c = new InsuranceCompany2();
			c.setName(name);
			list.add(c);
		}
		return list;
	}

	@Test
	public void firstStepLoadsCitiesChecksTheFormAndOpensTheSecond() throws Exception {
		Backend.reset(true);
		// Makes the backend fail the citys/citysapi route, so the first screen opens without a
		// city list and must still open its province pop-up.
		Backend.call("/stub/fail?route=citys/citysapi", null);
		AddInsurance offline = Robolectric.buildActivity(AddInsurance.class).setup().get();
		awaitToast("网络错误，请稍后再试！");
		click(offline, R.id.add_security_layout_province);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		// A second reset clears the forced failure before the real run.
		Backend.reset(true);
		AddInsurance a = Robolectric.buildActivity(AddInsurance.class).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		// Waits on the loading dialog rather than a fixed time, since the city list arrives from a
		// worker thread.
		Backend.waitFor(() -> !loading.isShowing());
		click(a, R.id.add_security_layout_city);
		// Choosing a city before a province is refused locally.
		assertEquals("请先选择承保省份!", ShadowToast.getTextOfLatestToast());
		click(a, R.id.add_security_layout_province);
		// Index 4 of the seeded province list is 河北 and index 1 of its cities is 唐山; that pick is
		// what gives the cityid 502 stored below.
		pick(R.id.ll_popular_view, 4);
		assertEquals("河北", text(a, R.id.add_security_txt_province));
		click(a, R.id.add_security_layout_city);
		pick(R.id.ll_popular_view, 1);
		assertEquals("唐山", text(a, R.id.add_security_txt_city));
		click(a, R.id.add_security_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month index 5 shows as the sixth month in the title
		// and the date field, and ccprice stores the same day in dash-separated form.
		picker.updateDate(2026, 5, 3);
		assertEquals("选择保险到期时间:2026年6月3日", shadowOf(picker).getTitle());
		confirm(picker);
		assertEquals("2026年6月3日", text(a, R.id.add_security_date));
		type(a, R.id.add_security_edit_phone, "13700000000");
		// The plate is still empty, so the form is refused before any request is sent.
		click(a, R.id.add_security_btn);
		assertEquals("请把信息填写完整!", ShadowToast.getTextOfLatestToast());
		type(a, R.id.add_security_edit_plate, "冀B12345");
		EditText plate = a.findViewById(R.id.add_security_edit_plate);
		// The plate field masks its input: each of the seven characters becomes a bullet on
		// screen, while getText keeps the real plate that is sent.
		assertEquals("•••••••", plate.getTransformationMethod().getTransformation(plate.getText(), plate).toString());
		click(a, R.id.add_security_btn);
		Intent second = awaitNext(a, AddInsurance_second.class);
		assertFalse(Backend.call("/stub/plain", null).contains("safes/addsafe"));

		// identity 1 with identity_id 1 is the logged-in shop that reset(true) stored in
		// shopinfor.
		JSONObject stored = Backend.list("/stub/addsafes").getJSONObject(0);
		assertEquals("1/1/502/冀B12345/2026-06-03", stored.getString("identity") + "/" + stored.getString("identity_id")
				+ "/" + stored.getString("cityid") + "/" + stored.getString("plate_number") + "/" + stored.getString("ccprice"));
		// The second step receives the id the backend assigned, inside the serialized
		// InsuranceBean extra.
		assertEquals(stored.getString("id"), ((InsuranceBean) second.getSerializableExtra("InsuranceBean")).getId());
		AddInsurance_second s = Robolectric.buildActivity(AddInsurance_second.class, second).setup().get();
		// The seed data offers three companies, one grid tile each.
		assertEquals(3, ((GridView) s.findViewById(R.id.company_gv)).getAdapter().getCount());
		// The city list fetched on opening is cached under CityJson; the next test shows a later
		// opening builds its lists from that cache.
		assertNotNull(LocalCache.get(a).getString("CityJson"));
	}

	@Test
	public void firstStepReadsCachedCitiesAndSendsTheEmployeeWhenNoShopIsLoggedIn() throws Exception {
		// No shop is logged in and a city list is preloaded under CityJson, so the screen must
		// build its pop-ups from the cache and no loading dialog stays open.
		Backend.reset(false);
		LocalCache.get(app()).put("CityJson", "{\"code\":\"200\",\"data\":[{\"id\":\"1\",\"name\":\"缓存省\","
				+ "\"cities\":[{\"id\":\"101\",\"name\":\"缓存市\"}]}]}");
		AddInsurance a = Robolectric.buildActivity(AddInsurance.class).setup().get();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(a, R.id.add_security_layout_province);
		pick(R.id.ll_popular_view, 0);
		click(a, R.id.add_security_layout_city);
		pick(R.id.ll_popular_view, 0);
		assertEquals("缓存市", text(a, R.id.add_security_txt_city));
		click(a, R.id.add_security_date);
		confirm((DatePickerDialog) ShadowDialog.getLatestDialog());
		type(a, R.id.add_security_edit_phone, "13700000000");
		type(a, R.id.add_security_edit_plate, "京A00001");
		click(a, R.id.add_security_btn);
		// With neither shopinfor nor a shop_employee id, the request is refused with an identity
		// error.
		awaitToast("身份信息错误");
		// Stores employee id 7; the retry then sends identity 2 with identity_id 7 and the cached
		// city id 101.
		app().getSharedPreferences("shop_employee", Context.MODE_PRIVATE).edit().putString("id", "7").commit();
		click(a, R.id.add_security_btn);
		awaitNext(a, AddInsurance_second.class);
		JSONObject stored = Backend.list("/stub/addsafes").getJSONObject(0);
		assertEquals("2/7/101", stored.getString("identity") + "/" + stored.getString("identity_id") + "/"
				+ stored.getString("cityid"));
	}

	@Test
	public void secondStepTogglesCoversAndForwardsTheSelectedCompanies() {
		Backend.reset(true);
		InsuranceBean bean = new InsuranceBean();
		bean.setId("1");
		Intent in = new Intent(app(), AddInsurance_second.class).putExtra("InsuranceBean", bean)
				.putExtra("InsuranceCom", firstStep());
		AddInsurance_second s = Robolectric.buildActivity(AddInsurance_second.class, in).setup().get();
		click(s, R.id.afip_second_bt);
		assertEquals("请选择希望投保的保险公司!", ShadowToast.getTextOfLatestToast());
		GridView grid = s.findViewById(R.id.company_gv);
		// Clicks tile 1 once and tile 2 twice, so tile 2 toggles back off and only one company
		// stays chosen. The wait before every click makes sure all three children exist when
		// getChildAt is called.
		for (int i : new int[] { 1, 2, 2 }) {
			Backend.waitFor(() -> grid.getChildCount() == 3);
			grid.getChildAt(i).performClick();
		}
		// Toggles rows 1, 4, 7, 8 and 9, then opens the row-3 detail list; the joined assertion
		// below checks the resulting option of all eleven covers at once.
		click(s, R.id.afip_row1, R.id.afip_row4, R.id.afip_row7, R.id.afip_row8, R.id.afip_row9, R.id.afip_row3_detail);
		// Entry 6 of the row-3 pop-up is the 50万 amount.
		pick(R.id.popup_view, 6);
		assertEquals("50万", text(s, R.id.rowthree_value_tv));
		click(s, R.id.afip_row8_detail);
		pick(R.id.popup_view, 1);
		click(s, R.id.afip_row9_detail);
		pick(R.id.popup_view, 2);
		// Text colour marks a row's state: after one click each, row 7 ends black and row 4 does
		// not.
		assertEquals(Color.BLACK, ((TextView) s.findViewById(R.id.afip_row7_tv)).getCurrentTextColor());
		assertNotEquals(Color.BLACK, ((TextView) s.findViewById(R.id.afip_row4_tv)).getCurrentTextColor());
		click(s, R.id.afip_second_bt);

		Intent third = shadowOf(s).getNextStartedActivity();
		assertEquals(AddInsurance_third.class.getName(), third.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<InsuranceCompany2> chosen = (List<InsuranceCompany2>) third.getSerializableExtra("InsuranceImgDatas");
		assertEquals(1, chosen.size());
		assertEquals("人保", chosen.get(0).getName());
		InsuranceBean b = (InsuranceBean) third.getSerializableExtra("InsuranceBean_second");
		// Joins the id and the eleven cover values into one string, so a single assertion shows
		// every field when it fails.
		assertEquals("1 不投保 投保 50万 不投保 1万/座 投保 投保 进口 1万 不投保 不投保",
				String.join(" ", b.getId(), b.getQiangzhixian(), b.getChechuanxian(), b.getSanzexian(), b.getSijixian(),
						b.getChengkexian(), b.getCheliangxian(), b.getDaoqiangxian(), b.getBolixian(), b.getHuahenxian(),
						b.getSheshuixian(), b.getZiranxian()));
	}

	/** Picks a gallery picture for the image view: a PNG file that the gallery's provider lists. */
	static String photo(AddInsurance_third t, int imageId, String name) throws Exception {
		// The click must start a pick intent, which the test then answers as the gallery would.
		t.findViewById(imageId).performClick();
		Intent gallery = shadowOf(t).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// A real PNG on disk, so the screen can decode the picture from the path.
		String path = png(name);
		Uri uri = Uri.parse("content://gallery.example/images/" + name);
		// The resolver serves both the PNG bytes for the URI and a cursor whose MediaStore DATA
		// column holds the file path, so the screen can resolve the pick either way.
		shadowOf(t.getContentResolver()).registerInputStream(uri, new FileInputStream(path));
		shadowOf(t.getContentResolver()).setCursor(uri, new BaseCursor() {
			@Override
			public int getColumnIndexOrThrow(String column) {
				// Fails the test if the screen asks for any column other than DATA; that single
				// column is index 0.
				assertEquals(MediaStore.Images.Media.DATA, column);
				return 0;
			}

			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public String getString(int column) {
				return path;
			}

			@Override
			public void close() {
			}
		});
		// Delivers the pick result to the screen's activity-result handling, with the URI as data.
		shadowOf(t).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
		// Tests compare this path with the image1 and image2 extras that reach step four.
		return path;
	}

	@Test
	public void thirdStepNeedsBothPicturesAndPassesTheOldCarOption() throws Exception {
		Backend.reset(true);
		Intent in = new Intent(app(), AddInsurance_third.class).putExtra("InsuranceBean_second", new InsuranceBean())
				.putExtra("InsuranceImgDatas", companies("人保"));
		AddInsurance_third t = Robolectric.buildActivity(AddInsurance_third.class, in).setup().get();
		// Only the first picture is set, so the next click is refused and no activity starts.
		String xingshi = photo(t, R.id.afip_third_img1, "xingshi.png");
		click(t, R.id.afip_third_bt);
		assertEquals("请选取清晰的照片，再进行下一步操作", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(t).getNextStartedActivity());
		String idCard = photo(t, R.id.afip_third_img2, "idcard.png");
		// Chooses the oldcar_cn option before submitting; it is highlighted in lblue and reaches
		// step four as the toubao type 转保.
		click(t, R.id.afip_third_oldcar_cn, R.id.afip_third_bt);
		assertEquals(t.getResources().getColor(R.color.lblue),
				((TextView) t.findViewById(R.id.afip_third_oldcar_tv2)).getCurrentTextColor());
		Intent fourth = shadowOf(t).getNextStartedActivity();
		assertEquals(AddInsurance_fourth.class.getName(), fourth.getComponent().getClassName());
		// Step four gets the file paths, not the content URIs, as image1 and image2.
		assertEquals(xingshi, fourth.getStringExtra("image1"));
		assertEquals(idCard, fourth.getStringExtra("image2"));
		assertNotNull(((ImageView) t.findViewById(R.id.afip_third_img2)).getDrawable());
		assertEquals("转保", ((InsuranceBean) fourth.getSerializableExtra("InsuranceBean_third")).getToubaoType());
		assertEquals("人保", ((InsuranceCompany2) ((List<?>) fourth.getSerializableExtra("InsuranceImgDatas")).get(0)).getName());
	}

	/**
	 * Encodes a 40 by 30 ARGB bitmap as PNG at quality 100 into the cache directory; a second call
	 * with the same name overwrites the file.
	 */
	static String png(String name) throws Exception {
		File file = new File(app().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	@Test
	public void fourthStepShowsTheCoversAndUploadsTheOrderOverHttps() throws Exception {
		Backend.reset(true);
		InsuranceBean b = new InsuranceBean();
		// The bean's id must exist on the backend for the upload to find it, so a first-step
		// request is created and its data.id used.
		b.setId(new JSONObject(firstStep()).getJSONObject("data").getString("id"));
		b.setRowOneOption("投保");
		b.setRowTwoOption("投保");
		b.setRowThreeOption("50万");
		b.setRowFourOption("不投保");
		b.setRowFiveOption("1万/座");
		b.setRowSixOption("投保");
		b.setRowSevenOption("投保");
		b.setRowEightOption("进口");
		b.setRowNineOption("不投保");
		b.setRowTenOption("不投保");
		b.setRowElevenOption("投保");
		// Old-car option 0 appears as 续保 on the screen and in the upload.
		b.setOldCarOption(0);
		Intent in = new Intent(app(), AddInsurance_fourth.class).putExtra("InsuranceBean_third", b)
				.putExtra("InsuranceImgDatas", companies("太平洋", "人保"))
				.putExtra("image1", png("xingshi.png")).putExtra("image2", png("idcard.png"));
		AddInsurance_fourth f = Robolectric.buildActivity(AddInsurance_fourth.class, in).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		Backend.waitFor(() -> !loading.isShowing());
		assertEquals("续保", text(f, R.id.toubaoTypeText));
		assertEquals("50万", text(f, R.id.sanzeAmountText));
		// The row-four amount view is invisible because that cover is set to 不投保.
		assertEquals(View.INVISIBLE, f.findViewById(R.id.sijiAmountText).getVisibility());
		assertEquals(Color.BLACK, ((TextView) f.findViewById(R.id.daoqiangText)).getCurrentTextColor());
		assertEquals(f.getResources().getColor(R.color.gray),
				((TextView) f.findViewById(R.id.sheshuiLabelA)).getCurrentTextColor());
		// Two picture tiles, one per image extra.
		assertEquals(2, ((GridView) f.findViewById(R.id.imgGridView)).getAdapter().getCount());
		click(f, R.id.submitButton);
		// Kept so the test can check the upload dialog has closed once the reply's toast shows.
		Dialog upload = ShadowDialog.getLatestDialog();
		awaitToast("保单已提交，请等待报价");
		assertFalse(upload.isShowing());

		// state 1, the chosen covers, toubao_type and the company names as a JSON array show what
		// the upload sent.
		JSONObject o = Backend.list("/stub/addsafes").getJSONObject(0);
		assertEquals("1 50万 不投保 进口 投保 续保 [\"太平洋\",\"人保\"]", String.join(" ", o.getString("state"),
				o.getString("sanzexian"), o.getString("sijixian"), o.getString("bolixian"), o.getString("ziranxian"),
				o.getString("toubao_type"), o.getJSONArray("insurancecom").toString()));
		assertFalse(o.has("jiashi"));
		// Each stored picture name must resolve under /uploads, proving the files themselves were
		// sent and not just their names.
		for (String picture : new String[] { o.getString("xingshi"), o.getString("id_card") }) {
			assertNotEquals("no such upload", Backend.call("/uploads/" + picture, null));
		}
	}
}
