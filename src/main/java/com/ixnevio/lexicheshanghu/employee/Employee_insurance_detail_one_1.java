/*
 * Displays eleven values of one InsuranceCompany passed in under "Employee_insuranceCom1".
 * onCreate takes the company from the intent. findViews then looks up the back button and eleven
 * text views, and bindData copies getValue1 through getValue11 into them in order. The back button
 * gets a DetailOneOneBackListener built on this activity.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.model.InsuranceCompany;

/**
 * 员工保单详情一（公司信息）
 * 
 *<p>显示公司信息
 */
public class Employee_insurance_detail_one_1 extends Activity {
	//返回按钮和公司信息控件
	private Button backButton;
	private TextView valueView1, valueView2, valueView3, valueView4, valueView5,
			valueView6, valueView7, valueView8, valueView9, valueView10, valueView11;
	//保险公司类
	private InsuranceCompany company;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 开启窗口风格为无标题。
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		//设置布局
		setContentView(R.layout.employee_insurance_detail_one_1);

		//新建类并用intent来传递值
		company = new InsuranceCompany();
		// The extra replaces the instance created on the line above. Bundle.get returns null for a
		// missing key, and bindData would then throw on its first getValue call.
		company = (InsuranceCompany) getIntent().getExtras().get("Employee_insuranceCom1");

		//绑定控件和数据
		findViews();
		// findViews must run first, because bindData writes into every view it looks up.
		bindData();
	}

	//绑定控件
	private void findViews() {
		// The back button id belongs to this layout, not to the one in
		// Employee_insurance_detail_one.
		backButton = (Button) findViewById(R.id.employee_detail_one_one_backbutton);
		//布局1
		valueView1 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue1);
		valueView2 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue2);
		valueView3 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue3);
		valueView4 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue4);
		valueView5 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue5);
		valueView6 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue6);
		valueView7 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue7);
		valueView8 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue8);
		valueView9 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue9);
		valueView10 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue10);
		valueView11 = (TextView) findViewById(R.id.employee_detail_one_one_textvalue11);
	}

	//绑定数据
	private void bindData() {
		//返回按钮
		backButton.setOnClickListener(new DetailOneOneBackListener(this));

		//设置公司信息
		valueView1.setText(company.getValue1());
		// Views and getters are paired by number, so valueViewN always shows getValueN.
		valueView2.setText(company.getValue2());
		valueView3.setText(company.getValue3());
		valueView4.setText(company.getValue4());
		valueView5.setText(company.getValue5());
		valueView6.setText(company.getValue6());
		valueView7.setText(company.getValue7());
		valueView8.setText(company.getValue8());
		valueView9.setText(company.getValue9());
		valueView10.setText(company.getValue10());
		valueView11.setText(company.getValue11());
	}

}
