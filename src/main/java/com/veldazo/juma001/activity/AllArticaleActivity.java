/*
 * Shows the session user's own articles in a pull-to-refresh list, loaded page by page over HTTP,
 * and lets a tapped article be opened or deleted. loadArticleList builds the request from
 * pageIndex, pageSize, lastId and the session user id, and passes the reply to
 * articleListCallback. Pulling down (a) restarts at page 1, and an idle scroll that reaches the
 * last row requests the next page while canLoadMore is set. A row tap opens an action sheet whose
 * listener holds the row position. deleteArticle and enableLoadMore are static and take the
 * activity as a parameter.
 */
package com.veldazo.juma001.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.i;
import com.handmark.pulltorefresh.library.l;
import com.umeng.analytics.MobclickAgent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.adapter.ArticleAdapter;
import com.veldazo.juma001.util.NetworkUtil;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.model.Article;
import com.veldazo.juma001.model.ArticleList;
import com.veldazo.juma001.model.BaseRespOfInt;
import com.veldazo.juma001.widget.ActionSheet;
import com.veldazo.juma001.widget.LoadingDialog;
import com.veldazo.juma001.widget.NetWorkErrorLayout;
import com.veldazo.juma001.widget.SheetColor;

import net.http.HttpClient;
import net.http.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的文章列表：分页加载、下拉刷新与删除
 */
public class AllArticaleActivity extends BaseActivity implements
        android.view.View.OnClickListener, OnScrollListener, OnItemClickListener ,l<ListView> {


    /**
     * Shown only in onCreate's network branch, just before the first page is requested.
     */
    LoadingDialog loadingDialog;
    PullToRefreshListView listView;
    ArticleAdapter adapter;

    NetWorkErrorLayout errorLayout;
    /**
     * deleteArticle reads the article id from this list by row position, so its order must match
     * the rows shown.
     */
    List<Article> articles = new ArrayList<Article>();

    /**
     * Starts at 1, rises by one for each next-page load and returns to 1 on pull-down.
     */
    int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Sent as lastid; this class only ever resets it to 0, in a().
     */
    int lastId = 0;
    /**
     * Stops a next-page request: cleared in onScrollStateChanged and set again by enableLoadMore
     * or a().
     */
    boolean canLoadMore = true;
    /**
     * 请求回调
     */
    ResponseCallback<ArticleList> articleListCallback = new ArticleListCallback(
            this);


    /**
     * 删除文章
     */
    int selectedPosition = 0; // 待删除文章的位置
    /**
     * A field so the static deleteArticle can reach it through the activity argument.
     */
    ResponseCallback<BaseRespOfInt> deleteCallback = new DeleteCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allarticle);
        setTitleRes(R.string.journal);

        // 列表
        listView = (PullToRefreshListView) this.findViewById(R.id.listview_allpatient);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.a((l) this);

        listView
                .a(i.f);
        listView.h()
                .a(getResources().getDrawable(R.drawable.app_icon));
        // 网络错误提示
        errorLayout = (NetWorkErrorLayout) this.findViewById(R.id.netErrorLayout);
        listView.setOnItemClickListener(this);

        loadingDialog = new LoadingDialog(this, "");

        // With no network nothing is requested; the error layout's retry listener is given this
        // activity instead.
        if (NetworkUtil.isNetworkAvailable(this)) {
            // 有网络加载网络
            loadingDialog.show();
            loadArticleList();
        } else {
            // 没有网络，显示错误提示并可重试
            errorLayout.showWithRetry(new RetryListener(this));
        }

        // 友盟事件分析
        MobclickAgent.onEvent(this, "mysrticle_activity");
    }

    // 删除指定位置的文章
    static void deleteArticle(AllArticaleActivity activity, int position) {
        // selectedPosition holds only the most recent delete request, so a second delete sent
        // before the first replies overwrites it.
        activity.selectedPosition = position;
        HashMap<String, String> params = new HashMap<String, String>();
        // A position outside the articles list makes get throw IndexOutOfBoundsException before
        // any request is sent.
        params.put("articleid", activity.articles.get(position).getArticleid());
        params.put("authorid", UserSession.getInstance(activity).getUserId());
        HttpClient.with(activity).load("https://203.0.113.1:8443/JumaServer/deletearticle.do")
                .as(BaseRespOfInt.class).params(params).execute(activity.deleteCallback);
    }

    // 允许继续加载下一页
    static void enableLoadMore(AllArticaleActivity activity) {
        activity.canLoadMore = true;
    }

    final void loadArticleList() {
        String url = "https://203.0.113.1:8443/JumaServer/getmyarticlelist?pageindex={0}&pagesize={1}&lastid={2}&userid={3}";
        // Each placeholder is replaced by plain text: pageIndex 2, pageSize 10 and lastId 0 give
        // pageindex=2&pagesize=10&lastid=0&userid= followed by the session user id.
        url = url.replace("{0}", String.valueOf(pageIndex)).replace("{1}", String.valueOf(pageSize))
                .replace("{2}", String.valueOf(lastId)).replace("{3}", UserSession.getInstance(this).getUserId());
        // All parameters travel in the query string, so no form params are passed.
        HttpClient.with(this).load(url).as(ArticleList.class).params((Map<String, String>) null)
                .execute(articleListCallback);
    }

    public void onClick(View v) {


    }

    // 下拉刷新
    @Override
    public final void a() {
        // Pull-down starts paging over from page 1 with lastId 0 and allows further next-page
        // loads again.
        pageIndex = 1;
        lastId = 0;
        canLoadMore = true;
        loadArticleList();

    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();

    }

    @Override
    public void onRightClick() {
        super.onRightClick();

    }

    @Override
    public void exit() {
        super.exit();

    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Only fires when the final row is visible: with 12 rows, getCount() - 1 is 11, so
                // the last visible position must be 11.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (canLoadMore) {
                        // The flag is cleared before the request so repeated idle events at the
                        // bottom cannot fire overlapping page loads; enableLoadMore sets it back.
                        canLoadMore = false;
                        // The page number is advanced before the request, so page 1 is followed by
                        // a request for pageindex=2.
                        pageIndex = pageIndex + 1;
                        loadArticleList();
                    }
                }

                break;

        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Both sheet items share one listener built with the tapped position.
        ActionSheet as = new ActionSheet(this);
        ArticleActionListener listener = new ArticleActionListener(this,
                position);
        as.builder().setTitle(getString(R.string.select_use_doc)).setCancelable()
                .setCanceledOnTouchOutside();

        as.addSheetItem(getString(R.string.detail), SheetColor.Blue, listener);
        as.addSheetItem(getString(R.string.remove_sheet_item), SheetColor.Blue, listener);
        as.show();
    }

    /**
     * Sets the session's head image URL and nickname on every article passed in, since these are
     * the session user's own articles; an empty list changes nothing.
     */
    public void setArticleUserInfo(List<Article> articles) {

        for (int i = 0; i < articles.size(); i++) {
            Article a = articles.get(i);
            a.setHeadimageurl(UserSession.getInstance(this).getHeadImageUrl());
            a.setNikename(UserSession.getInstance(this).getNickname());
        }

    }
}
