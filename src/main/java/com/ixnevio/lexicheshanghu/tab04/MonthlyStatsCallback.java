/*
 * Handles the reply to Caiwu's statistics request. The progress dialog is closed first on every
 * path. The reply's day rows, month and total then replace Caiwu's list and fields. A reply that
 * does not parse shows the message JsonTools reads from it, and a network failure shows a fixed
 * message.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.StatisticsAdapter;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A month's figures arrive for Caiwu: the month they are for, one row per day, the total. */
class MonthlyStatsCallback extends RequestCallBack<String> {
	private final Caiwu activity;

	MonthlyStatsCallback(Caiwu activity) {
		this.activity = activity;
	}

	/** Caiwu makes its dialog only when it loads at start, with a network; a month pick has none. */
	private void dismissProgress() {
		// The null check lets this run whether or not Caiwu made a dialog for this request.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Dismissed before parsing, so the dialog closes even when the reply cannot be read.
		dismissProgress();
		try {
			JSONObject data = new JSONObject(responseInfo.result).getJSONObject("data");
			JSONArray days = data.getJSONArray("list");
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			// All rows are built before any screen field changes, so a day entry missing date,
			// count or money leaves the list, month and total as they were.
			for (int i = 0; i < days.length(); i++) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("date", days.getJSONObject(i).getString("date"));
				row.put("count", days.getJSONObject(i).getString("count"));
				row.put("money", days.getJSONObject(i).getString("money"));
				rows.add(row);
			}
			// The month comes from the reply, not from the picker, so the label shows the month
			// the figures are really for.
			activity.selectedMonth = data.getInt("month");
			activity.monthSelector.setText(activity.selectedMonth + "月");
			activity.totalText.setText(data.getString("total"));
			activity.items = rows;
			// A new adapter over rows replaces the old one each time; the previous list is not
			// updated in place.
			activity.statAdapter = new StatisticsAdapter(activity, rows, R.layout.statistics_list_item);
			activity.listView.setAdapter(activity.statAdapter);
		} catch (JSONException e) {
			ToastUtil.show(activity, JsonTools.getCode(responseInfo.result).getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		dismissProgress();
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
