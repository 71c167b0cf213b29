/*
 * Shows an insurance order header and three fixed company rows. A row opens the company detail
 * screen only when its company field holds the matching name. onCreate reads the order from the
 * intent, shows a progress dialog and gives each of the three company fields an empty
 * InsuranceCompany. It then sends the city and insurer requests with callbacks built on this
 * activity, and finally finds the views and binds the header and row listeners. The company fields
 * are package-visible and only read in this class. A match opens Employee_insurance_detail_two_2,
 * and otherwise a toast is shown.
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

import java.util.List;

/**
 * 员工保单详情
 * 
 */
public class Employee_insurance_detail_two extends Activity implements OnClickListener {
	//返回按钮和标题栏信息控件
	private Button backButton;
	private TextView titleView, valueView1;
	TextView valueView2;
	//保险订单
	private InsuranceOrder order;
	List companyList;

	//三个特殊保险公司信息（便于查找）
	InsuranceCompany pacificCompany;
	InsuranceCompany renCompany;
	InsuranceCompany anshengCompany;
	//保险公司布局和报价控件
	private LinearLayout pacificLayout, renLayout, anshengLayout;
	TextView priceView1, priceView2, priceView3;
	//进度条
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		//设置布局
		setContentView(R.layout.employee_insurance_detail_two);
		//从Intent中获取保单数据
		order = (InsuranceOrder) getIntent().getExtras().get("Employee_insurance2");
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载保单数据...");
		pd.show();
		//个性化保险公司信息新建
		pacificCompany = new InsuranceCompany();
		renCompany = new InsuranceCompany();
		anshengCompany = new InsuranceCompany();

		// Requests go out before findViews. order is already set, and both load methods read it.
		loadCityInfo();
		loadSafeInfo();

		//绑定控件和数据
		findViews();
		bindData();
	}

	private void findViews() {
		backButton = (Button) findViewById(R.id.employee_detail_two_backbutton);

		titleView = (TextView) findViewById(R.id.employee_detail2_actionbar_text);
		valueView1 = (TextView) findViewById(R.id.employee_detail2_textvalue1);
		valueView2 = (TextView) findViewById(R.id.employee_detail2_textvalue2);

		pacificLayout = (LinearLayout) findViewById(R.id.employee_detail_two_item1);
		renLayout = (LinearLayout) findViewById(R.id.employee_detail_two_item2);
		anshengLayout = (LinearLayout) findViewById(R.id.employee_detail_two_item3);
		// The three price views are package-visible and not written in this class.
		priceView1 = (TextView) findViewById(R.id.employee_detail2_textvalue3);
		priceView2 = (TextView) findViewById(R.id.employee_detail2_textvalue4);
		priceView3 = (TextView) findViewById(R.id.employee_detail2_textvalue5);

	}

	private void bindData() {
		backButton.setOnClickListener(this);
		//标题栏信息
		titleView.setText(order.getPolicyNumber());
		valueView1.setText(order.getPlanName());

		// 设置保险公司监听
		pacificLayout.setOnClickListener(this);
		renLayout.setOnClickListener(this);
		anshengLayout.setOnClickListener(this);

	}
	//获取保险公司详细信息
	private void loadSafeInfo() {
		// The order's id and state go into params, which is sent with a DetailTwoSafeCallback on
		// this activity.
		f params = new f();
		params.a("id",order.getId());
		params.a("state",order.getState());

		HttpClient.getInstance().send("http://insurance.example/index.php?g=api&m=safe&a=selectOne",new DetailTwoSafeCallback(this),params );
	}

	//获取城市信息
	private void loadCityInfo() {
		f params = new f();
		// type is always "last", and id is the order's city id.
		params.a("type","last");
		params.a("id",order.getCityId());

		HttpClient.getInstance().send("http://insurance.example/index.php?g=api&m=citys&a=citysApi",new DetailTwoCityCallback(this),params );
	}
	// 设置监听器具体事件
	@Override
	public void onClick(View arg0) {
		Intent intent;
		switch (arg0.getId()) {
		case R.id.employee_detail_two_backbutton:
			finish();
			break;
			//锁定被监听的保险公司，实例化Intent
		case R.id.employee_detail_two_item1:

			//判断太平洋是否已给出报价
			if("太平洋".equals(pacificCompany.getCompanyName())) {
				intent = new Intent(this, Employee_insurance_detail_two_2.class);
				//设置值传递
				intent.putExtra("Employee_insuranceCom2", pacificCompany);
				startActivity(intent);
			} else {
				ToastUtil.show(this,"保险公司未给出报价");
			}
			break;
			//锁定被监听的保险公司，实例化Intent
		case R.id.employee_detail_two_item2:

			//判断人保是否已给出报价
			if("人保".equals(renCompany.getCompanyName())) {
				intent = new Intent(this, Employee_insurance_detail_two_2.class);
				//设置值传递
				intent.putExtra("Employee_insuranceCom2", renCompany);
				startActivity(intent);
			} else {
				ToastUtil.show(this,"保险公司未给出报价");
			}
			break;
			//锁定被监听的保险公司，实例化Intent
		case R.id.employee_detail_two_item3:
			//判断安盛是否已给出报价
			if("安盛".equals(anshengCompany.getCompanyName())) {
				intent = new Intent(this, Employee_insurance_detail_two_2.class);
				//设置值传递
				intent.putExtra("Employee_insuranceCom2", anshengCompany);
				startActivity(intent);
			} else {
				ToastUtil.show(this,"保险公司未给出报价");
			}
			break;

		default:
			break;
		}

	}

}
