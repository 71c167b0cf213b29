/*
 * Robolectric tests that drive the entry screens: Guide's two buttons, the MyShop application form
 * and the Login screen. Each test first calls Backend.reset to pick the starting state, builds an
 * activity through its whole lifecycle, types with Steps.type and clicks. It then checks the reply
 * dialog, the toast, the shopinfor preferences or the activity started next, through Steps.next.
 * applicationWithoutPhone is shared so that one test can complete the form and another can submit
 * it with the phone empty.
 */
package com.ixnevio.lexicheshanghu;

import static com.ixnevio.lexicheshanghu.Steps.awaitDialog;
import static com.ixnevio.lexicheshanghu.Steps.confirm;
import static com.ixnevio.lexicheshanghu.Steps.message;
import static com.ixnevio.lexicheshanghu.Steps.next;
import static com.ixnevio.lexicheshanghu.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixnevio.lexicheshanghu.login.Login;
import com.ixnevio.lexicheshanghu.shop.MyShop;
import com.ixnevio.lexicheshanghu.tab04.ChangePsw;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideLoginTest {

	@After
	public void settle() {
		Backend.settle();
	}

	/** MyShop with the application form filled but for the phone. */
	static MyShop applicationWithoutPhone() {
		// reset(false) is the state in which, as guideOpensLoginOrMainAndApply shows, Guide's
		// login button leads to Login rather than MainActivity.
		Backend.reset(false);
		MyShop shop = Robolectric.buildActivity(MyShop.class).setup().get();
		type(shop, R.id.shop_province_edit, "浙江");
		type(shop, R.id.shop_city_edit, "杭州");
		type(shop, R.id.shop_name_edit, "西湖洗车");
		// The phone field is left empty, so the form counts as incomplete until a caller types
		// one.
		type(shop, R.id.shop_user_edit, "王五");
		return shop;
	}

	@Test
	public void guideOpensLoginOrMainAndApply() {
		Backend.reset(false);
		Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
		guide.findViewById(R.id.shop_login).performClick();
		assertEquals(Login.class.getName(), next(guide));
		// A fresh Guide is built for the second button, so that the activity it starts is the only
		// one that next can see.
		guide = Robolectric.buildActivity(Guide.class).setup().get();
		guide.findViewById(R.id.shop_get).performClick();
		assertEquals(MyShop.class.getName(), next(guide));
		// With reset(true) the same login button skips the Login screen and opens MainActivity
		// directly.
		Backend.reset(true);
		guide = Robolectric.buildActivity(Guide.class).setup().get();
		guide.findViewById(R.id.shop_login).performClick();
		assertEquals(MainActivity.class.getName(), next(guide));
	}

	@Test
	public void applicationIsStoredAndLeadsBackToGuide() throws Exception {
		MyShop shop = applicationWithoutPhone();
		type(shop, R.id.shop_phone_edit, "13900000000");
		shop.findViewById(R.id.shop_suport).performClick();
		AlertDialog dialog = awaitDialog();
		// The stored list is read only after the reply dialog has appeared, and the test relies on
		// that order to find the saved application.
		JSONArray stored = Backend.list("/stub/applications");
		assertEquals(1, stored.length());
		// The form's shop name is stored under title and its city under citys.
		assertEquals("西湖洗车", stored.getJSONObject(0).getString("title"));
		assertEquals("杭州", stored.getJSONObject(0).getString("citys"));
		// Only confirming the dialog leads back to Guide.
		confirm(dialog);
		assertEquals(Guide.class.getName(), next(shop));
	}

	@Test
	public void applicationWithAnEmptyFieldIsNotSent() throws Exception {
		MyShop shop = applicationWithoutPhone();
		shop.findViewById(R.id.shop_suport).performClick();
		// With the phone empty, the click shows this toast and the form is not sent.
		assertEquals("请填写完整的信息,方便我们审核！", ShadowToast.getTextOfLatestToast());
		// The pause gives a request sent in error time to reach the backend before the count is
		// checked.
		Thread.sleep(300);
		assertEquals(0, Backend.list("/stub/applications").length());
	}

	@Test
	public void storedAccountLogsIn() {
		Backend.reset(false);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// shop01 with password 123456 is an account that the reset(false) state already holds.
		type(login, R.id.login_et1, "shop01");
		type(login, R.id.login_et2, "123456");
		login.findViewById(R.id.login_start).performClick();
		AlertDialog dialog = awaitDialog();
		// Login has written the shop's id, company and avatar URL to shopinfor before the dialog
		// is confirmed.
		SharedPreferences shop = login.getSharedPreferences("shopinfor", Context.MODE_PRIVATE);
		assertEquals("1", shop.getString("shopid", ""));
		assertEquals("Demo Car Service", shop.getString("company", ""));
		assertTrue(shop.getString("avatar", "").startsWith("http://"));
		confirm(dialog);
		assertEquals(MainActivity.class.getName(), next(login));
		assertFalse(Backend.call("/stub/plain", null).contains("shoplogin/login"));
	}

	@Test
	public void wrongPasswordEmptyFieldsAndForgot() {
		Backend.reset(false);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// With both fields empty, the click gives only a toast and no dialog.
		login.findViewById(R.id.login_start).performClick();
		assertEquals("请输入用户名和密码！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_et1, "shop01");
		type(login, R.id.login_et2, "wrong");
		login.findViewById(R.id.login_start).performClick();
		assertEquals("用户名或密码错误", message(awaitDialog()));
		// After the refusal nothing is written to shopinfor, so shopid keeps its default.
		assertEquals("", login.getSharedPreferences("shopinfor", Context.MODE_PRIVATE).getString("shopid", ""));
		login.findViewById(R.id.login_forget).performClick();
		assertEquals(ChangePsw.class.getName(), next(login));
		// Asked again, next returns null, so the forget click started just one activity.
		assertNull(next(login));
	}
}
