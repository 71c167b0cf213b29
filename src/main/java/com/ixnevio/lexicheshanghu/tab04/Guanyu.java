/*
 * Static about screen: it shows the guanyu layout without a title bar, and its back button
 * finishes the activity.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixnevio.lexicheshanghu.R;

// 关于我们
public class Guanyu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before setContentView, since the window feature must be requested first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanyu);
		findViewById(R.id.guanyu_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
