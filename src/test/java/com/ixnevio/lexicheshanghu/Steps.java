/*
 * Holds the static helpers the screen tests share. Seeding posts to the app's routes and asserts
 * success. The view helpers type, click, pick dates and photos, confirm dialogs and read lists.
 * Helpers that wait go through Backend.waitFor, and helpers that click idle the main looper
 * afterwards, so posted work has run before the test reads the result.
 */
package com.ixnevio.lexicheshanghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the tests share: seeding through the app's own routes, views, dialogs, lists, pickers. */
public final class Steps {
	private Steps() {
	}

	/** A POST to one of the app's routes, which must succeed; the reply. */
	public static String seed(String route, String body) {
		String reply = Backend.call("/index.php?s=/Api/" + route, body);
		// Success means the reply holds the code 200 field spelled exactly, with a space after the
		// colon; the whole reply becomes the failure message.
		assertTrue(reply, reply.contains("\"code\": \"200\""));
		return reply;
	}

	public static void service(String name, String price) {
		// Seeds for group 1, the same group the staff routes use.
		seed("Fuwu/addfuwu", "groupid=1&servicename=" + name + "&price=" + price);
	}

	public static void member(String name, String plate, String money) {
		seed("Card/add", "groupid=1&username=" + name + "&plate_number=" + plate + "&phone=13900000000&money=" + money);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks each view in turn, running what each click posts to the main looper. */
	public static void click(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
			// Idling after each click lets what that click posted run before the next view is
			// clicked.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static void awaitToast(String text) {
		Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static AlertDialog awaitDialog() {
		Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** Presses the dialog's positive button; its listener runs from the main looper. */
	public static void confirm(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the posted listener before this returns, so callers see its effects at once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a showing dialog with this message and presses its positive button. */
	public static void confirm(String message) {
		Backend.waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// A stale dialog does not count: it must be showing and carry exactly this message.
			return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
		});
		confirm(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Taps the date button, sets the picker to the day and confirms it. */
	public static void pickDate(Activity a, int buttonId, int year, int month, int day) {
		a.findViewById(buttonId).performClick();
		// The button's click must have shown a DatePickerDialog as the latest dialog, or the cast
		// fails.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// month is zero-based as in DatePicker, so 2016, 2, 8 is 8 March 2016.
		picker.updateDate(year, month, day);
		confirm(picker);
	}

	/** Taps the photo button and hands back from the gallery an 8x8 PNG of this colour. */
	public static void pickPhoto(Activity a, int buttonId, int colour) {
		a.findViewById(buttonId).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// The colour is part of the URI, so photos of different colours get different URIs.
		Uri photo = Uri.parse("content://media/external/images/media/" + colour);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The PNG bytes are registered under that URI so the screen can read them through its
		// content resolver; receiveResult then hands the gallery reply to the activity.
		shadowOf(a.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
	}

	/** The list once it shows n rows. */
	public static ListView rows(Activity a, int id, int n) {
		ListView list = (ListView) a.findViewById(id);
		// Only an exact row count ends the wait; a list that shows more than n rows never ends it.
		Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
		return list;
	}

	/** The text of a view in a row as the list draws it. */
	public static String cell(ListView list, int row, int id) {
		// With no view to reuse, getView builds a fresh row, so the text is what the adapter puts
		// there now.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** Taps the pop-up's item with this text. */
	public static void pick(PopupWindow popup, String text) {
		assertTrue(popup.isShowing());
		ArrayList<View> found = new ArrayList<View>();
		// The first view whose text contains the given text, ignoring case, is clicked; if none
		// matches, get(0) throws.
		popup.getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** The class name of the screen the activity started last, or null. */
	public static String next(Activity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		// getNextStartedActivity removes the intent from the queue, so a second call sees the next
		// intent or null.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** The screen the activity started last, and its intent. */
	public static Intent next(Activity a, Class<?> screen) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		// Fails with the intent as its message when nothing was started or another screen was.
		assertTrue(String.valueOf(intent), intent != null && screen.getName().equals(intent.getComponent().getClassName()));
		return intent;
	}

	/** Waits until the activity starts a screen; it must be this one. */
	public static Intent awaitNext(Activity a, Class<?> screen) {
		// Peeking waits without taking the intent, which the next line then takes.
		Backend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}
}
