/*
 * Builds a message centre with two swipeable pages, comments and likes, inside a ViewPager whose
 * tab indicator follows the scroll position. onCreate builds the views, then either shows a
 * loading dialog when the network is up or shows an error layout with a retry listener. It also
 * clears the stored unread-message preferences. A reply written in another screen comes back
 * through onActivityResult (request 7, result 8) and is posted together with the message currently
 * selected in the comment page, with the response going to replyCallback.
 */
package com.veldazo.juma001.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.model.Comment;
import com.veldazo.juma001.model.CommentUserMessage;
import com.veldazo.juma001.util.NetworkUtil;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.LoadingDialog;
import com.veldazo.juma001.widget.NetWorkErrorLayout;
import com.veldazo.juma001.widget.SimpleViewPagerIndicator;
import com.veldazo.juma001.widget.UserMessageCommentLayout;
import com.veldazo.juma001.widget.UserMessageLikeLayout;
import net.http.HttpClient;
import net.http.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserMessageActivity extends BaseActivity implements OnPageChangeListener {

	private SimpleViewPagerIndicator viewPagerIndicator;
	private ViewPager viewPager;
	//内容
	private UserMessageCommentLayout commentLayout;
	private UserMessageLikeLayout likeLayout;
	String[] pageTitles = null;
	private List<LinearLayout> pageLayouts = null;
	public NetWorkErrorLayout networkErrorLayout;
	public LoadingDialog loadingDialog;
	
	/**
	 * Both callbacks are built once per instance with this activity; reply responses from
	 * onActivityResult are handled by replyCallback.
	 */
	ResponseCallback<Comment> replyCallback = new ReplyCallback( UserMessageActivity.this);
	ResponseCallback<Comment> commentCallback = new CommentLoadCallback(UserMessageActivity.this);	
	
	/**
	 * 初始化控件
	 */
	@SuppressLint("InflateParams")
	final void initViews() {
		//网络问题页面
		this.networkErrorLayout = (NetWorkErrorLayout) findViewById(R.id.activity_user_message_error);
		// Must run after setContentView, because every view here is looked up in that layout.
		this.viewPagerIndicator = (SimpleViewPagerIndicator) findViewById(R.id.activity_user_message_viewpager_indicator);
		this.viewPager = (ViewPager) findViewById(R.id.activity_user_message_viewpager);
		//主页面
		pageTitles = getResources().getStringArray(R.array.activity_user_message_tab_titles);
		this.viewPagerIndicator.setTitles( pageTitles);
		this.viewPagerIndicator.setViewPager(viewPager);
		// Titles come in string-array order and pages are added as comment then like, so tab 0
		// pairs with the comment page and tab 1 with the like page.
		this.pageLayouts = new ArrayList<LinearLayout>();
		// Inflated with no parent; each layout's root must be the matching custom type or the cast
		// fails.
		this.commentLayout = (UserMessageCommentLayout) LayoutInflater.from(this).inflate(R.layout.fragment_user_message_comment, null);
		this.likeLayout = (UserMessageLikeLayout) LayoutInflater.from(this).inflate(R.layout.fragment_user_message_like, null);
		this.pageLayouts.add(commentLayout);
		this.pageLayouts.add(likeLayout);
		UserMessagePagerAdapter commentPageAdapter = new UserMessagePagerAdapter( this, this.pageLayouts);
		this.viewPager.setAdapter( commentPageAdapter);
		// Scroll events come back to this activity, which forwards them to the indicator.
		this.viewPager.setOnPageChangeListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,	Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 7 with result 8 posts a reply. The data must carry "result_content", and
		// the comment page must have a selected message.
		if(requestCode == 7 && resultCode == 8){
			CommentUserMessage selectedMessage = this.commentLayout.getSelectedMessage();
			String replyString = data.getStringExtra("result_content");
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("articleid", selectedMessage.getArticleid());
			paramsMap.put("replyobserverid", UserSession.getInstance(this.getBaseContext()).getUserId());
			paramsMap.put("replycontent", replyString);
			paramsMap.put("commentid", selectedMessage.getId());
			paramsMap.put("replyname", UserSession.getInstance(this.getBaseContext()).getNickname());
			paramsMap.put("type", String.valueOf(selectedMessage.getType()));
			// Types 1 and 2 add the same three fields describing the replied-to message; any other
			// type posts without forid, replyforname or replyforcontent.
			if( selectedMessage.getType() == 1){
				paramsMap.put("forid",selectedMessage.getObserverid());
				paramsMap.put("replyforname",selectedMessage.getNikename());
				paramsMap.put("replyforcontent",selectedMessage.getContent());
			}else if( selectedMessage.getType()==2){
				paramsMap.put("forid",selectedMessage.getObserverid());
				paramsMap.put("replyforname",selectedMessage.getNikename());
				paramsMap.put("replyforcontent",selectedMessage.getContent());
			}
			HttpClient.with(getBaseContext())
					.load("https://203.0.113.10:8443/JumaServer/messagereply.do")
					.as(Comment.class)//返回类型
					.params( paramsMap )
					.execute(replyCallback);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_message);
		setTitleRes(R.string.title_user_message_center);
		initViews();
		//loading
		loadingDialog = new LoadingDialog(this, "");
		//检测网络
		if (NetworkUtil.isNetworkAvailable(this)) {
			loadingDialog.show();
		}else{
			// When offline, the error layout shows with a RetryListener bound to this activity
			// instead of the loading dialog.
			networkErrorLayout.showWithRetry( new RetryListener(this));
		}
		//标记已读
		if( this!=null) {
			// Clearing this preference file on open treats every message as read.
			PrefsStore pStore = new PrefsStore( this, "com_veldazo_juma001_unreadmessage");
			pStore.clear( this);
		}
		
		MobclickAgent.onEvent(this, "community_content_share_click");
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Passes both the page index and the fraction scrolled, so halfway from page 0 to page 1
		// arrives as position 0 with offset 0.5.
		viewPagerIndicator.setScrollPosition( position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
	}
}
