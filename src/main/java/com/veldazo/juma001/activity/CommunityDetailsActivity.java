/*
 * Shows one community post, passed in the launching intent as the "article_object" extra, with its
 * comments, praise and sharing. onCreate builds a header from the post's detail page, its images
 * and the avatars of users who praised it. It then loads the first comment page and records a
 * view. Each comment page is added to the raw records already received, regrouped by comment id
 * into CommentItems and shown through a CommentAdapter, with more pages fetched when the list is
 * scrolled to its end. New comments and replies are typed in InputActivity, started for a result,
 * and posted from onActivityResult; showReplyInput must store the reply target first. An action
 * sheet shares the post to WeChat chat, WeChat timeline, Weibo or QQ, and the activity itself is
 * the Weibo auth listener that saves the token.
 */
package com.veldazo.juma001.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.adapter.CommentAdapter;
import com.veldazo.juma001.util.AccessTokenStore;
import com.veldazo.juma001.util.NetworkUtil;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.model.Article;
import com.veldazo.juma001.model.BaseRespOfInt;
import com.veldazo.juma001.model.BaseRespOfString;
import com.veldazo.juma001.model.Comment;
import com.veldazo.juma001.model.CommentArray;
import com.veldazo.juma001.model.CommentItem;
import com.veldazo.juma001.model.PraiseList;
import com.veldazo.juma001.widget.ActionSheetDialog;
import com.veldazo.juma001.widget.ActionSheetListener;
import com.veldazo.juma001.widget.ContentHeaderLayout;
import com.veldazo.juma001.widget.HeaderImageLayout;
import com.veldazo.juma001.widget.LoadingDialog;
import com.veldazo.juma001.widget.NetWorkErrorLayout;
import net.http.HttpClient;
import net.http.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区详情界面
 * 
 */
