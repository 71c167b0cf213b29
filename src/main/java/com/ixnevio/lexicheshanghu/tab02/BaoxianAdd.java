/*
 * Runs a form where a shop enters a car insurance policy and posts it to a server. The user picks
 * a province, then a city whose list is fetched from the server for that province, and fills in
 * phone, plate and licence number. A licence photo is picked from the gallery and stored as
 * Base64. Coverage rows are toggled on and off, and amount rows are picked from lists. Everything
 * is kept in string fields that the confirm button reads. A reply with code "200" sends the form
 * back to its defaults through resetData.
 */
package com.ixnevio.lexicheshanghu.tab02;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.Code;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoxianAdd extends Activity implements View.OnClickListener{
	
	/**
	 * MIME filter for the gallery picker started by setImage.
	 */
	private final  String IMAGE_TYPE = "image/*";
	/**
	 * Request code passed by setImage; onActivityResult only decodes a result whose request code
	 * equals it.
	 */
	private final int IMAGE_CODE = 0;
	/**
	 * Holds "province" or "city". onClick sets it just before calling showProvenceDialog, and that
	 * value decides which list the dialog shows.
	 */
	private String TAG="province";
	/**
	 * Chooses which amount list showSanzexian shows and which field the pick is written to.
	 * onClick sets it before each call; while it is empty, no list is shown.
	 */
	private String BaoXian="";
	

	/***
	 *添加保险
	 */
//	市
	private LinearLayout baoxianadd_city_l;
//	省
	private LinearLayout baoxianadd_provense_l;
//	城市名
	private TextView baoxianadd_city;
//	省市名
	private TextView baoxianadd_provinse;
//	返回
	private Button baoxianadd_back;
//	手机
	private EditText baoxianadd_phone;
//	车牌
	private EditText baoxianadd_carid;
//	行驶证号码
	private EditText baoxianadd_xsznumber;
//	行驶证按钮
	private Button baoxianadd_xingshizheng_tv;
//	行驶证
	private ImageView baoxianadd_xinshizheng_ima;
//	三者
	private TextView one_text2;
//	司机座位
	private TextView two_text2;
//	乘客险
	private TextView three_text2;
//	车辆损失险
	private ImageView four_gou;
	private ImageView four_jiben;
	private ImageView four_buji;
	private TextView four_text1;
//	盗抢险
	private ImageView five_gou;
	private ImageView five_jiben;
	private ImageView five_buji;
	private TextView five_text1;
//	玻璃险
	private ImageView six_gou;
	private ImageView six_jiben;
	private TextView six_buji;
	private TextView six_text1;
//	划痕险
	private ImageView seven_gou;
	private ImageView seven_jiben;
	private TextView seven_buji;
	private TextView seven_text1;
//	涉水险
	private ImageView eight_gou;
	private ImageView eight_jiben;
	private TextView eight_text1;
//	自燃险
	private ImageView nine_gou;
	private ImageView nine_jiben;
	private TextView nine_text1;
//	确定
	private Button insurance_suport;
//	图片信息
	private String file;
	
	/**
	 * The server receives the position in this array, not the name, so the order must stay fixed.
	 * For example, "河北" is position 4, so province becomes "4" and the city query ends with "=4".
	 */
	private  String provinceString[]={"北京","上海","天津","重庆","河北","山西","内蒙古","辽宁","吉林","黑龙江","江苏","浙江","安徽","福建","江西",
			"山东","河南","湖北","湖南","广东","广西","海南","四川","贵州","云南","西藏","陕西","甘肃","青海","宁夏","新疆","香港","澳门","台湾"};
	
	/**
	 * The province position is appended to this string in showProvenceDialog to form the city
	 * query for getcity.
	 */
	private String provincePATH="http://shop.example/index.php/Api/Safe/getcity?province=";
	
//	dialog
	private ProgressDialog dialog;
	
	/**
	 * Glass coverage flag: "1" when the glass row is toggled on, "0" when it is off.
	 */
	private String bl;		
	/**
	 * Glass type sent to the server as list position plus one: "1" for 国产玻璃, "2" for 进口玻璃, and "0"
	 * when glass is off.
	 */
	private String bolixian;	 
	/**
	 * Flag fields for on/off rows hold "1" or "0". The flips happen in onClick and resetData.
	 */
	private String cheliangxian;	
	private String chengkexian ;	
	/**
	 * Server position of the chosen city in cityString. It is null until a city is picked and is
	 * cleared again whenever the province changes.
	 */
	private String city;		
	private String daoqiangxian ;	
	/**
	 * Scratch coverage flag; huahenxian holds the chosen amount text, such as "2000".
	 */
	private String hh ; 	
	private String huahenxian ;	
	/**
	 * Position of the province in provinceString, as a string; null until a province is picked.
	 */
	private String province; 	
	/**
	 * sanzexian, sijixian and chengkexian hold the shown amount text, such as "100万", and that
	 * text is sent as it stands.
	 */
	private String sanzexian;		
	
	private String sheshuixian;		
	private String sijixian;	 
	private String ziranxian ;	 
	
	/**
	 * Sets the three default amounts and clears the labels and text inputs. resetData covers the
	 * same ground and also resets the toggles, picked values and photo.
	 */
	private void initInfomation() {
		
		one_text2.setText("100万");
		sanzexian="100万";
		two_text2.setText("1万");
		sijixian="1万";
		three_text2.setText("1万");
		chengkexian="1万";
		six_buji.setVisibility(View.INVISIBLE);
		seven_buji.setVisibility(View.INVISIBLE);
		
		baoxianadd_provinse.setText("请选择省份");
		baoxianadd_city.setText("请选择城市");
		baoxianadd_carid.setText("");
		baoxianadd_phone.setText("");
		baoxianadd_xsznumber.setText("");
	}
	
	/**
	 * Registers this activity for every clickable view. six_buji and seven_buji only respond while
	 * setClickable(true) is in force, which the glass and scratch toggles turn on and off.
	 */
	private void initEvent() {
		baoxianadd_back.setOnClickListener(this);
		baoxianadd_provense_l.setOnClickListener(this);
		baoxianadd_city_l.setOnClickListener(this);
		baoxianadd_xingshizheng_tv.setOnClickListener(this);
		
		insurance_suport.setOnClickListener(this);
		
		one_text2.setOnClickListener(this);
		two_text2.setOnClickListener(this);
		three_text2.setOnClickListener(this);
//		车辆损失险
		four_gou.setOnClickListener(this);
//		盗抢险
		five_gou.setOnClickListener(this);
//		玻璃险
		six_gou.setOnClickListener(this);
		six_buji.setOnClickListener(this);
//		划痕险
		seven_gou.setOnClickListener(this);
		seven_buji.setOnClickListener(this);
//		涉水险
		eight_gou.setOnClickListener(this);
//		自燃险
		nine_gou.setOnClickListener(this);
	}
	
	
	/**
	 * Must run after setContentView, because findViewById searches the inflated baoxian_add
	 * layout. six_buji and seven_buji are TextViews, while four_buji and five_buji are ImageViews.
	 */
	private void initView() {
		
		baoxianadd_back = (Button) findViewById(R.id.baoxianadd_back);
//		省
		baoxianadd_provense_l = (LinearLayout) findViewById(R.id.baoxianadd_provense_l);
//		市
		baoxianadd_city_l = (LinearLayout) findViewById(R.id.baoxianadd_city_l);
//		city
		baoxianadd_city = (TextView) findViewById(R.id.baoxianadd_city);
		baoxianadd_provinse = (TextView) findViewById(R.id.baoxianadd_provinse);
//		电话号码
		baoxianadd_phone = (EditText) findViewById(R.id.baoxianadd_phone);
//		车牌号
		baoxianadd_carid = (EditText) findViewById(R.id.baoxianadd_carid);
		
		baoxianadd_xsznumber = (EditText) findViewById(R.id.baoxianadd_xsznumber);
//		行驶证btn
		baoxianadd_xingshizheng_tv =(Button) findViewById(R.id.baoxianadd_xingshizheng_tv);
		baoxianadd_xinshizheng_ima = (ImageView) findViewById(R.id.baoxianadd_xinshizheng_ima);
//		init 三者险
		one_text2 = (TextView) findViewById(R.id.one_text2);
//		司机座位险种
		two_text2 = (TextView) findViewById(R.id.two_text2);
//		乘客险
		three_text2 = (TextView) findViewById(R.id.three_text2);
//		车辆损失险
		four_gou = (ImageView) findViewById(R.id.four_gou);
		four_jiben = (ImageView) findViewById(R.id.four_jiben);
		four_buji = (ImageView) findViewById(R.id.four_buji);
		four_text1 = (TextView) findViewById(R.id.four_text1);
		
//		盗抢险
		five_gou= (ImageView) findViewById(R.id.five_gou);
		five_jiben = (ImageView) findViewById(R.id.five_jiben);
		five_buji = (ImageView) findViewById(R.id.five_buji);
		five_text1 = (TextView) findViewById(R.id.five_text1);
//		玻璃险
		six_gou = (ImageView) findViewById(R.id.six_gou);
		six_jiben = (ImageView) findViewById(R.id.six_jiben);
		six_buji = (TextView) findViewById(R.id.six_buji);
		six_text1 = (TextView) findViewById(R.id.six_text1);
//		划痕险
		seven_gou = (ImageView) findViewById(R.id.seven_gou);
		seven_jiben = (ImageView) findViewById(R.id.seven_jiben);
		seven_buji = (TextView) findViewById(R.id.seven_buji);
		seven_text1 = (TextView) findViewById(R.id.seven_text1);
//		涉水险
		eight_gou = (ImageView) findViewById(R.id.eight_gou);
		eight_jiben = (ImageView) findViewById(R.id.eight_jiben);
		eight_text1 = (TextView) findViewById(R.id.eight_text1);
//		自燃险
		nine_gou = (ImageView) findViewById(R.id.nine_gou);
		nine_jiben = (ImageView) findViewById(R.id.nine_jiben);
		nine_text1 = (TextView) findViewById(R.id.nine_text1);
		
		insurance_suport= (Button) findViewById(R.id.insurance_suport);
		
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this line comes before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baoxian_add);
		dialog =new ProgressDialog(this);
		dialog.setTitle("提示");
		dialog.setMessage("正在提交保单，请稍等...");
		// initEvent and resetData both use the view fields, so initView has to run first.
		// resetData also supplies the starting values for all coverage fields.
		initView();
		initEvent();
		resetData();
	}

	
	/**
	 * Toggle state for each coverage row: 0 means off and 1 means on. Each one moves together with
	 * its "1"/"0" string field and is set back to 0 by resetData.
	 */
	private int four_gouTAG =0;
	private int five_gouTAG =0;
	private int six_gouTAG =0;
	private int seven_gouTAG =0;
	private int eight_gouTAG =0;
	private int nine_gouTAG =0;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
