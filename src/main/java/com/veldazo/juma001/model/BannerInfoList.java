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

	@Override
	public String toString() {
		// The label prints bannerinfolist, not bannerlist, so log text does not match the field
		// name.
		return "BannerInfoList [bannerinfolist=" + bannerlist + "]";
	}

}
