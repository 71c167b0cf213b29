/*
 * Second step of a multi-screen insurance form. It takes an InsuranceBean and a company string
 * from the launching intent, and parses that string into the list that backs the company grid.
 * Eleven toggle rows each write an option string into the bean. Rows three, four, five, eight and
 * nine also show a tap target that opens a dropdown of fixed choices. Rows one and two keep their
 * on/off state in the bean's option string, while rows three to eleven use int flags. Submit
 * requires at least one selected company, then starts AddInsurance_third with the bean and the
 * selected companies.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.CompanyAdapter;
import com.ixnevio.lexicheshanghu.bean.InsuranceBean;
import com.ixnevio.lexicheshanghu.bean.InsuranceCompany2;
import com.ixnevio.lexicheshanghu.utils.CompanyListParser;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class AddInsurance_second extends Activity implements OnClickListener {
	private LinearLayout rowOne;
	private ImageView rowOneOnIcon;
	private ImageView rowOneOffIcon;
	private TextView rowOneLabel;
	private int rowOneState = 1;
	private Button submitButton;
	private LinearLayout rowTwo;
	private ImageView rowTwoOnIcon;
	private ImageView rowTwoOffIcon;
	private TextView rowTwoLabel;
	private int rowTwoState = 1;
	private int extraRowState = 1;
	private LinearLayout rowThree;
	private ImageView rowThreeOnIcon;
	private ImageView rowThreeOffIcon;
	private ImageView rowThreeArrowIcon;
	private TextView rowThreeLabel;
	private LinearLayout rowThreeDetail;
	private LinearLayout rowFour;
	private ImageView rowFourOnIcon;
	private ImageView rowFourOffIcon;
	private ImageView rowFourArrowIcon;
	private TextView rowFourLabel;
	private LinearLayout rowFourDetail;
	private LinearLayout rowFive;
	private ImageView rowFiveOnIcon;
	private ImageView rowFiveOffIcon;
	private ImageView rowFiveArrowIcon;
	private TextView rowFiveLabel;
	private LinearLayout rowFiveDetail;
	private LinearLayout rowSix;
	private ImageView rowSixOnIcon;
	private ImageView rowSixOffIcon;
	private ImageView rowSixArrowIcon;
	private TextView rowSixLabel;
	private LinearLayout rowSeven;
	private ImageView rowSevenOnIcon;
	private ImageView rowSevenOffIcon;
	private ImageView rowSevenArrowIcon;
	private LinearLayout rowEight;
	private ImageView rowEightOnIcon;
	private ImageView rowEightOffIcon;
	private TextView rowEightLabel;
	private LinearLayout rowEightDetail;
	private LinearLayout rowNine;
	private ImageView rowNineOnIcon;
	private ImageView rowNineOffIcon;
	private TextView rowNineLabel;
	private LinearLayout rowNineDetail;
	private LinearLayout rowTen;
	private ImageView rowTenOnIcon;
	private ImageView rowTenOffIcon;
	private TextView rowTenLabel;
	private LinearLayout rowEleven;
	private ImageView rowElevenOnIcon;
	private ImageView rowElevenOffIcon;
	private TextView rowElevenLabel;
	private TextView rowSevenLabel;
	private EditText remarkEdit;
	/**
	 * Each popup field is null until its detail row is first tapped. It is replaced by a newly
	 * built PopupWindow every time that popup is opened.
	 */
	PopupWindow amountPopup;
	TextView rowThreeValue;
	PopupWindow premiumPopup;
	TextView rowFourValue;
	PopupWindow perSeatPopup;
	TextView rowFiveValue;
	TextView rowEightValue;
	PopupWindow originPopup;
	TextView rowNineValue;
	PopupWindow deductiblePopup;
	/**
	 * On/off flags for rows three to eleven, where 1 means on and 0 means off. Rows three to six
	 * start on and rows seven to eleven start off, which matches the options written by
	 * setOrgInsuranceData. onClick never reads a flag for rows one and two.
	 */
	private int rowThreeState = 1;
	private int rowFourState = 1;
	private int rowFiveState = 1;
	private int rowSixState = 1;
	private int rowSevenState = 0;
	private int rowEightState = 0;
	private int rowNineState = 0;
	private int rowTenState = 0;
	private int rowElevenState = 0;
	/**
	 * Received from the previous screen's intent. Every toggle and submit writes into this bean,
	 * and submit forwards it.
	 */
	InsuranceBean insuranceBean;
	/**
	 * Raw list that is also handed to the adapter. Submit casts each element to InsuranceCompany2
	 * and checks isSelected on it.
	 */
	private List companyList;
	private GridView companyGrid;
	private CompanyAdapter companyAdapter;
	/**
	 * Row three's dropdown choices, shown top to bottom in array order. Each item view is tagged
	 * with its index here.
	 */
	String[] arrAmounts = new String[] { "5万", "10万", "15万", "20万", "25万", "30万",
			"50万", "100万", "200万" };
	/**
	 * Choices for row four's dropdown.
	 */
	String[] arrAmounts2 = new String[] { "1万", "2万", "3万", "4万", "5万", "10万", "20万" };
	/**
	 * Choices for row five's dropdown.
	 */
	String[] arrAmounts3 = new String[] { "1万/座", "2万/座", "3万/座", "4万/座", "5万/座",
			"10万/座", "20万/座" };
	/**
	 * Choices for row eight's dropdown. Turning row eight on picks the first entry.
	 */
	String[] arrAmounts4 = new String[] { "国产", "进口" };
	/**
	 * Choices for row nine's dropdown. Turning row nine on picks the first entry, 2000.
	 */
	String[] arrAmounts5 = new String[] { "2000", "5000", "1万", "2万" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content view is set, so this
		// call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addinsurance_second);
		insuranceBean = (InsuranceBean) this.getIntent().getExtras()
				.get("InsuranceBean");
		companyList = new ArrayList();
		// Concatenating with "" turns a missing extra into the string "null" rather than a null
		// reference before it reaches the parser.
		String ImageUrls = this.getIntent().getExtras().get("InsuranceCom")
				+ "";
		companyList = CompanyListParser.parseCompanyList(ImageUrls);
		// The adapter has to exist before findViews, which attaches it to the grid. It shares the
		// same list instance that submit later scans.
		companyAdapter = new CompanyAdapter(this, companyList,
				com.ixnevio.lexicheshanghu.R.layout.itemlist_company2);
		// The bean must be filled before any click can read it. findViews must run before
		// bindListeners, because bindListeners dereferences the views it looks up.
		setOrgInsuranceData();
		findViews();
		bindListeners();
	}

	/**
	 * Writes the starting option for every row and sets the three flags to 1. Rows one, two and
	 * six get 投保, and rows three to five get the same amounts their rows restore when switched
	 * back on. Rows seven to eleven get 不投保, which agrees with their flags starting at 0.
	 */
	private void setOrgInsuranceData() {
		insuranceBean.setFirstFlag(1);
		insuranceBean.setSecondFlag(1);
		insuranceBean.setThirdFlag(1);
		insuranceBean.setRowTwoOption("投保");
		insuranceBean.setRowOneOption("投保");
		insuranceBean.setRowThreeOption("100万");
		insuranceBean.setRowFourOption("1万");
		insuranceBean.setRowFiveOption("1万/座");
		insuranceBean.setRowSixOption("投保");
		insuranceBean.setRowSevenOption("不投保");
		insuranceBean.setRowEightOption("不投保");
		insuranceBean.setRowNineOption("不投保");
		insuranceBean.setRowTenOption("不投保");
		insuranceBean.setRowElevenOption("不投保");

	}

	/**
	 * The detail views of rows eight and nine are hidden because those rows start off. Every row,
	 * the detail views of rows three, four, five, eight and nine, and the submit button all route
	 * to the single onClick.
	 */
	private void bindListeners() {
		rowEightDetail.setVisibility(View.INVISIBLE);
		rowNineDetail.setVisibility(View.INVISIBLE);

		rowOne.setOnClickListener(this);
		rowTwo.setOnClickListener(this);

		rowThree.setOnClickListener(this);
		rowThreeDetail.setOnClickListener(this);

		rowFour.setOnClickListener(this);
		rowFourDetail.setOnClickListener(this);

		rowFive.setOnClickListener(this);
		rowFiveDetail.setOnClickListener(this);

		rowSix.setOnClickListener(this);
		rowEightDetail.setOnClickListener(this);

		rowSeven.setOnClickListener(this);
		rowEight.setOnClickListener(this);

		rowNine.setOnClickListener(this);
		rowNineDetail.setOnClickListener(this);

		rowTen.setOnClickListener(this);
		rowEleven.setOnClickListener(this);

		submitButton.setOnClickListener(this);

	}

	/**
	 * Must run after setContentView, since every lookup searches the inflated activity layout.
	 */
	private void findViews() {
		companyGrid = (GridView) findViewById(R.id.company_gv);
		companyGrid.setAdapter(companyAdapter);

		rowOne = (LinearLayout) findViewById(R.id.afip_row1);
		rowOneOnIcon = (ImageView) findViewById(R.id.afip_row1_icon_select1);
		rowOneOffIcon = (ImageView) findViewById(R.id.afip_row1_icon_select2);
		rowOneLabel = (TextView) findViewById(R.id.afip_row1_tv);

		rowTwo = (LinearLayout) findViewById(R.id.afip_row2);
		rowTwoOnIcon = (ImageView) findViewById(R.id.afip_row2_icon_select1);
		rowTwoOffIcon = (ImageView) findViewById(R.id.afip_row2_icon_select2);
		rowTwoLabel = (TextView) findViewById(R.id.afip_row2_tv);

		rowThree = (LinearLayout) findViewById(R.id.afip_row3);
		rowThreeOnIcon = (ImageView) findViewById(R.id.afip_row3_icon_select1);
		rowThreeOffIcon = (ImageView) findViewById(R.id.afip_row3_icon_select2);
		rowThreeArrowIcon = (ImageView) findViewById(R.id.afip_row3_icon_select3);
		rowThreeLabel = (TextView) findViewById(R.id.afip_row3_tv);

		rowThreeDetail = (LinearLayout) findViewById(R.id.afip_row3_detail);
		rowThreeValue = (TextView) findViewById(R.id.rowthree_value_tv);

		rowFour = (LinearLayout) findViewById(R.id.afip_row4);
		rowFourOnIcon = (ImageView) findViewById(R.id.afip_row4_icon_select1);
		rowFourOffIcon = (ImageView) findViewById(R.id.afip_row4_icon_select2);
		rowFourArrowIcon = (ImageView) findViewById(R.id.afip_row4_icon_select3);
		rowFourLabel = (TextView) findViewById(R.id.afip_row4_tv);

		rowFourDetail = (LinearLayout) findViewById(R.id.afip_row4_detail);
		rowFourValue = (TextView) findViewById(R.id.afip_row4_detail_value_tv);

		rowFive = (LinearLayout) findViewById(R.id.afip_row5);
		rowFiveOnIcon = (ImageView) findViewById(R.id.afip_row5_icon_select1);
		rowFiveOffIcon = (ImageView) findViewById(R.id.afip_row5_icon_select2);
		rowFiveArrowIcon = (ImageView) findViewById(R.id.afip_row5_icon_select3);
		rowFiveLabel = (TextView) findViewById(R.id.afip_row5_tv);

		rowFiveDetail = (LinearLayout) findViewById(R.id.afip_row5_detail);
		rowFiveValue = (TextView) findViewById(R.id.afip_row5_detail_value_tv);

		rowSix = (LinearLayout) findViewById(R.id.afip_row6);
		rowSixOnIcon = (ImageView) findViewById(R.id.afip_row6_icon_select1);
		rowSixOffIcon = (ImageView) findViewById(R.id.afip_row6_icon_select2);
		rowSixArrowIcon = (ImageView) findViewById(R.id.afip_row6_icon_select3);
		rowSixLabel = (TextView) findViewById(R.id.afip_row6_tv);

		rowSeven = (LinearLayout) findViewById(R.id.afip_row7);
		rowSevenOnIcon = (ImageView) findViewById(R.id.afip_row7_icon_select1);
		rowSevenOffIcon = (ImageView) findViewById(R.id.afip_row7_icon_select2);
		rowSevenArrowIcon = (ImageView) findViewById(R.id.afip_row7_icon_select3);
		rowSevenLabel = (TextView) findViewById(R.id.afip_row7_tv);

		rowEight = (LinearLayout) findViewById(R.id.afip_row8);
		rowEightOnIcon = (ImageView) findViewById(R.id.afip_row8_icon_select1);
		rowEightOffIcon = (ImageView) findViewById(R.id.afip_row8_icon_select2);
		rowEightLabel = (TextView) findViewById(R.id.afip_row8_tv);

		rowEightDetail = (LinearLayout) findViewById(R.id.afip_row8_detail);
		rowEightValue = (TextView) findViewById(R.id.afip_row8_detail_value_tv);

		rowNine = (LinearLayout) findViewById(R.id.afip_row9);
		rowNineOnIcon = (ImageView) findViewById(R.id.afip_row9_icon_select1);
		rowNineOffIcon = (ImageView) findViewById(R.id.afip_row9_icon_select2);
		rowNineLabel = (TextView) findViewById(R.id.afip_row9_tv);

		rowNineDetail = (LinearLayout) findViewById(R.id.afip_row9_detail);
		rowNineValue = (TextView) findViewById(R.id.afip_row9_detail_value_tv);

		rowTen = (LinearLayout) findViewById(R.id.afip_row10);
		rowTenOnIcon = (ImageView) findViewById(R.id.afip_row10_icon_select1);
		rowTenOffIcon = (ImageView) findViewById(R.id.afip_row10_icon_select2);
		rowTenLabel = (TextView) findViewById(R.id.afip_row10_tv);

		rowEleven = (LinearLayout) findViewById(R.id.afip_row11);
		rowElevenOnIcon = (ImageView) findViewById(R.id.afip_row11_icon_select1);
		rowElevenOffIcon = (ImageView) findViewById(R.id.afip_row11_icon_select2);
		rowElevenLabel = (TextView) findViewById(R.id.afip_row11_tv);

		remarkEdit = (EditText) findViewById(R.id.afip_remark_et);

		submitButton = (Button) findViewById(R.id.afip_second_bt);

	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. A click on a row flips that row, and a click on a detail view
		// toggles that row's dropdown.
		switch (v.getId()) {

		// The state is taken from the bean. Only the exact string 投保 counts as on, so any other
		// value, including null, is treated as off and the click switches it to 投保.
		case R.id.afip_row1:
			if ("投保".equals(insuranceBean.getRowOneOption())) {
				rowOneOnIcon.setImageResource(R.drawable.yuanxing);
				rowOneOffIcon.setImageResource(R.drawable.yuanhuan);
				rowOneLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				insuranceBean.setRowOneOption("不投保");
			} else {
				rowOneOnIcon.setImageResource(R.drawable.yuan);
				rowOneOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowOneLabel.setTextColor(Color.BLACK);
				insuranceBean.setRowOneOption("投保");
			}
			break;

		case R.id.afip_row2:
			if ("投保".equals(insuranceBean.getRowTwoOption())) {
				rowTwoOnIcon.setImageResource(R.drawable.yuanxing);
				rowTwoOffIcon.setImageResource(R.drawable.yuanhuan);
				rowTwoLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				insuranceBean.setRowTwoOption("不投保");
			} else {
				rowTwoOnIcon.setImageResource(R.drawable.yuan);
				rowTwoOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowTwoLabel.setTextColor(Color.BLACK);
				insuranceBean.setRowTwoOption("投保");
			}
			break;

		// Turning the row on always resets the bean to 100万, replacing any amount picked earlier
		// from the dropdown, and shows the detail view. Turning it off writes 不投保 and makes the
		// detail view INVISIBLE, so it still takes up its layout space.
		case R.id.afip_row3:
			if (rowThreeState == 0) {
				rowThreeState = 1;
				rowThreeOnIcon.setImageResource(R.drawable.yuan);
				rowThreeOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowThreeLabel.setTextColor(Color.BLACK);
				rowThreeArrowIcon.setImageResource(R.drawable.arrow_bottom);
				insuranceBean.setRowThreeOption("100万");
				rowThreeDetail.setVisibility(View.VISIBLE);
			} else {
				rowThreeState = 0;
				rowThreeOnIcon.setImageResource(R.drawable.yuanxing);
				rowThreeOffIcon.setImageResource(R.drawable.yuanhuan);
				rowThreeLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				rowThreeArrowIcon.setImageResource(R.drawable.arrow_right);
				insuranceBean.setRowThreeOption("不投保");
				rowThreeDetail.setVisibility(View.INVISIBLE);
			}
			break;
		// When no popup exists or it is not showing, a new one is built and shown 5 px below the
		// tapped detail view. A second tap while it is open dismisses it.
		case R.id.afip_row3_detail:
			if (amountPopup == null || !amountPopup.isShowing()) {
				buildAmountPopup();
				amountPopup.showAsDropDown(v, 0, 5);
			} else {
				amountPopup.dismiss();
			}
			break;

		// Same pattern as row three, with 1万 restored each time the row is switched on.
		case R.id.afip_row4:
			if (rowFourState == 0) {
				rowFourState = 1;
				rowFourOnIcon.setImageResource(R.drawable.yuan);
				rowFourOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowFourLabel.setTextColor(Color.BLACK);
				rowFourArrowIcon.setImageResource(R.drawable.arrow_bottom);
				insuranceBean.setRowFourOption("1万");
				rowFourDetail.setVisibility(View.VISIBLE);
			} else {
				rowFourState = 0;
				rowFourOnIcon.setImageResource(R.drawable.yuanxing);
				rowFourOffIcon.setImageResource(R.drawable.yuanhuan);
				rowFourLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				rowFourArrowIcon.setImageResource(R.drawable.arrow_right);
				insuranceBean.setRowFourOption("不投保");
				rowFourDetail.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.afip_row4_detail:
			if (premiumPopup == null || !premiumPopup.isShowing()) {
				buildPremiumPopup();
				premiumPopup.showAsDropDown(v, 0, 5);
			} else {
				premiumPopup.dismiss();
			}
			break;

		// Same pattern as row three, with 1万/座 restored each time the row is switched on.
		case R.id.afip_row5:
			if (rowFiveState == 0) {
				rowFiveState = 1;
				rowFiveOnIcon.setImageResource(R.drawable.yuan);
				rowFiveOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowFiveLabel.setTextColor(Color.BLACK);
				rowFiveArrowIcon.setImageResource(R.drawable.arrow_bottom);
				insuranceBean.setRowFiveOption("1万/座");
				rowFiveDetail.setVisibility(View.VISIBLE);
			} else {
				rowFiveState = 0;
				rowFiveOnIcon.setImageResource(R.drawable.yuanxing);
				rowFiveOffIcon.setImageResource(R.drawable.yuanhuan);
				rowFiveLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				rowFiveArrowIcon.setImageResource(R.drawable.arrow_right);
				insuranceBean.setRowFiveOption("不投保");
				rowFiveDetail.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.afip_row5_detail:
			if (perSeatPopup == null || !perSeatPopup.isShowing()) {
				buildPerSeatPopup();
				perSeatPopup.showAsDropDown(v, 0, 5);
			} else {
				perSeatPopup.dismiss();
			}
			break;

		// Row six has no detail view. Only its icons, arrow, label colour and bean option change.
		case R.id.afip_row6:
			if (rowSixState == 0) {
				rowSixState = 1;
				rowSixOnIcon.setImageResource(R.drawable.yuan);
				rowSixOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowSixLabel.setTextColor(Color.BLACK);
				rowSixArrowIcon.setImageResource(R.drawable.arrow_bottom);
				insuranceBean.setRowSixOption("投保");
			} else {
				rowSixState = 0;
				rowSixOnIcon.setImageResource(R.drawable.yuanxing);
				rowSixOffIcon.setImageResource(R.drawable.yuanhuan);
				rowSixLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				rowSixArrowIcon.setImageResource(R.drawable.arrow_right);
				insuranceBean.setRowSixOption("不投保");
			}
			break;

		// Row seven is a plain toggle. Its arrow changes, but no detail view is shown or hidden.
		case R.id.afip_row7:
			if (rowSevenState == 0) {
				rowSevenState = 1;
				rowSevenOnIcon.setImageResource(R.drawable.yuan);
				rowSevenOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowSevenArrowIcon.setImageResource(R.drawable.arrow_bottom);
				rowSevenLabel.setTextColor(Color.BLACK);
				insuranceBean.setRowSevenOption("投保");
			} else {
				rowSevenState = 0;
				rowSevenOnIcon.setImageResource(R.drawable.yuanxing);
				rowSevenOffIcon.setImageResource(R.drawable.yuanhuan);
				rowSevenArrowIcon.setImageResource(R.drawable.arrow_right);
				rowSevenLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				insuranceBean.setRowSevenOption("不投保");
			}
			break;

		// Turning the row on picks 国产, the first entry of arrAmounts4, and reveals the detail view
		// that opens the origin dropdown.
		case R.id.afip_row8:
			if (rowEightState == 0) {
				rowEightState = 1;
				rowEightOnIcon.setImageResource(R.drawable.yuan);
				rowEightOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowEightLabel.setTextColor(Color.BLACK);
				insuranceBean.setRowEightOption("国产");
				rowEightDetail.setVisibility(View.VISIBLE);
			} else {
				rowEightState = 0;
				rowEightOnIcon.setImageResource(R.drawable.yuanxing);
				rowEightOffIcon.setImageResource(R.drawable.yuanhuan);
				rowEightLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				insuranceBean.setRowEightOption("不投保");
				rowEightDetail.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.afip_row8_detail:
			if (originPopup == null || !originPopup.isShowing()) {
				buildOriginPopup();
				originPopup.showAsDropDown(v, 0, 5);
			} else {
				originPopup.dismiss();
			}
			break;

		// Turning the row on picks 2000, the first entry of arrAmounts5, and reveals the
		// deductible dropdown's tap target.
		case R.id.afip_row9:
			if (rowNineState == 0) {
				rowNineState = 1;
				rowNineOnIcon.setImageResource(R.drawable.yuan);
				rowNineOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowNineLabel.setTextColor(Color.BLACK);
				insuranceBean.setRowNineOption("2000");
				rowNineDetail.setVisibility(View.VISIBLE);
			} else {
				rowNineState = 0;
				rowNineOnIcon.setImageResource(R.drawable.yuanxing);
				rowNineOffIcon.setImageResource(R.drawable.yuanhuan);
				rowNineLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				insuranceBean.setRowNineOption("不投保");
				rowNineDetail.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.afip_row9_detail:
			if (deductiblePopup == null || !deductiblePopup.isShowing()) {
				buildDeductiblePopup();
				deductiblePopup.showAsDropDown(v, 0, 5);
			} else {
				deductiblePopup.dismiss();
			}
			break;

		// Rows ten and eleven are plain toggles between 投保 and 不投保, with no arrow or detail view.
		case R.id.afip_row10:
			if (rowTenState == 0) {
				rowTenState = 1;
				rowTenOnIcon.setImageResource(R.drawable.yuan);
				rowTenOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowTenLabel.setTextColor(Color.BLACK);
				insuranceBean.setRowTenOption("投保");
			} else {
				rowTenState = 0;
				rowTenOnIcon.setImageResource(R.drawable.yuanxing);
				rowTenOffIcon.setImageResource(R.drawable.yuanhuan);
				rowTenLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				insuranceBean.setRowTenOption("不投保");
			}
			break;

		case R.id.afip_row11:
			if (rowElevenState == 0) {
				rowElevenState = 1;
				rowElevenOnIcon.setImageResource(R.drawable.yuan);
				rowElevenOffIcon.setImageResource(R.drawable.yuanhuanhui);
				rowElevenLabel.setTextColor(Color.BLACK);
				insuranceBean.setRowElevenOption("投保");
			} else {
				rowElevenState = 0;
				rowElevenOnIcon.setImageResource(R.drawable.yuanxing);
				rowElevenOffIcon.setImageResource(R.drawable.yuanhuan);
				rowElevenLabel.setTextColor(this.getResources().getColor(
						R.color.text_dark));
				insuranceBean.setRowElevenOption("不投保");
			}
			break;

		// Collects the companies whose isSelected is true, keeping their list order. For example,
		// five parsed companies with the second and fourth selected give a two-item list.
		case R.id.afip_second_bt:
			List<InsuranceCompany2> companyList1 = new ArrayList<InsuranceCompany2>();
			for (int i = 0; i < companyList.size(); i++) {
				if (((InsuranceCompany2) this.companyList.get(i)).isSelected()) {
					companyList1.add((InsuranceCompany2) this.companyList.get(i));
				}
			}
			// The remark is stored before the empty check, so it stays in the bean even when
			// submission is blocked.
			insuranceBean.setRemark(remarkEdit.getText().toString());
			// With no company selected, only a toast is shown and the screen stays open.
			if (companyList1.size() == 0) {
				ToastUtil.showToast(this, "请选择希望投保的保险公司!");
			} else {
				Intent intent = new Intent(this, AddInsurance_third.class);
				intent.putExtra("InsuranceBean_second", insuranceBean);
				// The cast works because the list is a java.util.ArrayList, which implements
				// Serializable.
				intent.putExtra("InsuranceImgDatas", (Serializable) companyList1);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Builds a fresh deductible popup from the shared pick layout. It adds one centred TextView
	 * per entry of arrAmounts5, tags each with its index, and gives each its own
	 * DeductibleItemClick. All five popups take their width from row three's detail view,
	 * whichever row they drop down from.
	 */
	private void buildDeductiblePopup() {
		View popView3 = getLayoutInflater().inflate(
				R.layout.popup_up_or_down_pick, null, false);
		deductiblePopup = new PopupWindow(popView3,
				rowThreeDetail.getWidth(),
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Lets a touch outside the popup window reach the popup, so the window does not keep the
		// whole screen captive.
		deductiblePopup.setOutsideTouchable(true);
		popView3.setOnTouchListener(new DeductiblePopupTouch(this));
		LinearLayout overlayDeductiblePopup = (LinearLayout) popView3
				.findViewById(R.id.popup_view);
		for (int i = 0; i < arrAmounts5.length; i++) {
			TextView item = new TextView(this);
			item.setWidth(rowThreeDetail.getWidth());
			item.setText(arrAmounts5[i]);
			item.setTextSize(12.5f);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			overlayDeductiblePopup.addView(item);
			// The tag is the index into arrAmounts5. For example, the 1万 item gets tag 2.
			item.setTag(i);
			item.setOnClickListener(new DeductibleItemClick(this));
		}
	}

	/**
	 * Same construction as the deductible popup, filled from arrAmounts4 and wired to
	 * OriginItemClick.
	 */
	private void buildOriginPopup() {
		View popView3 = getLayoutInflater().inflate(
				R.layout.popup_up_or_down_pick, null, false);
		originPopup = new PopupWindow(popView3, rowThreeDetail.getWidth(),
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		originPopup.setOutsideTouchable(true);
		popView3.setOnTouchListener(new OriginPopupTouch(this));
		LinearLayout overlayOriginPopup = (LinearLayout) popView3
				.findViewById(R.id.popup_view);
		for (int i = 0; i < arrAmounts4.length; i++) {
			TextView item = new TextView(this);
			item.setWidth(rowThreeDetail.getWidth());
			item.setText(arrAmounts4[i]);
			item.setTextSize(12.5f);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			overlayOriginPopup.addView(item);
			item.setTag(i);
			item.setOnClickListener(new OriginItemClick(this));
		}
	}

	/**
	 * Same construction, filled from arrAmounts3 and wired to PerSeatItemClick.
	 */
	private void buildPerSeatPopup() {
		View popView3 = getLayoutInflater().inflate(
				R.layout.popup_up_or_down_pick, null, false);
		perSeatPopup = new PopupWindow(popView3, rowThreeDetail.getWidth(),
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		perSeatPopup.setOutsideTouchable(true);
		popView3.setOnTouchListener(new PerSeatPopupTouch(this));
		LinearLayout overlayPerPeatPopup = (LinearLayout) popView3
				.findViewById(R.id.popup_view);
		for (int i = 0; i < arrAmounts3.length; i++) {
			TextView item = new TextView(this);
			item.setWidth(rowThreeDetail.getWidth());
			item.setText(arrAmounts3[i]);
			item.setTextSize(12.5f);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			overlayPerPeatPopup.addView(item);
			item.setTag(i);
			item.setOnClickListener(new PerSeatItemClick(this));
		}
	}

	/**
	 * Same construction, filled from arrAmounts2 and wired to PremiumItemClick.
	 */
	private void buildPremiumPopup() {
		View popView3 = getLayoutInflater().inflate(
				R.layout.popup_up_or_down_pick, null, false);
		premiumPopup = new PopupWindow(popView3, rowThreeDetail.getWidth(),
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		premiumPopup.setOutsideTouchable(true);
		popView3.setOnTouchListener(new PremiumPopupTouch(this));
		LinearLayout overlayPremiumPopup = (LinearLayout) popView3
				.findViewById(R.id.popup_view);
		for (int i = 0; i < arrAmounts2.length; i++) {
			TextView item = new TextView(this);
			item.setWidth(rowThreeDetail.getWidth());
			item.setText(arrAmounts2[i]);
			item.setTextSize(12.5f);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			overlayPremiumPopup.addView(item);
			item.setTag(i);
			item.setOnClickListener(new PremiumItemClick(this));
		}
	}

	/**
	 * Same construction, filled from arrAmounts and wired to AmountItemClick. It is anchored under
	 * row three's detail view, which is also the width source for every popup.
	 */
	private void buildAmountPopup() {
		View popView3 = getLayoutInflater().inflate(
				R.layout.popup_up_or_down_pick, null, false);
		amountPopup = new PopupWindow(popView3, rowThreeDetail.getWidth(),
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		amountPopup.setOutsideTouchable(true);
		popView3.setOnTouchListener(new AmountPopupTouch(this));
		LinearLayout overlayAmountPopup = (LinearLayout) popView3
				.findViewById(R.id.popup_view);
		for (int i = 0; i < arrAmounts.length; i++) {
			TextView item = new TextView(this);
			item.setWidth(rowThreeDetail.getWidth());
			item.setText(arrAmounts[i]);
			item.setTextSize(12.5f);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			overlayAmountPopup.addView(item);
			item.setTag(i);
			item.setOnClickListener(new AmountItemClick(this));
		}
	}
}
