/*
 * Shows the final review screen of a car-insurance entry flow and sends the policy to the server.
 * onCreate reads an InsuranceBean and a list of InsuranceCompany2 items from the launching intent
 * and binds every view. uploadInsurance then copies the bean's coverage fields into requestParams
 * and starts an UploadTask thread while a non-cancelable loading dialog is up, and
 * refreshInsuranceViews paints each coverage row as chosen or not. The submit button gets its
 * listener only at the end of refreshInsuranceViews; tapping it shows the upload dialog and posts
 * requestParams through HttpClient with an UploadCallback. attachImages adds the encoded photos to
 * the same requestParams, so it needs uploadInsurance to have run first.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.InsuranceImageAdapter;
import com.ixnevio.lexicheshanghu.bean.InsuranceBean;
import com.ixnevio.lexicheshanghu.bean.InsuranceCompany2;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.ImageUtils;

import java.util.List;

public class AddInsurance_fourth extends Activity implements OnClickListener{
	private TextView toubaoTypeText;//投保类型
	private GridView imgGridView;//保险公司列表
	private InsuranceImageAdapter imgAdapter;
	/**
	 * Each coverage row has two or three icons named A, B and C, which refreshInsuranceViews
	 * switches between selected and unselected drawables. The sheshui group holds two rows: A and
	 * B for the sheshui coverage, and C and D for the ziran coverage.
	 */
	private ImageView qiangzhiIconA,qiangzhiIconB,sanzeIconA,sanzeIconB,sanzeIconC,sijiIconA,
					  sijiIconB,sijiIconC,chengkeIconA,chengkeIconB,chengkeIconC,cheliangIconA,
					  cheliangIconB,cheliangIconC,bolixianIconA,bolixianIconB,huahenIconA,
					  huahenIconB,sheshuiIconA,
					  sheshuiIconB,sheshuiIconC,sheshuiIconD,chechuanIconA,chechuanIconB,
					  daoqiangIconA,daoqiangIconB,daoqiangIconC;
	
	/**
	 * The AmountText views show the bean's own string for that coverage and are hidden when the
	 * coverage is not taken. sheshuiLabelA and sheshuiLabelB are the labels of the two rows in the
	 * sheshui group.
	 */
	private TextView qiangzhiText,chechuanText,sanzeText,sanzeAmountText,sijiText,sijiAmountText,
					chengkeText,chengkeAmountText,cheliangText,daoqiangText,bolixianText,bolixianAmountText,
					huahenText,huahenAmountText,sheshuiLabelA,sheshuiLabelB;
	
	private Button submitButton;
	/**
	 * Created fresh on each uploadInsurance call. submitInsurance and attachImages both use
	 * whatever this field holds, so calling either before uploadInsurance runs would dereference
	 * null.
	 */
	private com.a.a.d.f requestParams; //上传保单需要的参数
	private InsuranceBean insuranceBean;
	/**
	 * Raw list whose items are cast to InsuranceCompany2 in joinImgNames.
	 */
	private List insuranceImgList;//保险公司列表
	/**
	 * loadingDialog is shown while the UploadTask thread runs, and uploadDialog when the user taps
	 * submit. Both are set non-cancelable in onCreate, so the back key cannot dismiss them.
	 */
	ProgressDialog loadingDialog;
	ProgressDialog uploadDialog;
	UploadHelper uploadHelper=new UploadHelper(this);
	
	//上传保单
	private void uploadInsurance(){
		
		// A new object is made on each call, so fields from an earlier upload do not carry over.
		// The "type" value "again" is sent as is.
		requestParams = new com.a.a.d.f();		
		requestParams.a("type", "again");
		requestParams.a("id",insuranceBean.getId());
		requestParams.a("chechuanxian", insuranceBean.getChechuanxian());
		requestParams.a("qiangzhixian", insuranceBean.getQiangzhixian());
		requestParams.a("sanzexian", insuranceBean.getSanzexian());
		requestParams.a("sijixian", insuranceBean.getSijixian());
		requestParams.a("chengkexian", insuranceBean.getChengkexian());
		requestParams.a("cheliangxian", insuranceBean.getCheliangxian());
		requestParams.a("daoqiangxian", insuranceBean.getDaoqiangxian());
		requestParams.a("bolixian", insuranceBean.getBolixian());
		requestParams.a("huahenxian", insuranceBean.getHuahenxian());
		requestParams.a("sheshuixian", insuranceBean.getSheshuixian());
		requestParams.a("ziranxian",insuranceBean.getZiranxian());
		// The company names are joined into one string rather than sent as separate entries.
		requestParams.a("insurancecom",joinImgNames());//获取名称列表
		requestParams.a("toubao_type",insuranceBean.getToubaoType());
		
		//开始载入动画及上传车险数据
		loadingDialog.show();		
		// The work runs on a new background thread, so this method returns at once. onCreate goes
		// on to refreshInsuranceViews while the upload may still be running.
		Thread thread=new Thread(new UploadTask(this));
		thread.start();
	}
	
	//刷新UI 通过业务Bean来确定修改的内容
	private void refreshInsuranceViews(){	
			
		  // Most rows treat the exact string "不投保" as not insured and anything else, including
		  // null, as insured. For example, a sanzexian of "不投保" grays the label and hides
		  // sanzeAmountText, while any other string is shown in that view with black label text.
		  if("不投保".equals(insuranceBean.getQiangzhixian())){
		     qiangzhiIconA.setImageResource(R.drawable.person_unselected_one);
		     qiangzhiIconB.setImageResource(R.drawable.person_unselectingd_two);
		     qiangzhiText.setTextColor(getResources().getColor(R.color.gray));
		  }else{
			 qiangzhiIconA.setImageResource(R.drawable.person_selected_one);
		     qiangzhiIconB.setImageResource(R.drawable.person_selecting_two);
			 qiangzhiText.setTextColor(Color.BLACK); 
		  }
		  
		  if("不投保".equals(insuranceBean.getChechuanxian())){
		     chechuanIconA.setImageResource(R.drawable.person_unselected_one);
		     chechuanIconB.setImageResource(R.drawable.person_unselectingd_two);
		     chechuanText.setTextColor(getResources().getColor(R.color.gray)); 
		  }else{
			 chechuanIconA.setImageResource(R.drawable.person_selected_one);
		     chechuanIconB.setImageResource(R.drawable.person_selecting_two);
			 chechuanText.setTextColor(Color.BLACK); 
		  }
		  
		  if("不投保".equals(insuranceBean.getSanzexian())){
			 sanzeIconA.setImageResource(R.drawable.person_unselected_one);
		     sanzeIconB.setImageResource(R.drawable.person_unselectingd_two);
		     sanzeIconC.setImageResource(R.drawable.jian_r3_c3);
		     sanzeText.setTextColor(getResources().getColor(R.color.gray));  
		     sanzeAmountText.setVisibility(View.INVISIBLE);
		  }else{
			 sanzeIconA.setImageResource(R.drawable.person_selected_one);
			 sanzeIconB.setImageResource(R.drawable.person_selecting_two);
			 sanzeIconC.setImageResource(R.drawable.jian_r3_c6);
			 sanzeText.setTextColor(Color.BLACK);
			 sanzeAmountText.setVisibility(View.VISIBLE);
			 sanzeAmountText.setText(insuranceBean.getSanzexian()); 
		  }
		  
		  if("不投保".equals(insuranceBean.getSijixian())){
			  sijiIconA.setImageResource(R.drawable.person_unselected_one);
			  sijiIconB.setImageResource(R.drawable.person_unselectingd_two);
			  sijiIconC.setImageResource(R.drawable.jian_r3_c3);
			  sijiText.setTextColor(getResources().getColor(R.color.gray));  
			  sijiAmountText.setVisibility(View.INVISIBLE);
		  }else{
			  sijiIconA.setImageResource(R.drawable.person_selected_one);
			  sijiIconB.setImageResource(R.drawable.person_selecting_two);
			  sijiIconC.setImageResource(R.drawable.jian_r3_c6);
			  sijiText.setTextColor(Color.BLACK);
			  sijiAmountText.setVisibility(View.VISIBLE);
			  sijiAmountText.setText(insuranceBean.getSijixian()); 
		  }
		  
		  if("不投保".equals(insuranceBean.getChengkexian())){
			  chengkeIconA.setImageResource(R.drawable.person_unselected_one);
			  chengkeIconB.setImageResource(R.drawable.person_unselectingd_two);
			  chengkeIconC.setImageResource(R.drawable.jian_r3_c3);
			  chengkeText.setTextColor(getResources().getColor(R.color.gray));  
			  chengkeAmountText.setVisibility(View.INVISIBLE);
		  }else{
			  chengkeIconA.setImageResource(R.drawable.person_selected_one);
			  chengkeIconB.setImageResource(R.drawable.person_selecting_two);
			  chengkeIconC.setImageResource(R.drawable.jian_r3_c6);
			  chengkeText.setTextColor(Color.BLACK);
			  chengkeAmountText.setVisibility(View.VISIBLE);
			  chengkeAmountText.setText(insuranceBean.getChengkexian());
		  }
		  
		  // The cheliang row has no amount view, so only its icons and label color change.
		  if("不投保".equals(insuranceBean.getCheliangxian())){
			  cheliangIconA.setImageResource(R.drawable.person_unselected_one);
			  cheliangIconB.setImageResource(R.drawable.person_unselectingd_two);
			  cheliangIconC.setImageResource(R.drawable.jian_r3_c3);
			  cheliangText.setTextColor(getResources().getColor(R.color.gray));  
		  }else{
			  cheliangIconA.setImageResource(R.drawable.person_selected_one);
			  cheliangIconB.setImageResource(R.drawable.person_selecting_two);
			  cheliangIconC.setImageResource(R.drawable.jian_r3_c6);
			  cheliangText.setTextColor(Color.BLACK); 
		  }
		  
		  // Here the test is inverted: only the exact value "投保" marks the row as chosen, so null
		  // or any other value leaves it unselected. The sheshuixian and ziranxian rows below use
		  // the same test.
		  if("投保".equals(insuranceBean.getDaoqiangxian())){
			  daoqiangIconA.setImageResource(R.drawable.person_selected_one);
			  daoqiangIconB.setImageResource(R.drawable.person_selecting_two);
			  daoqiangIconC.setImageResource(R.drawable.jian_r3_c6);
			  daoqiangText.setTextColor(Color.BLACK); 
		  }else{
			  daoqiangIconA.setImageResource(R.drawable.person_unselected_one);
			  daoqiangIconB.setImageResource(R.drawable.person_unselectingd_two);
			  daoqiangIconC.setImageResource(R.drawable.jian_r3_c3);
			  daoqiangText.setTextColor(getResources().getColor(R.color.gray));  
		  }
		  
		  if("不投保".equals(insuranceBean.getBolixian())){
			  bolixianIconA.setImageResource(R.drawable.person_unselected_one);
			  bolixianIconB.setImageResource(R.drawable.person_unselectingd_two);
			  bolixianText.setTextColor(getResources().getColor(R.color.gray));  
			  bolixianAmountText.setVisibility(View.INVISIBLE);
		  }else{
			  bolixianIconA.setImageResource(R.drawable.person_selected_one);
			  bolixianIconB.setImageResource(R.drawable.person_selecting_two);
			  bolixianText.setTextColor(Color.BLACK); 
			  bolixianAmountText.setVisibility(View.VISIBLE);
			  bolixianAmountText.setText(insuranceBean.getBolixian());
		  }
		  
		  if("不投保".equals(insuranceBean.getHuahenxian())){
			  huahenIconA.setImageResource(R.drawable.person_unselected_one);
			  huahenIconB.setImageResource(R.drawable.person_unselectingd_two);
			  huahenText.setTextColor(getResources().getColor(R.color.gray)); 
			  huahenAmountText.setVisibility(View.INVISIBLE);
		  }else{
			  huahenIconA.setImageResource(R.drawable.person_selected_one);
			  huahenIconB.setImageResource(R.drawable.person_selecting_two);
			  huahenText.setTextColor(Color.BLACK);
			  huahenText.setVisibility(View.VISIBLE);
			  huahenAmountText.setText(insuranceBean.getHuahenxian());
		  }
		 
		  
		  if("投保".equals(insuranceBean.getSheshuixian())){
			  sheshuiIconA.setImageResource(R.drawable.person_selected_one);
			  sheshuiIconB.setImageResource(R.drawable.person_selecting_two);
			  sheshuiLabelA.setTextColor(Color.BLACK); 
		  }else{
			  sheshuiIconA.setImageResource(R.drawable.person_unselected_one);
			  sheshuiIconB.setImageResource(R.drawable.person_unselectingd_two);
			   sheshuiLabelA.setTextColor(getResources().getColor(R.color.gray));   
		  }
		  
		  // ziranxian drives the second row of the sheshui group, which uses icons C and D and
		  // label B.
		  if("投保".equals(insuranceBean.getZiranxian())){
			  sheshuiIconC.setImageResource(R.drawable.person_selected_one);
			  sheshuiIconD.setImageResource(R.drawable.person_selecting_two);
			  sheshuiLabelB.setTextColor(Color.BLACK); 
		  }else{
			  sheshuiIconC.setImageResource(R.drawable.person_unselected_one);
			  sheshuiIconD.setImageResource(R.drawable.person_unselectingd_two);
			   sheshuiLabelB.setTextColor(getResources().getColor(R.color.gray));   
		  }
		
		  toubaoTypeText.setText(insuranceBean.getToubaoType());
		  // The submit listener is attached only here, after the rows reflect the bean, so taps
		  // before this point reach no handler.
		  submitButton.setOnClickListener(this);
		
	}
	
	private void bindViews(){
		imgGridView=(GridView) findViewById(R.id.imgGridView);
		// The adapter receives insuranceImgList directly, so onCreate must read that list from the
		// intent before calling this method.
		imgAdapter=new InsuranceImageAdapter(this,insuranceImgList,R.layout.grid_item_insurance_addinsurance);
		imgGridView.setAdapter(imgAdapter);
		
		qiangzhiIconA=(ImageView) findViewById(R.id.qiangzhiIconA);
		qiangzhiIconB=(ImageView) findViewById(R.id.qiangzhiIconB);
		qiangzhiText=(TextView) findViewById(R.id.qiangzhiText);
		
		chechuanIconA=(ImageView) findViewById(R.id.chechuanIconA);
		chechuanIconB=(ImageView) findViewById(R.id.chechuanIconB);
		chechuanText=(TextView) findViewById(R.id.chechuanText);
		
		sanzeIconA=(ImageView) findViewById(R.id.sanzeIconA);
		sanzeIconB=(ImageView) findViewById(R.id.sanzeIconB);
		sanzeIconC=(ImageView) findViewById(R.id.sanzeIconC);
		sanzeText=(TextView)  findViewById(R.id.sanzeText);
		sanzeAmountText=(TextView) findViewById(R.id.sanzeAmountText);
		
		sijiIconA=(ImageView) findViewById(R.id.sijiIconA);
		sijiIconB=(ImageView) findViewById(R.id.sijiIconB);
		sijiIconC=(ImageView) findViewById(R.id.sijiIconC);
		sijiText=(TextView)   findViewById(R.id.sijiText);
		sijiAmountText=(TextView) findViewById(R.id.sijiAmountText);
		
		chengkeIconA=(ImageView)  findViewById(R.id.chengkeIconA);
		chengkeIconB=(ImageView)  findViewById(R.id.chengkeIconB);
		chengkeIconC=(ImageView)  findViewById(R.id.chengkeIconC);
		chengkeText=(TextView) findViewById(R.id.chengkeText);
		chengkeAmountText=(TextView) findViewById(R.id.chengkeAmountText);
		
		cheliangIconA=(ImageView) findViewById(R.id.cheliangIconA);
		cheliangIconB=(ImageView) findViewById(R.id.cheliangIconB);
		cheliangIconC=(ImageView) findViewById(R.id.cheliangIconC);
		cheliangText=(TextView) findViewById(R.id.cheliangText);
		
		daoqiangIconA=(ImageView) findViewById(R.id.daoqiangIconA);
		daoqiangIconB=(ImageView) findViewById(R.id.daoqiangIconB);
		daoqiangIconC=(ImageView) findViewById(R.id.daoqiangIconC);
		daoqiangText=(TextView) findViewById(R.id.daoqiangText);
		
		bolixianIconA=(ImageView) findViewById(R.id.bolixianIconA);
		bolixianIconB=(ImageView) findViewById(R.id.bolixianIconB);
		bolixianText=(TextView) findViewById(R.id.bolixianText);
		bolixianAmountText=(TextView) findViewById(R.id.bolixianAmountText);
		
		huahenIconA=(ImageView) findViewById(R.id.huahenIconA);
		huahenIconB=(ImageView) findViewById(R.id.huahenIconB);
		huahenText=(TextView) findViewById(R.id.huahenText);
		huahenAmountText=(TextView) findViewById(R.id.huahenAmountText);
		
		sheshuiIconA=(ImageView) findViewById(R.id.sheshuiIconA);
		sheshuiIconB=(ImageView) findViewById(R.id.sheshuiIconB);
		sheshuiLabelA=(TextView) findViewById(R.id.sheshuiLabelA);
		sheshuiIconC=(ImageView) findViewById(R.id.sheshuiIconC);
		sheshuiIconD=(ImageView) findViewById(R.id.sheshuiIconD);
		sheshuiLabelB=(TextView) findViewById(R.id.sheshuiLabelB);
		submitButton=(Button) findViewById(R.id.submitButton);
		
		toubaoTypeText=(TextView) findViewById(R.id.toubaoTypeText);
		
	}
	
	//拼接保险公司名称,以逗号分隔
	private  String  joinImgNames(){
		// Appends each name followed by a comma, so a non-empty result always ends in a comma. For
		// example, names A and B give "A,B,", and an empty list returns the starting value
		// unchanged.
		String  imgNames="";
		for(int i=0;i<insuranceImgList.size();i++){
			 // Each item must be an InsuranceCompany2, or the cast throws ClassCastException.
			 imgNames=imgNames+((InsuranceCompany2)insuranceImgList.get(i)).getName()+",";
		}
		return imgNames;
	}
	
	private void submitInsurance(){
		// Sends the requestParams built during onCreate, plus anything added since. The response
		// goes to an UploadCallback that is given this Activity.
		submitButton.setClickable(true);
		HttpClient.getInstance().send("https://service.example/index.php?s=/api/Safes/addSafe", 
				  new UploadCallback(this), 
				  requestParams);	
		
		
	}
	
	/**
	 *附加证件照片  
	 *类型为0时附加身份证照片,否则附加驾驶证照片
	 * */
	final void attachImages(){
	    // A cardType of 0 puts the photo from extra "image2" under "id_card". Any other value puts
	    // the same image under "jiashi", so each call sets only one of the two keys.
	    if(insuranceBean.getCardType()==0){
	    	// Each photo is loaded from the path string in the extras, with 1080 and 1920 passed
	    	// as the scale bounds, then encoded before being added.
	    	requestParams.a("id_card", 
	    			ImageUtils.encodeImage(ImageUtils.loadScaledImage((String) getIntent().getExtras().get("image2"), 1080.0F, 1920.0F)));
	    }else{
	    	requestParams.a("jiashi", 
					        ImageUtils.encodeImage(ImageUtils.loadScaledImage((String) getIntent().getExtras().get("image2"), 1080.0F, 1920.0F)));
	    }
	    
	    //行驶证照片
		requestParams.a("xingshi", 
			    	 	ImageUtils.encodeImage(ImageUtils.loadScaledImage((String) getIntent().getExtras().get("image1"), 1080.0F, 1920.0F)));
		
	}
	
	@Override
	public void onClick(View view) {
		// Only the submit button is handled. Any other view id falls through without effect.
		switch(view.getId()){
			case R.id.submitButton:
				// uploadDialog is shown before the request is sent.
				uploadDialog.show();
				submitInsurance();		
				break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView; Android throws if the window
		// already has content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addinsurance_fourth);
		// The bean and the image list come from intent extras under "InsuranceBean_third" and
		// "InsuranceImgDatas". Both must be present, since later steps dereference them.
		insuranceBean=(InsuranceBean) (getIntent().getExtras().get("InsuranceBean_third"));
	    insuranceImgList=(List) getIntent().getExtras().get("InsuranceImgDatas");
	    loadingDialog= new ProgressDialog(AddInsurance_fourth.this); 
	    loadingDialog.setMessage("正在加载保单信息,请稍等...");
	    loadingDialog.setCancelable( false ); 
	    uploadDialog=new ProgressDialog(this);
	    uploadDialog.setMessage("正在上传保单信息,请勿操作手机,防止信息丢失!");
	    uploadDialog.setCancelable( false ); 
	    
	    // Order matters here: bindViews needs insuranceImgList, uploadInsurance needs
	    // loadingDialog, and refreshInsuranceViews needs both the bound views and insuranceBean.
	    bindViews();
		//上传保单信息
		uploadInsurance();
		//刷新UI 通过业务Bean来确定修改的内容
		refreshInsuranceViews();
	}

}
