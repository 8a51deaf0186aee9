/*
 * Holds the fields of one purchase request as strings: product identifiers and text, amount,
 * notify URI, transaction and order numbers, signature data, player details, and a numeric rate.
 * It is the data object passed to SDKDelegateInterface.buy. Apart from the two fixed-value
 * getters, the class only stores and returns values. It does no parsing, validation or signing.
 */
package com.peltetro.sdkInterface;

public class GoodItemInfo {

	private String productId;
	private String productBag;
	private String productLay;
	private String productPos;
	private String productName;
	private String productDes;
	/**
	 * Kept as text rather than a number. Nothing here parses it or checks its range, so the
	 * caller's format (for example "6.99" versus "699") is what the receiving delegate sees.
	 */
	private String moneyAmount;

	private String notifyUri;
	private String accessKey;
	private String transNo;
	private String gamePid;

	/**
	 * Both the signature and its type are stored exactly as supplied. This class neither computes
	 * nor verifies them, so whoever fills the object must set them to match the other fields.
	 */
	private String sign;
	private String sign_type;
	private String appOrderId;

	private String throughCargo;
	private String createTime;
	private String playerLevel;
	private String kid;

	private String gameUserName;
	/**
	 * Defaults to 1 and changes only through setRate.
	 */
	private int rate = 1;

	public String getAccessKey() {
		return accessKey;
	}

	/**
	 * Returns an empty string whatever the object's state, never null, so callers can concatenate
	 * or send it without a null check.
	 */
	public String getAppExt1() {
		return "";
	}

	/**
	 * Like getAppExt1, this always yields "", independent of any field.
	 */
	public String getAppExt2() {
		return "";
	}

	public String getAppOrderId() {
		return appOrderId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getGamePid() {
		return gamePid;
	}

	public String getGameUserName() {
		return gameUserName;
	}

	public String getKid() {
		return kid;
	}

	public String getMoneyAmount() {
		return moneyAmount;
	}

	public String getNotifyUri() {
		return notifyUri;
	}

	public String getPlayerLevel() {
		return playerLevel;
	}

	public String getProductBag() {
		return productBag;
	}

	public String getProductDes() {
		return productDes;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductLay() {
		return productLay;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPos() {
		return productPos;
	}

	public String getSign() {
		return sign;
	}

	public String getSign_type() {
		return sign_type;
	}

	public String getThroughCargo() {
		return throughCargo;
	}

	public String getTransNo() {
		return transNo;
	}

	/**
	 * Each setter stores the given reference without checks. A null passed in is kept and later
	 * returned by the matching getter.
	 */
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setGamePid(String gamePid) {
		this.gamePid = gamePid;
	}

	public void setGameUserName(String gameUserName) {
		this.gameUserName = gameUserName;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public void setPlayerLevel(String playerLevel) {
		this.playerLevel = playerLevel;
	}

	public void setProductBag(String productBag) {
		this.productBag = productBag;
	}

	public void setProductDes(String productDes) {
		this.productDes = productDes;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductLay(String productLay) {
		this.productLay = productLay;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPos(String productPos) {
		this.productPos = productPos;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public void setThroughCargo(String throughCargo) {
		this.throughCargo = throughCargo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}
}
