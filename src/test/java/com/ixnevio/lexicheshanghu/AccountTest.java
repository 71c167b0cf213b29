/*
 * Drives the app's account screens under Robolectric against the HTTP backend on localhost:
 * changing the password with an SMS code, refusing a code for an unregistered phone, and sending
 * feedback. Each test first resets the backend and the shopinfor login through Backend.reset, then
 * clicks through real activities. Backend.settle runs after each test so that requests still
 * running cannot reach the next one.
 */
package com.ixnevio.lexicheshanghu;

import static com.ixnevio.lexicheshanghu.Steps.awaitDialog;
import static com.ixnevio.lexicheshanghu.Steps.awaitToast;
import static com.ixnevio.lexicheshanghu.Steps.message;
import static com.ixnevio.lexicheshanghu.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnevio.lexicheshanghu.login.Login;
import com.ixnevio.lexicheshanghu.tab04.ChangePsw;
import com.ixnevio.lexicheshanghu.tab04.MyFeedback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Runs after every test, so replies to requests this test started are handled now and not in a
	 * later test's main looper.
	 */
	@After
	public void settle() {
		Backend.settle();
	}

	@Test
	public void passwordChangesWithTheSmsCodeAndTheNextLoginTakesIt() throws Exception {
		// No shop is logged in, because the password change is driven by the phone number alone.
		Backend.reset(false);
		ChangePsw change = Robolectric.buildActivity(ChangePsw.class).setup().get();
		type(change, R.id.changepsw_phonenum, "13800000000");
		change.findViewById(R.id.changepsw_getcode).performClick();
		awaitToast("验证码已发送");
		// Reads the code the backend issued for this phone from its /stub/smscode route, so the
		// test never hard-codes it.
		String code = Backend.object("/stub/smscode?phone=13800000000", null).getString("code");
		type(change, R.id.changepsw_password, "newpass");
		type(change, R.id.changepsw_passwordagain, "other");
		type(change, R.id.changepsw_code, code);
		change.findViewById(R.id.changepsw_start).performClick();
		// The mismatch is caught on the device: the toast is already the latest one right after
		// the click, with no wait for a reply.
		assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
		type(change, R.id.changepsw_passwordagain, "newpass");
		// Picks a wrong code that can never equal the real one: if the issued code is 000000 it
		// types 111111, otherwise 000000.
		type(change, R.id.changepsw_code, "000000".equals(code) ? "111111" : "000000");
		change.findViewById(R.id.changepsw_start).performClick();
		awaitToast("验证码错误");
		type(change, R.id.changepsw_code, code);
		change.findViewById(R.id.changepsw_start).performClick();
		awaitToast("密码修改成功");
		assertTrue(change.isFinishing());

		// Logging in to shop01 with the new password proves the backend stored the change.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.login_et1, "shop01");
		type(login, R.id.login_et2, "newpass");
		login.findViewById(R.id.login_start).performClick();
		assertEquals("登录成功", message(awaitDialog()));
		// The /stub/plain reply must not name the shoplogin/ route after this login.
		assertFalse(Backend.call("/stub/plain", null).contains("shoplogin/"));
	}

	@Test
	public void unknownPhoneGetsNoCode() {
		Backend.reset(false);
		ChangePsw change = Robolectric.buildActivity(ChangePsw.class).setup().get();
		// With the phone field empty the click is refused locally, so the toast is checked at
		// once.
		change.findViewById(R.id.changepsw_getcode).performClick();
		assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
		type(change, R.id.changepsw_phonenum, "13000000000");
		change.findViewById(R.id.changepsw_getcode).performClick();
		// 13000000000 is not in the seed data, so this refusal comes from the backend reply, hence
		// the wait.
		awaitToast("该手机号未注册");
	}

	@Test
	public void feedbackIsStoredAndAnEmptyOneRefused() throws Exception {
		// Feedback needs a logged-in shop; the gid checked below is the shopid 1 that reset writes
		// into shopinfor.
		Backend.reset(true);
		MyFeedback feedback = Robolectric.buildActivity(MyFeedback.class).setup().get();
		feedback.findViewById(R.id.feedback_fasong).performClick();
		assertEquals("请输入您的意见！", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.feedback_et, "希望增加夜间服务");
		type(feedback, R.id.feedback_phone, "13600000000");
		feedback.findViewById(R.id.feedback_fasong).performClick();
		awaitToast("感谢您的反馈");
		assertTrue(feedback.isFinishing());
		// The backend lists every stored feedback, so exactly one entry proves the empty attempt
		// was never sent.
		JSONArray stored = Backend.list("/stub/feedback");
		assertEquals(1, stored.length());
		JSONObject one = stored.getJSONObject(0);
		assertEquals("希望增加夜间服务", one.getString("content"));
		assertEquals("13600000000", one.getString("phone"));
		assertEquals("1", one.getString("gid"));
	}
}
