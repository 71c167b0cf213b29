/*
 * Robolectric tests of the shop mall: the goods grid with paging and refresh, ProductDetails with
 * its quantity buttons and order dialog, the order list in MyProductList, and the MemberCard
 * combos. Scrolling and pulling are done with real touch events through pull, because the
 * pull-to-refresh views react to gestures and not to direct calls. Orders are seeded with order or
 * placed through the UI, then read back through cell and orderList. These wait until the list has
 * laid out its rows, because cell reads visible child views.
 */
package com.ixnevio.lexicheshanghu;

import static com.ixnevio.lexicheshanghu.Steps.confirm;
import static com.ixnevio.lexicheshanghu.Steps.message;
import static com.ixnevio.lexicheshanghu.Steps.next;
import static com.ixnevio.lexicheshanghu.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnevio.lexicheshanghu.bean.ComboBean;
import com.ixnevio.lexicheshanghu.bean.GoodsBean;
import com.ixnevio.lexicheshanghu.tab03.Mall;
import com.ixnevio.lexicheshanghu.tab03.MemberCard;
import com.ixnevio.lexicheshanghu.tab03.MyProductList;
import com.ixnevio.lexicheshanghu.tab03.ProductDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

	@After
	public void settle() {
		Backend.settle();
	}

	/** A finger drags the pull-to-refresh view by dy (down when positive) and lets go. */
	static void pull(View v, int dy) {
		// The finger starts 10 px inside the edge the drag moves away from, which is the top for a
		// pull down and the bottom for a pull up.
		float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
		long t = SystemClock.uptimeMillis();
		// Two short steps of 30 and 40 px come before the full distance, so the view sees a
		// gradual drag. For example, dy 300 moves the finger through 10, 40, 50 and 310.
		float[] ys = { y, y + Integer.signum(dy) * 30, y + Integer.signum(dy) * 40, y + dy };
		// All events share the down time t, the moves come 10 ms apart, and the up comes at t+50
		// at the final point.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, ys[i], 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, ys[3], 0));
	}

	static String name(GridView grid, int i) {
		return ((GoodsBean) grid.getAdapter().getItem(i)).getName();
	}

	static void order(String pid, int count) {
		Backend.call("/index.php?s=/Api/Eshop/add_order", "gid=1&pid=" + pid + "&count=" + count);
	}

	/** The text of a view in the i-th order row that the list shows (after its header). */
	static String cell(ListView list, int i, int id) {
		// It indexes visible child views, so it holds only while the list is scrolled to its top
		// and the rows are on screen.
		return ((TextView) list.getChildAt(list.getHeaderViewsCount() + i).findViewById(id)).getText().toString();
	}

	static ListView orderList(MyProductList a, int rows) {
		// The PullToRefreshBase wraps the ListView that holds the order rows.
		ListView list = ((PullToRefreshBase<ListView>) a.findViewById(R.id.order_lists)).getRefreshableView();
		// The count includes two views besides the rows, the header among them. The wait also
		// needs layout to be finished and a row child present, so cell can read it.
		Backend.waitFor(() -> list.getCount() == rows + 2 && !list.isLayoutRequested() && list.getChildCount() > 1);
		return list;
	}

	@Test
	public void mallShowsGoodsLoadsMoreReloadsAndOpens() {
		Backend.reset(true);
		Mall mall = Robolectric.buildActivity(Mall.class).setup().get();
		View ptr = mall.findViewById(R.id.goods_grid);
		GridView grid = (GridView) ((PullToRefreshBase<?>) ptr).getRefreshableView();
		// The first page of the grid holds 8 goods.
		Backend.waitFor(() -> grid.getAdapter() != null && grid.getCount() == 8);
		assertEquals("车载充电器", name(grid, 0));
		// The grid is scrolled to its last item first, so that the upward pull counts as loading
		// more. The next page adds 2 goods.
		grid.setSelection(7);
		Backend.waitFor(() -> grid.getLastVisiblePosition() == 7);
		pull(ptr, -300);
		Backend.waitFor(() -> grid.getCount() == 10);
		assertEquals("行车记录仪", name(grid, 8));
		assertEquals("防冻液", name(grid, 9));
		grid.setSelection(9);
		Backend.waitFor(() -> grid.getLastVisiblePosition() == 9);
		pull(ptr, -300);
		// A further pull finds no more goods and shows a toast, and the count stays at 10.
		Backend.waitFor(() -> "没有更多商品了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, grid.getCount());
		grid.setSelection(0);
		// A pull down refreshes only when the grid is at its very top, so the wait checks both the
		// first position and the first child's top.
		Backend.waitFor(() -> grid.getFirstVisiblePosition() == 0 && grid.getChildAt(0).getTop() >= 0);
		pull(ptr, 300);
		// The refresh goes back to the first page of 8.
		Backend.waitFor(() -> grid.getCount() == 8);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent open = shadowOf(mall).getNextStartedActivity();
		assertEquals(ProductDetails.class.getName(), open.getComponent().getClassName());
		// Item 2 of the grid opens ProductDetails with ProductId 3.
		assertEquals("3", open.getStringExtra("ProductId"));
		mall.findViewById(R.id.my_order_button).performClick();
		assertEquals(MyProductList.class.getName(), next(mall));
	}

	@Test
	public void productIsShownAndItsQuantityOrdered() {
		Backend.reset(true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class).putExtra("ProductId", "2");
		ProductDetails d = Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
		Backend.waitFor(() -> text(d, R.id.product_name).equals("玻璃水"));
		assertEquals("¥12", text(d, R.id.product_price));
		WebView web = (WebView) d.findViewById(R.id.content_webview_uwesn);
		assertEquals("<h3>玻璃水</h3><p>四季通用，去污防冻。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		ImageView picture = (ImageView) d.findViewById(R.id.product_image);
		Backend.waitFor(() -> picture.getDrawable() != null);
		Button minus = (Button) d.findViewById(R.id.decrease_button);
		int grey = d.getResources().getColor(R.color.decreade_button_bg);
		int on = d.getResources().getColor(R.color.decreade_button_enabled);
		// The count starts at 1, where the minus button is not clickable.
		assertFalse(minus.isClickable());
		d.findViewById(R.id.increase_button).performClick();
		d.findViewById(R.id.increase_button).performClick();
		// Two increases from 1 give 3 and turn minus on, with the enabled colour.
		assertEquals("3", text(d, R.id.count));
		assertTrue(minus.isClickable());
		assertEquals(on, ((ColorDrawable) minus.getBackground()).getColor());
		minus.performClick();
		assertEquals("2", text(d, R.id.count));
		assertTrue(minus.isClickable());
		minus.performClick();
		assertEquals("1", text(d, R.id.count));
		assertFalse(minus.isClickable());
		// Back at 1, minus is disabled again and turns grey.
		assertEquals(grey, ((ColorDrawable) minus.getBackground()).getColor());
		d.findViewById(R.id.increase_button).performClick();
		// At a count of 2, the buy click opens a confirm dialog that shows the quantity.
		d.findViewById(R.id.buy_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("购买数量：2", message(dialog));
		confirm(dialog);
		Backend.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
		ListView list = orderList(Robolectric.buildActivity(MyProductList.class).setup().get(), 1);
		assertEquals("玻璃水", cell(list, 0, R.id.order_name));
		assertEquals("×2", cell(list, 0, R.id.order_count));
		// The total is the price times the count, so ¥12 × 2 gives ¥24.
		assertEquals("¥24", cell(list, 0, R.id.order_total));
		assertEquals("待发货", cell(list, 0, R.id.order_state));
	}

	@Test
	public void orderCalledOffIsNotSentAndARefusalIsShown() throws Exception {
		Backend.reset(true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class).putExtra("ProductId", "2");
		ProductDetails d = Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
		d.findViewById(R.id.buy_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The main looper is idled so that the dismissal has taken effect before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// After reset(false) the confirmed order is refused with a toast, and show_order for gid 1
		// lists no orders.
		Backend.reset(false);
		d = Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
		d.findViewById(R.id.buy_button).performClick();
		confirm((AlertDialog) ShadowDialog.getLatestDialog());
		Backend.waitFor(() -> "商户不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, Backend.object("/index.php?s=/Api/Eshop/show_order", "gid=1&page=1&count=6").getJSONArray("data").length());
	}

	@Test
	public void ordersAreCancelledDeletedAndPagedOnRefresh() {
		Backend.reset(true);
		// Newest orders come first, so row 0 is product 3 bought twice, at ¥50.
		order("1", 1);
		order("3", 2);
		MyProductList a = Robolectric.buildActivity(MyProductList.class).setup().get();
		ListView list = orderList(a, 2);
		assertEquals("洗车液", cell(list, 0, R.id.order_name));
		assertEquals("¥50", cell(list, 0, R.id.order_total));
		// Child 1 is row 0 here, just below the single header.
		list.getChildAt(1).findViewById(R.id.order_cancel).performClick();
		Backend.waitFor(() -> cell(list, 0, R.id.order_state).equals("已取消"));
		assertEquals("待发货", cell(list, 1, R.id.order_state));
		list.getChildAt(1).findViewById(R.id.order_cancel).performClick();
		// An order that is already cancelled can't be cancelled again, and the server answers with
		// a toast.
		Backend.waitFor(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
		list.getChildAt(1).findViewById(R.id.order_delete).performClick();
		// Deleting the cancelled order leaves one order, for product 1.
		orderList(a, 1);
		assertEquals("车载充电器", cell(list, 0, R.id.order_name));
		// Six more orders for products 4 to 9 make seven in all. After the refresh a page shows
		// six, newest first, so row 0 is product 9.
		for (int i = 4; i <= 9; i++) {
			order("" + i, 1);
		}
		pull(a.findViewById(R.id.order_lists), 300);
		orderList(a, 6);
		assertEquals("行车记录仪", cell(list, 0, R.id.order_name));
	}

	@Test
	public void memberCardListsTheShopsCombosAndClosesItsDialog() {
		Backend.reset(true);
		MemberCard card = Robolectric.buildActivity(MemberCard.class).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		// MemberCard shows its loading dialog at once and closes it when the combos arrive.
		assertEquals("正在加载信息,请稍等...", shadowOf((AlertDialog) loading).getMessage().toString());
		ListView list = (ListView) card.findViewById(R.id.card_list);
		Backend.waitFor(() -> list.getAdapter() != null);
		assertFalse(loading.isShowing());
		assertEquals(2, list.getCount());
		assertEquals("保养季卡", ((ComboBean) list.getItemAtPosition(1)).getName());
		// With reset(false) the load is refused: the dialog closes, the toast is shown and no
		// adapter is set.
		Backend.reset(false);
		card = Robolectric.buildActivity(MemberCard.class).setup().get();
		Dialog failing = ShadowDialog.getLatestDialog();
		Backend.waitFor(() -> !failing.isShowing());
		assertEquals("商户不存在", ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) card.findViewById(R.id.card_list)).getAdapter());
	}
}
