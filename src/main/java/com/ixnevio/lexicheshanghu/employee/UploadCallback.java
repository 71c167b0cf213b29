/*
 * Ends AddInsurance_fourth's upload: however the request ends, uploadDialog closes first and a
 * toast follows.
 */
package com.ixnevio.lexicheshanghu.employee;

import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** addSafe's reply to the last step: closes the upload dialog and shows the server's message. */
public class UploadCallback extends RequestCallBack<String> {
	private final AddInsurance_fourth screen;

	public UploadCallback(AddInsurance_fourth screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		screen.uploadDialog.dismiss();
		// The server's message is shown for any code, success or error, and the screen stays open
		// either way.
		ToastUtil.show(screen, JsonTools.getCode(responseInfo.result).getMessage());
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure gets a fixed message instead.
		screen.uploadDialog.dismiss();
		ToastUtil.show(screen, "网络错误，请稍后再试！");
	}
}
