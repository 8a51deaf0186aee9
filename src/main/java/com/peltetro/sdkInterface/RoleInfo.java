/*
 * Holds a game character's profile as strings: id, name, level, kingdom, balance, VIP level,
 * alliance, creation time and server name. It is handed to SDKDelegateInterface.setRoleData. There
 * is no parsing or validation, so numeric values such as level or balance keep whatever text
 * format the caller supplies.
 */
package com.peltetro.sdkInterface;

public class RoleInfo {
	private String pid;
	private String playerName;
	private String playerLevel;
	private String kingdom;
	private String balance;
	private String vipLevel;
	private String allianceName;
	private String createTime;
	private String ServerName;

	public String getAllianceName() {
		return allianceName;
	}

	public String getBalance() {
		return balance;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getKingdom() {
		return kingdom;
	}

	public String getPid() {
		return pid;
	}

	public String getPlayerLevel() {
		return playerLevel;
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getServerName() {
		return ServerName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setKingdom(String kingdom) {
		this.kingdom = kingdom;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPlayerLevel(String playerLevel) {
		this.playerLevel = playerLevel;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	/**
	 * The field is ServerName with a capital S, so the assignment needs no "this." even though the
	 * parameter differs only in case.
	 */
	public void setServerName(String serverName) {
		ServerName = serverName;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

}
