/*
 * Inherits everything from CancelOrderCallback: a toast, then refreshOrders on code "200".
 */
package com.ixnevio.lexicheshanghu.tab03;

/** del_order's reply to a row's delete: as quxiao_order's to a cancel. */
public class DeleteOrderCallback extends CancelOrderCallback {
	public DeleteOrderCallback(MyProductList list) { super(list); }
}