//		返回
		case R.id.baoxianadd_back:
			finish();
			break;
		case R.id.baoxianadd_provense_l:
			TAG="province";
			showProvenceDialog();
			break;
		case R.id.baoxianadd_city_l:
			TAG="city";
			showProvenceDialog();
			break;
		case R.id.baoxianadd_xingshizheng_tv:
			setImage();
			break;
//			保险
//		三者险
		case R.id.one_text2:
			BaoXian="sanzexian";
			showSanzexian();
			break;
	//		保险
		case R.id.two_text2:
			BaoXian="sijizuoweixian";
			showSanzexian();
			break;
			//		保险
		case R.id.three_text2:
			BaoXian="chengkezuoweixian";
			showSanzexian();
		break;
//		车辆损失险
		case R.id.four_gou:
//		改变布局
			if (four_gouTAG==0) {
				four_gouTAG =1;
				four_gou.setImageResource(R.drawable.gouxuan_press);
				four_jiben.setImageResource(R.drawable.jiben_press);
				four_text1.setTextColor(getResources().getColor(
						R.color.black));
				four_buji.setImageResource(R.drawable.buji_press);
				
				cheliangxian="1";
			}else{
				four_gouTAG =0;
				four_gou.setImageResource(R.drawable.gouxuan_on);
				four_jiben.setImageResource(R.drawable.jiben_on);
				four_text1.setTextColor(Color
						.parseColor("#acacac"));
				four_buji.setImageResource(R.drawable.buji_on);
				
				cheliangxian="0";
			}
		break;
