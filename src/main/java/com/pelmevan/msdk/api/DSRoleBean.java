/*
 * Mutable holder for one game role: server id and name, role id and name, level and balance, each
 * set through its own setter.
 */
package com.pelmevan.msdk.api;

public class DSRoleBean {

	private String serverId;//区服id
	private String serverName;//区服名称
	private String roleId;//角色id
	private String roleName;//角色名称
	/**
	 * A primitive int, so a role whose level was never set reads as 0.
	 */
	private int roleLevel;//角色等级
	/**
	 * Boxed Float, so it stays null until setBalance is called.
	 */
	private Float balance;//余额

	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public int getRoleLevel() {
		return roleLevel;
	}
	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}
	public void setBalance(Float balance) {
		this.balance = balance;
	}
}
