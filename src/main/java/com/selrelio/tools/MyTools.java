/*
 * Holds platform, popup, wheel and timing flags in one lazily created instance that getIntance
 * returns. Other members are plain getters and setters. The two time getters are the exception:
 * they turn stored milliseconds into whole seconds and return 0 for any negative value.
 */
package com.selrelio.tools;

public class MyTools 
{
	
	/**
	 * Shared instance, created on the first getIntance call and returned by every later call.
	 */
	static MyTools myTools;
	
	private boolean isHuaWei;
	/**判断是否是小米*/
	private boolean isXiaoMi=false;
	/**判断 领取是否成功*/
	private boolean isLingQu=false;
	/**判断全平台首次*/
	private boolean isQuanPingKouFei=false;
	/**判断转盘抽奖成功*/
	private boolean isZhuanPan=false;
	/**界面转盘抽奖成功状态*/
	private boolean isMainScreenZhuanPan=false;
	/**载入时间*/
	private int loadTime=0;
	/**转盘时间*/
	private int zhuanpanTime=0;
	
	private int giftType=0;
	
	private int rndGift=0;
	
	/**
	 * Starts true, so isPopgift reports true until setPopgift(false) is called.
	 */
	private boolean popgift=true;
	
	private int priceType=0;
	
	private boolean xinshoubaoxiangprice=false;
	
	public static MyTools getIntance(){
		if(myTools!=null) {return myTools;}
		myTools=new MyTools();
		return myTools;
	}
	
	public int getGiftType() {
		return giftType;
	}
	
	/**
	 * Integer division truncates, so 2500 gives 2. Any negative value divides to 0 or below and is
	 * returned as 0, e.g. -2500 gives -2 and then 0.
	 */
	public int getLoadTime()
	{
		if(loadTime/1000>=0)
		return loadTime/1000;
		else return 0;
	}

	public boolean getMainScreenZhuanPan()
	{
		return isMainScreenZhuanPan;
	}

	public int getPriceType() {
		return priceType;
	}
	
	public int getRndGift() {
		return rndGift;
	}
	
	public int getZhuanpanTime() {
		if(zhuanpanTime/1000>=0)
		return zhuanpanTime/1000;
		else return 0;
	}
	
	public boolean isHuaWei() {
		return isHuaWei;
	}

	public boolean isLingQu() {
		return isLingQu;
	}
	
	/**
	  * 判断是否在弹窗处于用户操作状态以支持弹窗事件
	 * @return
	 */
	public boolean isPopgift() {
		return popgift;
	}
	
	public boolean isQuanPingKouFei() {
		return isQuanPingKouFei;
	}
	
	public boolean isXiaoMi() {
		return isXiaoMi;
	}
	
	public boolean isXinshoubaoxiangprice() {
		return xinshoubaoxiangprice;
	}
	
	public boolean isZhuanPan()
	{
		return isZhuanPan;
	}
	
	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}
	
	public void setHuaWei(boolean isHuaWei) {
		this.isHuaWei = isHuaWei;
	}

	public void setLingQu(boolean isLingQu) {
		this.isLingQu = isLingQu;
	}
	
	/**
	 * Stored in milliseconds, as getLoadTime expects, so 2500 is later reported as 2.
	 */
	public void setLoadTime(int loadTime) {
		this.loadTime = loadTime;
	}
	public void setMainScreenZhuanPan(boolean isMainScreenZhuanPan)
	{
		this.isMainScreenZhuanPan=isMainScreenZhuanPan;
	}
	
	 /**
	  *  设置是否在弹窗处于用户操作状态以支持弹窗事件
	 * @param popgift
	 */
	public void setPopgift(boolean popgift) {
		this.popgift = popgift;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}
	
	public void setQuanPingKouFei(boolean isQuanPingKouFei) {
		this.isQuanPingKouFei = isQuanPingKouFei;
	}

	public void setRndGift(int rndGift) {
		this.rndGift = rndGift;
	}
	
	public void setXiaoMi(boolean isXiaoMi) {
		this.isXiaoMi = isXiaoMi;
	}
	
	public void setXinshoubaoxiangprice(boolean xinshoubaoxiangprice) {
		this.xinshoubaoxiangprice = xinshoubaoxiangprice;
	}
	public void setZhuanPan(boolean isZhuanPan)
	{
		this.isZhuanPan=isZhuanPan;
	}
	/**
	 * Uses the same millisecond convention as setLoadTime, read back in seconds by
	 * getZhuanpanTime.
	 */
	public void setZhuanpanTime(int zhuanpanTime) {
		this.zhuanpanTime = zhuanpanTime;
	}
}
