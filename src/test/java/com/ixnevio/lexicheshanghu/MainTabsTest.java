/*
 * Robolectric tests of MainActivity's four tabs and the screens they open: bar and swipe switching
 * with label colours, the home tab's shop figures and QR image, the shop-club articles, and the
 * mine tab with logout. Each test sets its state with Backend.reset, and some seed data through
 * addRequest or stub routes before building MainActivity. Tab contents load asynchronously, so the
 * tests wait on Backend.waitFor before reading views. main and addRequest are shared with
 * InsuranceTest.
 */
package com.ixnevio.lexicheshanghu;

import static com.ixnevio.lexicheshanghu.Steps.confirm;
import static com.ixnevio.lexicheshanghu.Steps.next;
import static com.ixnevio.lexicheshanghu.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.tab01.ShowErweima;
import com.ixnevio.lexicheshanghu.tab03.ShopClubBean;
import com.ixnevio.lexicheshanghu.tab03.ShopClubWeb;
import com.ixnevio.lexicheshanghu.tab04.ChangePsw;
import com.ixnevio.lexicheshanghu.tab04.Guanyu;
import com.ixnevio.lexicheshanghu.tab04.MyFeedback;
import com.ixnevio.lexicheshanghu.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	@After
	public void settle() {
		Backend.settle();
	}

	static MainActivity main() {
		// setup runs the whole create-start-resume sequence, so the activity's first loads have
		// already begun when it is returned.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** An insurance request as BaoxianAdd sends it, posted straight to the stand-in. */
	static void addRequest(String plate, String file) {
		// The body is a form string for gid 1 with province and city 0 and fixed insurance fields.
		// Only plate and file vary, and an empty file means the request has no licence photo.
		Backend.call("/index.php/Api/ShopSafe/addAppSafe", "gid=1&province=0&city=0&phone=13700000000&plate_number="
				+ plate + "&xsznumber=X1&sanzexian=50&sijixian=1&chengkexian=1&cheliangxian=1&daoqiangxian=0&bl=0"
				+ "&bolixian=0&sheshuixian=0&hh=0&huahenxian=0&ziranxian=1&file=" + file);
	}

	@Test
	public void bottomBarAndSwipeSwitchAndColourTheTab() {
		Backend.reset(true);
		MainActivity a = main();
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		int chosen = a.getResources().getColor(R.color.wenzi_lan);
		int other = a.getResources().getColor(R.color.buttom_ziti);
		// bars and labels share their index, which is also the pager page each bar selects.
		int[] bars = { R.id.indext, R.id.baoxian, R.id.huodong, R.id.geren };
		int[] labels = { R.id.indext_tv, R.id.baoxian_tv, R.id.huodong_tv, R.id.geren_tv };
		for (int i = 0; i < 4; i++) {
			a.findViewById(bars[i]).performClick();
			assertEquals(i, pager.getCurrentItem());
			for (int j = 0; j < 4; j++) {
				// Only the label of the selected tab takes wenzi_lan, and every other label takes
				// buttom_ziti.
				assertEquals(i == j ? chosen : other, ((TextView) a.findViewById(labels[j])).getCurrentTextColor());
			}
		}
		// Setting the page directly stands for a swipe, and the labels follow the page just as
		// they follow a click.
		pager.setCurrentItem(1);
		assertEquals(chosen, ((TextView) a.findViewById(R.id.baoxian_tv)).getCurrentTextColor());
		assertEquals(other, ((TextView) a.findViewById(R.id.geren_tv)).getCurrentTextColor());
	}

	@Test
	public void homeTabShowsTheShopFiguresAndItsQrImageOrTheRefusal() {
		Backend.reset(true);
		addRequest("浙A11111", "AAAA");
		addRequest("浙A22222", "");
		// Two requests, one with a photo, plus id 1 quoted at 3000, give the home figures checked
		// below: 2 requests, 1 licence, 1 deal and 3000 in total.
		Backend.call("/stub/quote?id=1&baojia=3000", null);
		MainActivity a = main();
		// The figures are read only after the shop title has loaded.
		Backend.waitFor(() -> text(a, R.id.title01).equals("Demo Car Service"));
		assertEquals("2", text(a, R.id.leijibaoxianxunjia_tv));
		assertEquals("1", text(a, R.id.leijixingshizheng_tv));
		assertEquals("1", text(a, R.id.leijichengjiaoliang_tv));
		assertEquals("3000", text(a, R.id.leijichengjiaoe_tv));
		a.findViewById(R.id.tab01_ima).performClick();
		Intent show = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowErweima.class.getName(), show.getComponent().getClassName());
		assertTrue(show.getStringExtra("erweima_path").startsWith("http://"));
		ShowErweima erweima = Robolectric.buildActivity(ShowErweima.class, show).setup().get();
		erweima.findViewById(R.id.erweima_bg).performClick();
		assertTrue(erweima.isFinishing());

		// Shop id 9 is unknown to the backend, so a new MainActivity gets the refusal toast and
		// leaves the title empty.
		a.getSharedPreferences("shopinfor", Context.MODE_PRIVATE).edit().putString("shopid", "9").commit();
		MainActivity unknown = main();
		Steps.awaitToast("商户不存在");
		assertEquals("", text(unknown, R.id.title01));
	}

	@Test
	public void shopClubArticleOpensInTheWebScreen() {
		Backend.reset(true);
		MainActivity a = main();
		a.findViewById(R.id.huodong).performClick();
		ListView list = (ListView) a.findViewById(R.id.tab03_list);
		// The tab's list is ready once its adapter holds the three articles that the reset(true)
		// state provides.
		Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		ShopClubBean first = (ShopClubBean) list.getAdapter().getItem(0);
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopClubWeb.class.getName(), open.getComponent().getClassName());
		ShopClubWeb web = Robolectric.buildActivity(ShopClubWeb.class, open).setup().get();
		assertEquals(first.getTitle(), text(web, R.id.shopweb_title));
		// The web screen shows the article's title and loads its URL into the WebView.
		assertEquals(first.getUrl(), shadowOf((WebView) web.findViewById(R.id.shopweb_wv)).getLastLoadedUrl());
		web.findViewById(R.id.shopweb_back).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void mineTabShowsTheShopOpensItsScreensAndLogsOut() throws Exception {
		Backend.reset(true);
		// The avatar URL is taken from the login route and written to shopinfor before
		// MainActivity is built, so the mine tab has an image to load.
		String avatarUrl = Backend.object("/index.php/Api/ShopLogin/login", "name=shop01&passwd=123456")
				.getJSONObject("data").getString("avatar");
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("shopinfor", Context.MODE_PRIVATE).edit().putString("avatar", avatarUrl).commit();
		MainActivity a = main();
		a.findViewById(R.id.geren).performClick();
		assertEquals("Demo Car Service", text(a, R.id.dianjia_tv));
		ImageView avatar = (ImageView) a.findViewById(R.id.touxiang_ima);
		// The avatar image loads asynchronously and is checked only once a drawable is set.
		Backend.waitFor(() -> avatar.getDrawable() != null);
		a.findViewById(R.id.mine_guanyu).performClick();
		assertEquals(Guanyu.class.getName(), next(a));
		a.findViewById(R.id.mine_xiugai).performClick();
		assertEquals(ChangePsw.class.getName(), next(a));
		a.findViewById(R.id.mine_yijian).performClick();
		assertEquals(MyFeedback.class.getName(), next(a));
		a.findViewById(R.id.btn_tuichu).performClick();
		// Logout asks first, and confirming clears shopid, shows a toast and returns to Guide.
		confirm(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("", a.getSharedPreferences("shopinfor", Context.MODE_PRIVATE).getString("shopid", ""));
		assertEquals(Guide.class.getName(), next(a));
	}

	@Test
	public void aboutGoesBackAndWeChatEntryFinishes() {
		Guanyu about = Robolectric.buildActivity(Guanyu.class).setup().get();
		about.findViewById(R.id.guanyu_back).performClick();
		assertTrue(about.isFinishing());
		// WXEntryActivity has already finished itself by the end of setup.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}
}
