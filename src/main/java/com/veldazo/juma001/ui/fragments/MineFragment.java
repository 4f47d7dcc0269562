/*
 * Shows the current user's profile from DataCenter, opens related screens on tap, and lets the
 * user replace the avatar. Replacing it runs in steps: a dialog starts the camera or gallery,
 * onActivityResult decodes the image into mZoomImageView and swaps mLayout1 for mLayout2, where
 * four translucent strips frame a square window. completeTransparent then crops that window from a
 * screenshot, uploads it and swaps the layouts back. The mask layout and the crop both use the
 * screen sizes measured in onCreateView, so the two line up.
 */
package com.veldazo.juma001.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.notification.interfaces.INotification;
import com.veldazo.juma001.ui.activitys.HelpActivity;
import com.veldazo.juma001.ui.activitys.OrderListActivity;
import com.veldazo.juma001.ui.activitys.PersonalActivity;
import com.veldazo.juma001.ui.activitys.SettingActivity;
import com.veldazo.juma001.ui.activitys.WelfareActivity;
import com.veldazo.juma001.ui.base.AbstractFragment;
import com.veldazo.juma001.utils.FileUtils;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.ActionSheetDialog;
import com.veldazo.juma001.widget.ZoomImageView;
import com.veldazo.juma001.widget.base.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import timber.log.Timber;

public class MineFragment extends AbstractFragment implements View.OnClickListener {
    @Bind(R.id.mine_photo_imgview)
    CircleImageView mMinePhotoImgview;
    @Bind(R.id.mine_photo_bg_imgview)
    ImageView mMinePhotoBgImgview;
    @Bind(R.id.mine_order_layout)
    RelativeLayout mOrderLayout;
    @Bind(R.id.mine_welfare_layout)
    RelativeLayout mCouponLayout;
    @Bind(R.id.mine_favorite_layout)
    RelativeLayout mFavoriteLayout;
    @Bind(R.id.mine_setting_layout)
    RelativeLayout mSettingLayout;
    @Bind(R.id.mine_help_layout)
    RelativeLayout mHelpLayout;
    @Bind(R.id.edit_personal_info_imgbtn)
    ImageView mEditPersonalInfo;

    @Bind(R.id.gender)
    ImageView mMineGenderImg;
    @Bind(R.id.integral)
    TextView integralText;
    @Bind(R.id.level)
    TextView levelText;
    @Bind(R.id.vita)
    TextView vitaText;
    @Bind(R.id.mine_nikename_textview)
    TextView nickNameText;

    @Bind(R.id.personal_layout_1)
    LinearLayout mLayout1;
    @Bind(R.id.personal_layout_2)
    RelativeLayout mLayout2;
    @Bind(R.id.zoom_image_view)
    ZoomImageView mZoomImageView;
    @Bind(R.id.completeTransparent)
    TextView mCompleteTextView;
    @Bind(R.id.translucence_layout)
    RelativeLayout mTranslucenceLayout;
    /**
     * Read again from DataCenter on every refresh, so it never holds an older user than the one
     * shown.
     */
    private User user;

    /**
     * Four strips added to mTranslucenceLayout around a square hole of width minus 40dp, placed
     * 20dp in from each side.
     */
    private View maskTop;
    private View maskLeft;
    private View maskRight;
    private View maskBottom;

    private int statusHeight;//状态栏高度
    private int width;//屏幕宽度
    private int height;//屏幕高度（不含状态栏）

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tag applies only to the next Timber call on this thread, here the size log below.
        Timber.tag("juma001");
        //需要先等initializeContentView初始化View后，才能给view赋值
        initializeContentView(inflater, R.layout.fragment_mine, container);
        ButterKnife.bind(this, this.getRootView());
        statusHeight = Utils.getStatusBarHeight(getResources());
        width = Utils.getScreenWidth();
        // Later code relies on height excluding the status bar. takeScreenShot adds statusHeight
        // back, because the decor view it captures includes the bar.
        height = Utils.getScreenHeight() - statusHeight;
        Timber.e("width==" + width + "&&&height==" + height);

