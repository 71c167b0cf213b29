/*
 * Launches one screen for manual inspection and prints what it shows. The class comes from
 * app.start, and an optional employee is written into preferences first. The views named in
 * app.tap are then clicked and Backend is settled. Finally print walks the view tree depth-first.
 */
package com.ixnevio.lexicheshanghu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the screen named by -Dapp.start (Guide by default; a name below the app's
 * package such as tab04.ChangePsw, or a full class name), taps the views that -Dapp.tap names
 * (ids, comma-separated) and prints the texts on it and the page that a web view shows.
 * -Dapp.employee=ID signs that employee in first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("app.start", "Guide");
		// A name not starting with com. is relative to the app's package, so tab04.ChangePsw
		// becomes com.ixnevio.lexicheshanghu.tab04.ChangePsw.
		if (!name.startsWith("com.")) {
			name = "com.ixnevio.lexicheshanghu." + name;
		}
		// The sign-in is written before the screen is built, so the screen can read it while it is
		// created.
		if (System.getProperty("app.employee") != null) {
			signInEmployee(System.getProperty("app.employee"));
		}
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		// An empty app.tap splits into one empty string, which the check below skips.
		for (String id : System.getProperty("app.tap", "").split(",")) {
			if (!id.isEmpty()) {
				// Id names resolve through the app's resources, written as R.id names without the
				// prefix.
				activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
			}
		}
		// Backend is settled before printing, so the printed texts include what its replies put on
		// screen.
		Backend.settle();
		System.out.println("== " + name + " ==");
		print(activity.getWindow().getDecorView());
	}

	/**
	 * A plain stand-in for the employee login, which lives in another version of the app: stores
	 * the employee as that login would, with a name made from the id and a picture that the backend
	 * stand-in serves.
	 */
	static void signInEmployee(String id) {
		// commit writes synchronously, so the preferences hold the employee before any screen is
		// built.
		RuntimeEnvironment.getApplication().getSharedPreferences("shop_employee", Context.MODE_PRIVATE).edit().putString("id", id)
				.putString("staffname", "员工" + id)
				.putString("photopath", "http://insurance.example/uploads/placeholder_avatar.png").commit();
	}

	private static void print(View view) {
		// An invisible view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			String text = tv.getText().toString();
			// An empty EditText prints its hint in brackets, so blank fields still show up.
			if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) {
				text = "[" + tv.getHint() + "]";
			}
			if (!text.isEmpty()) {
				System.out.println(text);
			}
		}
		if (view instanceof WebView) {
			String url = shadowOf((WebView) view).getLastLoadedUrl();
			// The page is fetched again from its path starting at /index.php, and each run of text
			// between a closing and an opening angle bracket is printed, so <p>Hi</p> prints Hi.
			Matcher texts = Pattern.compile(">([^<>]+)<").matcher(Backend.call(url.substring(url.indexOf("/index.php")), null));
			while (texts.find()) {
				System.out.println(texts.group(1));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
