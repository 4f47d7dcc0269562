/*
 * Composes a community post from a title, content, up to nine photos, emoji input and an optional
 * location, then submits it. Photos come from the camera (request 1001) or a picker (request
 * 1002), are decoded at reduced size into files, and are shown by an adapter that shares that
 * list. Submit checks the text, then uploads photos one at a time as JPEGs: each success stores
 * the returned raw and compressed URLs and starts the next upload, and after the last one
 * sendPosts posts the text, the joined URLs and the address. uploadedCount, uploadPhotoNum,
 * curPercentage and the two URL lists are shared by that chain, and refreshPhotoListView resets
 * them whenever the photo set changes.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.LocationManager;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.ui.adapters.PostsPhotoAdapter;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.FileUtils;
import com.veldazo.juma001.widget.JumaToast;
import com.veldazo.juma001.widget.circleprogress.CircleProgress;
import com.veldazo.juma001.widget.pageviewer.ExpressionPageviewer;
import com.veldazo.juma001.widget.recycleview.FullyGridLayoutManager;
import com.veldazo.juma001.widget.sweetAlert.Alert;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostsEditActivity extends AbstractAppCompatActivity {


    @Bind(R.id.photo_list)
    RecyclerView photoList;
    /**
     * Holds the same list instance as files, so adding bitmaps to files and calling
     * notifyDataSetChanged is how the grid updates.
     */
    PostsPhotoAdapter postsPhotoAdapter;
    @Bind(R.id.emoji_viewpager)
    ExpressionPageviewer emojiViewPager;
    @Bind(R.id.address)
    TextView addressText;
    @Bind(R.id.close_location)
    ImageView locationClose;
    @Bind(R.id.emoji)
    ImageView emoji;
    @Bind(R.id.title)
    EditText title;
    @Bind(R.id.content)
    EditText content;

    @Bind(R.id.title_center_textview)//标题栏中间文字
            TextView titleCenterTextView;
    @Bind(R.id.title_right_textview)
    TextView titleRightTextView;

    @Bind(R.id.upload_progress)
    CircleProgress uploadProgress;


    /**
     * Decoded photos in display and upload order; clearData recycles and empties them.
     */
    private List<Bitmap> files;
    /**
     * Parallel URL lists filled by each upload success; index i in both belongs to the same photo,
     * which sendPosts relies on when joining them.
     */
    private List<String> photoOrg, photoCompress;

    /**
     * Index of the next photo to upload, which also equals the number uploaded so far in the
     * current chain.
     */
    private int uploadedCount = 0;
    private int MAX_PHOTO_COUNT = 9;
    private boolean isCloseLocation = false;

    private int uploadPhotoNum = 0;//需要上传的数量
    /**
     * Progress value at the end of the last finished upload, used as the base for the next photo's
     * share.
     */
    private float curPercentage = 0;

    public void titleBack(View view) {
        clearData();
        finish();
    }

    /**
     * Needs files to exist, so it is only valid after initView; the bitmaps are recycled before
     * the list is emptied because recycled bitmaps must not be drawn again.
     */
    void clearData() {
        for (Bitmap bitmap : files) {
            bitmap.recycle();
        }
        files.clear();
    }

    @OnClick(R.id.location_view)
    void closeOpenLocation() {
        // true means the location is hidden and no address is sent; the address text changes only
        // when the rotation animation ends.
        isCloseLocation = !isCloseLocation;
        if (isCloseLocation) {
            YoYo.with(Techniques.RotateOut)
                    .duration(500)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // While isCloseLocation is true, sendPosts sends an empty address, so
                            // this prompt text is never posted.
                            addressText.setText("显示我的位置");
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(locationClose);


        } else {
            YoYo.with(Techniques.RotateIn)
                    .duration(500)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Reopening the location refreshes it from LocationManager rather than
                            // restoring the old text.
                            updateLocation();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(locationClose);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView
        // touches any bound field.
        setContentView(R.layout.activity_community_posts);
        ButterKnife.bind(this);
        titleCenterTextView.setText("发帖");
        registerMessageList();
        initView();
        attachSlide();
    }

    /**
     * The lists are created before the adapter because the adapter keeps a reference to files; the
     * grid shows four columns.
     */
    private void initView() {
        files = new ArrayList<>();
        photoOrg = new ArrayList<>();
        photoCompress = new ArrayList<>();
        uploadedCount = 0;
        titleRightTextView.setText("提交");
        titleRightTextView.setVisibility(View.VISIBLE);
        photoList.setHasFixedSize(true);
        postsPhotoAdapter = new PostsPhotoAdapter(this, files);
        photoList.setLayoutManager(new FullyGridLayoutManager(this, 4));
        photoList.setAdapter(postsPhotoAdapter);
        postsPhotoAdapter.notifyDataSetChanged();
        updateLocation();
        emojiViewPager.setLoadPicture(false);
        emojiViewPager.initialize();
        // With no photos yet, this hides the grid and zeroes the upload state.
        refreshPhotoListView();
    }


    /**
     * Subscribes to two message names, but addNotificationListener only acts on the photo message.
     */
    public void registerMessageList() {
        setNotificationInterests(new String[]{
                MsgConstants.POSTS_CALL_CAMERA,
                MsgConstants.POSTS_CALL_PHOTO,
        });
    }

    @Override
    protected void addNotificationListener(INotification notification) {
        if (notification.getName().equalsIgnoreCase(MsgConstants.POSTS_CALL_PHOTO)) {
            callPhoto();
        }
    }

    private void updateLocation() {
        // Shows the current detailed location held by the LocationManager singleton.
        addressText.setText(LocationManager.getInstance().getDetailLocation());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Hides the keyboard, then checks the title is 4 to 20 characters inclusive (3 is rejected, 20
     * accepted) and that the content is not empty; whitespace-only content passes because only
     * isEmpty is checked.
     */
    @OnClick(R.id.title_right_textview)
    void onClickSubmit() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(title.getWindowToken(), 0);
        String t = title.getText().toString();
        if (t.length() < 4 || t.length() > 20) {
            Alert.showWarnDialog("标题字数不能小于4个或者大于20");
            return;
        }
        String c = content.getText().toString();
        if (c.isEmpty()) {
            Alert.showWarnDialog("帖子内容不能为空!");
            return;
        }
        sendPostsPhotos();
    }

    @OnClick(R.id.camera)
    void callCamera() {
        // Uses == rather than >=, so the limit depends on the count never going past
        // MAX_PHOTO_COUNT.
        if (files.size() == MAX_PHOTO_COUNT) {
            JumaToast.showText(this, "照片最大数量为：" + MAX_PHOTO_COUNT + "张", JumaToast.LENGTH_SHORT);
            return;
        }

        // The camera writes to the fixed cache path; each capture overwrites the same file, and
        // onActivityResult decodes it right after.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动相机
        File out = new File(getPhotopath());
        Uri uri = Uri.fromFile(out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.photo)
    void callPhoto() {

        if (files.size() == MAX_PHOTO_COUNT) {
            JumaToast.showText(this, "照片最大数量为：" + MAX_PHOTO_COUNT + "张", JumaToast.LENGTH_SHORT);
            return;
        }

        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        // Asks the picker for only the remaining slots: with 3 photos held, key_max is 6.
        intent.putExtra("key_max", MAX_PHOTO_COUNT - files.size());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 1002);
    }

    @OnClick(R.id.emoji)
    void callEmoji() {
        // Binds the emoji panel to whichever field has focus; if neither does, the previous
        // binding stays.
        if (title.isFocused()) {
            emojiViewPager.setBindEditText(title);
        } else if (content.isFocused()) {
            emojiViewPager.setBindEditText(content);
        }
        // Opening the panel hides the keyboard and shows the selected icon; closing it restores
        // the plain icon.
        if (emojiViewPager.getVisibility() == View.GONE) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(title.getWindowToken(), 0);
            emoji.setImageResource(R.drawable.emoji_s);
            emojiViewPager.setVisibility(View.VISIBLE);
        } else {
            emojiViewPager.setVisibility(View.GONE);
            emoji.setImageResource(R.drawable.emoji);

        }
    }

    @OnTouch(R.id.title)
    boolean onClickTitleEdit(View view, MotionEvent motionEvent) {
        emojiViewPager.setVisibility(View.GONE);
        emoji.setImageResource(R.drawable.emoji);
        return false;
    }

    @OnTouch(R.id.content)
    boolean onClickContentEdit(View view, MotionEvent motionEvent) {
        emojiViewPager.setVisibility(View.GONE);
        emoji.setImageResource(R.drawable.emoji);
        return false;
    }

    /**
     * Shared by callCamera and onActivityResult, so both always refer to the same temporary file
     * in the external cache.
     */
    public String getPhotopath() {
        return FileUtils.getExternalCachePath() + "/tempjuma.jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        // Cancelled results change nothing, not even the upload state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 decodes at a quarter of the width and height, one sixteenth
                // of the pixels: 4000x3000 becomes 1000x750.
                options.inSampleSize = 4;
                bitmap = BitmapFactory.decodeFile(getPhotopath(), options);
                files.add(bitmap);
            } else if (requestCode == 1002) {
                @SuppressWarnings("unchecked")
                List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                if (photos != null)
                    for (PhotoModel p : photos) {
                        if (p.isChecked()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 4;
                            bitmap = BitmapFactory.decodeFile(p.getOriginalPath(), options);
                            files.add(bitmap);
                        }
                    }
            }
            // The adapter is told it is full only when the count lands exactly on the limit.
            if (files.size() == MAX_PHOTO_COUNT) {
                postsPhotoAdapter.setIsOver(true);
            }
            postsPhotoAdapter.notifyDataSetChanged();
            // Any added photo resets the upload state so the next submit starts over.
            refreshPhotoListView();
        }
    }

    private void refreshPhotoListView() {
        if (files.size() == 0) {
            photoList.setVisibility(View.GONE);
        } else {
            photoList.setVisibility(View.VISIBLE);
        }
        // Any change to the photo set drops the URLs from earlier uploads, so the next submit
        // uploads every photo from the first.
        uploadPhotoNum = 0;
        uploadedCount = 0;
        photoCompress.clear();
        photoOrg.clear();
    }

    /**
     * Relies on photoOrg and photoCompress having the same length, since both are indexed by the
     * photoOrg size.
     */
    private void sendPosts() {
        JSONObject params = new JSONObject();
        params.put("title",  title.getText().toString());
        params.put("content",  content.getText().toString());

        //图片打包

        StringBuilder org = new StringBuilder(""), compress = new StringBuilder("");

        int size = photoOrg.size();

        // Every URL is followed by a comma, so two photos give "a,b," and no photos give an empty
        // string.
        for (int i = 0; i < size; i++) {
            org.append(photoOrg.get(i));
            compress.append(photoCompress.get(i));

            org.append(",");
            compress.append(",");
        }

        params.put("imgUrlAntetype", org.toString());
        params.put("imgUrlCompress", compress.toString());

        params.put("address", isCloseLocation ? "" : addressText.getText().toString());

        HttpResultHandler httpResultHandler = new HttpResultHandler(params, true) {

            @Override
            public void onSuccess(Object result) {
                // Tells listeners to refresh the post list, then recycles the bitmaps and closes
                // the screen.
                Facade.getInstance().sendNotification(MsgConstants.POSTS_LIST_REFRESH);
                JumaToast.showText(PostsEditActivity.this, "发帖成功!", JumaToast.LENGTH_SHORT);
                clearData();
                finish();
            }
        };

        HttpClient.getInstance().request(HttpConstant.POST_COMMUNITY_POSTS, httpResultHandler);
    }

    private void sendPostsPhotos() {
        // A tap while the photos upload would start a second upload chain on the same counter.
        if (uploadProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        // uploadPhotoNum is set to the full photo count even when resuming past earlier uploads,
        // so each photo's share of the bar is 100 divided by the total, e.g. 25 for four photos.
        if (files.size() == 0) {
            sendPosts();
        } else {
            uploadPhotoNum = files.size();
            curPercentage = 0;
            uploadProgress.setVisibility(View.VISIBLE);
            uploadProgress.setProgress(0);
            uploadProgress.setPrefixText("上传图片");
            // Starts from uploadedCount, not 0, so photos already uploaded in an earlier attempt
            // are not sent again.
            callUploadNextPhoto(uploadedCount);
        }
    }

    /**
     * Ends the chain once position reaches the photo count, hiding the progress and posting;
     * otherwise the upload's success callback calls back here for the next photo.
     */
    private void callUploadNextPhoto(int position) {
        if (position >= files.size()) {
            uploadProgress.setProgress(100);
            uploadProgress.setPrefixText("上传完毕");
            uploadProgress.setVisibility(View.GONE);
            JumaToast.showText(this, "图片上传完毕,正在提交数据..", JumaToast.LENGTH_SHORT);
            sendPosts();
        } else {
            // Reads files at uploadedCount rather than at position. The two always hold the same
            // value here, because the only callers pass uploadedCount.
            uploadPhoto(files.get(uploadedCount));
        }
    }

    /**
     * Picks the byte-count API by platform level; a 1000x750 ARGB_8888 bitmap reports 3,000,000
     * bytes through each of the three branches.
     */
    public int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //API 19
            return bitmap.getAllocationByteCount();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {//API 12
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();                //earlier version
    }

    private void uploadPhoto(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int size = getBitmapSize(bitmap);
        // 480 KiB, i.e. 491,520 bytes.
        int maxSize = 480 * 1024;
        int quality = 100;
        // For the 3,000,000-byte bitmap above, integer division gives 49,152,000 / 3,000,000 = 16
        // as the quality.
        if (size > maxSize) {
            // Quality falls as the bitmap grows past 480 KiB: a 960 KiB bitmap gives 50, and a
            // 4800 KiB one gives 10. Size is the in-memory bitmap size, not the encoded JPEG size.
            quality = maxSize * 100 / size;
        }

        // The whole JPEG is held in memory in baos and sent as one byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        HttpResultHandler httpResultHandler = new HttpResultHandler() {
            @Override
            public void onSuccess(Object result) {
                // The counter advances before the next call, so callUploadNextPhoto moves on to
                // the following photo.
                uploadedCount++;
                // Takes the displayed progress, which is the int-truncated value from the last
                // onProgress, as the base for the next photo.
                curPercentage = uploadProgress.getProgress();
                JSONObject jsonObject = JSON.parseObject(result.toString());
                photoOrg.add(jsonObject.getString("rawPath"));
                photoCompress.add(jsonObject.getString("compressPath"));
                callUploadNextPhoto(uploadedCount);
            }

            @Override
            public void onProgress(float percentage) {
                // Scales this photo's progress by its share: with 4 photos, curPercentage 25 and
                // percentage 60 give 25 + 60 × 0.25 = 40.
                float innerPercentage = (float) 1 / uploadPhotoNum;

                float temp = curPercentage + percentage * innerPercentage;
                uploadProgress.setProgress((int) temp);
            }

            @Override
            public void onFailure(int code, Object result) {
                // The chain stops here; uploadedCount and the URL lists keep their values, so the
                // next submit resumes at this photo.
                uploadProgress.setVisibility(View.GONE);
                Alert.showErrorDialog("上传出现问题，请尝试重新提交!");
            }
        };
        HttpClient.getInstance().upLoadImage(baos.toByteArray(), HttpConstant.POSTS_UPDATE_IMG, httpResultHandler);
    }
}
