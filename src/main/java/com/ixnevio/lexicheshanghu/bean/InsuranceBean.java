/*
 * Serializable carrier of one insurance request, passed between the add-insurance screens as an
 * intent extra. It holds the request id, three step flags, eleven cover options, a remark, the
 * request type and a card type. Every field is null or 0 until some step sets it, and only the
 * fields with getters can be read back.
 */
package com.ixnevio.lexicheshanghu.bean;

import java.io.Serializable;

/**
 * One insurance request as the four add-insurance steps fill it. Step two writes the cover rows
 * one to eleven, step four reads the same values by cover name: each row and its cover are one
 * field (rows in the order of the second screen's labels). The old-car choice of step three is
 * read as the request's type (toubaoType).
 */
public class InsuranceBean implements Serializable {
	/** The labels of the old-car options, by option index. */
	static final String[] OLD_CAR_TYPES = { "续保", "转保" };

	/**
	 * The request's id, which AddSafeCallback takes from the addSafe reply.
	 */
	private String id;
	private int firstFlag, secondFlag, thirdFlag;
	/**
	 * Row n's setter writes the nth field in this list. For example, setRowThreeOption writes
	 * sanzexian and getSanzexian returns it; a row that was never set reads back null.
	 */
	private String qiangzhixian, chechuanxian, sanzexian, sijixian, chengkexian, cheliangxian,
			daoqiangxian, bolixian, huahenxian, sheshuixian, ziranxian;
	private String remark;
	private String toubaoType;
	private int cardType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setFirstFlag(int flag) {
		firstFlag = flag;
	}

	public void setSecondFlag(int flag) {
		secondFlag = flag;
	}

	public void setThirdFlag(int flag) {
		thirdFlag = flag;
	}

	/**
	 * Rows one and two also have row-numbered getters, which return the same fields as
	 * getQiangzhixian and getChechuanxian.
	 */
	public String getRowOneOption() {
		return qiangzhixian;
	}

	public void setRowOneOption(String option) {
		qiangzhixian = option;
	}

	public String getRowTwoOption() {
		return chechuanxian;
	}

	public void setRowTwoOption(String option) {
		chechuanxian = option;
	}

	public void setRowThreeOption(String option) {
		sanzexian = option;
	}

	public void setRowFourOption(String option) {
		sijixian = option;
	}

	public void setRowFiveOption(String option) {
		chengkexian = option;
	}

	public void setRowSixOption(String option) {
		cheliangxian = option;
	}

	public void setRowSevenOption(String option) {
		daoqiangxian = option;
	}

	public void setRowEightOption(String option) {
		bolixian = option;
	}

	public void setRowNineOption(String option) {
		huahenxian = option;
	}

	public void setRowTenOption(String option) {
		sheshuixian = option;
	}

	public void setRowElevenOption(String option) {
		ziranxian = option;
	}

	public String getQiangzhixian() {
		return qiangzhixian;
	}

	public String getChechuanxian() {
		return chechuanxian;
	}

	public String getSanzexian() {
		return sanzexian;
	}

	public String getSijixian() {
		return sijixian;
	}

	public String getChengkexian() {
		return chengkexian;
	}

	public String getCheliangxian() {
		return cheliangxian;
	}

	public String getDaoqiangxian() {
		return daoqiangxian;
	}

	public String getBolixian() {
		return bolixian;
	}

	public String getHuahenxian() {
		return huahenxian;
	}

	public String getSheshuixian() {
		return sheshuixian;
	}

	public String getZiranxian() {
		return ziranxian;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * option must be 0 or 1: 0 gives 续保, 1 gives 转保, and any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setOldCarOption(int option) {
		toubaoType = OLD_CAR_TYPES[option];
	}

	public String getToubaoType() {
		return toubaoType;
	}

	/** 0 when the second picture is an identity card, otherwise a driving licence. */
	public int getCardType() {
		return cardType;
	}
}
