/*
 * Shows one community post with its comments. onCreate reads the Community parcel from the intent,
 * wires the emoji panel and text box, builds the RecyclerView and requests the first page of
 * comments. The adapter calls postsDetailsHeaderShow back to fill the post header and start the
 * featured-comment request. Scrolling to the last item while the adapter reports more data loads
 * the next page and appends it. Pull-to-refresh or flipping the sort order reloads page 1 and
 * replaces the list. mList is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.Comment;
import com.veldazo.juma001.bean.CommentAndReply;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.LocationManager;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.bean.base.Community;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.adapters.PostsDetailsAdapter;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.base.DividerItemDecoration;
import com.veldazo.juma001.utils.DateUtils;
import com.veldazo.juma001.utils.EmojiUtils;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.JumaToast;
import com.veldazo.juma001.widget.base.CircleImageView;
import com.veldazo.juma001.widget.pageviewer.ExpressionPageviewer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * 帖子详情页
 */
public class PostsDetailsActivity extends AbstractAppCompatActivity implements PostsDetailsAdapter.PostsDetailsHeaderListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.posts_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;  // 刷新控件
    @Bind(R.id.community_comments_recyclerview)
    RecyclerView commentsRecyclerView;
    @Bind(R.id.community_sequence)
    ImageView communitySequence;

    /**
     * Toggles sequence between 1 (ascending) and 2 (descending) and swaps the icon to match. It
     * then calls onRefresh, which requests page 1 with the new order. Any other value of sequence
     * leaves everything unchanged.
     */
    @OnClick(R.id.community_sequence)
    void setCommunitySequence() {
        if (sequence == 1) {
            sequence = 2;
            communitySequence.setImageResource(R.drawable.inverted_sequence);
            // 去查询一下数据
            onRefresh();
        } else if (sequence == 2) {
            sequence = 1;
            communitySequence.setImageResource(R.drawable.positive_sequence);
            // 去查询一下数据
            onRefresh();
        }
    }

    /**
     * Touching the text box closes the emoji panel and resets the emoji icon to its closed state,
     * so the keyboard and the panel are not shown together.
     */
    @OnTouch(R.id.content_edit)
    boolean onClickEdit(View view, MotionEvent motionEvent) {
        emojiViewPager.setVisibility(View.GONE);
        emojiImage.setImageResource(R.drawable.emoji_n);
        return false;    // 外面还要监听点击
    }

    @Bind(R.id.content_edit)
    EditText mContentEdit;
    @Bind(R.id.emoji_viewpager)
    ExpressionPageviewer emojiViewPager;
    @Bind(R.id.emoji_img)
    ImageView emojiImage;
    @Bind(R.id.emoji_view)
    View emojiView;
    @Bind(R.id.post_comments)
    TextView postText;

    /**
     * When the panel is opened, the soft keyboard is hidden first so the two do not overlap. The
     * icon shows emoji_s while the panel is open and emoji_n while it is closed.
     */
    @OnClick(R.id.emoji_img)
    void onClickEmoji() {
        if (emojiViewPager.getVisibility() == View.GONE) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mContentEdit.getWindowToken(), 0);
            emojiImage.setImageResource(R.drawable.emoji_s);
            emojiViewPager.setVisibility(View.VISIBLE);
        } else {
            emojiViewPager.setVisibility(View.GONE);

            emojiImage.setImageResource(R.drawable.emoji_n);

        }
    }

    /**
     * Sends the post id, the typed text and the current detailed location. The local list is
     * updated only inside the success callback.
     */
    @OnClick(R.id.post_comments)
    void postComments() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", community.getId());
        jsonObject.put("content", mContentEdit.getText().toString());
        jsonObject.put("address", LocationManager.getInstance().getDetailLocation());
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Only the id and floor of the server's reply are used. The other fields of the
                // local copy come from the logged-in user and the device.
                Comment c = JSON.parseObject(o.toString(), Comment.class);

                // 已加载到最后一页且为正序时，直接把新评论追加到列表末尾
                if (!mPostsDetailsAdapter.isCanMore()) {

                    // A new comment belongs at the end of the list only in ascending order, so
                    // only that case adds it. In descending order nothing is inserted, and the
                    // comment appears at the next reload.
                    if (sequence == 1) {
                        CommentAndReply commentAndReply = new CommentAndReply();
                        Comment comment = new Comment();
                        comment.setId(c.getId());
                        // The local copy uses the returned id as both its id and its commentid.
                        comment.setCommentid(c.getId());
                        comment.setFloor(c.getFloor());
                        comment.setHead_img_compress(user.getHeadImgCompress());
                        comment.setNike_name(user.getNikeName());
                        comment.setGender(user.getGender());
                        comment.setAge(user.getAge());
                        comment.setUserid(user.getId());
                        // The creation time comes from the device clock in milliseconds, not from
                        // the server.
                        comment.setCreate_time(new Date().getTime());
                        // The content is read from the box again here, before it is cleared below.
                        // If the text was edited while the request was in flight, the local copy
                        // holds the edited text.
                        comment.setContent(mContentEdit.getText().toString());
                        comment.setAddress(LocationManager.getInstance().getDetailLocation());
                        comment.setPraise_num(0);
                        commentAndReply.setComment(comment);
                        mList.add(commentAndReply);
                        mPostsDetailsAdapter.notifyDataSetChanged();
                    }

                }
                // Clearing the box fires afterTextChanged, which switches the post button back to
                // its empty style.
                mContentEdit.setText("");
                Toast.makeText(PostsDetailsActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            }
        };
        HttpClient.getInstance().request(HttpConstant.POST_COMMENTS_POSTS, httpResultHandler);
    }

    /**
     * Logged-in user read once in onCreate. Its profile fields fill the locally appended comment.
     */
    private User user;

    @OnClick(R.id.imageView_back)
    void titleBack() {
        this.finish();
    }

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The same list instance is handed to the adapter and is only changed in place, never
     * reassigned, so the adapter always sees its contents.
     */
    private List<CommentAndReply> mList = new ArrayList<>();
    private PostsDetailsAdapter mPostsDetailsAdapter;

    /**
     * Adapter position of the last visible row, updated on every scroll and compared with the item
     * count when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * One-based page requested by getComments. Load-more increments it, and a successful refresh
     * resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Not sent to the server; it only decides whether more pages may exist. A page of 10 items
     * sets canMore to true, while a page of 7 sets it to false.
     */
    private int pageSize = 10;
    private Community community;
    /**
     * Sent as "order" in both list requests, so a toggle takes effect on the next request.
     */
    private int sequence = 1;  // 默认正序排列    1是正序 2是逆序

    /**
     * 分页操作 查询评论列表 评论和回复评论的用一个接口 分别处理数据就可以了
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_posts_detail);
        // Binding must come before any method below that touches the view fields.
        ButterKnife.bind(this);
        attachSlide();
        user = DataCenter.getInstance().getUser();

        // community must be read before getComments and the header callback, since both read its
        // id.
        getIntenParams();
        initView();
        // initDatas creates the adapter, which getComments' success callback uses, so it runs
        // before the first request.
        initDatas();
        getComments();
    }

    private void initDatas() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        commentsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last adapter position visible. For
                // example, with getItemCount 11 it fires when lastVisibleItem is 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mPostsDetailsAdapter.getItemCount()) {
                    Timber.d("1111111111");
                    if (mPostsDetailsAdapter.isCanMore()) {
                        // pageNo advances before the request is sent, and the result is appended
                        // to the current list.
                        pageNo++;
                        getComments();
                    } else {
                        // When the last page came back short, reaching the bottom only shows a
                        // notice and sends no request.
                        JumaToast.showText(PostsDetailsActivity.this, "没有更多数据了", JumaToast.LENGTH_SHORT);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the position for onScrollStateChanged, which cannot read it from the idle
                // event itself.
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
        commentsRecyclerView.setHasFixedSize(true);
        // The layout manager is kept in a field so onScrolled can ask it for the last visible
        // position.
        commentsRecyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        commentsRecyclerView.addItemDecoration(new DividerItemDecoration(PostsDetailsActivity.this, LinearLayoutManager.VERTICAL));
        // The activity is passed both as the context and as the header listener, so the adapter's
        // header triggers postsDetailsHeaderShow.
        mPostsDetailsAdapter = new PostsDetailsAdapter(PostsDetailsActivity.this, mList, PostsDetailsActivity.this);
        commentsRecyclerView.setAdapter(mPostsDetailsAdapter);
    }

    private void initView() {
        // Links the emoji pager to the text box so that chosen emoji are written into it.
        emojiViewPager.setBindEditText(mContentEdit);
        emojiViewPager.initialize();
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Restyles the post button after every edit: a light outline while the box is
                // empty and a filled button with white text otherwise.
                if (mContentEdit.getText().length() == 0) {
                    postText.setBackgroundResource(R.drawable.shape_white_bg_corner_weight_line);
                    postText.setTextColor(getResources().getColor(R.color.text_color_light));
                } else {
                    postText.setBackgroundResource(R.drawable.shape_btn_normal_selected_no);
                    postText.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    public void getIntenParams() {
        Intent intent = getIntent();
        // The post to show, passed as a Parcelable under the key "community".
        community = intent.getParcelableExtra("community");
    }

    /**
     * Loads the featured comments of the post into the header. The parent view is made visible
     * only when at least one comment comes back. The row container is emptied first, so repeated
     * calls rebuild the rows rather than add to them.
     */
    private void getBoutiqueComments(final LinearLayout parentView) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", community.getId());
        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                List<Comment> comments = JSON.parseArray(o.toString(), Comment.class);
                if (o != null && comments != null && comments.size() > 0) {
                    parentView.setVisibility(View.VISIBLE);
                    LinearLayout replyBoutiqueAddViewLinearLayout = (LinearLayout) parentView.findViewById(R.id.reply_boutique_addview_layout);
                    replyBoutiqueAddViewLinearLayout.removeAllViews();
                    for (int i = 0; i < comments.size(); i++) {
                        final Comment comment = comments.get(i);
                        // Each row is inflated without a parent and then added to the container
                        // below.
                        RelativeLayout item = (RelativeLayout) LayoutInflater.from(PostsDetailsActivity.this).inflate(R.layout.item_comments_boutique, null);
                        CircleImageView headImg = (CircleImageView) item.findViewById(R.id.commenter_head_imgview);
                        TextView nameTextView = (TextView) item.findViewById(R.id.commenter_name_textview);
                        TextView ageTextView = (TextView) item.findViewById(R.id.commenter_age_textview);
                        TextView flagTextView = (TextView) item.findViewById(R.id.commenter_flag_textview);
                        TextView timeTextView = (TextView) item.findViewById(R.id.commenter_posts_time_textview);
                        TextView positionTextView = (TextView) item.findViewById(R.id.commenter_posts_position_textview);
                        TextView contentTextView = (TextView) item.findViewById(R.id.comments_content_boutique);
                        TextView praiseTextView = (TextView) item.findViewById(R.id.comments_praise_num_textview);

                        View line = item.findViewById(R.id.line);
                        headImg.setBorderWidth(6);
                        headImg.setBorderColorResource(R.color.main_bg3);
                        String headImg_compress = comment.getHead_img_compress();
                        // head_img_compress holds comma-separated URLs, and only the first is
                        // used. "a.jpg,b.jpg" yields "a.jpg", while an empty string yields "" and
                        // the default head image.
                        String[] headToArray = headImg_compress.split(",");
                        String url = headToArray[0];
                        if (Utils.isEmpty(url)) {
                            ImageCache.getInstance().loadImage(R.drawable.head_default, headImg, Constants.IMAGE_SHADE_TYPE.CICRLE);
                        } else {
                            ImageCache.getInstance().loadImage(url, headImg, Constants.IMAGE_SHADE_TYPE.CICRLE);
                        }
                        nameTextView.setText(comment.getNike_name());
                        // A gender of 1 gets the male icon and background; any other value gets
                        // the female ones.
                        if (comment.getGender() == 1) {
                            Drawable drawable = getResources().getDrawable(R.drawable.male_small);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ageTextView.setCompoundDrawables(drawable, null, null, null);
                            ageTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_male_color));
                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.female_small);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ageTextView.setCompoundDrawables(drawable, null, null, null);
                            ageTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_female_color));
                        }
                        ageTextView.setText(comment.getAge() + "");
                        // The flag is shown only when the commenter is also the author of the
                        // post.
                        if (comment.getUserid() == community.getUser_id()) {
                            flagTextView.setVisibility(View.VISIBLE);
                        }
                        timeTextView.setText(DateUtils.getTime(PostsDetailsActivity.this, comment.getCreate_time()));
                        contentTextView.setText(EmojiUtils.getSmiledText(PostsDetailsActivity.this, comment.getContent(), contentTextView));
                        // The floor is shown as "第N楼", so floor 3 reads "第3楼".
                        positionTextView.setText("第" + comment.getFloor() + "楼");
                        // An is_praise of 0 shows the unliked icon and light text; any other value
                        // shows the liked icon and main color.
                        if (comment.getIs_praise() == 0) {
                            Drawable drawable2 = getResources().getDrawable(R.drawable.unlike);
                            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                            praiseTextView.setCompoundDrawables(drawable2, null, null, null);
                            praiseTextView.setTextColor(getResources().getColor(R.color.text_color_light3));
                        } else {
                            Drawable drawable2 = getResources().getDrawable(R.drawable.like);
                            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                            praiseTextView.setCompoundDrawables(drawable2, null, null, null);
                            praiseTextView.setTextColor(getResources().getColor(R.color.main_color));
                        }

                        praiseTextView.setText(comment.getPraise_num() + "");
                        // A separator appears between rows but not after the last one. With 3
                        // comments, rows 0 and 1 get a line.
                        if (i != comments.size() - 1) {
                            line.setVisibility(View.VISIBLE);
                        }


                        replyBoutiqueAddViewLinearLayout.addView(item);
                        // Opening a featured comment passes the comment itself along with the post
                        // author's id and the post id.
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 跳转到评论详情页
                                Intent intent = new Intent(PostsDetailsActivity.this, CommentDetailsActivity.class);
                                intent.putExtra("comments_content", comment);
                                intent.putExtra("comments_userid", community.getUser_id());
                                intent.putExtra("comments_id", community.getId());
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        };
        HttpClient.getInstance().request(HttpConstant.GET_BOUTIQUE_COMMENTS_LIST, httpResultHandler);
    }


    /**
     * Requests page pageNo in the current order and appends the results to mList without clearing
     * it. An empty reply leaves both the list and the adapter's canMore flag unchanged.
     */
    private void getComments() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", community.getId());
        jsonObject.put("page", pageNo);
        jsonObject.put("order", sequence);

        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                List<CommentAndReply> list = JSON.parseArray(o.toString(), CommentAndReply.class);
                if (o != null && list != null && list.size() > 0) {
                    // 数据大于规定数据 有数据这个方法就加上了
                    if (list.size() >= pageSize) {
                        mPostsDetailsAdapter.setCanMore(true);
                    } else {
                        mPostsDetailsAdapter.setCanMore(false);
                    }

                    for (CommentAndReply commentandreply : list) {

                        mList.add(commentandreply);
                    }
                    mPostsDetailsAdapter.notifyDataSetChanged();
                }
            }
        };
        HttpClient.getInstance().request(HttpConstant.GET_COMMENTS_LIST, httpResultHandler);
    }

    /**
     * Called by the adapter to fill its header with the post. It also gives the adapter the author
     * and post ids and starts the featured-comment request for the header. Nothing is filled when
     * community is null.
     */
    @Override
    public void postsDetailsHeaderShow(final LinearLayout parentView) {

        CircleImageView headImg = (CircleImageView) parentView.findViewById(R.id.author_head_imgview);
        TextView nameTextView = (TextView) parentView.findViewById(R.id.author_name_textview);
        TextView ageTextView = (TextView) parentView.findViewById(R.id.author_age_textview);
        TextView flagTextView = (TextView) parentView.findViewById(R.id.author_flag_textview);
        TextView timeTextView = (TextView) parentView.findViewById(R.id.posts_time_textview);
        TextView locationTextView = (TextView) parentView.findViewById(R.id.posts_location_textview);
        TextView titleTextView = (TextView) parentView.findViewById(R.id.community_title_textview);
        TextView contentTextView = (TextView) parentView.findViewById(R.id.community_content_textview);
        LinearLayout contentImageViewLinearLayout = (LinearLayout) parentView.findViewById(R.id.community_content_imageview_layout);

        LinearLayout replyBoutiqueLinearLayout = (LinearLayout) parentView.findViewById(R.id.reply_boutique_layout);
        LinearLayout replyAllLinearLayout = (LinearLayout) parentView.findViewById(R.id.reply_all_layout);
        if (community != null) {

            Log.d("dev", "community.getUserId()=====" + community.getUser_id() + "");
            mPostsDetailsAdapter.setUserid(community.getUser_id());
            mPostsDetailsAdapter.setCommunityid(community.getId());
            headImg.setBorderWidth(6);
            headImg.setBorderColorResource(R.color.main_bg3);
            String headImg_compress = community.getHead_img_compress();
            // Only the first of the comma-separated head image URLs is used. An empty first entry
            // falls back to the default head image.
            String[] headToArray = headImg_compress.split(",");
            String url = headToArray[0];
            if (Utils.isEmpty(url)) {
                ImageCache.getInstance().loadImage(R.drawable.head_default, headImg, Constants.IMAGE_SHADE_TYPE.CICRLE);
            } else {
                ImageCache.getInstance().loadImage(url, headImg, Constants.IMAGE_SHADE_TYPE.CICRLE);
            }
            nameTextView.setText(community.getNike_name());
            if (community.getGender() == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.male_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ageTextView.setCompoundDrawables(drawable, null, null, null);
                ageTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_male_color));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.female_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ageTextView.setCompoundDrawables(drawable, null, null, null);
                ageTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_female_color));
            }
            ageTextView.setText(community.getAge() + "");
            // The post's creation time is a Date, converted to milliseconds for DateUtils.
            timeTextView.setText(DateUtils.getTime(PostsDetailsActivity.this, community.getCreate_time().getTime()));
            locationTextView.setText(community.getAddress());
            // An empty title or body hides its view instead of leaving a blank line.
            if (Utils.isEmpty(community.getTitle())) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setText(EmojiUtils.getSmiledText(PostsDetailsActivity.this, community.getTitle(), titleTextView));
            }
            if (Utils.isEmpty(community.getContent())) {
                contentTextView.setVisibility(View.GONE);
            } else {
                contentTextView.setText(EmojiUtils.getSmiledText(PostsDetailsActivity.this, community.getContent(), contentTextView));
            }
            // 填充照片
            if (!Utils.isEmpty(community.getImg_url_antetype())) {
                String imageHttpUrl = community.getImg_url_antetype();
                String[] imageUrlArray = imageHttpUrl.split(",");
                for (int i = 0; i < imageUrlArray.length; i++) {
                    ImageView imageView = new ImageView(PostsDetailsActivity.this);
                    ImageCache.getInstance().loadImage(imageUrlArray[i], imageView, Constants.IMAGE_SHADE_TYPE.SCREEN_WIDTH_EQUAL);
                    contentImageViewLinearLayout.addView(imageView);
                }

            }

            // 这里去填充精选评论列表
            getBoutiqueComments(replyBoutiqueLinearLayout);
        }

    }

    /**
     * Reloads page 1 in the current order and replaces the whole list. It serves both the pull
     * gesture and the sort toggle.
     */
    @Override
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", community.getId());
        jsonObject.put("page", 1);
        jsonObject.put("order", sequence);

        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, false) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                mSwipeRefreshLayout.setRefreshing(false);
                // pageNo returns to 1 only after a successful reply, so a failed refresh keeps the
                // current page count.
                pageNo = 1;
                // The list is cleared even when the new result is empty, and the adapter is told
                // either way.
                mList.clear();
                List<CommentAndReply> list = JSON.parseArray(o.toString(), CommentAndReply.class);
                if (o != null && list != null && list.size() > 0) {
                    // 数据大于规定数据 有数据这个方法就加上了
                    if (list.size() >= pageSize) {
                        mPostsDetailsAdapter.setCanMore(true);
                    } else {
                        mPostsDetailsAdapter.setCanMore(false);
                    }

                    for (CommentAndReply commentandreply : list) {

                        mList.add(commentandreply);
                    }
                }
                mPostsDetailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, Object result) {
                super.onFailure(code, result);
                // Failure only stops the spinner, so the existing list stays on screen.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
        HttpClient.getInstance().request(HttpConstant.GET_COMMENTS_LIST, httpResultHandler);
    }
}
