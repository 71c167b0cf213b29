/*
 * Shows the account tab. Once the host activity exists, it looks up the tab's views, wires one
 * click handler to all of them, and fills in the shop name and rounded avatar. Both come from the
 * "shopinfor" preferences that a successful login stores. Three rows open separate screens, and
 * the exit button asks for confirmation before wiping those preferences and returning to Guide.
 * The views are found through the activity rather than the inflated view, so initView must run
 * after the layout is attached, which onActivityCreated ensures.
 */
package com.ixnevio.lexicheshanghu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ixnevio.lexicheshanghu.tab04.ChangePsw;
import com.ixnevio.lexicheshanghu.tab04.Guanyu;
import com.ixnevio.lexicheshanghu.tab04.MyFeedback;

public class Tab04Fragment extends Fragment implements View.OnClickListener {

	private Button btn_tuichu;
	private LinearLayout mine_guanyu;
	private LinearLayout mine_xiugai;
	private LinearLayout mine_yijian;
	private ImageView touxiang_ima;
	private TextView dianjia_tv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.tab04, container, false);
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order matters: initEvent and getTouxiang dereference the fields that initView
		// assigns, so calling either one first would throw a NullPointerException.
		initView();
		initEvent();
		getTouxiang();
	}

	/**
	 * When nobody is logged in, both keys are missing. The empty-string defaults then leave the
	 * name blank and hand the loader an empty URI.
	 */
	private void getTouxiang() {
		SharedPreferences shop =getActivity().getSharedPreferences("shopinfor", Context.MODE_PRIVATE);
		dianjia_tv.setText(shop.getString("company", ""));
		// Corners are rounded with a 150-pixel radius, and RGB_565 stores two bytes per pixel with
		// no alpha, half the memory of ARGB_8888.
		DisplayImageOptions options=new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(150))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(shop.getString("avatar", ""), touxiang_ima,options);
		
	}

	private void initEvent() {
		btn_tuichu.setOnClickListener(this);
		mine_guanyu.setOnClickListener(this);
		mine_xiugai.setOnClickListener(this);
		mine_yijian.setOnClickListener(this);
	}

	private void initView() {
		btn_tuichu = (Button) getActivity().findViewById(R.id.btn_tuichu);
		touxiang_ima = (ImageView) getActivity().findViewById(R.id.touxiang_ima);
		mine_guanyu = (LinearLayout) getActivity().findViewById(R.id.mine_guanyu);
		mine_xiugai = (LinearLayout) getActivity().findViewById(R.id.mine_xiugai);
		mine_yijian = (LinearLayout) getActivity().findViewById(R.id.mine_yijian);
		dianjia_tv = (TextView) getActivity().findViewById(R.id.dianjia_tv);
	}

	@Override
	public void onClick(View v) {
		// All four registered views share this handler, so the case is picked by view id, and any
		// other id falls through to default.
		switch (v.getId()) {
		case R.id.mine_guanyu:
			Intent Guanyu = new Intent(getActivity(), Guanyu.class);
			startActivity(Guanyu);
			break;
		case R.id.mine_xiugai:
			Intent ChangePsw = new Intent(getActivity(), ChangePsw.class);
			startActivity(ChangePsw);
			break;
		case R.id.mine_yijian:
			Intent Feedbak = new Intent(getActivity(), MyFeedback.class);
			startActivity(Feedbak);
			break;

		case R.id.btn_tuichu:
			// 退出
			ExitDialog();
			break;

		default:
			break;
		}

	}

	private void ExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("您确定要退出账号？");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// commit writes synchronously, so the cleared login data is on disk before Guide
				// is started.
				SharedPreferences shop =getActivity().getSharedPreferences("shopinfor", Context.MODE_PRIVATE);
				shop.edit().clear().commit();
				Toast.makeText(getActivity(), "退出成功！",
						Toast.LENGTH_SHORT).show();
				Intent backtohome = new Intent(getActivity(), Guide.class);
				// CLEAR_TOP removes activities above an existing Guide instance in the task. The
				// host activity is then finished so that back does not return to the logged-out
				// tab.
				backtohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(backtohome);
				getActivity().finish();
			}
		});
		builder.setCancelable(false); // 点击边际，dialog不消失
		builder.create().show(); // 最后要show一下Dialog，这是个弹窗
	}

}