public class CommunityDetailsActivity extends BaseActivity implements
		View.OnClickListener, WeiboAuthListener, IWeiboHandler.Response,
		SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

	/**
	 * Compared by identity in onClick to tell the share tap from the comment tap.
	 */
	private TextView shareButton;
	private TextView commentButton;

	/**
	 * Created in onCreate and used by share items 1 and 2, which first check that WeChat is
	 * installed.
	 */
	IWXAPI wxApi;

	//新浪认证类
	AuthInfo weiboAuthInfo;
	//新浪认证
	SsoHandler ssoHandler;
	/**
	 * Reloaded from AccessTokenStore on every Weibo share tap and replaced by the token parsed in
	 * onComplete.
	 */
	Oauth2AccessToken accessToken;
	//新浪Api
	IWeiboShareAPI weiboShareApi;
	
	//腾讯API
	Tencent tencentApi;

	/**
	 * Row layout handed in by showReplyInput and given back to adapter.showReply once the reply is
	 * accepted.
	 */
	LinearLayout commentLayout;
	
	/**
	 * Attached to the list as a header only when the first comment response arrives, and detached
	 * in onRefresh so that a reload can attach it again.
	 */
	ContentHeaderLayout headerLayout;
	/**
	 * Its scroll events drive paging through onScrollStateChanged.
	 */
	ListView listView;
	LoadingDialog loadingDialog;
	/**
	 * Shown with a retry action when the device is offline or a comment request fails, and hidden
	 * after any non-null comment response.
	 */
	NetWorkErrorLayout errorLayout;
	/**
	 * Every raw comment record received so far, across all pages; commentItems is regrouped from
	 * it on each page, so a reply row can join a comment that arrived on an earlier page.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	/**
	 * The list instance held by the adapter, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	List<CommentItem> commentItems = new ArrayList<CommentItem>();

	CommentAdapter adapter;

	/**
	 * Comment being replied to, set by showReplyInput and read when the reply text comes back.
	 */
	private Comment replyTarget;
	/**
	 * 1 means the reply is to a top-level comment and 2 means it is to a second-level reply; only
	 * these two values add the forid and replyfor fields to the request.
	 */
	private int replyType = 0;
	/**
	 * Position stored by showReplyInput and passed to adapter.showReply on success.
	 */
	int replyPosition;
	/**
	 * Position that deleteCommentCallback removes from the adapter.
	 */
	int commentPosition;

	/**
	 * 1-based page number. The scroll handler increments it before each next-page request,
	 * onRefresh sets it back to 1, and commentListCallback reads it to tell the first page from
	 * later ones.
	 */
	int pageIndex = 1;
	/**
	 * Blocks overlapping page requests. It is cleared when a next page is requested and set again
	 * only when a non-empty later page arrives, so an empty page stops paging until onRefresh.
	 */
	boolean canLoadMore = true;
	/**
	 * True until the first comment list arrives, so that an empty first response still attaches
	 * the header and adapter exactly once.
	 */
	boolean firstLoad = true;

	/**
	 * Alias of the activity, used inside anonymous classes where this would mean the inner object.
	 */
	CommunityDetailsActivity context = this;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
	}

	/**
	 * Request 1 with result 2 is a new comment, launched from onClick with result_type "1".
	 * Request 3 with result 4 is a reply, launched by showReplyInput with result_type "2". Every
	 * result, whatever its codes, is then passed to the SsoHandler so that a Weibo authorization
	 * started from the share sheet can finish.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == 2) {
			// The text typed in InputActivity.
			String message = data.getStringExtra("result_content");
			Article article = (Article) getIntent().getSerializableExtra("article_object");

			Map<String, String> map = new HashMap<String, String>();
			map.put("articleid", article.getArticleid());
			// The commenter's observer id and nickname come from the current session.
			map.put("commentobserverid", UserSession.from(this)
					.getObserverId());
			map.put("commentcontent", message);
			map.put("nikename", UserSession.from(this).getNickname());
			//社区帖子作者的ID
			map.put("forid", article.getAuthorid());

			// Posted asynchronously; addCommentCallback shows the Comment the server returns.
			HttpClient.with(context)
					.load("https://203.0.113.10:8443/JumaServer/addcomment").as(Comment.class)
					.params(map).callback(addCommentCallback);

			MobclickAgent.onEvent(this, "community_content_add_comment");
		} else if (requestCode == 3 && resultCode == 4) {
			// Target stored by showReplyInput before InputActivity was started.
			Comment commentForReply = replyTarget;
			String message = data.getStringExtra("result_content");
			Article article = (Article) getIntent().getSerializableExtra("article_object");

			Map<String, String> map = new HashMap<String, String>();
			map.put("articleid", article.getArticleid());
			map.put("replyobserverid", UserSession.from(this).getObserverId());
			map.put("replycontent", message);
			// The reply is filed under the top-level comment id for both reply types.
			map.put("commentid", commentForReply.getCommentid());
			map.put("replyname", UserSession.from(this).getNickname());
			
			//如果回复对象是评论
			if(replyType == 1){
				//评论者的ID
				map.put("forid", commentForReply.getCommentobserverid());
				//评论者昵称
				map.put("replyforname", commentForReply.getNikename());
				//评论内容
				map.put("replyforcontent", commentForReply.getCommentcontent());
			//如果回复的是二级评论
			} else if (replyType == 2){
				//二级评论的作者
				map.put("forid", commentForReply.getReplyobserverid());
				//二级评论的作者(被评论者)
				map.put("replyforname", commentForReply.getReplyername());
				//二级评论的内容
				map.put("replyforcontent", commentForReply.getReplycontent());
			}

			// Posted asynchronously; addReplyCallback places the returned reply in the stored row.
			HttpClient.with(context).load("https://203.0.113.10:8443/JumaServer/addreply.do")
					.as(Comment.class).params(map)
					.callback(addReplyCallback);

			MobclickAgent.onEvent(this, "community_content_add_replay");
		}
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Read only by tencentListener.onCancel, where the value 5 suppresses the cancel toast.
	 */
	int qqShareState = 1;  

	/**
	 * Handles three sources: the comment button, the share button and the header footer that
	 * toggles praise.
	 */
	@Override
	public void onClick(View v) {
		if (v == commentButton) {
			// Users who are not logged in are sent to SigninActivity without a result, so no
			// comment is posted.
			if(UserSession.isLoggedIn(context)){
				// Request code 1 is matched in onActivityResult.
				startActivityForResult(new Intent(this, InputActivity.class)
						.putExtra("result_type", "1"), 1);
				
				MobclickAgent.onEvent(this, "community_content_add_comment");
			} else {
				startActivity(new Intent(context, SigninActivity.class));
			}
		} else if (v == shareButton) {
			MobclickAgent.onEvent(this, "community_content_share_click");
			
			// The which values 1 to 4 are handled as WeChat chat, WeChat timeline, Weibo and QQ,
			// the same order in which the items are added below.
			ActionSheetListener listener = new ActionSheetListener() {
				@Override
				public void onItemClick(int which) {
					if (which == 1) {// 朋友
						Article article = (Article) getIntent().getSerializableExtra("article_object");
						// If WeChat is not installed, a long toast is shown and nothing is sent.
						if (!wxApi.isWXAppInstalled()) {
							Toast.makeText(CommunityDetailsActivity.this, 2131034415,
									Toast.LENGTH_LONG).show();
						} else {
							WXWebpageObject webpage = new WXWebpageObject();
							// The share link puts the article id in place of {0} and is passed
							// through HttpClient.localUrl.
							webpage.webpageUrl = HttpClient.localUrl("http://203.0.113.10:80/JumaServer/postshare.do?articleid={0}"
									.replace("{0}", article.getArticleid()));

							WXMediaMessage msg = new WXMediaMessage(webpage);
							msg.title = article.getTitle();
							msg.description = article.getContent();
							// The app launcher icon serves as the thumbnail.
							Bitmap thumb = BitmapFactory.decodeResource(
									getResources(), R.drawable.ic_launcher);
							msg.setThumbImage(thumb);

							SendMessageToWX.Req req = new SendMessageToWX.Req();
							// The current time in milliseconds labels this request.
							req.transaction = String.valueOf(System
									.currentTimeMillis());
							req.message = msg;
							// The scene is the only difference from branch 2: WXSceneSession sends
							// to a chat, while WXSceneTimeline posts to the timeline.
							req.scene = SendMessageToWX.Req.WXSceneSession;
							wxApi.sendReq(req);
						}
						
					} else if (which == 2) {// 朋友圈
						Article article = (Article) getIntent().getSerializableExtra("article_object");
						if (!wxApi.isWXAppInstalled()) {
							Toast.makeText(CommunityDetailsActivity.this, 2131034415,
									Toast.LENGTH_LONG).show();
						} else {
							WXWebpageObject webpage = new WXWebpageObject();
							webpage.webpageUrl = HttpClient.localUrl("http://203.0.113.10:80/JumaServer/postshare.do?articleid={0}"
									.replace("{0}", article.getArticleid()));

							WXMediaMessage msg = new WXMediaMessage(webpage);
							msg.title = article.getTitle();
							msg.description = article.getContent();
							Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
							msg.setThumbImage(thumb);

							SendMessageToWX.Req req = new SendMessageToWX.Req();
							req.transaction = String.valueOf(System.currentTimeMillis());
							req.message = msg;
							req.scene = SendMessageToWX.Req.WXSceneTimeline;
							wxApi.sendReq(req);
						}
					} else if (which == 3) {// 微博
						// 获取微博access_token
						accessToken = AccessTokenStore.load(getApplicationContext());
						// 判断accessToken是否有效
						if (!accessToken.isSessionValid()) {
							// With no valid token this tap only starts authorization and sends no
							// message; the result arrives in onComplete or onCancel on this
							// activity.
							ssoHandler.authorize(CommunityDetailsActivity.this);
						} else {
							Article article = (Article) getIntent().getSerializableExtra("article_object");
							// 分享文字
							WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
							// The Weibo message carries three parts: the title as text, the
							// launcher icon as an image, and a web page object that links to the
							// post.
							TextObject textObject = new TextObject();
							textObject.text = article.getTitle();
							weiboMessage.textObject = textObject;

							// 分享图片
							ImageObject imageObject = new ImageObject();
							BitmapDrawable bmpDraw = (BitmapDrawable) getResources()
									.getDrawable(R.drawable.ic_launcher);
							Bitmap bmp = bmpDraw.getBitmap();
							imageObject.setImageObject(bmp);
							weiboMessage.imageObject = imageObject;

							// 初始化网页对象
							WebpageObject mediaObject = new WebpageObject();
							// A random GUID identifies the web page object.
							mediaObject.identify = Utility.generateGUID();
							mediaObject.title = article.getTitle();
							mediaObject.description = article.getContent();
							mediaObject.setThumbImage(BitmapFactory
									.decodeResource(getResources(),
											R.drawable.ic_launcher));
							mediaObject.actionUrl = HttpClient.localUrl("http://203.0.113.10:80/JumaServer/postshare.do?articleid={0}".replace("{0}",
									article.getArticleid()));
							mediaObject.defaultText = "web page";
							weiboMessage.mediaObject = mediaObject;

							SendMultiMessageToWeiboRequest multiMessageRequest = new SendMultiMessageToWeiboRequest();
							multiMessageRequest.transaction = String
									.valueOf(System.currentTimeMillis());
							multiMessageRequest.multiMessage = weiboMessage;

							// All results of this send are passed to an inline listener whose
							// methods do nothing.
							weiboShareApi.sendRequest(
									CommunityDetailsActivity.this,
									multiMessageRequest, weiboAuthInfo, "",
									new WeiboAuthListener() {

										@Override
										public void onWeiboException(
												WeiboException arg0) {
										}

										@Override
										public void onComplete(Bundle bundle) {
										}

										@Override
										public void onCancel() {
										}
									});

						}
					} else if (which == 4) {// QQ
						// QQ share parameters are passed as Bundle keys: req_type 1, title,
						// summary, targetUrl, imageUrl and appName.
						Article article = (Article) getIntent().getSerializableExtra("article_object");
						Bundle qqParms = new Bundle();
						qqParms.putInt("req_type", 1);
						qqParms.putString("title", article.getTitle());// 标题
						qqParms.putString("summary", article.getContent());// 摘要
						qqParms.putString(
								"targetUrl",
								HttpClient.localUrl("http://203.0.113.10:80/JumaServer/postshare.do?articleid={0}".replace("{0}",
										article.getArticleid())));// 内容地址
						// 标题图片
						qqParms.putString("imageUrl", HttpClient.localUrl("http://203.0.113.10/img/ic_juma.png"));
						qqParms.putString("appName",
								getResources().getString(R.string.app_name));
						// The inline listener shows one toast for each of error, completion and
						// cancel; the tencentListener field is not used here.
						tencentApi.shareToQQ(CommunityDetailsActivity.this, qqParms, new IUiListener() {
							@Override
							public void onError(UiError arg0) {
								Toast.makeText(context, 2131034414, Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onComplete(Object arg0) {
								Toast.makeText(context, 2131034413, Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onCancel() {
								Toast.makeText(context, 2131034412, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			};

			ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
			ActionSheetDialog defaultsDialog = actionSheetDialog.withDefaults();
					
			getString(R.string.str_share_title);
			defaultsDialog.withTitle().setCancelable(false);
			
			actionSheetDialog.setCancelable(true);
			
			// All four items share the same listener, which tells them apart by the which index.
			actionSheetDialog.addItem(getString(R.string.str_wxfriend), getResources().getDrawable(R.drawable.btn_share_wxfriends), listener);
			actionSheetDialog.addItem(getString(R.string.str_wxfavorite), getResources().getDrawable(R.drawable.btn_share_wxfavorite), listener);
			actionSheetDialog.addItem(getString(R.string.str_weibo), getResources().getDrawable(R.drawable.btn_share_weibo), listener);
			actionSheetDialog.addItem(getString(R.string.str_qqfriend), getResources().getDrawable(R.drawable.btn_share_qq), listener);
			actionSheetDialog.show();

		}
		//点赞或者取消点赞
		else if (v == headerLayout.getFooterContainer()) {
			// Either adds or removes the current user's praise, depending on whether the article
			// holds a praise id.
			togglePraise();
		}
	}

	/**
	 * Order of setup: the header content and images load first, then the praise list request and
	 * click wiring, then the first comment page, the view count, and finally the share SDK
	 * clients.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_details);
		setTitleRes(R.string.community_details);
		setTitleRightIcon(0);

		Article article = (Article) getIntent().getSerializableExtra("article_object");

		listView = (ListView) findViewById(R.id.community_details_list);

		headerLayout = (ContentHeaderLayout) LayoutInflater.from(context)
				.inflate(R.layout.layout_community_details_header, null);

		// The header loads the post's detail page, with the article id in place of {0}.
		headerLayout.loadUrl(HttpClient.localUrl("http://203.0.113.10:80/JumaServer/getarticledetails.do?articleid={0}"
				.replace("{0}", article.getArticleid())));

		// 图片布局（绘制ImageView）
		LinearLayout imageContainer = headerLayout.getHeaderContainer();
		Article article1 = (Article) getIntent().getSerializableExtra("article_object");
		//如果帖子存在图片
		if (article1.getImageurl() != null
				&& article1.getImageurl().length() > 0) {

			String[] urls = article1.getImageurl().split(",");
			int count = urls.length;

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			//添加图片（通过HTTP请求异步加载）
			for (int i = 0; i < count; i++) {
				ImageView image = (ImageView) LayoutInflater.from(this)
						.inflate(R.layout.layout_image_view_item, null);

				HttpClient httpclient = HttpClient.with(this);

				// Splitting again on each pass gives the same name as urls[i].
				httpclient.load("https://203.0.113.10:8443/img/"
								+ article1.getImageurl().split(",")[i])
						.asImage()
						.into(image)
						.placeholder(R.drawable.ic_image_load)
						.error(R.drawable.ic_image_load);

				// Images go into the same header container that praiseListCallback later fills
				// with avatars.
				imageContainer.addView(image, param);
			}
		}

		// The footer works as the praise button, handled in onClick.
		headerLayout.getFooterContainer().setOnClickListener(this);

		errorLayout = (NetWorkErrorLayout) findViewById(R.id.error_layout);
		shareButton = (TextView) findViewById(R.id.share_button);
		commentButton = (TextView) findViewById(R.id.comment_button);

		// 拉取点赞列表
		Article article2 = (Article) getIntent().getSerializableExtra("article_object");

		// The URL carries the article id and the current user's observer id, with no form
		// parameters.
		HttpClient.with(context)
				.load("https://203.0.113.10:8443/JumaServer/getpraiselist?articleid={0}&praiserid={1}"
						.replace("{0}", article2.getArticleid()).replace("{1}",
								UserSession.from(context).getObserverId()))
				.as(PraiseList.class).params((Map<String, String>) null)
				.callback(praiseListCallback);

		listView.setOnScrollListener(this);

		shareButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);

		loadingDialog = new LoadingDialog(this, "");

		// While offline, the retry action checks connectivity again and does nothing until the
		// device is connected.
		if (NetworkUtil.isConnected(this)) {
			loadingDialog.show();
			loadComments(pageIndex);
		} else {
			errorLayout.showWithRetry(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkUtil.isConnected(CommunityDetailsActivity.this)) {
						loadingDialog.show();
						loadComments(pageIndex);
					}
				}
			});
		}

		// 添加话题浏览次数
		Article article3 = (Article) getIntent().getSerializableExtra("article_object");

		// Records one view of the post; addWatcherCallback ignores the reply.
		HttpClient.with(context)
				.load("https://203.0.113.10:8443/JumaServer/addwatcher?articleid={0}".replace("{0}",
						article3.getArticleid()))
				.as(BaseRespOfInt.class).params((Map<String, String>) null)
				.callback(addWatcherCallback);

		wxApi = WXAPIFactory.createWXAPI(this, "");
		// Weibo auth info with its redirect URL and the list of requested scopes.
		weiboAuthInfo = new AuthInfo(this, "",
				"https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(this, weiboAuthInfo);

		weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "");
		weiboShareApi.registerApp();
		// After the activity is recreated, any Weibo response in the launching intent is delivered
		// to onResponse.
		if (savedInstanceState != null) {
			weiboShareApi.handleWeiboResponse(getIntent(), this);
		}
		
		// The Tencent instance is created only once per activity instance.
		if(tencentApi==null){
			tencentApi = Tencent.createInstance("", this);
	    }
	}

	/**
	 * 请求点赞列表回调
	 */
	ResponseCallback<PraiseList> praiseListCallback = new ResponseCallback<PraiseList>() {
		// Adds one avatar view per praiser, in list order. A null or empty list adds nothing. A
		// null image URL leaves the inflated layout's own image; otherwise the default head is set
		// first and replaced when the download finishes.
		@Override
		public void onResponse(PraiseList data) {

			if (data != null && data.getPraiseList() != null
					&& data.getPraiseList().size() != 0) {

				LinearLayout headerContainer = headerLayout
						.getHeaderContainer();

				for (int i = 0; i < data.getPraiseList().size(); i++) {
					HeaderImageLayout image = (HeaderImageLayout) LayoutInflater
							.from(CommunityDetailsActivity.this).inflate(
									R.layout.layout_header_image_item, null);
					if (data.getPraiseList().get(i).getHeadimageurl() != null) {
						image.getImage().setImageResource(
								R.drawable.default_head);
						HttpClient.with(CommunityDetailsActivity.this)
								.load(data.getPraiseList().get(i)
										.getHeadimageurl()).asImage()
								.into(image.getImage())
								.placeholder(R.drawable.ic_author_head);
					}
					headerContainer.addView(image);
				}
			}
		}
	};

	/**
	 * 请求添加点赞回调
	 */
	ResponseCallback<BaseRespOfString> addPraiseCallback = new ResponseCallback<BaseRespOfString>() {
		@Override
		public void onResponse(BaseRespOfString data) {
			// A non-null response string is taken as the new praise id, which togglePraise later
			// checks to choose cancel.
			if (data != null && data.getRespString() != null) {
				Article article = (Article) getIntent().getSerializableExtra("article_object");

				Toast.makeText(getApplicationContext(),
						R.string.strpraise_success, Toast.LENGTH_SHORT).show();

				// praisenum is parsed with Integer.valueOf, so "7" becomes "8", and a non-numeric
				// value throws NumberFormatException.
				article.setPraiseid(data.getRespString());
				article.setPraisenum(String.valueOf(Integer.valueOf(
						article.getPraisenum()).intValue() + 1));

				headerLayout.setIcon(R.drawable.ic_praise_reverse);
			}
		}
	};

	/**
	 * 请求取消点赞回调
	 */
	ResponseCallback<BaseRespOfInt> cancelPraiseCallback = new ResponseCallback<BaseRespOfInt>() {
		// togglePraise has already reverted the local praise state, so this callback only shows a
		// toast when respInt is positive.
		@Override
		public void onResponse(BaseRespOfInt data) {
			if (data != null && data.getRespInt() > 0) {
				Toast.makeText(getApplicationContext(),
						R.string.strcancel_praise_sucess, Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	ResponseCallback<BaseRespOfInt> addWatcherCallback = new ResponseCallback<BaseRespOfInt>() {
		@Override
		public void onResponse(BaseRespOfInt data) {
		}
	};

	/**
	 * 加载评论列表
	 * 
	 * @param pageIndex 页码
	 */
	private void loadComments(int pageIndex) {
		Article article = (Article) getIntent().getSerializableExtra("article_object");

		Map<String, String> params = new HashMap<String, String>();
		params.put("articleid", article.getArticleid());
		params.put("pageindex", String.valueOf(pageIndex));

		HttpClient.with(context).load("https://203.0.113.10:8443/JumaServer/postdetails.do")
				.as(CommentArray.class).params(params)
				.callback(commentListCallback);
	}

	/**
	 * 按评论ID合并评论，带回复内容的记录归入对应评论的回复列表
	 */
	private static List<CommentItem> getCommentList(List<Comment> comments) {
		List<CommentItem> items = new ArrayList<CommentItem>();
		for (int i = 0; i < comments.size(); i++) {
			if (items.size() == 0) {
				CommentItem item = new CommentItem();
				item.setmComment(comments.get(i));
				items.add(item);
			} else if (items.size() > 0) {
				boolean isNew = true;
				for (int j = 0; j < items.size(); j++) {
					// String.equals on the stored comment id throws NullPointerException if that
					// id is null.
					if (items.get(j).getmComment().getCommentid()
							.equals(comments.get(i).getCommentid())) {
						isNew = false;
						break;
					}
				}
				if (isNew) {
					CommentItem item = new CommentItem();
					item.setmComment(comments.get(i));
					items.add(item);
				}
			}
		}
		for (int i = 0; i < comments.size(); i++) {
			if (comments.get(i).getReplycontent() != null) {
				for (int j = 0; j < items.size(); j++) {
					if (items.get(j).getmComment().getCommentid()
							.equals(comments.get(i).getCommentid())
							&& comments.get(i).getReplycontent() != null) {
						items.get(j).getmComments().add(comments.get(i));
					}
				}
			}
		}
		return items;
	}

	/**
	 * 拉取评论回调
	 */
	ResponseCallback<CommentArray> commentListCallback = new ResponseCallback<CommentArray>() {
		// Null data counts as failure and shows a retry for the same page. Non-null data with a
		// null list just closes the loading state.
		@Override
		public void onResponse(CommentArray data) {

			if (data != null) {
				if (data.getmCommentArrayList() != null) {

					if (data.getmCommentArrayList().size() != 0) {

						if (pageIndex == 1) {

							// The whole history in comments is regrouped on each call, while
							// commentItems keeps its identity for the adapter.
							commentItems.clear();

							comments.addAll(data.getmCommentArrayList());

							commentItems.addAll(getCommentList(comments));

							adapter = new CommentAdapter(commentItems, context);

							// The header is added before setAdapter, which ListView on older
							// Android versions requires.
							listView.addHeaderView(headerLayout);

							listView.setAdapter(adapter);
						} else {

							commentItems.clear();

							comments.addAll(data.getmCommentArrayList());

							commentItems.addAll(getCommentList(comments));

							adapter.notifyDataSetChanged();

							// Paging is re-enabled only after a non-empty later page.
							canLoadMore = true;
						}

						firstLoad = false;
					} else {
						// An empty first response still attaches the header so that the post
						// itself shows.
						if (firstLoad) {
							adapter = new CommentAdapter(commentItems, context);
							listView.addHeaderView(headerLayout);
							listView.setAdapter(adapter);
							firstLoad = false;
						}
						// canLoadMore stays false here, so scrolling no longer requests pages
						// until onRefresh.
						Toast.makeText(context, R.string.no_more_comments,
								Toast.LENGTH_SHORT).show();
					}
				}
				loadingDialog.dismiss();
				errorLayout.hide();
			} else {
				// 加载失败：显示网络错误，点击重试
				loadingDialog.dismiss();
				// The retry reloads the current pageIndex without checking connectivity.
				errorLayout.showWithRetry(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadingDialog.show();
						loadComments(pageIndex);
					}
				});
			}
		}
	};

	private static class DeleteDialog extends AlertDialog implements View.OnClickListener {

		protected DeleteDialog() {
			super(null);
		}

		private Comment comment;
		CommunityDetailsActivity activity;
		private TextView titleView;
		private View contentView;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			contentView = LayoutInflater.from(activity.context).inflate(
					R.layout.dialog_delete_comment, null);
			setContentView(contentView);

			titleView = (TextView) findViewById(R.id.dialog_delete_button);
			titleView.setOnClickListener(this);
		}

		/**
		 * Requests deletion with the user's observer id, the comment id and the article id, then
		 * dismisses at once without waiting; the result goes to the activity's
		 * deleteCommentCallback.
		 */
		@Override
		public void onClick(View v) {

			Article article = (Article) activity.getIntent().getSerializableExtra(
					"article_object");

			HttpClient.with(activity)
					.load("https://203.0.113.10:8443/JumaServer/deletecomment?observerid={0}&commentid={1}&articleid={2}"
							.replace("{0}",
									UserSession.from(activity).getObserverId())
							.replace("{1}", comment.getCommentid())
							.replace("{2}", article.getArticleid()))
					.as(BaseRespOfInt.class).params((Map<String, String>) null)
					.callback(activity.deleteCommentCallback);

			dismiss();
		}
	}

	ResponseCallback<CommentArray> moreCommentsCallback = new ResponseCallback<CommentArray>() {
		@Override
		public void onResponse(CommentArray data) {
		}
	};

	boolean refreshEnabled = true;

	ResponseCallback<Comment> addCommentCallback = new ResponseCallback<Comment>() {
		@Override
		public void onResponse(Comment data) {
			// If no comment list has loaded yet, the current page is reloaded so that the new
			// comment appears with it.
			if (data != null && adapter == null) {
				// 评论列表还没加载成功：重新加载，新评论随列表一起显示
				loadComments(pageIndex);
			} else if (data != null) {
				adapter.addComment(data);
			} else {
				Toast.makeText(context, R.string.send_comment_failed,
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * A null praise id means not yet praised. Adding updates local state only when
	 * addPraiseCallback succeeds, so a second tap before the response sends another add.
	 * Cancelling reverts the state at once, before the server answers.
	 */
	public final void togglePraise() {

		Article article = (Article) getIntent().getSerializableExtra(
				"article_object");
		if (article.getPraiseid() == null) {
			Article article1 = (Article) getIntent().getSerializableExtra(
					"article_object");

			HttpClient.with(this)
					.load("https://203.0.113.10:8443/JumaServer/addpraise?articleid={0}&praiserid={1}&forid={2}"
							.replace("{0}", article1.getArticleid())
							.replace("{1}",
									UserSession.from(this).getObserverId())
							.replace("{2}", article1.getAuthorid()))
					.as(BaseRespOfString.class).params((Map<String, String>) null)
					.callback(addPraiseCallback);
		} else {
			Article article1 = (Article) getIntent().getSerializableExtra(
					"article_object");

			HttpClient.with(this)
					.load("https://203.0.113.10:8443/JumaServer/cancelpraise?articleid={0}&praiserid={1}"
							.replace("{0}", article1.getArticleid()).replace(
									"{1}",
									UserSession.from(this).getObserverId()))
					.as(BaseRespOfInt.class).params((Map<String, String>) null)
					.callback(cancelPraiseCallback);

			article.setPraiseid(null);
			// For example, a count of "8" becomes "7"; a non-numeric count throws
			// NumberFormatException.
			article.setPraisenum(String.valueOf(Integer.valueOf(
					article.getPraisenum()).intValue() - 1));

			headerLayout.setIcon(R.drawable.ic_praise_unreverse);
		}

	}

	/**
	 * 回复评论
	 */
	public final void showReplyInput(LinearLayout commentLayout,
			int commentPosition, Comment comment, int replyType) {
		this.commentLayout = commentLayout;
		this.replyTarget = comment;
		this.replyPosition = commentPosition;
		this.replyType = replyType;

		startActivityForResult(new Intent(this, InputActivity.class)
				.putExtra("result_type", "2"), 3);
	}

	ResponseCallback<Comment> replyCallback = new ResponseCallback<Comment>() {
		@Override
		public void onResponse(Comment data) {
			if (data != null) {
				Toast.makeText(context, R.string.reply_success,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.send_comment_failed,
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	ResponseCallback<Comment> addReplyCallback = new ResponseCallback<Comment>() {
		@Override
		public void onResponse(Comment data) {
			if (data != null) {
				Toast.makeText(context, R.string.reply_success,
						Toast.LENGTH_SHORT).show();
				// The stored row and position tell the adapter where to show the returned reply.
				adapter.showReply(commentLayout, replyPosition, data);
			} else {
				Toast.makeText(context, R.string.send_comment_failed,
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	ResponseCallback<BaseRespOfInt> deleteCommentCallback = new ResponseCallback<BaseRespOfInt>() {
		@Override
		public void onResponse(BaseRespOfInt data) {
			// Any non-null response counts as success, whatever respInt holds.
			if (data != null) {
				adapter.removeComment(commentPosition);
			} else {
				Toast.makeText(context, R.string.delete_failed,
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 新浪回调
	@Override
	public void onCancel() {
		Toast.makeText(this, getString(R.string.weibosdk_demo_toast_share_canceled),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Called by the SsoHandler authorization. A valid token is saved with commit, which writes
	 * synchronously. Otherwise the "code" value from the bundle, if any, is appended to the
	 * failure toast.
	 */
	@Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		accessToken = Oauth2AccessToken.parseAccessToken(values);
		// 判断是否成功获取授权信息
		if (accessToken.isSessionValid()) {
			// 保存授权信息
			Oauth2AccessToken token = accessToken;
			if (token != null) {
				SharedPreferences.Editor editor = getSharedPreferences("",
						Context.MODE_APPEND).edit();
				editor.putString("uid", token.getUid());
				editor.putString("access_token", token.getToken());
				editor.putString("refresh_token", token.getRefreshToken());
				editor.putLong("expires_in", token.getExpiresTime());
				editor.commit();
			}
			Toast.makeText(this, getString(R.string.weibosdk_demo_toast_auth_success),
					Toast.LENGTH_SHORT).show();
		} else {
			// 解析错误信息
			String code = values.getString("code");
			String message = getString(R.string.weibosdk_demo_toast_auth_failed);
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code:" + code;
			}
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onWeiboException(WeiboException arg0) {
		Toast.makeText(this, getString(R.string.weibosdk_demo_toast_auth_failed),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * On becoming idle with the last row visible, the next page is requested if none is already
	 * pending. getCount includes the header, so with a header and 10 comment rows the count is 11
	 * and the last position is 10.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (canLoadMore) {
					canLoadMore = false;
					pageIndex++;
					loadComments(pageIndex);
				}
			}
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			break;
		case SCROLL_STATE_FLING:
			break;
		default:
			break;
		}
	}

	/**
	 * Resets paging and detaches the header, so that the next page-1 response attaches it again
	 * and builds a new adapter.
	 */
	@Override
	public void onRefresh() {
		pageIndex = 1;
		canLoadMore = true;
		firstLoad = true;

		listView.removeHeaderView(headerLayout);
		loadComments(pageIndex);
	}

	@Override
	public final void onLeftClick() {
		super.onLeftClick();
	}

	@Override
	public final void onRightClick() {
		super.onRightClick();
	}

	@Override
	public final void exit() {
		super.exit();
	}

	/**
	 * 腾讯回调
	 */
	IUiListener tencentListener = new IUiListener() {
			@Override
			public void onError(UiError arg0) {
				Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onComplete(Object arg0) {
				Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onCancel() {
				if(qqShareState != 5){
					Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
				}	
			}
		};
}
