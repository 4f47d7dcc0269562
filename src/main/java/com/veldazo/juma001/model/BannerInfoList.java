/*
 * Wraps a single List of BannerInfo, null until set and stored by reference.
 */
package com.veldazo.juma001.model;

import java.util.List;

public class BannerInfoList {

	private List<BannerInfo> bannerlist;

	public List<BannerInfo> getBannerlist() {
		return bannerlist;
	}

	public void setBannerlist(List<BannerInfo> bannerlist) {
		this.bannerlist = bannerlist;
	}

	/**
	 * Relies on the list's own toString for the elements, so a null list prints as null.
	 */
	@Override
	public String toString() {
		return "BannerInfoList [bannerinfolist=" + bannerlist + "]";
	}

}
