package com.ixnevio.lexicheshanghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.ixnevio.lexicheshanghu.login.Login;
import com.ixnevio.lexicheshanghu.shop.MyShop;
import com.ixnevio.lexicheshanghu.tab04.ChangePsw;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideLoginTest {

	@After
	public void settle() {
		Backend.settle();
	}

	static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static AlertDialog awaitDialog() {
		Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses the dialog's positive button; its listener runs from the main looper. */
	static void confirm(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void guideOpensLoginOrMainAndApply() {
		Backend.reset(false);
		Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
		guide.findViewById(R.id.shop_login).performClick();
		assertEquals(Login.class.getName(), next(guide));
		guide = Robolectric.buildActivity(Guide.class).setup().get();
		guide.findViewById(R.id.shop_get).performClick();
		assertEquals(MyShop.class.getName(), next(guide));
		Backend.reset(true);
		guide = Robolectric.buildActivity(Guide.class).setup().get();
		guide.findViewById(R.id.shop_login).performClick();
		assertEquals(MainActivity.class.getName(), next(guide));
	}

	@Test
	public void applicationIsStoredAndLeadsBackToGuide() throws Exception {
		Backend.reset(false);
		MyShop shop = Robolectric.buildActivity(MyShop.class).setup().get();
		type(shop, R.id.shop_province_edit, "浙江");
		type(shop, R.id.shop_city_edit, "杭州");
		type(shop, R.id.shop_name_edit, "西湖洗车");
		type(shop, R.id.shop_user_edit, "王五");
		type(shop, R.id.shop_phone_edit, "13900000000");
		shop.findViewById(R.id.shop_suport).performClick();
		AlertDialog dialog = awaitDialog();
		JSONArray stored = Backend.list("/stub/applications");
		assertEquals(1, stored.length());
		assertEquals("西湖洗车", stored.getJSONObject(0).getString("title"));
		assertEquals("杭州", stored.getJSONObject(0).getString("citys"));
		confirm(dialog);
		assertEquals(Guide.class.getName(), next(shop));
	}

	@Test
	public void applicationWithAnEmptyFieldIsNotSent() throws Exception {
		Backend.reset(false);
		MyShop shop = Robolectric.buildActivity(MyShop.class).setup().get();
		type(shop, R.id.shop_province_edit, "浙江");
		type(shop, R.id.shop_city_edit, "杭州");
		type(shop, R.id.shop_name_edit, "西湖洗车");
		type(shop, R.id.shop_user_edit, "王五");
		shop.findViewById(R.id.shop_suport).performClick();
		assertEquals("请填写完整的信息,方便我们审核！", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		assertEquals(0, Backend.list("/stub/applications").length());
	}

	@Test
	public void storedAccountLogsIn() {
		Backend.reset(false);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.login_et1, "shop01");
		type(login, R.id.login_et2, "123456");
		login.findViewById(R.id.login_start).performClick();
		AlertDialog dialog = awaitDialog();
		SharedPreferences shop = login.getSharedPreferences("shopinfor", 0);
		assertEquals("1", shop.getString("shopid", ""));
		assertEquals("Demo Car Service", shop.getString("company", ""));
		assertTrue(shop.getString("avatar", "").startsWith("http://"));
		confirm(dialog);
		assertEquals(MainActivity.class.getName(), next(login));
	}

	@Test
	public void wrongPasswordEmptyFieldsAndForgot() {
		Backend.reset(false);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.login_start).performClick();
		assertEquals("请输入用户名和密码！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_et1, "shop01");
		type(login, R.id.login_et2, "wrong");
		login.findViewById(R.id.login_start).performClick();
		assertEquals("用户名或密码错误", message(awaitDialog()));
		assertEquals("", login.getSharedPreferences("shopinfor", 0).getString("shopid", ""));
		login.findViewById(R.id.login_forget).performClick();
		assertEquals(ChangePsw.class.getName(), next(login));
		assertNull(next(login));
	}
}
