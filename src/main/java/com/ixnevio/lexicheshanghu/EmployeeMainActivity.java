/*
 * Hosts an employee's two-tab screen. Clicking a tab resets both tabs to their unselected look;
 * showTab then removes any existing tab fragments and adds a fresh fragment for the chosen tab
 * into realtabcontent, highlighting that tab's label and icon. Back presses go first to the
 * fragment registered through setBackHandledFragment. The activity applies its own
 * press-twice-to-exit rule only if no fragment is set or the fragment declines. On creation, the
 * city list is requested from the server only when the local cache holds no CityJson entry.
 */
package com.ixnevio.lexicheshanghu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.net.http.client.FormParams;
import com.ixnevio.lexicheshanghu.utils.BackHandledFragment;
import com.ixnevio.lexicheshanghu.utils.BackHandledInterface;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

import org.local.cache.LocalCache;

public class EmployeeMainActivity extends FragmentActivity implements View.OnClickListener,BackHandledInterface {
	/**
	 * Hold the fragment last added for each tab, or null before that tab is first shown;
	 * hideFragments removes fragments through these references.
	 */
	private Fragment tabOneFragment;
	private Fragment tabTwoFragment;
	private LinearLayout tabOneLayout;
	private LinearLayout tabTwoLayout;
	private TextView tabOneLabel;
	private TextView tabTwoLabel;
	private ImageView tabOneIcon;
	private ImageView tabTwoIcon;

	LocalCache cache; //封装后的本地缓存
	/**
	 * Set by the current tab fragment through setBackHandledFragment; onBackPressed consults it
	 * before its own exit logic.
	 */
	private BackHandledFragment backHandledFragment;
	
	/**
	 * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 makes
	 * the first press always prompt.
	 */
	private long lastBackPressTime = 0;
	
	/**
	 * Requests the city list with type next and id 0; the response goes to a CityListCallback
	 * built with this activity.
	 */
	private void loadCityData(){
		FormParams form = new FormParams();
		form.add("type", "next");
		form.add("id","0");
		HttpClient.getInstance().send("http://portal.merchant.example/index.php?g=api&m=citys&a=citysApi", new CityListCallback(this), form);
	}
	/**
	 * Each call creates a new fragment instance, so a tab starts fresh on every switch. An index
	 * other than 0 or 1 commits a transaction that only removes.
	 */
	private void showTab(int idx) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		hideFragments(transaction);

		switch (idx) {
		case 0:
			tabOneFragment = new EmployeeTab01();
			transaction.add(R.id.realtabcontent, tabOneFragment);
			tabOneLabel.setTextColor(getResources().getColor(R.color.main_g));
			tabOneIcon
					.setImageResource(R.drawable.gaikuangc);
			break;
		case 1:
			tabTwoFragment = new EmployeeTab02();
			transaction.add(R.id.realtabcontent, tabTwoFragment);
			tabTwoLabel.setTextColor(getResources().getColor(R.color.main_g));
			tabTwoIcon
					.setImageResource(R.drawable.yonghuc);
			break;
		}
		transaction.commit();
	}

	/**
	 * Removes both tab fragments, when present, in the caller's transaction, so only the fragment
	 * added after this call remains in the container.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (tabOneFragment != null) {
			transaction.remove(tabOneFragment);
		}
		if (tabTwoFragment != null) {
			transaction.remove(tabTwoFragment);
		}
	}

	private void bindListeners() {
		tabOneLayout.setOnClickListener(this);
		tabTwoLayout.setOnClickListener(this);
	}

	private void bindViews() {
		tabOneLabel = (TextView) findViewById(R.id.shouye_txt);
		tabTwoLabel = (TextView) findViewById(R.id.wode_txt);
		tabOneLayout = (LinearLayout) findViewById(R.id.tab01);
		tabTwoLayout = (LinearLayout) findViewById(R.id.tab02);
		tabTwoIcon = (ImageView) findViewById(R.id.wode_icon);
		tabOneIcon = (ImageView) findViewById(R.id.shouye_icon);
		
	}

	/**
	 * Puts both tabs in the unselected colour and icon; onClick calls this before showTab, which
	 * then recolours only the selected tab.
	 */
	private void resetTabColors() {
		tabOneLabel.setTextColor(getResources().getColor(R.color.merchant_tab_check));
		tabTwoLabel.setTextColor(getResources().getColor(R.color.merchant_tab_check));
		
		tabTwoIcon.setImageResource(R.drawable.yonghu);
		
		tabOneIcon
				.setImageResource(R.drawable.gaikuang);
	
	}

	@Override
	public void setBackHandledFragment(BackHandledFragment selectedFragment) {
		this.backHandledFragment = selectedFragment;
	}

	@Override
	public void onBackPressed() {
		// The registered fragment gets the first chance; handleBackPressed returning true consumes
		// the press.
		if (backHandledFragment == null|| !backHandledFragment.handleBackPressed()) {
            // The exit logic applies only when the fragment back stack is empty.
            if(getSupportFragmentManager().getBackStackEntryCount()==0){
                // Two presses within 2000 ms exit. Example: a press at 10000 shows the toast and
                // records 10000. A second press at 11500 gives 1500, which is not above 2000, so
                // the activity finishes. A second press at 12500 would prompt again instead.
                if(System.currentTimeMillis()-lastBackPressTime>2000){
                    Toast.makeText(getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }else{
                    finish();
                    System.exit(0);
                }
            }
        }
		
	}
	
	@Override
	public void onClick(View arg0) {
		// Resetting first removes the highlight from the previously selected tab; an id other than
		// tab01 or tab02 only resets.
		resetTabColors();
		switch (arg0.getId()) {
		case R.id.tab01:
			showTab(0);
			break;
		case R.id.tab02:
			showTab(1);
			break;
		
		}

	}

	@Override
	protected void onCreate(Bundle arg0) {
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentView(R.layout.employee_main);
		cache = LocalCache.get(this);
		// Views must be bound before the listeners are set and before showTab(0), which writes to
		// the tab label and icon fields.
		bindViews();
		bindListeners();
		showTab(0);
		
		// The network request is skipped when a cached city JSON string already exists.
		if(cache.getString("CityJson")==null)
		loadCityData();	
	}

}
