/*
 * Plain Serializable holder for one insurance quote record: vehicle licence image path, quote
 * amount, licence number, phone, plate, one string per coverage type, and a state. It is passed
 * whole between activities as an Intent extra and read field by field by the list adapter and the
 * detail screen. All values are strings, so any amounts are kept exactly as received, with no
 * parsing.
 */
package com.ixnevio.lexicheshanghu.tab02;

import java.io.Serializable;

/**
 * Serializable lets the whole object travel as the "huiyuandata" Intent extra. With no
 * serialVersionUID declared, Java computes one from the class shape, so adding or removing fields
 * changes it.
 */
public class BaoxianBean implements Serializable{

	/**
	 * Holds the location of the licence photo; BaoxianHuiyuan treats "" as no photo uploaded and
	 * otherwise hands it to ImageLoader and ShowLisence.
	 */
	private String xingshi;//行驶证

	/**
	 * Shown as the total amount on the detail screen and in the state column of list rows.
	 */
	private String baojia;//报价
	
	/**
	 * Licence number, shown as text on the detail screen.
	 */
	private String xsznumber;

	private String phone;// 手机号

	private String plate_number;// 车牌号

	/**
	 * Each coverage field from here on is shown as-is in its own TextView on the detail screen.
	 */
	private String sanzexian;// 三者险

	private String sijixian;// 司机险

	private String chengkexian;// 乘客险

	private String cheliangxian;// 车辆险

	private String daoqiangxian;// 盗抢险

	private String bolixian;// 玻璃险

	private String sheshuixian;// 涉水险

	private String huahenxian;// 划痕险

	private String ziranxian;// 自燃险

	private String state;// 状态

	public String getXingshi() {
		return xingshi;
	}

	public void setXingshi(String xingshi) {
		this.xingshi = xingshi;
	}

	public String getBaojia() {
		return baojia;
	}

	public void setBaojia(String baojia) {
		this.baojia = baojia;
	}

	public String getXsznumber() {
		return xsznumber;
	}

	public void setXsznumber(String xsznumber) {
		this.xsznumber = xsznumber;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Lists every field, including ones without a detail-screen view such as state, which makes it
	 * useful for logging a whole record.
	 */
	@Override
	public String toString() {
		return "BaoxianBean [xingshi=" + xingshi + ", baojia=" + baojia
				+ ", xsznumber=" + xsznumber + ", phone=" + phone
				+ ", plate_number=" + plate_number + ", sanzexian=" + sanzexian
				+ ", sijixian=" + sijixian + ", chengkexian=" + chengkexian
				+ ", cheliangxian=" + cheliangxian + ", daoqiangxian="
				+ daoqiangxian + ", bolixian=" + bolixian + ", sheshuixian="
				+ sheshuixian + ", huahenxian=" + huahenxian + ", ziranxian="
				+ ziranxian + ", state=" + state + "]";
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPlate_number() {
		return plate_number;
	}

	public void setPlate_number(String plate_number) {
		this.plate_number = plate_number;
	}

	public String getSanzexian() {
		return sanzexian;
	}

	public void setSanzexian(String sanzexian) {
		this.sanzexian = sanzexian;
	}

	public String getSijixian() {
		return sijixian;
	}

	public void setSijixian(String sijixian) {
		this.sijixian = sijixian;
	}

	public String getChengkexian() {
		return chengkexian;
	}

	public void setChengkexian(String chengkexian) {
		this.chengkexian = chengkexian;
	}

	public String getCheliangxian() {
		return cheliangxian;
	}

	public void setCheliangxian(String cheliangxian) {
		this.cheliangxian = cheliangxian;
	}

	public String getDaoqiangxian() {
		return daoqiangxian;
	}

	public void setDaoqiangxian(String daoqiangxian) {
		this.daoqiangxian = daoqiangxian;
	}

	public String getBolixian() {
		return bolixian;
	}

	public void setBolixian(String bolixian) {
		this.bolixian = bolixian;
	}

	public String getSheshuixian() {
		return sheshuixian;
	}

	public void setSheshuixian(String sheshuixian) {
		this.sheshuixian = sheshuixian;
	}

	public String getHuahenxian() {
		return huahenxian;
	}

	public void setHuahenxian(String huahenxian) {
		this.huahenxian = huahenxian;
	}

	public String getZiranxian() {
		return ziranxian;
	}

	public void setZiranxian(String ziranxian) {
		this.ziranxian = ziranxian;
	}

}
