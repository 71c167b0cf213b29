/*
 * Lists the shop's positions and opens AddJob to add a new one. onCreate prepares the loading
 * dialog and the views, and every onStart shows the dialog and posts the stored shop id to the
 * position_select endpoint with a timeout value of 60000, passing the reply to
 * PositionSettingListCallback with this activity. Because loading runs in onStart, returning from
 * AddJob requests the list again.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.PositionAdapter;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

import java.util.List;

/**
 * @class PositionSetting 职位设置Activity
 * @extends Activity
 * @implements View.OnClickListener
 *
 */
public class PositionSetting extends Activity implements View.OnClickListener {
	private Button backButton;
	private Button addButton;
	private TextView titleText;
	ListView positionListView;//to show positions of shop				
	List positions;
	PositionAdapter positionAdapter;
	ProgressDialog loadingDialog;
	
	private void loadPositions(){
		// The dialog is created in onCreate, which runs before the first onStart, so it already
		// exists here.
		loadingDialog.show();
		com.a.a.d.f params = new com.a.a.d.f();
		// An empty shop id is sent when none is stored in shopinfor.
		params.a("groupid", 
				 this.getSharedPreferences("shopinfor", 
						 				   Context.MODE_PRIVATE)
						 	.getString("shopid", ""));
		HttpClient.getInstance().sendWithTimeout("http://backend.example/index.php?s=/Api/Staff/position_select", 
						 new PositionSettingListCallback(this), 
						 params, 60000);
	}
	
	private void setupViews(){
		titleText.setText("职位设置");
		addButton.setBackgroundResource(R.drawable.share_highlights_pulish_button);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}
	
	private void findViews(){
		backButton = (Button) this.findViewById(R.id.back_button);
		addButton = (Button) this.findViewById(R.id.add_button);
		titleText = (TextView) this.findViewById(R.id.title_text);
		positionListView = (ListView) this.findViewById(R.id.position_lists);
	}
	

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.back_button:
			this.finish();
			break;
		case R.id.add_button:
			// AddJob opens on top; when it closes, onStart runs again and reloads the positions.
			this.startActivity(new Intent(this, AddJob.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.staff_manager_layout);
		// Must be created here, before onStart calls loadPositions, which shows this dialog.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle("提示");
		loadingDialog.setMessage("正在加载数据,请稍等...");
		this.findViews();
		this.setupViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		this.loadPositions();
	}
}
