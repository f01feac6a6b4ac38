/*
 * Carries one purchase order: the partner order id, product, currency name, price, exchange ratio,
 * extension text and the role it is for. It renders all of them as labelled lines for debug
 * logging.
 */
package com.pelmevan.msdk.api;

import android.util.Log;

public class DSOrderBean {

	private String cpOrderID;//合作方订单号(必填)
	private String productName;//商品名称（必填）
	private String coinName;//货币名称(可选)
	private float price;//金额(必填)
	/**
	 * Stays 10 unless setRatio is called.
	 */
	private int ratio=10;//兑换比率(必填默认10 )
	private String cpExt;//扩展信息(厂家自定义信息，可选)
	private DSRoleBean roleInfo;//登录游戏实体类
	
	
	public String getCpOrderID() {
		return cpOrderID;
	}
	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getCoinName() {
		return coinName;
	}
	public void setCoinName(String coinName) {
		this.coinName = coinName;
	}
	public String getCpExt() {
		return cpExt;
	}
	public void setCpExt(String cpExt) {
		this.cpExt = cpExt;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public int getRatio() {
		return ratio;
	}
	public void setRatio(int ratio) {
		this.ratio = ratio;
	}
	
	public DSRoleBean getRoleInfo() {
		return roleInfo;
	}
	public void setRoleInfo(DSRoleBean roleInfo) {
		this.roleInfo = roleInfo;
	}

	@Override
	public String toString() {
		String cpOrderID="  doid="+this.getCpOrderID()+"\n";//合作方订单号(必填)
		String productName="  dpt="+this.getProductName()+"\n";//商品名称（必填）
		String coinName="  dcn="+this.getCoinName()+"\n";//货币名称(可选)
		// price is a float, so it prints in float form, e.g. "6.0" for a price of 6.
		String price="  dmoney="+this.getPrice()+"\n";//金额(必填)
		String ratio="  dradio="+this.getRatio()+"\n";//兑换比率(必填默认10 )
		String cpExt="  dext="+this.getCpExt()+"\n";//扩展信息(厂家自定义信息，可选)
		
		// getRoleInfo() is used without a check, so roleInfo must be set before toString or debug
		// runs, or a NullPointerException is thrown.
		String serverId="  dsid="+this.getRoleInfo().getServerId()+"\n";//区服id，非serverName，或许不一样；
		String serverName="  dsname="+this.getRoleInfo().getServerName()+"\n";//区服名称;
		String roleId="  drid="+this.getRoleInfo().getRoleId()+"\n";//角色id;
		String roleName="  drname="+this.getRoleInfo().getRoleName()+"\n";//角色名称;
		String roleLevel="  drlevel="+this.getRoleInfo().getRoleLevel()+"\n";//角色等级
		// Each piece starts with two spaces and ends with a newline, so the output has one
		// key=value pair per line.
		return cpOrderID+productName+coinName+price+ratio+cpExt
				
				+serverId+serverName+roleId+roleName+roleLevel;

	}
	

	public void debug(){
		// Logs the whole toString output under the tag "DS".
		Log.d("DS", toString());
	}
}
