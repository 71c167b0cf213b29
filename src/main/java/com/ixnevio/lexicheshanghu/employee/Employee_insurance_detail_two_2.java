/*
 * Displays eleven values of the InsuranceCompany chosen on Employee_insurance_detail_two, passed
 * in under "Employee_insuranceCom2". onCreate sets the layout and takes the company from the
 * intent. findViews then looks up the back button and eleven text views before bindData fills them
 * from getValue1 to getValue11. The back button gets a DetailTwoTwoBackListener built on this
 * activity.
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
 * 员工保单详情二（公司信息）
 * 
 *<p>显示公司信息
 */
public class Employee_insurance_detail_two_2 extends Activity {
	//返回按钮和公司信息控件
	private Button backButton;
	private TextView valueView1, valueView2, valueView3, valueView4, valueView5,
			valueView6, valueView7, valueView8, valueView9, valueView10, valueView11;
	//被选中的保险公司
	private InsuranceCompany company;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to precede setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		//设置布局
		setContentView(R.layout.employee_insurance_detail_two_2);
		//新建类并赋值
		company = new InsuranceCompany();
		// This overwrites the instance made above. A missing key makes Bundle.get return null, and
		// bindData then throws on getValue1. Employee_insurance_detail_two only sends a company
		// whose name matched its row.
		company = (InsuranceCompany) getIntent().getExtras().get("Employee_insuranceCom2");

		// findViews must come first, because bindData writes to every view it looks up.
		findViews();
		bindData();
	}

	private void findViews() {
		backButton = (Button) findViewById(R.id.employee_detail_two_two_backbutton);
		//布局1
		valueView1 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue1);
		valueView2 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue2);
		valueView3 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue3);
		valueView4 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue4);
		valueView5 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue5);
		valueView6 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue6);
		valueView7 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue7);
		valueView8 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue8);
		valueView9 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue9);
		valueView10 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue10);
		valueView11 = (TextView) findViewById(R.id.employee_detail_two_two_textvalue11);
	}

	private void bindData() {
		//返回键
		backButton.setOnClickListener(new DetailTwoTwoBackListener(this));

		//直接给控件赋值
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
