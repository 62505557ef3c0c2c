// Stand-in for the Baidu location SDK's request options: kept as set; openGps decides whether GPS fixes count.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps, poiExtraInfo, cacheDisabled;
	String serviceName, addrType;
	int scanSpan, priority, poiNumber;

	public void setOpenGps(boolean openGps) { this.openGps = openGps; }

	public void setServiceName(String serviceName) { this.serviceName = serviceName; }

	public void setPoiExtraInfo(boolean poiExtraInfo) { this.poiExtraInfo = poiExtraInfo; }

	public void setAddrType(String addrType) { this.addrType = addrType; }

	public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

	public void setPriority(int priority) { this.priority = priority; }

	public void setPoiNumber(int poiNumber) { this.poiNumber = poiNumber; }

	public void disableCache(boolean disable) { this.cacheDisabled = disable; }
}
