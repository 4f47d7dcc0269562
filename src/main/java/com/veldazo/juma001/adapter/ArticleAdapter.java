/*
 * List adapter for articles, with one recycled item_article_old row each. A row shows the author's
 * avatar and nickname, the creation date, title and content, and a line joining the praise and
 * comment counts. Item ids come from each article's id, not its position.
 */
package com.veldazo.juma001.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.Article;
import com.veldazo.juma001.util.DateFormatter;

import net.http.HttpClient;

import java.util.List;

/**
 * 帖子列表：作者头像、昵称、时间、标题、内容和赞数、评论数。
 */
public class ArticleAdapter extends BaseAdapter {

	private final Context context;
	private final List<Article> articles;

	public ArticleAdapter(Context context, List<Article> articles) {
		this.context = context;
		this.articles = articles;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return articles.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so every view in it is set again below.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_article_old, parent, false);
		Article article = articles.get(position);
		ImageView avatar = (ImageView) view.findViewById(R.id.item_article_avatar_old);
		// The default image is set first, so a recycled row never keeps the previous author's
		// avatar, whether or not this article has an avatar URL.
		avatar.setImageResource(R.drawable.img_def_user);
		// The image load starts only for a non-empty URL; an empty or null URL keeps the default
		// image.
		if (!TextUtils.isEmpty(article.getHeadimageurl())) {
			HttpClient.with(context).load(article.getHeadimageurl()).asImage().into(avatar)
					.placeholder(R.drawable.img_def_user);
		}
		((TextView) view.findViewById(R.id.item_article_name_old)).setText(article.getNikename());
		((TextView) view.findViewById(R.id.item_article_time_old))
				.setText(DateFormatter.formatDate(article.getCreatetime()));
		((TextView) view.findViewById(R.id.item_article_title_old)).setText(article.getTitle());
		((TextView) view.findViewById(R.id.item_article_content_old)).setText(article.getContent());
		((TextView) view.findViewById(R.id.item_article_count_old)).setText(
				context.getString(R.string.article_praise_count_old, article.getPraisenum()) + "  "
						+ context.getString(R.string.article_comment_count_old, article.getCommentnum()));
		return view;
	}
}