        maskTop = new View(getActivity());
        maskTop.setBackgroundColor(Color.parseColor("#70444444"));
        // maskLeft must carry an id because maskBottom is placed BELOW it, and maskTop's id anchors
        // the side strips.
        maskTop.setId(R.id.view1_id);
        // Top strip height is half the free height minus half the window side. For example, with
        // width 1080, height 1860 and dip2px(40) = 120, the side is 960 and the result is
        // round(930 - 480) = 450. height / 2 is integer division.
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(width, Math.round((height / 2) - (width - Utils.dip2px(40)) / 2.00f));
        param1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        maskTop.setLayoutParams(param1);
        mTranslucenceLayout.addView(maskTop);

        maskLeft = new View(getActivity());
        maskLeft.setBackgroundColor(Color.parseColor("#70444444"));
        maskLeft.setId(R.id.view2_id);
        // Each side strip is 20dp wide and exactly as tall as the window side (960 in the
        // example), so the left and right strips plus the hole fill one row of the full width.
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(Math.round(Utils.dip2px(20)), Math.round(width - Utils.dip2px(40)));
        param2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // Both side strips hang from maskTop's id, so they start right where the top strip ends.
        param2.addRule(RelativeLayout.BELOW, R.id.view1_id);
        maskLeft.setLayoutParams(param2);
        mTranslucenceLayout.addView(maskLeft);

        maskRight = new View(getActivity());
        maskRight.setBackgroundColor(Color.parseColor("#70444444"));
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(Math.round(Utils.dip2px(20)), Math.round(width - Utils.dip2px(40)));
        param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        param3.addRule(RelativeLayout.BELOW, R.id.view1_id);
        maskRight.setLayoutParams(param3);
        mTranslucenceLayout.addView(maskRight);

        maskBottom = new View(getActivity());
        maskBottom.setBackgroundColor(Color.parseColor("#70444444"));
        // Same height as the top strip, so the hole sits centred vertically in the free area.
        RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(width, Math.round((height / 2) - (width - Utils.dip2px(40)) / 2.00f));
        // Anchored below maskLeft rather than maskTop, which places it under the side row.
        param4.addRule(RelativeLayout.BELOW, R.id.view2_id);
        maskBottom.setLayoutParams(param4);
        mTranslucenceLayout.addView(maskBottom);


        mMinePhotoImgview.setOnClickListener(this);
        mOrderLayout.setOnClickListener(this);
        mCouponLayout.setOnClickListener(this);
        mFavoriteLayout.setOnClickListener(this);
        mSettingLayout.setOnClickListener(this);
        mHelpLayout.setOnClickListener(this);
        mEditPersonalInfo.setOnClickListener(this);
        mCompleteTextView.setOnClickListener(this);
        // Registration happens here, once the views exist, because a notification handler writes
        // straight into the bound views.
        registerMessageList();

