/*
 * Shows a server page in a WebView and signs its URL with an MD5 code derived from identity 2 and
 * the employee id in the shop_employee preferences. onActivityCreated looks up the views, then
 * initWebView configures and loads the page; the reload button loads the same URL again. Back
 * presses step back through the WebView history while there is any. A file input on the page opens
 * a gallery-or-camera chooser. Its result returns through onActivityResult with request code 1 and
 * goes to the page's pending callback.
 */
package com.ixnevio.lexicheshanghu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.ixnevio.lexicheshanghu.employee.AddInsurance;
import com.ixnevio.lexicheshanghu.utils.BackHandledFragment;
import com.ixnevio.lexicheshanghu.utils.CodeUtils;
import com.ixnevio.lexicheshanghu.utils.Md5Utils;

import java.io.File;

public class EmployeeTab01 extends BackHandledFragment implements
		View.OnClickListener {
	private Button addInsuranceButton;
	private WebView webView;
	private Button reloadButton;
	private String signCode;
	private int identity;
	private String employeeId;// 平台员工ID
	/**
	 * The page's pending file-input callback. FileChooserChromeClient sets it; onActivityResult
	 * clears it after answering, so each chooser is answered once.
	 */
	private ValueCallback fileCallback;
	/**
	 * Path of the camera output file for the current chooser; onActivityResult reads it when a
	 * successful result carries no intent.
	 */
	private String photoPath = null;
	private int pageType = 2;
	
	/**
	 * Built at field initialization with a reference to this fragment, so the chooser can set
	 * fileCallback and photoPath and start an activity for result.
	 */
	private WebChromeClient webChromeClient = new FileChooserChromeClient(this);
	
	/**
	 * Requires bindViews to have run. The int identity and the String id are concatenated before
	 * encoding: identity 2 with id "15" gives "215".
	 */
	private void initWebView() {
		addInsuranceButton.setBackgroundResource(R.drawable.addinsurance_selector);
		addInsuranceButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
		identity = 2;
		employeeId = getActivity().getSharedPreferences("shop_employee", 0)
		.getString("id", "");
		// request signature sent with the page URL
		signCode = Md5Utils.md5(CodeUtils.encode(identity + employeeId)
				+ "SIGN_SALT_PLACEHOLDER");
		
		webView.removeJavascriptInterface("searchBoxJavaBredge_");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVisibility(View.VISIBLE);
		// With caching off, every load and reload fetches the page from the network.
		webView.getSettings().setCacheMode(
				WebSettings.LOAD_NO_CACHE);
		
		webView.setWebViewClient(new SafeWebViewClient(this));
		// Replaces the plain WebChromeClient set earlier, so the file-chooser client is the one
		// the WebView uses.
		webView.setWebChromeClient(webChromeClient);
		webView.loadUrl("https://portal.merchant.example/index.php?g=Safe&m=Safeorder&a=noadopt" + "&identity=" + identity  + "&groupid=" + employeeId
				+ "&code=" + signCode);
	}
	
	/**
	 * Looks the views up through the activity, so this fragment's layout must already be in the
	 * activity's view tree when this runs.
	 */
	private void bindViews(){
		addInsuranceButton = (Button) getActivity().findViewById(
				R.id.addinsurance_btn);
		webView = (WebView) getActivity().findViewById(R.id.webview);
		reloadButton = (Button) getActivity().findViewById(R.id.reloadbtn);
	}
	
	@Override
	public boolean handleBackPressed() {
		// Returning false leaves the press to the host activity.
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		
		bindViews();
		initWebView();
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request code 1, which is the chooser started by FileChooserChromeClient,
		// and only while a callback is pending.
		if (requestCode == 1
				&& fileCallback != null) {
			// A gallery pick returns its uri in the intent; a cancel or a missing intent gives
			// null.
			Uri result = data != null && resultCode == Activity.RESULT_OK ? data
					.getData() : null;
			// A camera capture written to EXTRA_OUTPUT returns RESULT_OK with no intent, so the
			// file at photoPath is used if it exists.
			if (result == null && data == null
					&& resultCode == Activity.RESULT_OK) {
				File cameraFile = new File(photoPath);
				if (cameraFile.exists()) {
					result = Uri.fromFile(cameraFile);
					// 更新相册
					getActivity().sendBroadcast(
							new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									result));
				}
			}

			// The page is always answered, with null on cancel. Clearing the callback afterwards
			// makes any later code-1 result be ignored.
			fileCallback.onReceiveValue(result);
			fileCallback = null;
		}
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.addinsurance_btn:
			startActivity(new Intent(getActivity(),AddInsurance.class));
			break;
		case R.id.reloadbtn:
			// Reuses the identity, employeeId and signCode computed in initWebView.
			webView.loadUrl("https://portal.merchant.example/index.php?g=Safe&m=Safeorder&a=noadopt" + "&identity=" + identity  + "&groupid=" + employeeId
					+ "&code=" + signCode);
			break;
		}

	}
	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		return arg0.inflate(R.layout.merchant_tab_01, arg1,false);
	}

	/**
	 * The page's file inputs: a photo taken into photoPath or a picture from the gallery, handed to
	 * fileCallback by onActivityResult (request 1).
	 */
	static class FileChooserChromeClient extends WebChromeClient {
		private final EmployeeTab01 tab;

		FileChooserChromeClient(EmployeeTab01 tab) {
			this.tab = tab;
		}

		/** What Android 4.1 to 4.4 call for an input of type file. */
		public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
			// Stores the callback and a timestamped DCIM file path on the fragment before
			// launching, because the result arrives later in onActivityResult.
			tab.fileCallback = callback;
			File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
					System.currentTimeMillis() + ".jpg");
			tab.photoPath = photo.getPath();
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photo));
			Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
					.setType("image/*");
			// The gallery is the chooser's main intent and the camera is offered as an extra
			// initial option; request code 1 ties the result back to onActivityResult.
			tab.startActivityForResult(Intent.createChooser(gallery, "选择图片")
					.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { camera }), 1);
		}

		/** What Android 5 and later call: the same chooser, its one picture handed over as an array. */
		@Override
		public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback,
				FileChooserParams params) {
			// Wraps the array callback so that a single uri becomes a one-element array and null
			// stays null. Returning true tells the WebView the chooser is being handled.
			openFileChooser(new ValueCallback<Uri>() {
				@Override
				public void onReceiveValue(Uri uri) {
					callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
				}
			}, "", "");
			return true;
		}
	}

}
