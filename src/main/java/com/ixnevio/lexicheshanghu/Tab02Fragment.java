/*
 * Insurance tab that loads the shop's records from the server, splits them by state and shows one
 * group at a time in a list. The shop id comes from the "shopinfor" preferences. After the
 * response, data1 holds records whose state is not "1" and data2 holds those whose state is "1";
 * data1 is shown first. The left and right buttons switch the list between the two groups and
 * restyle the two labels. Tapping a row opens BaoxianHuiyuan with that record, while the add
 * button opens BaoxianAdd.
 */
package com.ixnevio.lexicheshanghu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixnevio.lexicheshanghu.tab02.BaoxianAdapter;
import com.ixnevio.lexicheshanghu.tab02.BaoxianAdd;
import com.ixnevio.lexicheshanghu.tab02.BaoxianBean;
import com.ixnevio.lexicheshanghu.tab02.BaoxianHuiyuan;
import com.ixnevio.lexicheshanghu.utils.JsonTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tab02Fragment extends Fragment implements OnClickListener {
	private TextView baoxian_wbjbtn, baoxian_ybjbtn, baoxian_tianjia;
	private RelativeLayout right_btn, left_btn;
	private ListView baoxian_list;
	private BaoxianAdapter adapter;
	/**
	 * Both lists are cleared and refilled on each successful load, keeping the same list objects
	 * that the adapters and click listeners refer to.
	 */
	private List<BaoxianBean> data1=new ArrayList<BaoxianBean>();
	private List<BaoxianBean> data2=new ArrayList<BaoxianBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab02, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// 初始化视图
		initView();
		initEvent();
		// Views are looked up before the request is sent because the response callback and the
		// click handlers use these fields.
		getBaoxianData();
	}

	private void getBaoxianData() {
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("shopinfor", Context.MODE_PRIVATE);

		HttpUtils httpUtils = new HttpUtils();
		HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
		// Zero cache lifetime, whereas Tab03Fragment keeps its response for ten minutes.
		httpUtils.configCurrentHttpCacheExpiry(0);

		String url = "http://www.carshop.example/index.php/Api/ShopSafe/getSafeInfo?gid="
				+ sharedPreferences.getString("shopid", "");
		httpUtils.send(method, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				List<BaoxianBean> data = new ArrayList<BaoxianBean>();
				data = JsonTools.geBaoxianData(arg0.result);
				// 按状态分组
				data1.clear();
				data2.clear();
				for (int i = 0; i < data.size(); i++) {
					// Any state other than "1", including an unexpected value, lands in data1; a
					// null state would throw here.
					if (data.get(i).getState().toString().equals("1")) {
						data2.add(data.get(i));
					} else {
						data1.add(data.get(i));
					}

				}
				adapter = new BaoxianAdapter(getActivity(), data1, R.layout.baoxian_listitem);
				baoxian_list.setAdapter(adapter);
				// The listener indexes data1, the same list given to the adapter, so a row
				// position maps to the record shown.
				baoxian_list.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent huiyuan = new Intent(getActivity(), BaoxianHuiyuan.class);
						Bundle huiyuandata = new Bundle();
						// The cast needs the bean to implement Serializable at run time; otherwise
						// it throws ClassCastException.
						huiyuandata.putSerializable("huiyuandata", (Serializable) data1.get(position));
						huiyuan.putExtras(huiyuandata);
						startActivity(huiyuan);

					}

				});
			}
		});
	}

	private void initEvent() {
		baoxian_tianjia.setOnClickListener(this);
		left_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);

	}

	/**
	 * Puts both labels back in the unpressed style before one is marked pressed.
	 */
	protected void resetbutton() {
		baoxian_ybjbtn.setBackgroundResource(R.drawable.baojiao_on);
		baoxian_wbjbtn.setBackgroundResource(R.drawable.baojiao_on);
		baoxian_wbjbtn.setTextColor(getResources().getColor(R.color.wenzi_lan));
		baoxian_ybjbtn.setTextColor(getResources().getColor(R.color.wenzi_lan));
	}

	private void initView() {
		// Looked up through the activity, so this works only once the fragment's view is attached,
		// which is why it runs from onActivityCreated.
		baoxian_wbjbtn = (TextView) getActivity().findViewById(R.id.baoxian_wbjbtn);
		baoxian_ybjbtn = (TextView) getActivity().findViewById(R.id.baoxian_ybjbtn);
		baoxian_tianjia = (TextView) getActivity().findViewById(R.id.baoxian_tianjia);
		right_btn = (RelativeLayout) getActivity().findViewById(R.id.right_btn);
		left_btn = (RelativeLayout) getActivity().findViewById(R.id.left_btn);
		baoxian_list = (ListView) getActivity().findViewById(R.id.baoxian_list);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 新增会员
		case R.id.baoxian_tianjia:
			Intent intent = new Intent(getActivity(), BaoxianAdd.class);
			startActivity(intent);
			break;
		// 已报价
		case R.id.left_btn:
			resetbutton();
			baoxian_ybjbtn.setBackgroundResource(R.drawable.baojia_press);
			baoxian_ybjbtn.setTextColor(getResources().getColor(R.color.white));
			// Adapter and listener are replaced together, so row positions and the list being
			// indexed always refer to the same group.
			adapter = new BaoxianAdapter(getActivity(), data1, R.layout.baoxian_listitem);
			baoxian_list.setAdapter(adapter);
			baoxian_list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent huiyuan = new Intent(getActivity(), BaoxianHuiyuan.class);
					Bundle huiyuandata = new Bundle();
					huiyuandata.putSerializable("huiyuandata", (Serializable) data1.get(position));
					huiyuan.putExtras(huiyuandata);
					startActivity(huiyuan);
				}
			});
			break;
		// 未报价
		case R.id.right_btn:
			resetbutton();
			baoxian_wbjbtn.setBackgroundResource(R.drawable.baojia_press);
			baoxian_wbjbtn.setTextColor(getResources().getColor(R.color.white));
			// Same as the left button, but with data2, the records whose state is "1".
			adapter = new BaoxianAdapter(getActivity(), data2, R.layout.baoxian_listitem);
			baoxian_list.setAdapter(adapter);
			baoxian_list.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent huiyuan = new Intent(getActivity(), BaoxianHuiyuan.class);
					Bundle huiyuandata = new Bundle();
					huiyuandata.putSerializable("huiyuandata", (Serializable) data2.get(position));
					huiyuan.putExtras(huiyuandata);
					startActivity(huiyuan);

				}

			});
			break;

		}

	}

}