//		盗抢险
		case R.id.five_gou:

			if (five_gouTAG == 0) {
				five_gouTAG =1;
				five_gou.setImageResource(R.drawable.gouxuan_press);
				five_jiben.setImageResource(R.drawable.jiben_press);
				five_text1.setTextColor(getResources().getColor(
						R.color.black));
				five_buji.setImageResource(R.drawable.buji_press);
				
				daoqiangxian="1";
			} else{
				five_gouTAG =0;
				five_gou.setImageResource(R.drawable.gouxuan_on);
				five_jiben.setImageResource(R.drawable.jiben_on);
				five_text1.setTextColor(Color
						.parseColor("#acacac"));
				five_buji.setImageResource(R.drawable.buji_on);
				
				daoqiangxian="0";
			}
			break;
//		玻璃险
		case R.id.six_gou:
			// Turning on shows the type selector with 国产玻璃 and sets bolixian to "1", which matches
			// position 0 plus one in boliposuixianData. Turning off hides the selector and zeroes
			// both bl and bolixian.
			if (six_gouTAG == 0) {
				six_gouTAG =1;
				six_gou.setImageResource(R.drawable.gouxuan_press);
				six_jiben.setImageResource(R.drawable.fujia_press);
				six_text1.setTextColor(getResources().getColor(
						R.color.black));
				six_buji.setVisibility(View.VISIBLE);
				six_buji.setClickable(true);
				bl="1";
				
				six_buji.setText("国产玻璃");
				bolixian ="1";
				
				
			} else{
				six_gouTAG =0;
				six_gou.setImageResource(R.drawable.gouxuan_on);
				six_jiben.setImageResource(R.drawable.fujia_on);
				six_text1.setTextColor(Color
						.parseColor("#acacac"));
				six_buji.setVisibility(View.INVISIBLE);
				six_buji.setClickable(false);
				
				bl="0";
				bolixian="0";
				
				
			}
			break;
		// Reachable only while glass is on, because the selector is invisible and not clickable
		// otherwise.
		case R.id.six_buji:
			BaoXian="boliposuixian";
			showSanzexian();
			
			break;
