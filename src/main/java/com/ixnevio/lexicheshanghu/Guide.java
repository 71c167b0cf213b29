/*
 * Landing screen with two image buttons. The login button goes to Login when the "shopinfor"
 * preferences hold no shopid, and to MainActivity otherwise; the other button opens MyShop. Every
 * route finishes this activity, and the back key needs two presses within two seconds to quit the
 * process.
 */
package com.ixnevio.lexicheshanghu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixnevio.lexicheshanghu.login.Login;
import com.ixnevio.lexicheshanghu.shop.MyShop;

//引导页
public class Guide extends Activity implements OnClickListener {
	private ImageView shop_get, shop_login;
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always fall outside the two-second window.
	 */
	private long exitTime = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		initView();
		iniEvent();
	}

	private void panduan() {
	}

	private void iniEvent() {
		shop_get.setOnClickListener(this);
		shop_login.setOnClickListener(this);
	}

	private void initView() {
		shop_get = (ImageView) findViewById(R.id.shop_get);
		shop_login = (ImageView) findViewById(R.id.shop_login);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//登录
		case R.id.shop_login:
			SharedPreferences s = getSharedPreferences("shopinfor", 0);
			String shopid = s.getString("shopid", "");
			// A missing key reads as the empty default, so a device that never stored a shop id
			// goes to Login.
			if (shopid.equals("")) {
				Intent i = new Intent(Guide.this, Login.class);
				startActivity(i);
				finish();
			}else {
				Intent i = new Intent(Guide.this, MainActivity.class);
				startActivity(i);
				finish();
			}
			
			break;
		//商户申请
		case R.id.shop_get:
			Intent intent2shop=new Intent(Guide.this,MyShop.class);
			startActivity(intent2shop);
			finish();
			break;
		}

	}
	   /**
     * 菜单、返回键响应
     */  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
         
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {  
            exitBy2Click();      //调用双击退出函数  
            // Returning true consumes the press, so the default back handling, which would close
            // the activity, never runs.
            return true;  
        }  
        return super.onKeyDown(keyCode, event);  
    }  
    /** 
     * 双击退出函数 
     */  
   private void exitBy2Click() {  
        // Example: a press at t shows the toast and stores t; a second press at t+1500 ms gives
        // 1500, not over 2000, so the app exits, while one at t+2500 starts a new window.
        if (System.currentTimeMillis() - exitTime > 2000) {              
            Toast.makeText(getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();    
            exitTime = System.currentTimeMillis();  
        }  
        else {  
            finish();  
            System.exit(0);  
        }  
    }  
}
