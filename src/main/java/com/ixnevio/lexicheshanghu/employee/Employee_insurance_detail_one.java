/*
 * Shows an insurance order header and three company rows, each of which opens the company detail
 * screen. onCreate reads the order from the intent extra and shows a progress dialog. It then
 * sends the city and insurer requests through HttpClient with callbacks built on this activity,
 * and only after that looks up the views and binds the header. company is package-visible and
 * never assigned in this class. onClick reads it and blocks row taps while it is null.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.a.a.d.f;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.model.InsuranceCompany;
import com.ixnevio.lexicheshanghu.model.InsuranceOrder;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

/**
 * 员工保单详情
 *
 */
public class Employee_insurance_detail_one  extends Activity implements OnClickListener {
	//返回按钮和标题栏信息控件
	private Button backButton;
	private TextView titleView, valueView1;
	TextView valueView2;
	//公司信息布局（包括第一保险公司、第二保险公司、第三保险公司）
	private LinearLayout layoutOne, layoutTwo, layoutThree;
	//保险公司类
	InsuranceCompany company;
	//保险订单
	private InsuranceOrder order;
	//进度条
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 开启窗口风格为无标题。
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 设置布局
		setContentView(R.layout.employee_insurance_detail_one);

		//从Intent中获取保单数据(order在后面绑定控件时会用到)
		order = (InsuranceOrder) getIntent().getExtras().get("Employee_insurance1");
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载保单数据...");
		pd.show();

		// Both requests go out before findViews and bindData. order is already set by then, and it
		// is the only state the load methods read.
		loadCityInfo();
		loadSafeInfo();
		findViews();
		bindData();
	}

	//获取保险公司详细信息
	private void loadSafeInfo() {
		// The order's id and state go into params, which is handed with a DetailOneSafeCallback on
		// this activity to the shared HttpClient instance.
		f params = new f();
		params.a("id",order.getId());
		params.a("state",order.getState());
		HttpClient.getInstance().send("http://insurance.example/index.php?g=api&m=safe&a=selectOne",new DetailOneSafeCallback(this),params );
	}

	//获取城市信息
	private void loadCityInfo() {
		f params = new f();
		// type is always "last", and id is the order's city id.
		params.a("type","last");
		params.a("id",order.getCityId());
		HttpClient.getInstance().send("http://insurance.example/index.php?g=api&m=citys&a=citysApi",new DetailOneCityCallback(this),params );
	}

	//绑定控件和数据
	private void bindData() {
		//监听返回键
		backButton.setOnClickListener(this);
		//给标题赋值
		titleView.setText(order.getPolicyNumber());
		valueView1.setText(order.getPlanName());
		//3个公司信息
		layoutOne.setOnClickListener(this);
		layoutTwo.setOnClickListener(this);
		layoutThree.setOnClickListener(this);
	}

	//绑定控件
	private void findViews() {
		backButton = (Button) findViewById(R.id.employee_detail_one_backbutton);
		//布局1
		titleView = (TextView) findViewById(R.id.employee_detail1_actionbar_text);
		valueView1 = (TextView) findViewById(R.id.employee_detail1_textvalue1);
		valueView2 = (TextView) findViewById(R.id.employee_detail1_textvalue2);
		//布局2
		layoutOne = (LinearLayout) findViewById(R.id.employee_detail_one_item1);
		layoutTwo = (LinearLayout) findViewById(R.id.employee_detail_one_item2);
		layoutThree = (LinearLayout) findViewById(R.id.employee_detail_one_item3);
	}

	//按钮控件的监听和事件的执行
	@Override
	public void onClick(View arg0) {
		Intent intent;
		// Until the companies have loaded there is none to show.
		if (company == null && arg0.getId() != R.id.employee_detail_one_backbutton) {
			// The back button is exempt from the check, so it always finishes. For any other id
			// with company still null, for example tapping item2 before company is set, this toast
			// shows and the method returns before the switch.
			ToastUtil.show(this, "保单数据未加载");
			return;
		}
		switch (arg0.getId()) {
		//返回控件的监听
		case R.id.employee_detail_one_backbutton:
			finish();
			break;
		//当选中第一家公司时
		case R.id.employee_detail_one_item1:
			// Each row passes the same company field under "Employee_insuranceCom1", which is the
			// key Employee_insurance_detail_one_1 reads.
			intent = new Intent(this, Employee_insurance_detail_one_1.class);
			intent.putExtra("Employee_insuranceCom1", company);
			startActivity(intent);
			break;
			//当选中第二家公司时
		case R.id.employee_detail_one_item2:
			intent = new Intent(this, Employee_insurance_detail_one_1.class);
			intent.putExtra("Employee_insuranceCom1", company);
			startActivity(intent);
			break;
			//当选中第三家公司时
		case R.id.employee_detail_one_item3:
			intent = new Intent(this, Employee_insurance_detail_one_1.class);
			intent.putExtra("Employee_insuranceCom1", company);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