//		划痕险
		case R.id.seven_gou:
			// Turning on shows the amount selector with "2000" as its default. Turning off sets hh
			// to "0" but leaves huahenxian at its last value, so both keys are still sent.
			if (seven_gouTAG == 0) {
				seven_gouTAG =1;
				seven_gou.setImageResource(R.drawable.gouxuan_press);
				seven_jiben.setImageResource(R.drawable.fujia_press);
				seven_text1.setTextColor(getResources().getColor(
						R.color.black));
				seven_buji.setVisibility(View.VISIBLE);
				seven_buji.setClickable(true);
				hh="1";
				
				seven_buji.setText("2000");
				huahenxian ="2000";
				
			} else {
				seven_gouTAG =0;
				seven_gou.setImageResource(R.drawable.gouxuan_on);
				seven_jiben.setImageResource(R.drawable.fujia_on);
				seven_text1.setTextColor(Color
						.parseColor("#acacac"));
				seven_buji.setVisibility(View.INVISIBLE);
				seven_buji.setClickable(false);
				
				hh="0";
				
			}
			break;
//		划痕险
		case R.id.seven_buji:
			BaoXian="huahenxian";
			showSanzexian();
			break;
//		涉水险
		case R.id.eight_gou:
			if (eight_gouTAG==0) {
				eight_gouTAG =1;
				eight_gou.setImageResource(R.drawable.gouxuan_press);
				eight_jiben.setImageResource(R.drawable.fujia_press);
				eight_text1.setTextColor(getResources().getColor(
						R.color.black));
				
				sheshuixian="1";
			} else {
				eight_gouTAG =0;
				eight_gou.setImageResource(R.drawable.gouxuan_on);
				eight_jiben.setImageResource(R.drawable.fujia_on);
				eight_text1.setTextColor(Color
						.parseColor("#acacac"));
				
				sheshuixian="0";
				
			}
			break;
