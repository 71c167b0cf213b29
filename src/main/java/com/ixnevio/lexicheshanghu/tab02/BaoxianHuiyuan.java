/*
 * Detail screen for one insurance record received as a serialized BaoxianBean under the
 * "huiyuandata" extra. onCreate sets the layout, looks up all views, then fills them from the bean
 * and sets the click listeners. The licence image path is kept in a field so the click handler can
 * either open ShowLisence with that path or, when it is empty, show the placeholder and a toast.
 */
package com.ixnevio.lexicheshanghu.tab02;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

public class BaoxianHuiyuan extends Activity implements View.OnClickListener {

	private ImageButton huiyuan_back;
	/**
	 * Set once in initEvent from the bean's xingshi value and read later in onClick; an empty
	 * string means no licence photo.
	 */
	private String imagepath;
	private TextView huiyuan_sanzexian;
	private TextView huiyuan_sijixian;
	private TextView huiyuan_chengkexian;
	private TextView huiyuan_cheliangxian;
	private TextView huiyuan_daoqiangxian;
	private TextView huiyuan_bolixian;
	private TextView huiyuan_sheshuixian;
	private TextView huiyuan_huahenxian;
	private TextView huiyuan_ziranxian;
	private TextView huiyuan_zongjine;
	private TextView huiyuan_phone;
	private TextView huiyuan_platenumber;
	private TextView huiyuan_xsznumber;
	private ImageView xinshizheng_ima;
	private Button xingshizheng_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去掉Activity的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.huiyuandata);
		// initView must run first, because initEvent writes into the views it looks up.
		initView();
		initEvent();
	}

	private void initEvent() {
		// 返回键点击事件
		huiyuan_back.setOnClickListener(this);
		xingshizheng_tv.setOnClickListener(this);

		Intent intent = getIntent();

		BaoxianBean baoxianBean = new BaoxianBean();
		// The extra is cast straight to BaoxianBean, so the sender must put a BaoxianBean under
		// "huiyuandata".
		baoxianBean = (BaoxianBean) intent.getSerializableExtra("huiyuandata");

		huiyuan_sanzexian.setText(baoxianBean.getSanzexian());// 三者险
		huiyuan_zongjine.setText(baoxianBean.getBaojia());// 总金额
		huiyuan_platenumber.setText(baoxianBean.getPlate_number()); // 车牌号
		huiyuan_phone.setText(baoxianBean.getPhone()); // 手机号
		huiyuan_xsznumber.setText(baoxianBean.getXsznumber());// 行驶证号
		huiyuan_cheliangxian.setText(baoxianBean.getCheliangxian());// 车辆险
		huiyuan_chengkexian.setText(baoxianBean.getChengkexian());// 乘客险
		huiyuan_daoqiangxian.setText(baoxianBean.getDaoqiangxian());// 盗抢险
		huiyuan_bolixian.setText(baoxianBean.getBolixian());// 玻璃险
		huiyuan_sheshuixian.setText(baoxianBean.getSheshuixian());// 涉水险
		huiyuan_huahenxian.setText(baoxianBean.getHuahenxian());// 划痕险
		huiyuan_ziranxian.setText(baoxianBean.getZiranxian());// 自燃险
		huiyuan_sijixian.setText(baoxianBean.getSijixian());// 司机险

		// 行驶证照片
		imagepath = baoxianBean.getXingshi();
		// An empty path shows the bundled placeholder background instead of starting an image
		// load.
		if (imagepath.equals("")) {

			xinshizheng_ima.setBackgroundResource(R.drawable.xinshizheng_bg);

		} else {
			// Same cache and RGB_565 settings as the full-size viewer, so opening ShowLisence with
			// the same path can reuse the cached copy.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();

			ImageLoader.getInstance().displayImage(baoxianBean.getXingshi(),
					xinshizheng_ima, options);
		}
	}

	private void initView() {
		huiyuan_back = (ImageButton) findViewById(R.id.huiyuan_back); // 返回键
		huiyuan_zongjine = (TextView) findViewById(R.id.huiyuan_zongjine);// 总金额
		huiyuan_phone = (TextView) findViewById(R.id.huiyuan_phone);// 手机号
		huiyuan_xsznumber = (TextView) findViewById(R.id.huiyuan_xsznumber);// 行驶证号

		// 保险详情
		huiyuan_cheliangxian = (TextView) findViewById(R.id.huiyuan_cheliangxian);// 车辆险
		huiyuan_sijixian = (TextView) findViewById(R.id.huiyuan_sijixian);// 司机险
		huiyuan_chengkexian = (TextView) findViewById(R.id.huiyuan_chengkexian);// 乘客险
		huiyuan_daoqiangxian = (TextView) findViewById(R.id.huiyuan_daoqiangxian);// 盗抢险
		huiyuan_bolixian = (TextView) findViewById(R.id.huiyuan_bolixian);// 玻璃险
		huiyuan_sanzexian = (TextView) findViewById(R.id.huiyuan_sanzexian);// 三者
		huiyuan_sheshuixian = (TextView) findViewById(R.id.huiyuan_sheshuixian);// 涉水险
		huiyuan_huahenxian = (TextView) findViewById(R.id.huiyuan_huahenxian);// 划痕险
		huiyuan_ziranxian = (TextView) findViewById(R.id.huiyuan_ziranxian);// 自燃险

		huiyuan_platenumber = (TextView) findViewById(R.id.huiyuan_platenumber);// 车牌号
		xinshizheng_ima = (ImageView) findViewById(R.id.xinshizheng_ima);// 行驶证照片
		xingshizheng_tv = (Button) findViewById(R.id.xingshizheng_tv);

	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id, since this one listener serves both the back button and the
		// licence button.
		switch (v.getId()) {
		case R.id.huiyuan_back:
			finish();

			break;

		case R.id.xingshizheng_tv:
			// Repeats the empty-path check from initEvent: with no photo it resets the placeholder
			// and tells the user none was uploaded, instead of opening an empty viewer.
			if (imagepath.equals("")) {

				xinshizheng_ima.setBackgroundResource(R.drawable.xinshizheng_bg);

				ToastUtil.showToast(BaoxianHuiyuan.this, "没有上传行驶证！");

			} else {
				// ShowLisence reads the path back under the same "imagepath" key.
				Intent showbig = new Intent(BaoxianHuiyuan.this,
						ShowLisence.class);
				showbig.putExtra("imagepath", imagepath);
				startActivity(showbig);
				// Called right after startActivity so the zoom animations replace the default
				// transition for this launch.
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		default:
			break;
		}
	}
}
