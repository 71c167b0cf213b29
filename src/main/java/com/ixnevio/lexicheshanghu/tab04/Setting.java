/*
 * Shows the settings screen with no title bar. It sets the title text, gives the background layout
 * a click listener that goes back, and gives the exit button an exit listener, each built with
 * this activity.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;

public class Setting extends Activity {
	private LinearLayout settingsLayout;
	private TextView titleView;
	private Button exitButton;

	private void setListeners() {
		titleView.setText("设置");
		settingsLayout.setOnClickListener(new BackClickListener(this));
		exitButton.setOnClickListener(new ExitClickListener(this));
	}

	private void findViews() {
		settingsLayout = (LinearLayout) findViewById(R.id.backgroundview);
		titleView = (TextView) findViewById(R.id.title);
		exitButton = (Button) findViewById(R.id.exitbutton);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		// Views exist only after setContentView, and setListeners needs findViews to have filled
		// the fields first.
		findViews();
		setListeners();
	}

}
