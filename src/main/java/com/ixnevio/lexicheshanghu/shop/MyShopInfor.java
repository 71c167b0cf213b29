/*
 * Holds six shop figures as strings, each with a getter and setter. Nothing here validates or
 * converts values, and every field stays null until its setter is called.
 */
package com.ixnevio.lexicheshanghu.shop;

public class MyShopInfor {
	private String xunjia;
	private String shangchuan;
	private String chengjiaoliang;
	private String chengjiaoe;
	private String dianjia;
	private String zhifu;
	/**
	 * Prints every field by name, and unset fields appear as "null", so a log line shows which
	 * values were never filled.
	 */
	@Override
	public String toString() {
		return "MyShopInfor [xunjia=" + xunjia + ", shangchuan=" + shangchuan
				+ ", chengjiaoliang=" + chengjiaoliang + ", chengjiaoe="
				+ chengjiaoe + ", dianjia=" + dianjia + ", zhifu=" + zhifu
				+ "]";
	}
	public String getXunjia() {
		return xunjia;
	}
	public void setXunjia(String xunjia) {
		this.xunjia = xunjia;
	}
	public String getShangchuan() {
		return shangchuan;
	}
	public void setShangchuan(String shangchuan) {
		this.shangchuan = shangchuan;
	}
	public String getChengjiaoliang() {
		return chengjiaoliang;
	}
	public void setChengjiaoliang(String chengjiaoliang) {
		this.chengjiaoliang = chengjiaoliang;
	}
	public String getChengjiaoe() {
		return chengjiaoe;
	}
	public void setChengjiaoe(String chengjiaoe) {
		this.chengjiaoe = chengjiaoe;
	}
	public String getDianjia() {
		return dianjia;
	}
	public void setDianjia(String dianjia) {
		this.dianjia = dianjia;
	}
	public String getZhifu() {
		return zhifu;
	}
	public void setZhifu(String zhifu) {
		this.zhifu = zhifu;
	}
	
}
