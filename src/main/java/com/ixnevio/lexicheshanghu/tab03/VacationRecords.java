/*
 * Lists leave records for the shop. The progress dialog and views are prepared in onCreate. Every
 * onStart shows the dialog and requests the records for the shop id from the shopinfor
 * preferences, leaving the reply to VacationListCallback, which gets this activity. The add button
 * opens AddVacationRecords, and because loading happens in onStart the list is fetched again when
 * that screen closes.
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

public class VacationRecords extends Activity implements View.OnClickListener {

	private TextView titleText;
	private Button backButton;
	private Button addButton;
	ListView recordList;
	List records;
	com.ixnevio.lexicheshanghu.adapter.VacationRecordAdapter recordAdapter;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vacation_list);
		// Built once and reused by each loadRecords call, which shows it before every request.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在加载数据,请稍等...");
		initViews();
		setupViews();
	}

	private void setupViews() {
		titleText.setText("请假记录");
		backButton.setOnClickListener(this);
		addButton.setBackgroundResource(R.drawable.add_vacation_button);
		addButton.setOnClickListener(this);
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_center);
		backButton = (Button) findViewById(R.id.btn_back);
		addButton = (Button) findViewById(R.id.btn_add);
		recordList = (ListView) findViewById(R.id.records);
	}
	
	  private void loadRecords() {
		progressDialog.show(); 
		com.a.a.d.f params = new com.a.a.d.f();
		// 商的ID groupid
		SharedPreferences prefs = getSharedPreferences("shopinfor", 0);
		// A missing shop id falls back to the empty string as groupid.
		params.a("groupid", prefs.getString("shopid", ""));
		// 60000 is passed to request as an extra fourth argument.
		HttpClient.getInstance().request("http://shopapp.example/index.php?s=/Api/Staff/select_level", new VacationListCallback(this), params, 60000);
	  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_add:
			startActivity(new Intent(this, AddVacationRecords.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadRecords();
	}
}
