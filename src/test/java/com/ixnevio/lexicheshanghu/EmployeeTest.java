/*
 * Tests the employee side of the app: the main screen with its two tabs and web order page, the
 * page's file chooser, and the detail screens for requests in states 1, 2 and 4. Requests are made
 * either directly on the backend (order, quote, /stub/insure) or through the real four
 * AddInsurance screens (fourSteps). They are then reached as a user would reach them: main loads
 * the signed order page, page fetches that same URL and extracts its links, and follow hands a
 * link to the WebViewClient to capture the screen it starts. ASKED and PREMIUMS are eleven values
 * in COVERS order, used both to build forms and to compare shown texts.
 */
package com.ixnevio.lexicheshanghu;

import static com.ixnevio.lexicheshanghu.AddInsuranceTest.ADD_SAFE;
import static com.ixnevio.lexicheshanghu.AddInsuranceTest.photo;
import static com.ixnevio.lexicheshanghu.AddInsuranceTest.pick;
import static com.ixnevio.lexicheshanghu.Steps.awaitNext;
import static com.ixnevio.lexicheshanghu.Steps.awaitToast;
import static com.ixnevio.lexicheshanghu.Steps.click;
import static com.ixnevio.lexicheshanghu.Steps.confirm;
import static com.ixnevio.lexicheshanghu.Steps.next;
import static com.ixnevio.lexicheshanghu.Steps.text;
import static com.ixnevio.lexicheshanghu.Steps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.bean.InsuranceCompany2;
import com.ixnevio.lexicheshanghu.employee.AddInsurance;
import com.ixnevio.lexicheshanghu.employee.AddInsurance_fourth;
import com.ixnevio.lexicheshanghu.employee.AddInsurance_second;
import com.ixnevio.lexicheshanghu.employee.AddInsurance_third;
import com.ixnevio.lexicheshanghu.employee.Employee_insurance_detail_four;
import com.ixnevio.lexicheshanghu.employee.Employee_insurance_detail_one;
import com.ixnevio.lexicheshanghu.employee.Employee_insurance_detail_one_1;
import com.ixnevio.lexicheshanghu.employee.Employee_insurance_detail_two;
import com.ixnevio.lexicheshanghu.employee.Employee_insurance_detail_two_2;
import com.ixnevio.lexicheshanghu.model.InsuranceCompany;
import com.ixnevio.lexicheshanghu.model.InsuranceOrder;
import com.ixnevio.lexicheshanghu.tab04.ChangePsw;
import com.ixnevio.lexicheshanghu.tab04.Guanyu;
import com.ixnevio.lexicheshanghu.tab04.MyFeedback;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.local.cache.LocalCache;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmployeeTest {

	@After
	public void settle() {
		Backend.settle();
	}
	/**
	 * The covers a request asks for, one value per COVERS entry, separated by single spaces.
	 */
	static final String ASKED = "投保 投保 50万 1万 1万/座 投保 不投保 国产 不投保 投保 不投保";
	/**
	 * The premium per cover that a quote sends, in the same order; compared with the eleven
	 * premium fields on the quote and policy screens.
	 */
	static final String PREMIUMS = "950 300 1100 60 120 1500 0 80 0 90 0";
	static final String[] COVERS = { "qiangzhixian", "chechuanxian", "sanzexian", "sijixian", "chengkexian",
			"cheliangxian", "daoqiangxian", "bolixian", "huahenxian", "sheshuixian", "ziranxian" };

	/** The stand-in at its seed, and employee 7 signed in as the start signs an employee in. */
	static void reset() {
		// No shop login, so the screens under test run as employee 7 alone.
		Backend.reset(false);
		StartApp.signInEmployee("7");
	}

	static String form(String values) {
		// Turns eleven space-separated values into name=value pairs, for example the first ASKED
		// value gives &qiangzhixian=投保. A value containing a space would shift every later pair,
		// and fewer than eleven values throw ArrayIndexOutOfBoundsException.
		StringBuilder s = new StringBuilder();
		String[] v = values.split(" ");
		for (int i = 0; i < COVERS.length; i++) {
			s.append('&').append(COVERS[i]).append('=').append(v[i]);
		}
		return s.toString();
	}

	/** A request as AddInsurance's steps send it for an employee (city 石家庄); returns its id. */
	static String order(String employee, String plate) throws Exception {
		// identity 2 marks an employee request and cityid 501 is the city the detail screens show
		// as 河北 石家庄; data.id names the order in every later call.
		String id = Backend.object(ADD_SAFE, "type=first&identity=2&identity_id=" + employee + "&phone=13900000000"
				+ "&plate_number=" + plate + "&cityid=501&ccprice=1798732800&jqprice=1").getJSONObject("data").getString("id");
		// The type=again call completes the request with two companies, picture names, 续保 and the
		// asked covers.
		Backend.call(ADD_SAFE, "type=again&id=" + id + "&insurancecom=太平洋,人保,&xingshi=AAAA&id_card=AAAA&toubao_type=续保"
				+ form(ASKED));
		return id;
	}

	static void quote(String id, String company, String price) {
		// Posts one company's total price with the PREMIUMS breakdown, which the order page then
		// shows as 已报价.
		Backend.call("/stub/safequote", "id=" + id + "&name=" + company + "&price=" + price + form(PREMIUMS));
	}

	static EmployeeMainActivity main() {
		return Robolectric.buildActivity(EmployeeMainActivity.class).setup().get();
	}

	/** The order page as the stand-in serves it at the URL the tab loaded: each link by its text. */
	static Map<String, String> page(WebView web) {
		// Reads back the URL the tab loaded and requests only its path and query from localhost,
		// so the signed query is reused exactly.
		String url = shadowOf(web).getLastLoadedUrl();
		// The pattern takes each anchor's href and its text up to the next tag; &amp; in hrefs
		// becomes & again so the link can be handed on unchanged. Two links with the same text
		// would overwrite each other in the map.
		Matcher m = Pattern.compile("href=\"([^\"]+)\">([^<]+)<").matcher(Backend.call(url.substring(url.indexOf("/index.php")), null));
		Map<String, String> links = new HashMap<String, String>();
		while (m.find()) {
			links.put(m.group(2), m.group(1).replace("&amp;", "&"));
		}
		return links;
	}

	/** Follows the page's link whose text starts with plate; returns the screen it starts. */
	static Intent follow(String plate) {
		// A fresh main screen on each call, so getNextStartedActivity sees only what this link
		// starts.
		EmployeeMainActivity a = main();
		WebView web = (WebView) a.findViewById(R.id.webview);
		for (Map.Entry<String, String> link : page(web).entrySet()) {
			// Link texts hold the plate, the phone and the state label separated by spaces, so the
			// plate plus a space keeps 冀A10001 from matching 冀A10010.
			if (link.getKey().startsWith(plate + " ")) {
				// true means the client handled the link itself by starting a detail screen
				// instead of loading it in the page.
				assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.getValue()));
			}
		}
		return shadowOf(a).getNextStartedActivity();
	}

	/** Starts a detail screen and waits for its loading dialog to close and its city to show. */
	static <T extends Activity> T loaded(Class<T> screen, Intent intent, int cityId) {
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		// The dialog closing is not enough by itself; a non-empty city text shows the reply was
		// also applied to the views.
		Backend.waitFor(() -> !loading.isShowing() && text(a, cityId).length() > 0);
		return a;
	}

	static String texts(Activity a, String prefix, int from, int to) {
		StringBuilder s = new StringBuilder();
		for (int i = from; i <= to; i++) {
			// Finds the ids by name, prefix1 through prefix11 for example, and joins their texts
			// with single spaces to match the ASKED and PREMIUMS layout.
			int id = a.getResources().getIdentifier(prefix + i, "id", a.getPackageName());
			s.append(i > from ? " " : "").append(text(a, id));
		}
		return s.toString();
	}

	/** The system's media scanner: gives the camera a content URI for the file the app names. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Path of the last call; the file-chooser test reads it to learn which file the camera was
		 * told to write.
		 */
		static String scanned;

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			scanned = path;
			Bundle out = new Bundle();
			// Answers every call with the same media URI, whatever path was asked.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		/**
		 * Only call carries behaviour; the other provider methods return true, null or 0.
		 */
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		public String getType(Uri u) {
			return null;
		}

		public Uri insert(Uri u, ContentValues v) {
			return null;
		}

		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	static int createdFrom(ImageView icon) {
		// The resource id the drawable was created from tells which icon a tab shows.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void mainSwitchesTabsCachesTheCitiesOnceAndBacksThroughThePage() throws Exception {
		reset();
		EmployeeMainActivity a = main();
		LocalCache cache = LocalCache.get(a);
		// The city list is fetched on start and cached under CityJson.
		Backend.waitFor(() -> cache.getString("CityJson") != null);
		assertTrue(cache.getString("CityJson").contains("石家庄"));
		TextView home = (TextView) a.findViewById(R.id.shouye_txt), mine = (TextView) a.findViewById(R.id.wode_txt);
		ImageView homeIcon = (ImageView) a.findViewById(R.id.shouye_icon), mineIcon = (ImageView) a.findViewById(R.id.wode_icon);
		int chosen = a.getResources().getColor(R.color.main_g), other = a.getResources().getColor(R.color.merchant_tab_check);
		assertEquals(chosen, home.getCurrentTextColor());
		assertEquals(other, mine.getCurrentTextColor());
		assertEquals(R.drawable.gaikuangc, createdFrom(homeIcon));
		assertEquals(R.drawable.yonghu, createdFrom(mineIcon));

		// back first goes back in the page's history, then asks for a second press
		WebView web = (WebView) a.findViewById(R.id.webview);
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory("http://portal.merchant.example/index.php?g=Safe&m=Safeorder&a=other");
		a.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertNull(ShadowToast.getTextOfLatestToast());
		a.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
		// With nothing left to go back to, one press only warns and the screen stays open.
		assertFalse(a.isFinishing());

		// Switching tabs swaps colours and icons and replaces the page, so the web view is no
		// longer in the hierarchy.
		a.findViewById(R.id.tab02).performClick();
		// The tab change is applied through the main looper before the views reflect it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(other, home.getCurrentTextColor());
		assertEquals(chosen, mine.getCurrentTextColor());
		assertEquals(R.drawable.gaikuang, createdFrom(homeIcon));
		assertEquals(R.drawable.yonghuc, createdFrom(mineIcon));
		assertEquals("员工7", text(a, R.id.user_name));
		assertNull(a.findViewById(R.id.webview));
		a.findViewById(R.id.tab01).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(chosen, home.getCurrentTextColor());
		assertEquals(R.drawable.gaikuangc, createdFrom(homeIcon));
		assertNull(a.findViewById(R.id.user_name));

		// a cached city list is not fetched again
		cache.put("CityJson", "kept");
		// A second start with CityJson present must leave the cached value alone; the sleep and
		// the looper pass give any request time to finish and land.
		main();
		Thread.sleep(500);
		// A condition that is already true makes waitFor idle the looper exactly once.
		Backend.waitFor(() -> true);
		assertEquals("kept", cache.getString("CityJson"));
	}

	@Test
	public void orderPageIsSignedListsTheEmployeesOrdersAndOpensEachDetailByState() throws Exception {
		reset();
		// Three orders for employee 7 that end in three different states, and one for employee 8
		// that must not be listed.
		String waiting = order("7", "冀A10001"), quoted = order("7", "冀A10002"), insured = order("7", "冀A10003");
		order("8", "冀A10004");
		quote(quoted, "太平洋", "4200");
		quote(insured, "人保", "5000");
		// Marks the order insured under the URL-encoded company name, which moves it to state 4.
		Backend.call("/stub/insure?id=" + insured + "&name=" + "%E4%BA%BA%E4%BF%9D", null);
		EmployeeMainActivity a = main();
		WebView web = (WebView) a.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// Loaded over https with identity 2, groupid 7 and a code of 32 hex digits.
		assertTrue(url, url.matches("https://portal\\.merchant\\.example/index\\.php\\?g=Safe&m=Safeorder&a=noadopt"
				+ "&identity=2&groupid=7&code=[0-9a-f]{32}"));
		Map<String, String> links = page(web);
		// A TreeSet sorts the link texts so the comparison does not depend on map order; employee
		// 8's plate is absent.
		assertEquals("[冀A10001 13900000000 待报价, 冀A10002 13900000000 已报价, 冀A10003 13900000000 已出单]",
				new TreeSet<String>(links.keySet()).toString());

		// After the page navigates away, the reload button must load the original signed URL
		// again.
		web.loadUrl("about:blank");
		a.findViewById(R.id.reloadbtn).performClick();
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		a.findViewById(R.id.addinsurance_btn).performClick();
		assertEquals(AddInsurance.class.getName(), next(a));

		Class<?>[] screens = { Employee_insurance_detail_one.class, Employee_insurance_detail_two.class,
				Employee_insurance_detail_four.class };
		String[] ids = { waiting, quoted, insured }, states = { "1", "2", "4" };
		// Each state opens its own detail screen, with the order under Employee_insurance plus the
		// state number; policy numbers are BX00000 plus the id, so id 1 gives BX000001.
		for (int i = 0; i < 3; i++) {
			Intent open = follow("冀A1000" + (i + 1));
			assertEquals(screens[i].getName(), open.getComponent().getClassName());
			InsuranceOrder o = (InsuranceOrder) open.getSerializableExtra("Employee_insurance" + states[i]);
			assertEquals(ids[i] + " " + states[i] + " 501 续保", String.join(" ", o.getId(), o.getState(), o.getCityId(), o.getPlanName()));
			assertEquals("BX00000" + ids[i], o.getPolicyNumber());
		}
		// The order page URL itself stays in the web view rather than being intercepted.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
	}

	@Test
	public void pageFileInputTakesAPhotoOrAGalleryPictureOrNothing() throws Exception {
		reset();
		// Registers MediaScanner under the media authority, so the app's provider call gets a
		// content URI.
		Robolectric.setupContentProvider(MediaScanner.class, "media");
		EmployeeMainActivity a = main();
		WebView web = (WebView) a.findViewById(R.id.webview);
		// A one-cell array lets the lambda record the last value the page received.
		Uri[][] got = new Uri[1][];
		ValueCallback<Uri[]> input = value -> got[0] = value;

		// true tells the WebView the app now owns the callback.
		assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null));
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser's first initial intent is the camera capture, whose output file was passed
		// to MediaScanner.
		Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(MediaScanner.scanned);
		// RESULT_OK with no data means the camera wrote its photo: the page gets the file URI of
		// that path and the app broadcasts a scan request for it.
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, null);
		assertArrayEquals(new Uri[] { Uri.fromFile(photo) }, got[0]);
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());

		Uri picture = Uri.parse("content://media/external/images/media/5");
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null);
		// With data, the picked gallery URI is passed through as the only entry.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
		assertArrayEquals(new Uri[] { picture }, got[0]);

		shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// Cancelling delivers null, so the page is not left waiting for a file.
		assertNull(got[0]);
	}

	@Test
	public void detailOneShowsTheRequestAndEachCompanyRowTheCoversAsked() throws Exception {
		reset();
		order("7", "冀A10001");
		Employee_insurance_detail_one one = loaded(Employee_insurance_detail_one.class, follow("冀A10001"),
				R.id.employee_detail1_textvalue2);
		// The first order on a reset backend gets id 1, so its policy number is BX000001.
		assertEquals("BX000001 续保 河北 石家庄", String.join(" ", text(one, R.id.employee_detail1_actionbar_text),
				text(one, R.id.employee_detail1_textvalue1), text(one, R.id.employee_detail1_textvalue2)));
		// Each of the three company rows opens the same asked covers, since a waiting order has no
		// quotes yet.
		for (int row : new int[] { R.id.employee_detail_one_item1, R.id.employee_detail_one_item2,
				R.id.employee_detail_one_item3 }) {
			one.findViewById(row).performClick();
			Intent open = shadowOf(one).getNextStartedActivity();
			assertEquals(Employee_insurance_detail_one_1.class.getName(), open.getComponent().getClassName());
			assertEquals("投保", ((InsuranceCompany) open.getSerializableExtra("Employee_insuranceCom1")).getValue1());
			Employee_insurance_detail_one_1 company = Robolectric.buildActivity(Employee_insurance_detail_one_1.class,
					open).setup().get();
			assertEquals(ASKED, texts(company, "employee_detail_one_one_textvalue", 1, 11));
			company.findViewById(R.id.employee_detail_one_one_backbutton).performClick();
			assertTrue(company.isFinishing());
		}
		one.findViewById(R.id.employee_detail_one_backbutton).performClick();
		assertTrue(one.isFinishing());

		// Order 99 does not exist, so the load fails with a toast and the rows refuse to open.
		Intent gone = new Intent().putExtra("Employee_insurance1", new InsuranceOrder("99", "1", "501", "BX000099", ""));
		Employee_insurance_detail_one none = Robolectric.buildActivity(Employee_insurance_detail_one.class, gone).setup().get();
		awaitToast("保单不存在");
		none.findViewById(R.id.employee_detail_one_item1).performClick();
		assertEquals("保单数据未加载", ShadowToast.getTextOfLatestToast());
		assertNull(next(none));
	}

	/**
	 * A request that the signed-in employee makes through AddInsurance's four steps (城市 石家庄),
	 * asking the first two companies that step 2 offers; returns their names.
	 */
	static String[] fourSteps(String plate) throws Exception {
		AddInsurance a = Robolectric.buildActivity(AddInsurance.class).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		Backend.waitFor(() -> !loading.isShowing());
		click(a, R.id.add_security_layout_province);
		// Province index 4 and city index 0 lead to 石家庄, the same city 501 that order uses.
		pick(R.id.ll_popular_view, 4);
		click(a, R.id.add_security_layout_city);
		pick(R.id.ll_popular_view, 0);
		click(a, R.id.add_security_date);
		// Confirmed as an AlertDialog, the superclass of DatePickerDialog.
		confirm((AlertDialog) ShadowDialog.getLatestDialog());
		type(a, R.id.add_security_edit_phone, "13900000000");
		type(a, R.id.add_security_edit_plate, plate);
		click(a, R.id.add_security_btn);
		AddInsurance_second second = Robolectric.buildActivity(AddInsurance_second.class,
				awaitNext(a, AddInsurance_second.class)).setup().get();
		GridView grid = second.findViewById(R.id.company_gv);
		Backend.waitFor(() -> grid.getChildCount() > 2);
		// Clicks the first two tiles; their names are read from the forwarded extra rather than
		// assumed, since the tile order comes from the seed.
		grid.getChildAt(0).performClick();
		grid.getChildAt(1).performClick();
		click(second, R.id.afip_second_bt);
		Intent toThird = shadowOf(second).getNextStartedActivity();
		String[] names = new String[2];
		for (int i = 0; i < 2; i++) {
			names[i] = ((InsuranceCompany2) ((List<?>) toThird.getSerializableExtra("InsuranceImgDatas")).get(i)).getName();
		}
		AddInsurance_third third = Robolectric.buildActivity(AddInsurance_third.class, toThird).setup().get();
		photo(third, R.id.afip_third_img1, "xingshi.png");
		photo(third, R.id.afip_third_img2, "idcard.png");
		// The oldcar_qn option gives the 续保 plan name the detail screens show.
		click(third, R.id.afip_third_oldcar_qn, R.id.afip_third_bt);
		AddInsurance_fourth fourth = Robolectric.buildActivity(AddInsurance_fourth.class,
				shadowOf(third).getNextStartedActivity()).setup().get();
		Dialog sending = ShadowDialog.getLatestDialog();
		// Step four must finish loading before its submit button can be used.
		Backend.waitFor(() -> !sending.isShowing());
		click(fourth, R.id.submitButton);
		awaitToast("保单已提交，请等待报价");
		return names;
	}

	@Test
	public void detailTwoOpensTheCompaniesThatQuotedAndToastsTheOthers() throws Exception {
		reset();
		String[] chosen = fourSteps("冀A10001");
		// The first request on a reset backend has id 1, so both quotes go to it; the third
		// company offered never quotes.
		quote("1", chosen[0], "4200");
		quote("1", chosen[1], "3900");
		Employee_insurance_detail_two two = loaded(Employee_insurance_detail_two.class, follow("冀A10001"),
				R.id.employee_detail2_textvalue2);
		// The last three values are the prices per company, with 未报价 for the one that did not
		// quote.
		assertEquals("BX000001 续保 河北 石家庄 4200 3900 未报价", String.join(" ", text(two, R.id.employee_detail2_actionbar_text),
				texts(two, "employee_detail2_textvalue", 1, 5)));

		// A row without a quote only toasts and starts nothing.
		two.findViewById(R.id.employee_detail_two_item3).performClick();
		assertEquals("保险公司未给出报价", ShadowToast.getTextOfLatestToast());
		assertNull(next(two));
		int[] rows = { R.id.employee_detail_two_item1, R.id.employee_detail_two_item2 };
		String[] quotes = { chosen[0] + " 4200", chosen[1] + " 3900" };
		for (int i = 0; i < 2; i++) {
			two.findViewById(rows[i]).performClick();
			// A quoted row opens the quote screen, whose eleven premiums must equal PREMIUMS in
			// COVERS order.
			Intent open = awaitNext(two, Employee_insurance_detail_two_2.class);
			InsuranceCompany c = (InsuranceCompany) open.getSerializableExtra("Employee_insuranceCom2");
			assertEquals(quotes[i], c.getCompanyName() + " " + c.getPrice());
			Employee_insurance_detail_two_2 quote = Robolectric.buildActivity(Employee_insurance_detail_two_2.class,
					open).setup().get();
			assertEquals(PREMIUMS, texts(quote, "employee_detail_two_two_textvalue", 1, 11));
			quote.findViewById(R.id.employee_detail_two_two_backbutton).performClick();
			assertTrue(quote.isFinishing());
		}
		two.findViewById(R.id.employee_detail_two_backbutton).performClick();
		assertTrue(two.isFinishing());
	}

	@Test
	public void detailFourShowsThePolicyAndAFailedLoadSaysWhy() throws Exception {
		reset();
		String id = order("7", "冀A10001");
		quote(id, "人保", "5000");
		// Insures the order under the URL-encoded company name, so the page offers the state-4
		// detail screen.
		Backend.call("/stub/insure?id=" + id + "&name=%E4%BA%BA%E4%BF%9D", null);
		Employee_insurance_detail_four four = loaded(Employee_insurance_detail_four.class, follow("冀A10001"),
				R.id.employee_detail_four_textvalue1);
		assertEquals("BX000001 续保", text(four, R.id.employee_detail_four_policyno_value) + " "
				+ text(four, R.id.employee_detail_four_planname_value));
		assertEquals("河北 石家庄 人保 5000 " + PREMIUMS, texts(four, "employee_detail_four_textvalue", 1, 14));
		four.findViewById(R.id.employee_detail_four_backbutton).performClick();
		assertTrue(four.isFinishing());

		Intent gone = new Intent().putExtra("Employee_insurance4", new InsuranceOrder("99", "4", "501", "BX000099", ""));
		// Order 99 does not exist; the screen must close its loading dialog once the failure toast
		// shows.
		Robolectric.buildActivity(Employee_insurance_detail_four.class, gone).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		awaitToast("保单不存在");
		assertFalse(loading.isShowing());
	}

	@Test
	public void mineTabShowsTheEmployeeOpensItsScreensAndLogsOut() {
		reset();
		EmployeeMainActivity a = main();
		a.findViewById(R.id.tab02).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("员工7", text(a, R.id.user_name));
		ImageView avatar = (ImageView) a.findViewById(R.id.user_avatar);
		// The avatar counts as loaded once its bitmap is 64 pixels wide.
		Backend.waitFor(() -> { // Picasso hands its results over after a 200 ms batch delay
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			return ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64;
		});
		a.findViewById(R.id.layout_feedback).performClick();
		assertEquals(MyFeedback.class.getName(), next(a));
		a.findViewById(R.id.layout_about).performClick();
		assertEquals(Guanyu.class.getName(), next(a));
		a.findViewById(R.id.layout_ps).performClick();
		assertEquals(ChangePsw.class.getName(), next(a));

		a.findViewById(R.id.layout_logout).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button keeps the employee signed in, as the unchanged id below shows.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertEquals("7", a.getSharedPreferences("shop_employee", Context.MODE_PRIVATE).getString("id", ""));
		a.findViewById(R.id.layout_logout).performClick();
		// Confirming clears the shop_employee id, toasts, starts Guide and finishes this screen.
		confirm(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("", a.getSharedPreferences("shop_employee", Context.MODE_PRIVATE).getString("id", ""));
		assertEquals(Guide.class.getName(), next(a));
		assertTrue(a.isFinishing());
	}
}