        return getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the bound views exist when filled from the stored user.
        updateHeadImage();
        updateMineInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_photo_imgview:
                new ActionSheetDialog(getActivity())
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(getString(R.string.photo_graph), ActionSheetDialog.SheetItemColor.Dark, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //启动相机程序
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera writes to image.jpg in external storage, and the 1001
                                // branch of onActivityResult reads that same path back, so the two
                                // must stay equal.
                                Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                                //制定拍照存放路径和图片命名
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                // 1001 marks a camera result and 1002 a gallery result;
                                // onActivityResult tells them apart by these codes.
                                startActivityForResult(intent, 1001);
                            }
                        })
                        .addSheetItem(getString(R.string.album), ActionSheetDialog.SheetItemColor.Dark, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                                openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(openAlbumIntent, 1002);
                            }
                        }).show();
                break;
            case R.id.mine_order_layout:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.mine_welfare_layout:
                startActivity(new Intent(getActivity(),WelfareActivity.class));
                break;
            case R.id.mine_favorite_layout:
                // Only logs; this row opens no screen.
                Timber.d("mine_favorite_layout");
                break;
            case R.id.mine_setting_layout:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.mine_help_layout:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.edit_personal_info_imgbtn:
                // Request code 1 sends the returned gender, signature and nickname to the case 1
                // branch of onActivityResult.
                startActivityForResult(new Intent(getActivity(), PersonalActivity.class), 1);
                break;
            case R.id.completeTransparent:
                // Reachable only from mLayout2, after an image has been loaded into
                // mZoomImageView.
                completeTransparent();
                break;
            default:
                break;
        }
    }

    public void registerMessageList() {
        setNotificationInterests(new String[]{
                MsgConstants.MINE_UPDATE_USER_INFO,//修改个人信息
                MsgConstants.MINE_UPDATE_USER_PHOTO//修改头像
        });
    }

    @Override
    protected void addNotificationListener(INotification notification) {
        // Names are compared ignoring case. A name matching neither constant is ignored.
        if (notification.getName().equalsIgnoreCase(MsgConstants.MINE_UPDATE_USER_INFO)) {
            updateMineInfo();
        } else if (notification.getName().equalsIgnoreCase(MsgConstants.MINE_UPDATE_USER_PHOTO)) {
            updateHeadImage();
        }
    }

    /**
     * 更新头像
     */
    private void updateHeadImage() {
        user = DataCenter.getInstance().getUser();
        mMinePhotoImgview.setBorderWidth(6);
        mMinePhotoImgview.setBorderColorResource(R.color.transparent_white_forty);
        if (Utils.isEmpty(user.getHeadImgOriginal())) {
            ImageCache.getInstance().loadImage(R.drawable.head_default_bg, mMinePhotoBgImgview, Constants.IMAGE_SHADE_TYPE.BLUR_HALF);
        } else {
            // Both URL fields may hold comma-separated lists, and only the first entry is used, so
            // "a.jpg,b.jpg" loads "a.jpg". If the original is empty, only the blurred background
            // gets the default drawable and the circle image is left as it is.
            String strCompress = user.getHeadImgCompress().split(",")[0];
            ImageCache.getInstance().loadImage(strCompress, mMinePhotoImgview);
            String strOriginal = user.getHeadImgOriginal().split(",")[0];
            ImageCache.getInstance().loadImage(strOriginal, mMinePhotoBgImgview, Constants.IMAGE_SHADE_TYPE.BLUR_HALF);
        }
    }

    /**
     * 更新用户信息
     */
    private void updateMineInfo() {
        user = DataCenter.getInstance().getUser();
        nickNameText.setText(user.getNikeName());
        vitaText.setText(user.getVita());
        levelText.setText(user.getLevel() + "");
        integralText.setText(user.getIntegral() + "");
        // Only 1 shows the male icon; every other value, 0 included, shows the female one.
        if (user.getGender() == 1) {
            ImageCache.getInstance().loadImage(R.drawable.male, mMineGenderImg);
        } else {
            ImageCache.getInstance().loadImage(R.drawable.female, mMineGenderImg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Context context = getActivity();
        // Cancelled or failed results fall through, so the screen keeps its current state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    int gender = data.getExtras().getInt("gender");
                    // Unlike updateMineInfo, a gender other than 1 or 2 leaves the icon unchanged,
                    // and an empty signature or nickname leaves the old text.
                    if (gender == 1) {
                        ImageCache.getInstance().loadImage(R.drawable.male, mMineGenderImg);
                    } else if (gender == 2) {
                        ImageCache.getInstance().loadImage(R.drawable.female, mMineGenderImg);
                    }
                    String signature = data.getExtras().getString("signature");
                    if (!Utils.isEmpty(signature)) {
                        vitaText.setText(signature);
                    }
                    String nike = data.getExtras().getString("nike");
                    if (!Utils.isEmpty(nike)) {
                        nickNameText.setText(nike);
                    }
                    break;
                case 1001:
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // For example, a 4000x3000 photo decodes at about 1000x750, which keeps
                        // memory use down before the resize.
                        options.inSampleSize = 4;   // width，hight设为原来的四分之一
                        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(Environment.getExternalStorageDirectory() + "/image.jpg"), null, options);
                        // The layouts swap only after the decode succeeds. A missing file jumps to
                        // the catch and leaves mLayout1 on screen.
                        mLayout1.setVisibility(View.GONE);
                        mLayout2.setVisibility(View.VISIBLE);
                        Bitmap newBitmap = FileUtils.zoomBitmap(bitmap, 480, 800);
                        mZoomImageView.setImageBitmap(newBitmap);
                        // The source is recycled right after display, so mZoomImageView must show
                        // the separate bitmap that zoomBitmap returned.
                        bitmap.recycle();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 4;   // width，hight设为原来的四分之一
                        // The gallery returns a content URI in data, read through the content
                        // resolver instead of a file path.
                        Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(Uri.parse(data.getData().toString())), null, options);
                        mLayout1.setVisibility(View.GONE);
                        mLayout2.setVisibility(View.VISIBLE);
                        Bitmap newBitmap = FileUtils.zoomBitmap(bitmap, 480, 800);//适应屏幕的大小;
                        mZoomImageView.setImageBitmap(newBitmap);
                        bitmap.recycle();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void completeTransparent() {
        Bitmap bitmap = takeScreenShot();
        // The crop is written to disk under a fixed name so getSmallBitmap can read it back by
        // that same name for the upload.
        FileUtils.savePhotoToSDCard(FileUtils.getFileDirectory(), "juma_head_image.jpg", bitmap);

        HttpClient.getInstance().modifyImage(FileUtils.getSmallBitmap("juma_head_image.jpg"), 0, new HttpResultHandler() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = JSONObject.parseObject(result.toString());
                String url = jsonObject.getString("original");
                // All three head-image fields get the one uploaded URL, so the split(",")[0] in
                // updateHeadImage later yields that URL unchanged. synsLocalUser then stores the
                // updated user.
                DataCenter.getInstance().getUser().setHeadImg(url);
                DataCenter.getInstance().getUser().setHeadImgOriginal(url);
                DataCenter.getInstance().getUser().setHeadImgCompress(url);
                DataCenter.getInstance().getUser().synsLocalUser();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                // Both views load the new URL directly, without posting MINE_UPDATE_USER_PHOTO.
                ImageCache.getInstance().loadImage(url, mMinePhotoImgview);
                ImageCache.getInstance().loadImage(url, mMinePhotoBgImgview, Constants.IMAGE_SHADE_TYPE.BLUR_HALF);
            }
        });
        // The switch back happens as soon as the upload is started, without waiting for onSuccess.
        mLayout1.setVisibility(View.VISIBLE);
        mLayout2.setVisibility(View.GONE);
    }

    /**
     * 获取截取图片矩形
     */
    public Bitmap takeScreenShot() {
        View decorview = getActivity().getWindow().getDecorView(); // 获取当前Activity的截屏
        // The drawing cache must be on while getDrawingCache is read. It is turned off once the
        // crop is copied out.
        decorview.setDrawingCacheEnabled(true);
        // The crop starts 22dp from the left, 2dp inside the 20dp strip, and 2px below the top
        // strip plus the status bar. Its side is width minus 44dp. With the earlier example,
        // statusHeight 60 and dip2px(22) = 66, that gives x = 66, y = 450 + 2 + 60 = 512 and a
        // side of 948.
        Bitmap bitmap = Bitmap.createBitmap(decorview.getDrawingCache(), Math.round(Utils.dip2px(22)),
                Math.round(height / 2 - (width - Utils.dip2px(40)) / 2.00f + 2 + statusHeight),
                Math.round(width - Utils.dip2px(44)), Math.round(width - Utils.dip2px(44)));
        decorview.setDrawingCacheEnabled(false);
        return bitmap;
    }

}
