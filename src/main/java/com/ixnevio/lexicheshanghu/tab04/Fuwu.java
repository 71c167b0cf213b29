/*
 * Shows the shop's list of services. Each time the activity starts, onStart shows a progress
 * dialog and then loadList requests the list for the saved shop id, handing the reply to a
 * LoadCallback built with this activity. Because the request runs in onStart rather than onCreate,
 * the list is fetched again whenever the screen becomes visible. The back button closes the screen
 * and the add button opens FuwuAdd. listView, adapter, items and progressDialog are
 * package-visible, so code in the same package can reach them.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.ServiceAdapter;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

import java.util.List;

public class Fuwu extends Activity implements OnClickListener {
	private Button btnBack;
	ListView listView;
	private Button btnAdd;
	// 自定义Adapter
	ServiceAdapter adapter;
	List items;
	ProgressDialog progressDialog;
	private SharedPreferences prefs;
    private ImageView leftIcon,rightIcon;
	private void loadList() {
		// prefs is fetched again on every load, and the shop id falls back to an empty string if
		// none was saved.
		prefs = getSharedPreferences("shopinfor", MODE_PRIVATE);
		String url = "http://shop-service.example/index.php?s=/Api/Fuwu/listfuwu";
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("groupid", prefs.getString("shopid", ""));
		// 60000 is the timeout argument of sendWithTimeout; the edit and add screens use the plain
		// send instead.
		HttpClient.getInstance().sendWithTimeout(url, new LoadCallback(this), params, 60000);
	}

	private void bindListeners() {
		btnBack.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
	}

	private void initViews() {
		btnBack = (Button) findViewById(R.id.btn_zuo_2);
		listView = (ListView) findViewById(R.id.lv_fuwu);
		btnAdd = (Button) findViewById(R.id.btn_tianjia);
        leftIcon = (ImageView) findViewById(R.id.iv_pulltorefresh_image);
        rightIcon = (ImageView) findViewById(R.id.iv_pulltorefresh_image_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zuo_2:
			finish();
			break;
        case R.id.btn_tianjia:
			Intent intent = new Intent(this, FuwuAdd.class);
			startActivity(intent);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuwu);
		initViews();
		bindListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new dialog is built on every start and shown before the request goes out.
		progressDialog = new ProgressDialog(Fuwu.this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在加载信息,请稍等...");
		// 显示对话框
		progressDialog.show();
		loadList();
	}
}
