/*
 * Lists the shop's combo packages on the member-card screen. onCreate binds the title, list and
 * back button, and every onStart shows a new loading dialog and posts the stored shop id to the
 * lists_taocan endpoint, passing the reply to ComboListCallback with this activity. That callback
 * has access to cardList, loadingDialog, comboAdapter and comboList through this activity.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.ComboAdapter;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

import java.util.List;

/**
 * @class MemberCard 会员卡Activity
 * @extends Activity
 * @implements View.OnClickListener
 *
 */
public class MemberCard extends Activity implements View.OnClickListener {
	private Button backButton;
	private TextView titleText;
	ListView cardList;
	ProgressDialog loadingDialog;
	ComboAdapter comboAdapter;
	List comboList;
	
	/**
	 * An empty shop id is sent when none is stored in shopinfor.
	 */
	private void loadCombos(){
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("groupid", 
				 this.getSharedPreferences("shopinfor", 
			 					  		   Context.MODE_PRIVATE)
				 .getString("shopid", ""));
		HttpClient.getInstance().send("http://backend.example/index.php?s=/Api/Fuwu/lists_taocan", 
						 new ComboListCallback(this), 
						 params);
	}
	
	private void setupListeners(){
		backButton.setOnClickListener(this);
		titleText.setText("会员卡");
	}
	
	
	private void findViews(){
		titleText = (TextView) this.findViewById(R.id.title_text);
		cardList = (ListView) this.findViewById(R.id.card_list);
		backButton = (Button) this.findViewById(R.id.back_button);
	}
	

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.back_button:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cardlayout);
		this.findViews();
		this.setupListeners();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// A new dialog is made on every start and shown before the request is sent, so each return
		// to the screen reloads the list with fresh progress.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle("提示");
		loadingDialog.setMessage("正在加载信息,请稍等...");
		loadingDialog.show();
		loadCombos();
	}
}
