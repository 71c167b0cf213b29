/*
 * Shows a shop's member list. On start it renders the JSON cached under "memberData" if present;
 * otherwise it shows a progress dialog and posts a request built from the stored shop id and the
 * search box text, with a CardListCallback that holds this activity. showMembers parses a JSON
 * string into the list adapter and closes the dialog. Clicks on back, add-member and search go
 * through one dispatcher, and search reloads with the current input.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.MemberAdapter;
import com.ixnevio.lexicheshanghu.utils.CompanyListParser;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.local.cache.LocalCache;

public class Huiyuanliebiao extends Activity implements View.OnClickListener {
	private Button backButton,addMemberButton;
	private TextView searchView;
	private EditText searchInput;
	private List members;
	private ListView memberList;
	private SharedPreferences prefs;
	ProgressDialog progressDialog;
	LocalCache dataCache;
	String listMode=" fist";

	private void setListeners() {
		
		backButton.setOnClickListener(this);
		addMemberButton.setOnClickListener(this);
		searchView.setOnClickListener(this);
	}

	/**
	 * Parsed members replace the empty list just created, then the dialog is dismissed, so the
	 * dialog from onCreate must already exist.
	 */
	final void showMembers(String json) {
		members = new ArrayList();
		members = CompanyListParser.parseMembers(json);
		MemberAdapter adapter = new MemberAdapter(this, members,
				R.layout.activity_shangpin);
		memberList.setAdapter(adapter);
		progressDialog.dismiss();
	}

	private void findViews() {
		addMemberButton=(Button)findViewById(R.id.addmember_button);
		backButton = (Button) findViewById(R.id.backbutton);
		searchView=(TextView)findViewById(R.id.searchview);
		memberList = (ListView) findViewById(R.id.memberList);
		searchInput=(EditText)findViewById(R.id.searchinput);
		// Drops focus from the search box after the views are found.
		searchInput.clearFocus();
	}

	private void loadMembers() {
		
		com.a.a.d.f p = new com.a.a.d.f();
		prefs = getSharedPreferences("shopinfor", 0);
		// The group id comes from "shopid" in the "shopinfor" preferences, falling back to an
		// empty string when nothing is stored.
		p.a("groupid", prefs.getString("shopid", ""));
		// "all" carries the search text, which is empty on the first load unless the user typed
		// something.
		p.a("all", searchInput.getText().toString());

		// The actual request
		HttpClient.getInstance().request("http://carwash.example/index.php?s=/Api/Card/sel", new CardListCallback(this), p);
	}

	@Override
	public void onClick(View v) {

		// Dispatch by view id
		handleClickEvent(v.getId());

	}

	private void handleClickEvent(int resourceId) {
		// Handle button click events here!
		switch (resourceId) {

		case R.id.backbutton:
			finish();break;
		case R.id.addmember_button:
			startActivity(new Intent(this, Huiyuan_addmember.class));
			break;
		case R.id.searchview:
			// The dialog is shown before the request so the user sees progress while the search
			// runs.
			progressDialog.show();
			listMode="search";
			loadMembers();
			break;
		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, or the window feature cannot be applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huiyuanliebiao);
		// The dialog is built here because onStart may show it right away.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在加载信息,请稍等...");
		dataCache=LocalCache.get(this);
		findViews();
		setListeners();
		
	}


	@Override
	protected void onStart() {
		super.onStart();
		// A cached copy skips the network entirely, so cached data is shown even when it is stale.
		if(dataCache.getString("memberData")==null){
			progressDialog.show();
			loadMembers();
		}else{
			showMembers(dataCache.getString("memberData"));
		}
	}

}
