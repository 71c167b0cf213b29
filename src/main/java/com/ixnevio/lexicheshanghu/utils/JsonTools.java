/*
 * Turns JSON response strings into the app's beans. Each method parses the text with org.json,
 * reads fixed keys with getString, and copies the values into a freshly made object or list. No
 * state is shared, so the methods can be called in any order. The result is built before parsing,
 * so a JSONException never escapes: it is printed, and the object or list filled so far is
 * returned, never null. Callers can only tell a failed parse from a complete one by checking for
 * unset fields.
 */
package com.ixnevio.lexicheshanghu.utils;

import com.ixnevio.lexicheshanghu.login.ShopInfro;
import com.ixnevio.lexicheshanghu.shop.MyShopInfor;
import com.ixnevio.lexicheshanghu.tab02.BaoxianBean;
import com.ixnevio.lexicheshanghu.tab03.ShopClubBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTools {
	/**
	 * Reads the top-level "code" and "message". If "message" is missing, the returned object still
	 * carries the code that was already set.
	 */
	public static First_layer getCode(String loginResult) {
		
			First_layer code=new First_layer();
			
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(loginResult);
			
				code.setCode(jsonObject.getString("code"));
				code.setMessage(jsonObject.getString("message"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
			return code;
		}


	/**
	 * Works like getCode, but the second key is "msg" and the result type is Code.
	 */
	public static Code getCode2(String response) {
		Code code =new Code();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);
		
			code.setCode(jsonObject.getString("code"));
			code.setMsg(jsonObject.getString("msg"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		return code;
	}


	/**
	 * Expects "data" to be an array of objects and adds one bean per element. An element missing
	 * any key ends the loop, so the list keeps only the elements before it; for example, a failure
	 * at index 2 returns two beans.
	 */
	public static List<ShopClubBean> getShopClubBean(String response) {
		List<ShopClubBean> shopClublist=new ArrayList<ShopClubBean>();
		try {
			JSONObject jsonObject=new JSONObject(response);
			JSONArray jArray=jsonObject.getJSONArray("data");
			for(int i=0;i<jArray.length()	;i++){
				JSONObject jsonObject2=jArray.getJSONObject(i);
				ShopClubBean shopBean=new ShopClubBean();
				shopBean.setTitle(jsonObject2.getString("title"));
				shopBean.setKeyword(jsonObject2.getString("keyword"));
				shopBean.setDescription(jsonObject2.getString("description"));
				shopBean.setPic(jsonObject2.getString("pic"));
				shopBean.setSlpic(jsonObject2.getString("slpic"));
				shopBean.setUrl(jsonObject2.getString("url"));
				shopClublist.add(shopBean);
			}
			// The same list is returned here and after the catch, so success and failure differ
			// only in how many beans it holds.
			return shopClublist;
	} catch (JSONException e) {
			e.printStackTrace();
		}
		return shopClublist;
	}


	/**
	 * Reads "ID" (upper case), "company" and "avatar" from the "data" object. If "data" is
	 * missing, every field stays unset.
	 */
	public static ShopInfro getShopInfor(String response) {
		ShopInfro shopinfor=new ShopInfro();
		try {
			JSONObject jsonObject=new JSONObject(response);
			JSONObject jsonObject2=jsonObject.getJSONObject("data");
			shopinfor.setId(jsonObject2.getString("ID"));
			shopinfor.setCompany(jsonObject2.getString("company"));
			shopinfor.setAvatar(jsonObject2.getString("avatar"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shopinfor;
	}


	/**
	 * All six values are kept as strings. A missing key leaves that field and every field set
	 * after it unset.
	 */
	public static MyShopInfor getMyShopInfor(String response) {
		MyShopInfor myShopinfor=new MyShopInfor();
		try {
			JSONObject jsonObject=new JSONObject(response);
			JSONObject jsonObject2=jsonObject.getJSONObject("data");
			myShopinfor.setXunjia(jsonObject2.getString("xunjia"));
			myShopinfor.setShangchuan(jsonObject2.getString("shangchuan"));
			myShopinfor.setChengjiaoliang(jsonObject2.getString("chengjiaoliang"));
			myShopinfor.setChengjiaoe(jsonObject2.getString("chengjiaoe"));
			myShopinfor.setDianjia(jsonObject2.getString("dianjia"));
			myShopinfor.setZhifu(jsonObject2.getString("zhifu"));

			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myShopinfor;
	}


	/**
	 * Uses the same per-element pattern as getShopClubBean, with fifteen keys. The failing element
	 * and all elements after it are dropped.
	 */
	public static List<BaoxianBean> geBaoxianData(String response) {
		List<BaoxianBean> baoxianData=new ArrayList<BaoxianBean>();
		try {
			JSONObject jsonObject=new JSONObject(response);
			JSONArray jArray=jsonObject.getJSONArray("data");
			for(int i=0;i<jArray.length()	;i++){
				JSONObject jsonObject2=jArray.getJSONObject(i);
				BaoxianBean baoxian =new BaoxianBean();
				baoxian.setBolixian(jsonObject2.getString("bolixian"));
				baoxian.setCheliangxian(jsonObject2.getString("cheliangxian"));
				baoxian.setChengkexian(jsonObject2.getString("chengkexian"));
				baoxian.setDaoqiangxian(jsonObject2.getString("daoqiangxian"));
				baoxian.setHuahenxian(jsonObject2.getString("huahenxian"));
				baoxian.setPhone(jsonObject2.getString("phone"));
				baoxian.setPlate_number(jsonObject2.getString("plate_number"));
				baoxian.setSanzexian(jsonObject2.getString("sanzexian"));
				baoxian.setSheshuixian(jsonObject2.getString("sheshuixian"));
				baoxian.setSijixian(jsonObject2.getString("sijixian"));
				baoxian.setZiranxian(jsonObject2.getString("ziranxian"));
				baoxian.setState(jsonObject2.getString("state"));
				baoxian.setXsznumber(jsonObject2.getString("xsznumber"));
				baoxian.setBaojia(jsonObject2.getString("baojia"));
				baoxian.setXingshi(jsonObject2.getString("xingshi"));
				baoxianData.add(baoxian);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return baoxianData;
	}

}
