/*
 * Shows the signed-in employee's profile and account actions. After the activity is created, it
 * binds views and attaches click listeners. It fills in the name from the shop_employee
 * preferences and loads the avatar from the stored photo path with Picasso, showing a default
 * image while loading or on error. Three rows open feedback, about or password change, and logout
 * asks for confirmation in a dialog that cannot be cancelled. Back presses are always consumed
 * here under a two-press exit rule.
 */
package com.ixnevio.lexicheshanghu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ixnevio.lexicheshanghu.tab04.ChangePsw;
import com.ixnevio.lexicheshanghu.tab04.Guanyu;
import com.ixnevio.lexicheshanghu.tab04.MyFeedback;
import com.ixnevio.lexicheshanghu.utils.BackHandledFragment;

public class EmployeeTab02 extends BackHandledFragment implements
		View.OnClickListener {
	private LinearLayout feedbackLayout;
	private LinearLayout aboutLayout;
	private LinearLayout changePswLayout;
	private LinearLayout logoutLayout;
	private ImageView avatarView;
	private TextView nameText;
	private TextView shopText;
	private TextView phoneText;
	/**
	 * Time of the last back press that prompted; kept apart from the activity's own timer.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Attaches listeners as well as filling in data, so it must run after bindViews.
	 */
	private void loadUserInfo() {
		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		changePswLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		nameText.setText(getActivity().getSharedPreferences("shop_employee",0).getString("staffname", ""));
		Picasso.with(getActivity())
				.load(getActivity().getSharedPreferences("shop_employee",0).getString("photopath",""))
				.placeholder(R.drawable.acquiescent_avatar)
				.error(R.drawable.acquiescent_avatar).into(avatarView);

	}

	/**
	 * Looks the views up through the activity, so this tab's layout must already be attached when
	 * this runs.
	 */
	private void bindViews() {
		feedbackLayout = (LinearLayout) getActivity().findViewById(
				R.id.layout_feedback);
		aboutLayout = (LinearLayout) getActivity().findViewById(
				R.id.layout_about);
		changePswLayout = (LinearLayout) getActivity().findViewById(
				R.id.layout_ps);
		logoutLayout = (LinearLayout) getActivity().findViewById(
				R.id.layout_logout);
		avatarView = (ImageView) getActivity().findViewById(R.id.user_avatar);
		nameText = (TextView) getActivity().findViewById(R.id.user_name);
		shopText = (TextView) getActivity().findViewById(R.id.user_shop);
		phoneText = (TextView) getActivity().findViewById(R.id.user_phone);

	}

	/**
	 * Because the dialog cannot be cancelled, back presses and outside taps leave it open. Only
	 * its two buttons close it, and both listeners receive this fragment.
	 */
	private void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("您确定要退出账号？");
		builder.setNegativeButton("取消", new CancelLogoutListener(this)).setPositiveButton(
				"确定", new ConfirmLogoutListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	@Override
	public boolean handleBackPressed() {
		// Uses the same 2000 ms window as the activity: a second press within it ends the process.
		if(System.currentTimeMillis()-lastBackPressTime>2000){
            Toast.makeText(getActivity().getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }else{
            System.exit(0);
        }
        // Always returns true, so a host that consults handleBackPressed, like
        // EmployeeMainActivity, skips its own back logic.
        return true;
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		bindViews();
		loadUserInfo();

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.layout_feedback:
			startActivity(new Intent(getActivity(), MyFeedback.class));
			break;
		case R.id.layout_about:
			startActivity(new Intent(getActivity(), Guanyu.class));
			break;
		case R.id.layout_ps:
			startActivity(new Intent(getActivity(), ChangePsw.class));
			break;
		case R.id.layout_logout:
			showLogoutDialog();
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		return arg0.inflate(R.layout.merchant_tab_02, arg1, false);
	}

}