//		自燃险
		case R.id.nine_gou:

			if (nine_gouTAG==0) {
				nine_gouTAG =1;
				nine_gou.setImageResource(R.drawable.gouxuan_press);
				nine_jiben.setImageResource(R.drawable.fujia_press);
				nine_text1.setTextColor(getResources().getColor(
						R.color.black));
				ziranxian="1";
			} else {
				nine_gouTAG =0;
				nine_gou.setImageResource(R.drawable.gouxuan_on);
				nine_jiben.setImageResource(R.drawable.fujia_on);
				nine_text1.setTextColor(Color
						.parseColor("#acacac"));
				ziranxian="0";
			}
			break;
//		确定
		case R.id.insurance_suport:
			// The shop id comes from the "shopinfor" preferences and falls back to "" when it is
			// absent. Every other value is taken as it stands: province, city and file are null
			// when nothing was picked.
			SharedPreferences share = getSharedPreferences("shopinfor", 0);
			RequestParams params = new RequestParams();
			params.addBodyParameter("gid", share.getString("shopid", ""));
			params.addBodyParameter("province", province);
			params.addBodyParameter("city", city);
			params.addBodyParameter("phone", baoxianadd_phone.getText().toString());
			params.addBodyParameter("plate_number", baoxianadd_carid.getText().toString());
			params.addBodyParameter("xsznumber", baoxianadd_xsznumber.getText().toString());
			params.addBodyParameter("sanzexian", sanzexian);//三者险
			params.addBodyParameter("sijixian", sijixian);//司机险
			params.addBodyParameter("chengkexian", chengkexian);//乘客险
			params.addBodyParameter("cheliangxian", cheliangxian);//车辆损坏险
			params.addBodyParameter("daoqiangxian", daoqiangxian);//盗抢险
			params.addBodyParameter("bl", bl);//玻璃险
			params.addBodyParameter("bolixian", bolixian);//玻璃限额
			params.addBodyParameter("sheshuixian", sheshuixian); //涉水险
			params.addBodyParameter("hh", hh);//划痕险
			params.addBodyParameter("huahenxian", huahenxian);//划痕限额
			params.addBodyParameter("ziranxian", ziranxian);//自燃险
			params.addBodyParameter("file", file);//图片
			
			// The progress dialog is shown before the asynchronous send, and only the callbacks in
			// surportInsuranceData dismiss it.
			dialog.show();
			surportInsuranceData(params);
			break;
		default:
			break;
		}
	}
	/***
	 * 上传保险数据
	 */
	private void surportInsuranceData(RequestParams params) {
		// Cache expiry is set to zero so that a cached response is never reused for this POST.
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpRequest.HttpMethod.POST, "https://shop.example/index.php/Api/ShopSafe/addAppSafe",params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				dialog.dismiss();
				ToastUtil.showToast(BaoxianAdd.this, "网络连接失败，请检查网络");
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The body is parsed by JsonTools.getCode2, logged, and its message is shown by
				// Dialog only after the progress dialog is gone.
				Code code = JsonTools.getCode2(responseInfo.result);
				Log.e("TAG", responseInfo.result);
				dialog.dismiss();
				Dialog(code);
			}
		});
	}
	
	/**
	 * Shows the server message in a dialog that cannot be cancelled, so the 确定 button is the only
	 * way out. Only code "200" clears the form; any other code keeps the entries so they can be
	 * sent again.
	 */
	private void Dialog(final Code data) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(data.getMsg());
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (data.getCode().toString().equals("200")) {
					resetData();
				}
			}
		});
		builder.setCancelable(false);
		builder.create().show();
	}
	
	/**
	 * Returns the whole form to its defaults. The default amounts "100万" and "1万" are entries in
	 * sanzexianData and sijizuoweixianData. Clearing cityString makes the city picker ask for a
	 * province again, and clearing file drops the encoded photo.
	 */
	private void resetData() {
		one_text2.setText("100万");
		sanzexian="100万";
		two_text2.setText("1万");
		sijixian="1万";
		three_text2.setText("1万");
		chengkexian="1万";
		six_buji.setVisibility(View.INVISIBLE);
		seven_buji.setVisibility(View.INVISIBLE);
		
		baoxianadd_provinse.setText("请选择省份");
		baoxianadd_city.setText("请选择城市");
		baoxianadd_carid.setText("");
		baoxianadd_phone.setText("");
		baoxianadd_xsznumber.setText("");
		// Restores the placeholder background and removes the picked bitmap from the image view.
		baoxianadd_xinshizheng_ima.setBackgroundResource(R.drawable.xinshizheng_bg);
		baoxianadd_xinshizheng_ima.setImageDrawable(null);
		province = null;
		city = null;
		cityString = null;
		file = null;
		
//		车辆损失险
		four_gouTAG =0;
		four_gou.setImageResource(R.drawable.gouxuan_on);
		four_jiben.setImageResource(R.drawable.jiben_on);
		four_text1.setTextColor(Color.parseColor("#acacac"));
		four_buji.setImageResource(R.drawable.buji_on);
		cheliangxian="0";
//		盗抢险
		five_gouTAG =0;
		five_gou.setImageResource(R.drawable.gouxuan_on);
		five_jiben.setImageResource(R.drawable.jiben_on);
		five_text1.setTextColor(Color.parseColor("#acacac"));
		five_buji.setImageResource(R.drawable.buji_on);
		daoqiangxian="0";
//		玻璃险
		six_gouTAG =0;
		six_gou.setImageResource(R.drawable.gouxuan_on);
		six_jiben.setImageResource(R.drawable.fujia_on);
		six_text1.setTextColor(Color.parseColor("#acacac"));
		six_buji.setVisibility(View.INVISIBLE);
		six_buji.setClickable(false);
		bl="0";
		bolixian="0";
//		划痕险
		seven_gouTAG =0;
		seven_gou.setImageResource(R.drawable.gouxuan_on);
		seven_jiben.setImageResource(R.drawable.fujia_on);
		seven_text1.setTextColor(Color.parseColor("#acacac"));
		seven_buji.setVisibility(View.INVISIBLE);
		seven_buji.setClickable(false);
		hh="0";
//		涉水险
		eight_gouTAG =0;
		eight_gou.setImageResource(R.drawable.gouxuan_on);
		eight_jiben.setImageResource(R.drawable.fujia_on);
		eight_text1.setTextColor(Color.parseColor("#acacac"));
		sheshuixian="0";
//		自燃险
		nine_gouTAG =0;
		nine_gou.setImageResource(R.drawable.gouxuan_on);
		nine_jiben.setImageResource(R.drawable.fujia_on);
		nine_text1.setTextColor(Color.parseColor("#acacac"));
		ziranxian="0";
		
	}
	
	
	/**
	 * The chosen text from sanzexianData and sijizuoweixianData is sent as it stands.
	 * sijizuoweixianData serves both the driver row and the passenger row.
	 */
	private String sanzexianData[]={"5万","10万","15万","20万","25万","30万","50万","100万","200万"};
	private String sijizuoweixianData[]={"1万","2万","3万","4万","5万","10万","15万","20万","25万"};
