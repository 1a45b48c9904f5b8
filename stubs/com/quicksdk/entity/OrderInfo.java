/* Stand-in for QuickSDK, the channel SDK (sign-in and billing) that no registry serves: only what the project calls. */
package com.quicksdk.entity;

/** Holds what its setters are given. */
public class OrderInfo {
	public String cpOrderID, goodsName, goodsID, extrasParams;
	public int count;
	public double amount;

	public void setCpOrderID(String v) { cpOrderID = v; }
	public void setGoodsName(String v) { goodsName = v; }
	public void setCount(int v) { count = v; }
	public void setAmount(double v) { amount = v; }
	public void setGoodsID(String v) { goodsID = v; }
	public void setExtrasParams(String v) { extrasParams = v; }
}
