/*
 * Shows monthly financial statistics for the shop. onCreate reads the shop id from the shopinfor
 * preferences and labels the current year. When a network is available, onStart shows a progress
 * dialog and requests the month counts; MonthlyStatsCallback handles the reply with this activity.
 * Tapping the month selector opens a picker dialog whose four listeners all receive this activity.
 * Three of them also get the dialog's month text view, and the OK and cancel listeners get the
 * dialog itself.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.NetWorkState;

import java.util.List;

public class Caiwu extends Activity implements View.OnClickListener {

    private Button backButton;
    private TextView titleText;
    TextView monthSelector;
    private TextView yearText;
    TextView totalText;
    ListView listView;
    com.ixnevio.lexicheshanghu.adapter.StatisticsAdapter statAdapter;
    List items;
    /**
     * Not assigned in the shown methods, so it starts at 0, and that is what the picker displays
     * until something sets it.
     */
    int selectedMonth;
    ProgressDialog progressDialog;
    String shopId;

     @Override
     protected void onCreate(Bundle savedInstanceState) {     
         this.requestWindowFeature(Window.FEATURE_NO_TITLE);   
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_statistics);
         shopId = getSharedPreferences("shopinfor", 0).getString("shopid", "");
         initViews();
         setupViews();
     }

    private void initViews() {
        backButton = (Button) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.tv_center);
        monthSelector = (TextView) findViewById(R.id.month_selector);
        yearText = (TextView) findViewById(R.id.year);
        totalText = (TextView) findViewById(R.id.total_amount);
        listView = (ListView) findViewById(R.id.lvw);
    }

     /**
      * Package-private, so other classes in this package can also send their own params through
      * it; the reply always goes to MonthlyStatsCallback.
      */
     final void loadStatistics(com.a.a.d.f params) {
         HttpClient.getInstance().request("http://shopapp.example/index.php?s=/Api/Count/count_month", new MonthlyStatsCallback(this), params);
     }

     private void setupViews() {
         backButton.setOnClickListener(this);
         titleText.setText("财务统计");
         monthSelector.setOnClickListener(this);
         // The year label uses the clock in the GMT+8 zone, so around the turn of the year it can
         // differ from the device's local year.
         Time now = new Time("GMT+8");
         now.setToNow();
         int year = now.year;
         yearText.setText(year+"年");
     }

    private void showMonthPicker() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced. Its views are then looked up
        // through that window rather than through the activity.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.activity_month_selector);
        dialog.setCanceledOnTouchOutside(false);
        // Outside touches and back are both disabled, so only the OK and cancel listeners, which
        // hold the dialog, can close it.
        dialog.setCancelable(false);
        ImageView monthDecreaseIcon = (ImageView) window.findViewById(R.id.month_decrease_icon);
        ImageView monthIncreaseIcon = (ImageView) window.findViewById(R.id.month_increase_icon);
        TextView monthValueText = (TextView) window.findViewById(R.id.month_value_text);
        TextView cancelButton = (TextView) window.findViewById(R.id.cancel_button);
        TextView okButton = (TextView) window.findViewById(R.id.ok_button);
        monthValueText.setText(selectedMonth+"");
        monthDecreaseIcon.setOnClickListener(new MonthDecreaseListener(this, monthValueText));
        monthIncreaseIcon.setOnClickListener(new MonthIncreaseListener(this, monthValueText));
        okButton.setOnClickListener(new MonthConfirmListener(this, monthValueText, dialog));
        cancelButton.setOnClickListener(new MonthCancelListener(this, dialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.month_selector:
                showMonthPicker();
                break;

            default:
                break;
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
		NetWorkState tt = new NetWorkState();
		// -1 means no network connection
		int i =tt.getNetworkType(Caiwu.this);
		if (-1 != i) {
			// A new progress dialog is made on each start, and the field points to the latest one.
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("提示");
			progressDialog.setMessage("正在加载信息,请稍等...");
			progressDialog.show();
			com.a.a.d.f params = new com.a.a.d.f();
			// 商的ID 
			params.a("groupid",shopId);
			loadStatistics(params);
		}
	}
}
