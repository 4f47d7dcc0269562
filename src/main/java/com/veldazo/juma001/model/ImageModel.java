/*
 * Holds a folder name, a single image path and an int image count with no checks, so the count can
 * be any int and this code does not tie the path to the folder.
 */
package com.veldazo.juma001.model;

public class ImageModel {
	private String folderName;

	private String topImagePath;

	private int imageCounts;

	public String getFolderName() {
		return folderName;
	}

	public int getImageCounts() {
		return imageCounts;
	}

	public String getTopImagePath() {
		return topImagePath;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}
}