//	国产  进口 
	private String boliposuixianData[]={"国产玻璃","进口玻璃"};
	
	private String huahenxianData[]={"2000","5000","1万","2万"};
	/**
	 * Builds one dialog from the shared province_dialog layout. Then exactly one of the blocks
	 * below fills the list and attaches a listener that writes both the label and the field and
	 * then dismisses the dialog. If BaoXian matches none of the names, the dialog is built but
	 * never shown.
	 */
	private void showSanzexian() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.province_dialog, null);
		ListView list = (ListView) v
				.findViewById(R.id.provinse_dialog_list);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(v);
		final AlertDialog dialog = builder.create();
		if (BaoXian == "sanzexian") {
			ArrayAdapter<String> ada1 = new ArrayAdapter<String>(
					this,android.R.layout.simple_list_item_1, sanzexianData);
			
			list.setAdapter(ada1);
			
			dialog.show();

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					one_text2.setText(sanzexianData[position]);
					sanzexian=sanzexianData[position];
					dialog.dismiss();
				}
			});
		}
		
		if (BaoXian == "sijizuoweixian") {
			ArrayAdapter<String> ada1 = new ArrayAdapter<String>(
					this,android.R.layout.simple_list_item_1, sijizuoweixianData);
			
			list.setAdapter(ada1);
			
			dialog.show();

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					two_text2.setText(sijizuoweixianData[position]);
					sijixian=sijizuoweixianData[position];
					dialog.dismiss();
				}
			});
		}
		if (BaoXian == "chengkezuoweixian") {
			ArrayAdapter<String> ada1 = new ArrayAdapter<String>(
					this,android.R.layout.simple_list_item_1, sijizuoweixianData);
			
			list.setAdapter(ada1);
			
			dialog.show();

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					three_text2.setText(sijizuoweixianData[position]);
					chengkexian=sijizuoweixianData[position];
					dialog.dismiss();
				}
			});
		}
		
		if (BaoXian == "boliposuixian") {
			ArrayAdapter<String> ada1 = new ArrayAdapter<String>(
					this,android.R.layout.simple_list_item_1, boliposuixianData);
			
			list.setAdapter(ada1);
			
			dialog.show();

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					six_buji.setText(boliposuixianData[position]);
					// For example, picking 进口玻璃 at position 1 gives "2", and picking 国产玻璃 gives
					// "1", the same value set when the row was toggled on.
					bolixian=position+1+"";
					dialog.dismiss();
				}
			});
		}
		
		if (BaoXian == "huahenxian") {
			ArrayAdapter<String> ada1 = new ArrayAdapter<String>(
					this,android.R.layout.simple_list_item_1, huahenxianData);
			
			list.setAdapter(ada1);
			
			dialog.show();

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					seven_buji.setText(huahenxianData[position]);
					huahenxian=huahenxianData[position];
					dialog.dismiss();
				}
			});
		}
		
		
		
	}
	
	/**
	 * Opens a content picker for images. The chosen image comes back in onActivityResult under
	 * IMAGE_CODE.
	 */
	private void setImage() {
		Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
		getAlbum.setType(IMAGE_TYPE);
		startActivityForResult(getAlbum, IMAGE_CODE);
	}
	
	/**
	 * In province mode, a pick stores the position, clears the city and its list, and starts
	 * getcity for the new province. In city mode, the list exists only after that request has
	 * filled cityString; until then, a tap only shows a toast.
	 */
	private void showProvenceDialog() {
		
		View v = LayoutInflater.from(this).inflate(
				R.layout.province_dialog, null);
		ListView list = (ListView) v
				.findViewById(R.id.provinse_dialog_list);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(v);
		final AlertDialog dialog = builder.create();
		if (TAG=="province") {
				dialog.show();
				ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
						this, android.R.layout.simple_list_item_1, provinceString);
				list.setAdapter(adapter1);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						baoxianadd_provinse.setText(provinceString[position]);
						province=position+"";
						city = null;
						cityString = null;
						baoxianadd_city.setText("请选择城市");
						// For example, picking position 4 appends "4" to provincePATH. Because the
						// request is asynchronous, the city list is ready only after cityJson has
						// run.
						getcity(provincePATH+position);
						dialog.dismiss();
					}
				});
			
		}
		if(TAG=="city"){
			if (cityString==null) {
				ToastUtil.showToast(this, "请先选择省份！");
			}else {
				dialog.show();
				ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
						this, android.R.layout.simple_list_item_1, cityString);
				list.setAdapter(adapter1);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						baoxianadd_city.setText(cityString[position]);
						// City is sent as its position in cityString, so it follows the order of
						// the server's data array.
						city=position+"";
						dialog.dismiss();
					}
				});
			}
		}
	}
	
	//根据省获取市
	protected void getcity(String provincePATH) {

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpRequest.HttpMethod.GET, provincePATH,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(BaoxianAdd.this, "网络连接失败，请检查网络");
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						cityJson(responseInfo.result);
					}
				});
	}
	/**
	 * Names of the cities for the chosen province. It is null until cityJson fills it and is
	 * cleared by each province pick and by resetData.
	 */
	private String[] cityString; 
	/**
	 * Expects an object with a "data" array of items that each have a "name". If "data" is
	 * missing, cityString is left as it was. If an item fails to parse, the array keeps null
	 * entries from that item onward.
	 */
	protected void cityJson(String result) {
		try {
			JSONObject object = new JSONObject(result);
			JSONArray jsonArray= object.getJSONArray("data");
			cityString=new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2=jsonArray.getJSONObject(i);
				cityString[i]=jsonObject2.getString("name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick returns here, so the earlier photo and file stay in place.
		if (resultCode != RESULT_OK) {
			Log.e("TAG->onresult", "ActivityResult resultCode error");
			return;
		}
		ContentResolver resolver = getContentResolver();
		if (requestCode == IMAGE_CODE) {
			try {
				// Decodes the full image, shows it, and keeps its Base64 form in file, which is
				// sent under the "file" key.
				Uri originalUri = data.getData();
				Bitmap bm = MediaStore.Images.Media.getBitmap(resolver,originalUri);
				baoxianadd_xinshizheng_ima.setImageBitmap(bm);
				file = bitmapToBase64(bm);
			} catch (IOException e) {
				Log.e("TAG-->Error", e.toString());
			}
		}
	}
	
	
	/**
	 * Compresses to JPEG at quality 100 and encodes with Base64.DEFAULT, which inserts line
	 * breaks. Returns null when the bitmap is null or an IOException occurs.
	 */
	public  static  String  bitmapToBase64(Bitmap  bitmap)  { 
        String  result  =  null; 
        ByteArrayOutputStream  baos  =  null; 
        try  { 
            if  (bitmap  !=  null)  { 
                baos  =  new  ByteArrayOutputStream(); 
                bitmap.compress(Bitmap.CompressFormat.JPEG,  100,  baos); 
                baos.flush(); 
                baos.close(); 
                byte[]  bitmapBytes  =  baos.toByteArray(); 
                result  =  Base64.encodeToString(bitmapBytes,  Base64.DEFAULT); 
            } 
        }  catch  (IOException  e)  { 
            e.printStackTrace(); 
        }  finally  { 
            // Closing a ByteArrayOutputStream has no effect, so the second flush and close here
            // change nothing.
            try  { 
                if  (baos  !=  null)  { 
                    baos.flush(); 
                    baos.close(); 
                } 
            }  catch  (IOException  e)  { 
                e.printStackTrace(); 
            } 
        } 
        return  result; 
    }
	
	
}
