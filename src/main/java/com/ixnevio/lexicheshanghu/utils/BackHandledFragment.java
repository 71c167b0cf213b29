/*
 * Base fragment that requires its host activity to implement BackHandledInterface, keeps the host
 * as that interface, and hands itself to it each time it starts.
 */
package com.ixnevio.lexicheshanghu.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

// 在onStart()中把当前fragment注册给宿主activity，用于处理返回键
public abstract class BackHandledFragment extends Fragment {

	protected BackHandledInterface backHandler;

	public abstract boolean handleBackPressed();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fails at creation instead of later, so onStart can call backHandler without a null
		// check.
		if (!(getActivity() instanceof BackHandledInterface)) {
			throw new ClassCastException(
					"Hosting Activity must implement BackHandledInterface");
		} else {
			this.backHandler = (BackHandledInterface) this.getActivity();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		this.backHandler.setBackHandledFragment(this);
	}

}
