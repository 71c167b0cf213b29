/*
 * Shows one insurance order. The order comes in as an intent extra, and its policy number and plan
 * name go straight into the header. Two requests then go out through the shared HttpClient, one
 * for the city and one for the insurer detail, each with a callback built on this activity. The
 * fourteen value views and the progress dialog are package-visible, and none of the value views is
 * filled in this class. Views are looked up and bound before either request is sent.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import com.a.a.d.f;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.model.InsuranceCompany;
import com.ixnevio.lexicheshanghu.model.InsuranceOrder;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

/**
 * 员工保单详情
 */
public class Employee_insurance_detail_four extends Activity implements OnClickListener {
	//返回按钮，保单号和计划名称
	private Button backButton;
	/**
	 * policyNumber and planName are the only views this class writes to, both from the order in
	 * bindData.
	 */
	private TextView policyNumber, planName;
	InsuranceCompany company;
	//详情控件，由加载回调填充
	TextView valueView1, valueView2, valueView3, valueView4, valueView5,valueView6;
	TextView valueView7, valueView8, valueView9,valueView10;
	TextView valueView11, valueView12, valueView13,valueView14;
	//保险订单
	private InsuranceOrder order;
	ProgressDialog pd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before setContentView, otherwise Android throws, so
		// it runs ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		//设置布局
		setContentView(R.layout.employee_insurance_detail_four);

		//从Intent中获取保单数据
		order = (InsuranceOrder) getIntent().getExtras().get("Employee_insurance4");
		// order is read just above and must be set before anything below runs, because bindData
		// and both load methods read it. An intent with no extras makes getExtras() return null,
		// and onCreate throws there.
		pd = new ProgressDialog(this);
		pd.setMessage("正在加载保单数据...");
		pd.show();

		// findViews has to come before bindData, since bindData calls methods on the views it
		// finds. Both loads come last, once the header is bound.
		findViews();
		bindData();
		loadCityInfo();
		loadSafeInfo();
	}

	private void findViews() {
		backButton = (Button) findViewById(R.id.employee_detail_four_backbutton);

		policyNumber = (TextView) findViewById(R.id.employee_detail_four_policyno_value);
		planName = (TextView) findViewById(R.id.employee_detail_four_planname_value);

		valueView1 = (TextView) findViewById(R.id.employee_detail_four_textvalue1);
		valueView2 = (TextView) findViewById(R.id.employee_detail_four_textvalue2);
		valueView3 = (TextView) findViewById(R.id.employee_detail_four_textvalue3);
		valueView4 = (TextView) findViewById(R.id.employee_detail_four_textvalue4);
		valueView5 = (TextView) findViewById(R.id.employee_detail_four_textvalue5);
		valueView6 = (TextView) findViewById(R.id.employee_detail_four_textvalue6);
		valueView7 = (TextView) findViewById(R.id.employee_detail_four_textvalue7);
		valueView8 = (TextView) findViewById(R.id.employee_detail_four_textvalue8);
		valueView9 = (TextView) findViewById(R.id.employee_detail_four_textvalue9);
		valueView10 = (TextView) findViewById(R.id.employee_detail_four_textvalue10);
		valueView11 = (TextView) findViewById(R.id.employee_detail_four_textvalue11);
		valueView12 = (TextView) findViewById(R.id.employee_detail_four_textvalue12);
		valueView13 = (TextView) findViewById(R.id.employee_detail_four_textvalue13);
		valueView14 = (TextView) findViewById(R.id.employee_detail_four_textvalue14);

	}

	private void bindData() {
		backButton.setOnClickListener(this);
		//标题栏信息
		policyNumber.setText(order.getPolicyNumber());
		planName.setText(order.getPlanName());
	}
	
	//获取保险公司详细信息
	private void loadSafeInfo() {
		// The order's id and state are put into params, which is passed together with a
		// DetailFourSafeCallback holding this activity.
		f params = new f();
		params.a("id",order.getId());
		params.a("state",order.getState());

		HttpClient.getInstance().send("http://insurance.example/index.php?g=api&m=safe&a=selectOne",new DetailFourSafeCallback(this),params );
	}

	//获取城市信息
	private void loadCityInfo() {
		f params = new f();
		// type is always "last", and id is the order's city id, not the order id.
		params.a("type","last");
		params.a("id",order.getCityId());

		HttpClient.getInstance().send("http://insurance.example/index.php?g=api&m=citys&a=citysApi",new DetailFourCityCallback(this),params );
	}

	
	//设置监听类
	@Override
	public void onClick(View arg0) {
		// Only the back button gets this listener in bindData, so any other id falls to default
		// and does nothing.
		switch (arg0.getId()) {
		//返回
		case R.id.employee_detail_four_backbutton:
			finish();
			break;

		default:
			break;
		}

	}
}
