/*
 * Handles the reply to AddInsurance's first-step request. On code "200" it creates a fresh
 * InsuranceBean and gives it the id that AddInsurance.parseId reads from the reply. It then starts
 * AddInsurance_second with the bean and the whole reply string. Other codes show the server's
 * message, and failures show a network-error toast.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.content.Intent;

import com.ixnevio.lexicheshanghu.bean.InsuranceBean;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** addSafe's reply to the first step: the request's id and the companies, on to the second step. */
public class AddSafeCallback extends RequestCallBack<String> {
	private final AddInsurance screen;

	public AddSafeCallback(AddInsurance screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		First_layer code = JsonTools.getCode(responseInfo.result);
		if (!"200".equals(code.getCode())) {
			ToastUtil.show(screen, code.getMessage());
			return;
		}
		InsuranceBean bean = new InsuranceBean();
		bean.setId(screen.parseId(responseInfo.result));
		Intent intent = new Intent(screen, AddInsurance_second.class);
		intent.putExtra("InsuranceBean", bean);
		// The raw reply goes along so the second step can read the company list from it.
		intent.putExtra("InsuranceCom", responseInfo.result);
		screen.startActivity(intent);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(screen, "网络错误，请稍后再试！");
	}
}
