package com.veldazo.juma001.model;

import java.util.List;

/**
 * A page of a user's articles.
 */
public class ArticleList {

	/**
	 * No default: stays null until set, so check before iterating.
	 */
	private List<Article> articlelist;

	public List<Article> getArticlelist() {
		return articlelist;
	}

	public void setArticlelist(List<Article> articlelist) {
		this.articlelist = articlelist;
	}

}
