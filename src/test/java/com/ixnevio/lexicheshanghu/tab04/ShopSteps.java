package com.ixnevio.lexicheshanghu.tab04;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.Backend;

import java.util.ArrayList;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the shop-side tests share: seeding through the app's own routes, views, dialogs, lists. */
final class ShopSteps {
	private ShopSteps() {
	}

	/** A POST to one of the app's routes, which must succeed; the reply. */
	static String seed(String route, String body) {
		String reply = Backend.call("/index.php?s=/Api/" + route, body);
		assertTrue(reply, reply.contains("\"code\": \"200\""));
		return reply;
	}

	static void service(String name, String price) {
		seed("Fuwu/addfuwu", "groupid=1&servicename=" + name + "&price=" + price);
	}

	static void member(String name, String plate, String money) {
		seed("Card/add", "groupid=1&username=" + name + "&plate_number=" + plate + "&phone=13900000000&money=" + money);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void awaitToast(String text) {
		Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for a showing dialog with this message and presses its positive button. */
	static void confirm(String message) {
		Backend.waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list once it shows n rows. */
	static ListView rows(Activity a, int id, int n) {
		ListView list = (ListView) a.findViewById(id);
		Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
		return list;
	}

	/** The text of a view in a row as the list draws it. */
	static String cell(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** Taps the pop-up's item with this text. */
	static void pick(PopupWindow popup, String text) {
		assertTrue(popup.isShowing());
		ArrayList<View> found = new ArrayList<View>();
		popup.getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** The screen the activity started last, and its intent. */
	static Intent next(Activity a, Class<?> screen) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertTrue(String.valueOf(intent), intent != null && screen.getName().equals(intent.getComponent().getClassName()));
		return intent;
	}
}
