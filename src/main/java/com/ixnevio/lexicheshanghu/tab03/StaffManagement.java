/*
 * Lists the shop's staff. onCreate prepares a progress dialog and finds the header and button
 * views. onStart runs again each time the screen returns to the foreground; it shows the dialog
 * and requests the staff list for the shop id stored in the shopinfor preferences.
 * StaffListCallback receives this activity to handle the reply. The add, position and vacation
 * buttons open AddStaff, PositionSetting and VacationRecords.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

import java.util.List;

public class StaffManagement extends Activity implements View.OnClickListener {
	
	private Button backButton;
	private Button addButton;
	private TextView titleText;
	private Button positionButton;
	private Button vacationButton;
	ListView staffList;
	List staffItems;
	com.ixnevio.lexicheshanghu.adapter.StaffAdapter staffAdapter;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_staff);
		// Created once here and reused by every loadStaff call, so it must exist before onStart
		// runs.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在加载数据,请稍等...");
		initViews();
		setupViews();
	}

	private void setupViews() {
		titleText.setText("员工管理");
		addButton.setBackgroundResource(R.drawable.add_staff_button);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		positionButton.setOnClickListener(this);
		vacationButton.setOnClickListener(this);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		addButton = (Button) findViewById(R.id.btn_add);
		titleText = (TextView) findViewById(R.id.tv_center);
		staffList = (ListView) findViewById(R.id.stafflist);
		positionButton = (Button)findViewById(R.id.position);
		vacationButton = (Button)findViewById(R.id.vacation);
	}
	
	  private void loadStaff() {
		  progressDialog.show();
		  com.a.a.d.f params = new com.a.a.d.f();
		  //商的ID groupid
		  SharedPreferences prefs = getSharedPreferences("shopinfor", 0);
		  // With no stored shop id, the empty string is sent as groupid.
		  params.a("groupid", prefs.getString("shopid", ""));
		  // Unlike the three-argument request used on other screens, this call passes 60000 as a
		  // fourth argument.
		  HttpClient.getInstance().request("http://shopapp.example/index.php?s=/Api/Staff/slelct_staff", new StaffListCallback(
				this), params, 60000);
	  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_add:
			startActivity(new Intent(this, AddStaff.class));
			break;
			
		case R.id.position:
			startActivity(new Intent(this, PositionSetting.class));
			break;
			
		case R.id.vacation:
			startActivity(new Intent(this, VacationRecords.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading here rather than in onCreate refreshes the list after returning from AddStaff or
		// the other screens that onClick starts.
		loadStaff();
	}
}
