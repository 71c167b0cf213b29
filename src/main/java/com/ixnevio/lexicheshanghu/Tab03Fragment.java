/*
 * Club tab that fetches a list of shop club entries, shows it in a ListView and opens ShopClubWeb
 * with the tapped entry. The request starts from onActivityCreated, after the list view is found
 * through the activity.
 */
package com.ixnevio.lexicheshanghu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixnevio.lexicheshanghu.tab03.ShopClubAdapter;
import com.ixnevio.lexicheshanghu.tab03.ShopClubBean;
import com.ixnevio.lexicheshanghu.tab03.ShopClubWeb;
import com.ixnevio.lexicheshanghu.utils.JsonTools;

import java.util.ArrayList;
import java.util.List;

public class Tab03Fragment extends Fragment {


	private ListView tab03_list;
private ShopClubAdapter adapter;
/**
 * Replaced by the parsed list on success; the click listener reads this field, which holds the
 * same list the adapter was built from.
 */
private List<ShopClubBean> data=new ArrayList<ShopClubBean>();

@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab03, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		initView();
		getShopListData();
	}

	private void getShopListData() {
		HttpUtils httpUtils=new HttpUtils();
		HttpRequest.HttpMethod method=HttpRequest.HttpMethod.GET; 
		String url="http://www.carshop.example/index.php/Api/ShopClub/index";
		// 10*60*1000 ms is a ten-minute cache lifetime for this GET, so reopening the tab within
		// that time can reuse the cached response.
		httpUtils.configCurrentHttpCacheExpiry(10*60*1000);
		httpUtils.send(method , url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				data=JsonTools.getShopClubBean(arg0.result);
				adapter=new ShopClubAdapter(getActivity(),data, R.layout.tab03_list_item);
				tab03_list.setAdapter(adapter);
				tab03_list.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						ShopClubBean shopweb=data.get(position);
						//数据传递
						Intent intent=new Intent(getActivity(),ShopClubWeb.class);
						Bundle bundle=new Bundle();
						// Passed without a cast, so ShopClubBean must implement Serializable for
						// this call to compile.
						bundle.putSerializable("shopweb", shopweb);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
			}
		});
		
	}

	private void initView() {
		// getActivity().findViewById needs the fragment's view in the activity hierarchy, hence
		// the call from onActivityCreated.
		tab03_list=(ListView) getActivity().findViewById(R.id.tab03_list);

	


	}


}
