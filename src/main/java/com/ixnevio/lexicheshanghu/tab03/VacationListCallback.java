/*
 * Fills VacationRecords' list from the leave-record reply. Every outcome first dismisses the
 * screen's progressDialog. A code other than "200" shows the server's message and leaves the
 * current list in place. On success each object of the "data" array is copied into a new list,
 * stored as records, and shown through a fresh VacationRecordAdapter set on recordList.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.VacationRecordAdapter;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** VacationRecords' leave records (select_level), listed. */
class VacationListCallback extends RequestCallBack<String> {
	private final VacationRecords screen;

	VacationListCallback(VacationRecords screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		screen.progressDialog.dismiss();
		First_layer reply = JsonTools.getCode(info.result);
		if (!"200".equals(reply.getCode())) {
			ToastUtil.show(screen, reply.getMessage());
			return;
		}
		List<JSONObject> records = new ArrayList<JSONObject>();
		// A malformed array is only logged. The objects read before the error are still shown, so
		// a bad reply can give a partial or empty list.
		try {
			JSONArray data = new JSONObject(info.result).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				records.add(data.getJSONObject(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		screen.records = records;
		screen.recordAdapter = new VacationRecordAdapter(screen, records, R.layout.vacation_list_item);
		screen.recordList.setAdapter(screen.recordAdapter);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		screen.progressDialog.dismiss();
		ToastUtil.show(screen, screen.getString(R.string.staff_net_error));
	}
}
