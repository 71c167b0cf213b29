/*
 * Loads car brands for Huiyuan_addmember and holds the parser that CarsLoadCallback shares for
 * models. The parser turns a reply's "data" array into CarBrand objects. onSuccess stores the
 * brands as itemList, or shows the message JsonTools.getCode reads from the same reply when
 * parsing fails.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.bean.CarBrand;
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

/** The car brands arrive for Huiyuan_addmember's brand pop-up. */
class CarsCallback extends RequestCallBack<String> {
	private final Huiyuan_addmember activity;

	CarsCallback(Huiyuan_addmember activity) {
		this.activity = activity;
	}

	/** The cars of a get_cars reply, named as brands or as models; null when it can't be read. */
	static List<CarBrand> cars(String json, boolean models) {
		List<CarBrand> cars = new ArrayList<CarBrand>();
		try {
			JSONArray data = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				CarBrand car = new CarBrand();
				car.setId(data.getJSONObject(i).getString("id"));
				// "name" goes to modelName or brandName by the flag, while "id" is always set,
				// because both pickers copy getId into carId.
				if (models) {
					car.setModelName(data.getJSONObject(i).getString("name"));
				} else {
					car.setBrandName(data.getJSONObject(i).getString("name"));
				}
				cars.add(car);
			}
		} catch (JSONException e) {
			// Any JSON error, even after some items were read, discards the partial list, so
			// callers can tell a failed parse from an empty data array.
			return null;
		}
		return cars;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		List<CarBrand> brands = cars(responseInfo.result, false);
		if (brands == null) {
			ToastUtil.show(activity, JsonTools.getCode(responseInfo.result).getMessage());
		} else {
			activity.itemList = brands;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
