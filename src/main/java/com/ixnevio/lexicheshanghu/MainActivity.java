/*
 * Hosts four fragments in a ViewPager under a bottom bar of four tabs, each a LinearLayout with an
 * icon and a label. Tapping a tab calls setSelect, which highlights the tab and moves the pager; a
 * swipe arrives through onPageSelected, which only rehighlights because the pager has already
 * moved. Index 0 to 3 ties together the order of the data list, the onClick cases and the setTab
 * cases, so all three must change together. Back needs two presses within two seconds to quit.
 */
package com.ixnevio.lexicheshanghu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements OnClickListener {
	private TextView indext_tv, baoxian_tv, huodong_tv, geren_tv;
	private LinearLayout indext, baoxian, huodong, geren;
	private ImageView indext_ima, baoxian_ima, huodong_ima, geren_ima;
	private ViewPager viewpager;
	/**
	 * Fragments in page order; the adapter hands out these same instances rather than creating new
	 * ones.
	 */
	private List<Fragment> data = new ArrayList<Fragment>();
	private FragmentPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		initEvent();
		// Calls setTab directly, so the first tab is highlighted at launch without relying on a
		// page-change event.
		setSelect(0);

	}

	private void initEvent() {
		indext.setOnClickListener(this);
		baoxian.setOnClickListener(this);
		huodong.setOnClickListener(this);
		geren.setOnClickListener(this);
	}

	private void initView() {
		// 文字
		indext_tv = (TextView) findViewById(R.id.indext_tv);
		baoxian_tv = (TextView) findViewById(R.id.baoxian_tv);
		huodong_tv = (TextView) findViewById(R.id.huodong_tv);
		geren_tv = (TextView) findViewById(R.id.geren_tv);
		// LinearLayout
		indext = (LinearLayout) findViewById(R.id.indext);
		baoxian = (LinearLayout) findViewById(R.id.baoxian);
		huodong = (LinearLayout) findViewById(R.id.huodong);
		geren = (LinearLayout) findViewById(R.id.geren);
		// ImageView
		indext_ima = (ImageView) findViewById(R.id.indext_ima);
		baoxian_ima = (ImageView) findViewById(R.id.baoxian_ima);
		huodong_ima = (ImageView) findViewById(R.id.huodong_ima);
		geren_ima = (ImageView) findViewById(R.id.geren_ima);
		// viewpager
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		// 将四个Fragment填充ViewPager中
		Fragment tab01 = new Tab01Fragment();
		Fragment tab02 = new Tab02Fragment();
		Fragment tab03 = new Tab03Fragment();
		Fragment tab04 = new Tab04Fragment();
		data.add(tab01);
		data.add(tab02);
		data.add(tab03);
		data.add(tab04);
		// 初始化ViewPager
		adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return data.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				return data.get(arg0);
			}
		};
		// 设置ViewPager的数据源
		viewpager.setAdapter(adapter);
		viewpager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Reads the pager's current item, which equals the selected position passed in as
				// arg0.
				int position = viewpager.getCurrentItem();
				setTab(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.indext:
			setSelect(0);
			break;

		case R.id.baoxian:
			setSelect(1);
			break;

		case R.id.huodong:
			setSelect(2);
			break;

		case R.id.geren:
			setSelect(3);
			break;

		}

	}

	/**
	 * Highlights first, then moves the pager; when the page changes, onPageSelected calls setTab
	 * again with the same index, which repeats the same result.
	 */
	private void setSelect(int index) {
		setTab(index);
		viewpager.setCurrentItem(index);
	}

	private void setTab(int index) {
		// Every tab is first returned to its unselected look, so only the chosen one stays
		// highlighted; an index outside 0 to 3 leaves all four unselected.
		resetImage();
		switch (index) {
		case 0:
			indext_tv.setTextColor(getResources().getColor(R.color.wenzi_lan));
			indext_ima.setImageResource(R.drawable.bottombtn1_press);
			break;

		case 1:
			baoxian_tv.setTextColor(getResources().getColor(R.color.wenzi_lan));
			baoxian_ima.setImageResource(R.drawable.bottombtn2_press);
			break;

		case 2:
			huodong_tv.setTextColor(getResources().getColor(R.color.wenzi_lan));
			huodong_ima.setImageResource(R.drawable.bottombtn3_press);
			break;
		case 3:
			geren_tv.setTextColor(getResources().getColor(R.color.wenzi_lan));
			geren_ima.setImageResource(R.drawable.bottombtn4_press);
			break;
		}
	}

	private void resetImage() {
		indext_tv.setTextColor(getResources().getColor(R.color.buttom_ziti));
		baoxian_tv.setTextColor(getResources().getColor(R.color.buttom_ziti));
		huodong_tv.setTextColor(getResources().getColor(R.color.buttom_ziti));
		geren_tv.setTextColor(getResources().getColor(R.color.buttom_ziti));
		indext_ima.setImageResource(R.drawable.bottombtn1_on);
		baoxian_ima.setImageResource(R.drawable.bottombtn2_on);
		huodong_ima.setImageResource(R.drawable.bottombtn3_on);
		geren_ima.setImageResource(R.drawable.bottombtn4_on);

	}

	/**
	 * Same two-second window as the guide screen: 0 makes the first back press always show the
	 * toast.
	 */
	private long exitTime = 0;

	/************ 菜单、返回键响应 *********************/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 退出程序
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: presses at t and t+1800 ms quit; presses at t and t+2100 ms only show the
			// toast twice, restarting the window.
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Back is always consumed here, so the default handling never closes the activity.
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

}
