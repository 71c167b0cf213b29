/*
 * Home tab of the shop. When the activity is created it finds its views, then requests the shop's
 * totals using the shopid kept in the shopinfor preferences. The reply fills the title, the four
 * running totals and the payment QR code. The QR image's URL is kept in erweimaPath, which the
 * image's click handler reads to open ShowErweima; until a reply brings such a URL, taps on the
 * image do nothing.
 */
package com.ixnevio.lexicheshanghu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevio.lexicheshanghu.shop.MyShopInfor;
import com.ixnevio.lexicheshanghu.tab01.ShowErweima;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

// 首页：店铺的累计数据和收款二维码
public class Tab01Fragment extends Fragment implements View.OnClickListener {
	private TextView title01;
	private TextView leijibaoxianxunjia_tv, leijixingshizheng_tv, leijichengjiaoliang_tv, leijichengjiaoe_tv;
	private ImageView tab01_ima;
	/**
	 * Stays empty until a reply carries a payment code URL; onClick ignores the image while it is
	 * empty.
	 */
	private String erweimaPath = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab01, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first, because the reply handler writes into the views it looks up.
		initView();
		getShopData();
	}

	private void initView() {
		// Looked up through the activity rather than the fragment's own view, so these ids must be
		// unique in the activity's whole view tree.
		title01 = (TextView) getActivity().findViewById(R.id.title01);
		leijibaoxianxunjia_tv = (TextView) getActivity().findViewById(R.id.leijibaoxianxunjia_tv);
		leijixingshizheng_tv = (TextView) getActivity().findViewById(R.id.leijixingshizheng_tv);
		leijichengjiaoliang_tv = (TextView) getActivity().findViewById(R.id.leijichengjiaoliang_tv);
		leijichengjiaoe_tv = (TextView) getActivity().findViewById(R.id.leijichengjiaoe_tv);
		tab01_ima = (ImageView) getActivity().findViewById(R.id.tab01_ima);
		tab01_ima.setOnClickListener(this);
	}

	private void getShopData() {
		// With no stored shopid the request goes out with an empty gid.
		String shopid = getActivity().getSharedPreferences("shopinfor", Context.MODE_PRIVATE).getString("shopid", "");
		HttpUtils httpUtils = new HttpUtils();
		// An expiry of 0 keeps xUtils from answering this GET from its cache, so the totals are
		// fetched anew each time.
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://www.carshop.example/index.php/Api/ShopIndex/index?gid=" + shopid, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.show(getActivity(), "网络连接失败，请检查网络");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						First_layer reply = JsonTools.getCode(responseInfo.result);
						// Any code other than "200" shows the server's message and leaves the
						// views and erweimaPath as they were.
						if (!"200".equals(reply.getCode())) {
							ToastUtil.show(getActivity(), reply.getMessage());
							return;
						}
						MyShopInfor infor = JsonTools.getMyShopInfor(responseInfo.result);
						title01.setText(infor.getDianjia());
						leijibaoxianxunjia_tv.setText(infor.getXunjia());
						leijixingshizheng_tv.setText(infor.getShangchuan());
						leijichengjiaoliang_tv.setText(infor.getChengjiaoliang());
						leijichengjiaoe_tv.setText(infor.getChengjiaoe());
						// A reply without a payment code leaves the image and any earlier
						// erweimaPath untouched.
						if (infor.getZhifu() != null) {
							erweimaPath = infor.getZhifu();
							// RGB_565 stores 2 bytes per pixel instead of 4, halving the bitmap's
							// memory. The memory and disk caches let the same code show again
							// without a new download.
							DisplayImageOptions options = new DisplayImageOptions.Builder()
									.cacheInMemory(true).cacheOnDisk(true)
									.bitmapConfig(Bitmap.Config.RGB_565).build();
							ImageLoader.getInstance().displayImage(erweimaPath, tab01_ima, options);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tab01_ima && !erweimaPath.equals("")) {
			Intent intent = new Intent(getActivity(), ShowErweima.class);
			intent.putExtra("erweima_path", erweimaPath);
			startActivity(intent);
		}
	}
}
