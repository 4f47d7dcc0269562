/*
 * Shows and edits the profile of the user held by DataCenter. The values are written into labelled
 * rows, and each row click opens either an editing activity for a result or the gender picker.
 * onActivityResult then writes the returned values back into the rows. A photo grid is backed by
 * photoList, which starts with a single add tile. Picking a camera or album image swaps mLayout1
 * for mLayout2, where four translucent bands frame a square window over a zoomable image.
 * Confirming screenshots that window, saves and uploads it, and inserts it just before the add
 * tile. Gender edits go to the server and change the shared user only on success. Leaving returns
 * the edited gender, signature and nickname to the caller.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.PersonalPhoto;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.adapters.MineDynamicGridViewAdapter;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.FileUtils;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.ActionSheetDialog;
import com.veldazo.juma001.widget.ZoomImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

/**
 * 个人资料
 */
public class PersonalActivity extends AbstractAppCompatActivity implements View.OnClickListener {

    @Bind(R.id.title_center_textview)
    TextView mTitleCenterTV;

    @Bind(R.id.title_right_textview)
    TextView mTitleRightTV;

    @Bind(R.id.title_favorite_imgview)
    ImageView mTitleFavoriteIMG;

    @Bind(R.id.dynamic_grid)
    GridView mDynamicGridView;

    @Bind(R.id.mine_gender_tv)
    TextView mGenderTextView;

    @Bind(R.id.mine_age_tv)
    TextView mAgeTextView;

    @Bind(R.id.mine_nikename_tv)
    TextView mNikeNameTextView;

    @Bind(R.id.mine_nikename_layout)
    RelativeLayout mNikeNameLayout;

    @Bind(R.id.mine_gender_layout)
    RelativeLayout mGenderLayout;

    @Bind(R.id.mine_age_layout)
    RelativeLayout mAgeLayout;

    @Bind(R.id.mine_constellation_layout)
    RelativeLayout mConstellationLayout;

    @Bind(R.id.mine_constellation_tv)
    TextView mConstellationTextView;

    @Bind(R.id.mine_location_layout)
    RelativeLayout mLocationLayout;

    @Bind(R.id.mine_location_tv)
    TextView mLocationTextView;

    @Bind(R.id.mine_tag_layout)
    RelativeLayout mTagLayout;

    @Bind(R.id.mine_tag_tv)
    TextView mTagTextView;

    @Bind(R.id.mine_signature_layout)
    RelativeLayout mSignatureLayout;

    @Bind(R.id.mine_signature_tv)
    TextView mSignatureTextView;

    @Bind(R.id.personal_layout_1)
    LinearLayout mLayout1;


    @Bind(R.id.personal_layout_2)
    RelativeLayout mLayout2;

    @Bind(R.id.zoom_image_view)
    ZoomImageView mZoomImageView;

    @Bind(R.id.translucence_layout)
    RelativeLayout mTranslucenceLayout;

    @Bind(R.id.completeTransparent)
    TextView mCompleteTextView;

    @Bind(R.id.mine_tag_flowlayout)
    LinearLayout mLayout;



    /**
     * Window height in px with the status bar removed. It is set in initViews together with width,
     * and both are reused by takeScreenShot, whose crop must line up with the overlay built from
     * the same numbers.
     */
    private int height;

    private int width;

    /**
     * Added back in takeScreenShot because the decor view's drawing cache is measured from the
     * window top, while the overlay's offsets start below the status bar.
     */
    private int statusHeight;

    /**
     * Two-entry picker built in initViews: index 0 (male) maps to gender code 1 and index 1
     * (female) to code 2.
     */
    private OptionsPickerView mGenderOptions;

    private ArrayList<String> genderItemsList = new ArrayList<>();

    /**
     * Fetched in onCreate before initViews and initDatas, because both read it: the picker
     * listener compares against it and initDatas fills the rows from it.
     */
    private User user;

    /**
     * Each startActivityForResult uses its own code so onActivityResult can tell the results
     * apart; camera and album share one decoding branch.
     */
    private static final int FOR_RESULT_                = 1000;
    private static final int FOR_RESULT_NikeName        = 1001;
    private static final int FOR_RESULT_AgeAndConstellation = 1002;
    private static final int FOR_RESULT_PersonalLocation = 1003;
    private static final int FOR_RESULT_PersonalTag     = 1004;
    private static final int FOR_RESULT_PersonalSignature = 1005;
    private static final int FOR_RESULT_Camera          = 1006;
    private static final int FOR_RESULT_Album           = 1007;

    /**
     * These hold only values changed in this session and are what finishPersonalActivity hands
     * back. They stay 0 or null when the matching field was not edited.
     */
    private int gender;
    private String nike;
    private String signature;

    /**
     * Backing list shared with the grid adapter. Type 1 is the add tile and type 2 a saved
     * screenshot. Because the adapter reads this same list, every change must be followed by
     * notifyDataSetChanged.
     */
    private List<PersonalPhoto> photoList = new ArrayList<>();

    private MineDynamicGridViewAdapter mMineDynamicGridViewAdapter;

    /**
     * view1 to view4 are the four translucent bands that surround the square crop window on
     * mLayout2.
     */
    private View view1;

    private View view2;

    private View view3;

    private View view4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        Timber.tag("juma001");

        // Must run before initViews and everything else that touches a view field, since those
        // fields are null until bound.
        ButterKnife.bind(this);

        user = DataCenter.getInstance().getUser();
        initViews();
        // initDatas appends the add tile before the adapter is built, so the grid shows it on
        // first layout.
        initDatas();
        mMineDynamicGridViewAdapter = new MineDynamicGridViewAdapter(photoList, this);
        mDynamicGridView.setAdapter(mMineDynamicGridViewAdapter);
        // The grid height is computed only here; later additions in completeTransparent only
        // notify the adapter.
        Utils.setGridViewHeightBasedOnChildren(mDynamicGridView);
        attachSlide();
    }

    private void initViews() {
        mTitleCenterTV.setText(R.string.mine_personal_title_string);
        mTitleRightTV.setText(R.string.complete);
        // The right-hand title text is given a label but kept hidden.
        mTitleRightTV.setVisibility(View.GONE);

        mTitleFavoriteIMG.setVisibility(View.GONE);

        // A fully transparent selector removes the grid's default press highlight.
        mDynamicGridView.setSelector(new ColorDrawable(0));
        mNikeNameLayout.setOnClickListener(this);
        mGenderLayout.setOnClickListener(this);
        mAgeLayout.setOnClickListener(this);
        mConstellationLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mTagLayout.setOnClickListener(this);
        mSignatureLayout.setOnClickListener(this);
        // All rows and the crop screen's confirm text share onClick, which switches on the view
        // id.
        mCompleteTextView.setOnClickListener(this);

        mDynamicGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only photos get the sheet; the add tile is ignored. Returning true still
                // consumes the long press, so the item click does not also fire.
                if (photoList.get(position).getType() != 1) {
                    new ActionSheetDialog(PersonalActivity.this).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(getString(R.string.set_head_image), ActionSheetDialog.SheetItemColor.Dark, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Moves the chosen photo to index 0 through onChange. Choosing
                                    // the photo already at index 0 does nothing, because onChange
                                    // skips from == 0.
                                    onChange(position,0);
                                }
                            }).addSheetItem(getString(R.string.delete_image), ActionSheetDialog.SheetItemColor.Dark, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {

                        }
                    }).show();
                }
                return true;
            }
        });

        mDynamicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a photo opens the detail screen with no extras; tapping the add tile
                // offers camera or album.
                if (photoList.get(position).getType() != 1) {
                    startActivity(new Intent(PersonalActivity.this, PictureDetailActivity.class));
                } else {
                    new ActionSheetDialog(PersonalActivity.this).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(getString(R.string.photo_graph), ActionSheetDialog.SheetItemColor.Dark, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // 调用系统相机
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The capture is written to a fixed file in the external
                                    // storage root. The camera branch of onActivityResult reads
                                    // the same path, so the two paths must stay identical.
                                    Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                                    //指定照片保存路径（SD卡），image.jpg为一个临时文件，每次拍照后这个图片都会被替换
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    startActivityForResult(intent, FOR_RESULT_Camera);
                                }
                            })
                            .addSheetItem(getString(R.string.album), ActionSheetDialog.SheetItemColor.Dark, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // ACTION_PICK on the images content URI returns the chosen
                                    // item's URI in the result's data.
                                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                                    openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(openAlbumIntent, FOR_RESULT_Album);
                                }
                            })
                            .show();
                }
            }
        });

        mGenderOptions = new OptionsPickerView<String>(this);
        genderItemsList.add(getString(R.string.male));
        genderItemsList.add(getString(R.string.female));
        mGenderOptions.setPicker(genderItemsList);//添加数据源
        mGenderOptions.setCyclic(false);
        mGenderOptions.setSelectOptions(0);
        mGenderOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the zero-based picker index, while gender codes start at 1, so
                // picking female (index 1) sends 2. No request is made when the pick equals the
                // stored gender.
                if(user.getGender()!=options1+1){
                    updateGender(options1+1);
                }
            }
        });

        // The overlay leaves a square hole of side width - 40dp, centred vertically within height.
        // For example, with width 1080, dip2px(40) = 120 and height 1848, the side is 960 and each
        // band is 924 - 480 = 444 px tall.
        statusHeight = Utils.getStatusBarHeight(getResources());
        width = Utils.getScreenWidth();
        height = Utils.getScreenHeight()- statusHeight;
        Timber.e("width=="+width+"&&&height=="+height);

        view1 = new View(this);
        view1.setBackgroundColor(Color.parseColor("#70444444"));
        // Ids are given to view1 and view2 only, because the later BELOW rules refer to those two.
        view1.setId(R.id.view1_id);
        // height/2 is integer division before the float subtraction, and Math.round rounds the
        // result. This top band is pinned to the parent's top.
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(width, Math.round(height/2-((float)width-Utils.dip2px(40))/2));
        param1.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
        view1.setLayoutParams(param1);
        mTranslucenceLayout.addView(view1);

        view2 = new View(this);
        view2.setBackgroundColor(Color.parseColor("#70444444"));
        view2.setId(R.id.view2_id);
        // This 20dp-wide band sits on the left below view1, with view3 on the right. Together they
        // leave width - 40dp clear between them, which matches the band height, so the window is
        // square.
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(Math.round(Utils.dip2px(20)),  Math.round(width-Utils.dip2px(40)));
        param2.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
        param2.addRule(RelativeLayout.BELOW,R.id.view1_id);
        view2.setLayoutParams(param2);
        mTranslucenceLayout.addView(view2);


        view3 = new View(this);
        view3.setBackgroundColor(Color.parseColor("#70444444"));
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(Math.round(Utils.dip2px(20)),  Math.round(width-Utils.dip2px(40)));
        param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        param3.addRule(RelativeLayout.BELOW,R.id.view1_id);
        view3.setLayoutParams(param3);
        mTranslucenceLayout.addView(view3);

        view4 = new View(this);
        view4.setBackgroundColor(Color.parseColor("#70444444"));
        RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(width, Math.round(height/2-((float)width-Utils.dip2px(40))/2));
        // Positioned below view2 because view3 has no id. Both side bands have equal height, so
        // the bottom edge is the same either way.
        param4.addRule(RelativeLayout.BELOW ,R.id.view2_id);
        view4.setLayoutParams(param4);
        mTranslucenceLayout.addView(view4);

    }

    private void initDatas() {
        // Each row is filled only when the user has a value; otherwise the layout's default text
        // stays.
        if (!Utils.isEmpty(user.getNikeName())){
            Utils.changeViewWithValue(this,mNikeNameTextView,user.getNikeName());
        }
        if (!Utils.isEmpty(user.getVita())){
            Utils.changeViewWithValue(this,mSignatureTextView,user.getVita());
        }
        if (user.getGender()==1){
            mGenderTextView.setText(getString(R.string.male));
        }else if (user.getGender()==2){
            mGenderTextView.setText(getString(R.string.female));
        }
        if (!Utils.isEmpty(user.getProvince())){
            // Province, city and county are joined with no separator, and only the province is
            // checked for emptiness.
            Utils.changeViewWithValue(this,mLocationTextView,user.getProvince()+user.getCity()+user.getCounty());
        }
        // Age is written only when a constellation is set, since one editor returns both.
        if (!Utils.isEmpty(user.getConstellation())){
            mConstellationTextView.setText(user.getConstellation());
            mAgeTextView.setText(user.getAge()+"岁");
        }
        if (!Utils.isEmpty(user.getTag())){
            Utils.changeViewWithValue(this,mTagTextView,user.getTag());
        }

        // The add tile (type 1) is the first and only entry here. completeTransparent relies on it
        // staying last after each insertion.
        PersonalPhoto addTile = new PersonalPhoto();
        addTile.setImgRes(R.drawable.photo_addimg);
        addTile.setType(1);
        photoList.add(addTile);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results change nothing.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case FOR_RESULT_Camera:
                case FOR_RESULT_Album:
                    Bitmap bm = null;
                    try {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 4 decodes at a quarter of the width and height, or 1/16
                        // of the pixels. A 4000x3000 photo becomes 1000x750 before zoomBitmap fits
                        // it to 480x800.
                        options.inSampleSize = 4;

                        switch (requestCode) {
                            case FOR_RESULT_Camera:
                                // Reads the file the camera wrote at the path set in the camera
                                // sheet item.
                                bm = BitmapFactory.decodeStream(new FileInputStream(Environment.getExternalStorageDirectory() + "/image.jpg"), null, options);
                                break;
                            case FOR_RESULT_Album:
                                // The album URI is converted to a string, parsed back, and opened
                                // through the content resolver.
                                bm = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(data.getData().toString())), null, options);
                            default:
                                break;
                        }

                        // Switches to the crop screen, where mLayout2 holds the zoom view and the
                        // overlay.
                        mLayout1.setVisibility(View.GONE);
                        mLayout2.setVisibility(View.VISIBLE);
                        // 匹配裁剪框的大小
                        Bitmap newBitmap = FileUtils.zoomBitmap(bm,480,800);
                        mZoomImageView.setImageBitmap(newBitmap);
                        // The decoded bitmap is recycled only after zoomBitmap has read it and the
                        // result has been set on the view.
                        bm.recycle();


                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case FOR_RESULT_NikeName:
                    // Kept in nike as well as shown, so it is returned when the screen closes.
                    nike = data.getExtras().getString("nike_name");
                    if (!Utils.isEmpty(nike)){
                        Utils.changeViewWithValue(this,mNikeNameTextView,nike);
                    }
                    break;
                case FOR_RESULT_AgeAndConstellation:
                    int age = data.getExtras().getInt("age");
                    String constellation = data.getExtras().getString("constellation");
                    if (!Utils.isEmpty(constellation)){
                        mConstellationTextView.setText(constellation);
                    }
                    // An age of 0, which is also what getInt gives for a missing key, leaves the
                    // text unchanged.
                    if (age>0){
                        mAgeTextView.setText(age+"岁");
                    }
                    break;
                case FOR_RESULT_PersonalLocation:
                    String location = data.getExtras().getString("location");
                    if (!Utils.isEmpty(location)){
                        Utils.changeViewWithValue(this,mLocationTextView,location);

                    }
                    break;
                case FOR_RESULT_PersonalTag:
                    String tag = data.getExtras().getString("tag");
                    boolean tag_flag = data.getExtras().getBoolean("tag_flag");
                    // The tag row changes only when tag_flag is set. An empty tag with the flag
                    // set restores the placeholder text and its light colour.
                    if (tag_flag){
                        if (!Utils.isEmpty(tag)){
                            Utils.changeViewWithValue(this,mTagTextView,tag);
                        }else {
                            mTagTextView.setText("点击选择您的标签");
                            mTagTextView.setTextColor(getResources().getColor(R.color.text_color_light));
                        }
                    }
                    break;
                case FOR_RESULT_PersonalSignature:
                    // Kept for the result returned on exit.
                    signature = data.getExtras().getString("signature");
                    if (!Utils.isEmpty(signature)){
                        Utils.changeViewWithValue(this,mSignatureTextView,signature);

                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_nikename_layout:
                Intent nikeIntent = new Intent(this,PersonalNikeNameActivity.class);
                startActivityForResult(nikeIntent,FOR_RESULT_NikeName);
                break;
            case R.id.mine_gender_layout:
                mGenderOptions.show();
                break;
            // The age and constellation rows open the same editor with the same code, because one
            // result updates both rows.
            case R.id.mine_age_layout:
                Intent ageIntent = new Intent(this,PersonalAgeAndConstellationActivity.class);
                startActivityForResult(ageIntent,FOR_RESULT_AgeAndConstellation);
                break;
            case R.id.mine_constellation_layout:
                Intent constellationIntent = new Intent(this,PersonalAgeAndConstellationActivity.class);
                startActivityForResult(constellationIntent,FOR_RESULT_AgeAndConstellation);
                break;
            case R.id.mine_location_layout:
                Intent locationIntent = new Intent(this,PersonalLocationActivity.class);
                startActivityForResult(locationIntent,FOR_RESULT_PersonalLocation);
                break;
            case R.id.mine_tag_layout:
                Intent tagIntent = new Intent(this, PersonalTagActivity.class);
                startActivityForResult(tagIntent, FOR_RESULT_PersonalTag);
                break;
            case R.id.mine_signature_layout:
                Intent signatureIntent = new Intent(this,PersonalSignatureActivity.class);
                startActivityForResult(signatureIntent,FOR_RESULT_PersonalSignature);
                break;
            // Confirm action on the crop screen.
            case R.id.completeTransparent:
                completeTransparent();
                break;

            default:
                break;
        }
    }

    /**
     * Rebuilds the tag container from a comma-separated string, one label per entry. For example,
     * "a,b" gives two labels. An empty or null tag leaves the container empty after the removal.
     */
    private void setupTagView(String tag) {
        //先移除所有的子view
        mLayout.removeAllViews();
        ArrayList<String> tagList = new ArrayList<>();
        Random random = new Random();
        if (!Utils.isEmpty(tag)){
          String[] tags=  tag.split(",");
            for (String str : tags){
                tagList.add(str);
            }
            for (int i = 0; i < tagList.size(); i++) {
                // r is in 0..4, so tag_colors needs at least five entries, and neighbouring tags
                // may share a colour.
                int r = random.nextInt(5);
                //获取要显示的颜色值
                int color = Color.parseColor(getResources().getStringArray(R.array.tag_colors)[r]);
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins((int)Utils.dip2px(6),(int) Utils.dip2px(5),(int)Utils.dip2px(6),(int)Utils.dip2px(5));
                textView.setTextSize(14);
                textView.setPadding((int)Utils.dip2px(16),(int)Utils.dip2px(8),(int)Utils.dip2px(16),(int) Utils.dip2px(8));
                textView.setTextColor(color);
                textView.setText(tagList.get(i));
                // Gives each label a pill background: white fill, 20dp corners, and a 1dp outline
                // in the same colour as its text.
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setCornerRadius(Utils.dip2px(20));
                myGrad.setColor(Color.parseColor("#ffffff"));
                myGrad.setStroke((int) Utils.dip2px(1), color);
                textView.setBackgroundDrawable(myGrad);
                textView.setTextColor(color);
                textView.setSelected(false);
                mLayout.addView(textView, lp);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Routes back through finishPersonalActivity instead of super, so the result is set before
        // the activity finishes.
        finishPersonalActivity();
    }

    /**
     * Public with a single View parameter, the form used by a layout's onClick attribute.
     */
    public void titleBack(View view){
        finishPersonalActivity();
    }

    /**
     * Always reports RESULT_OK, even when nothing changed; unedited fields arrive as 0 or null.
     */
    private void finishPersonalActivity() {
        Intent intent=new Intent();
        intent.putExtra("gender", gender);
        intent.putExtra("signature", signature);
        intent.putExtra("nike", nike);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Leaves the crop screen without saving or uploading anything.
     */
    public void backTransparent(View view){
        mLayout2.setVisibility(View.GONE);
        mLayout1.setVisibility(View.VISIBLE);
    }

    /**
     * The window is captured from the screen rather than from the bitmap, so the user's zoom and
     * pan are part of the saved image. The file is named by the current time in milliseconds.
     */
    private void completeTransparent(){
        Timber.d("============================================completeTransparent");
        //获得图片名称
        String filename = String.valueOf(System.currentTimeMillis()) + ".jpg";
        //截取透明背景布局
        FileUtils.savePhotoToSDCard(FileUtils.getFileDirectory(), filename, takeScreenShot());
        //上传一张动态照片
        HttpClient.getInstance().upLoadImage(FileUtils.getSmallBitmap(filename),
                HttpConstant.MINE_UPDATE_IMG,null);
        // The new grid entry is type 2 and points at the file just saved.
        PersonalPhoto photo = new PersonalPhoto();
        photo.setType(2);
        photo.setImgUrl(FileUtils.getFileDirectory() + File.separator + filename);
        photoList.add(photo);
        mMineDynamicGridViewAdapter.notifyDataSetChanged();
        // Moves the new last item one slot back so it sits before the add tile. Starting from
        // [add], adding P1 gives [add,P1] and onChange(1,0) gives [P1,add]. Adding P2 then gives
        // [P1,add,P2] and onChange(2,1) gives [P1,P2,add].
        onChange(mMineDynamicGridViewAdapter.getCount() - 1, mMineDynamicGridViewAdapter.getCount()-2);
        mLayout2.setVisibility(View.GONE);
        mLayout1.setVisibility(View.VISIBLE);
    }

    // 获取当前屏幕的截图
    public Bitmap takeScreenShot() {
        View decorview = getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        // The crop starts 22dp in from the left and just below the top band plus the status bar,
        // and is width - 44dp square, which is 2dp inside the 20dp side bands. With 3 px per dp,
        // width 1080, height 1848 and a 72 px status bar: x = 66, y = 444 + 2 + 72 = 518, size
        // 948. The cache is read while it is enabled.
        Bitmap bitmap = Bitmap.createBitmap(decorview.getDrawingCache(), Math.round(Utils.dip2px(22)), Math.round(height / 2 - ((float) width - Utils.dip2px(40)) / 2 + 2+statusHeight), Math.round(width - Utils.dip2px(44)), Math.round(width - Utils.dip2px(44)));
        decorview.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private void updateGender(final int option) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("gender",option);
        // The handler carries the request body with the new gender code.
        HttpResultHandler httpResultHandler=new HttpResultHandler(jsonObject,true){

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The shared user, the gender field and the row text change only in onSuccess, so
                // a failed request leaves all three as they were.
                DataCenter.getInstance().getUser().setGender(option);
                DataCenter.getInstance().getUser().synsLocalUser();
                gender = option;
                if (option == 1 ){
                    mGenderTextView.setText(getString(R.string.male));
                }else if (option == 2 ){
                    mGenderTextView.setText(getString(R.string.female));
                }
            }
        };
        HttpClient.getInstance().request(HttpConstant.MINE_UPDATE_GENDER,httpResultHandler);
    }

    /**
     * Moves the item at from to index to by adjacent swaps, keeping the others in order. For
     * example, [add,A,B,C] with onChange(3,1) swaps (3,2) then (2,1), giving [add,C,A,B]. from ==
     * 0 is skipped entirely, although another item can still be moved into index 0.
     */
    public void onChange(int from, int to) {
        if (from != 0) {    //第一个条目的位置不能改变
            PersonalPhoto temp = photoList.get(from);
            //往前挪动，将之间的每个都向后移动一位
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(photoList, i, i + 1);
                }
            } else if (from > to) {
                for (int i = from; i > to; i--) {
                    Collections.swap(photoList, i, i - 1);
                }
            }
            // After the swaps temp is already at to; this set also leaves the list unchanged when
            // from equals to.
            photoList.set(to, temp);
            mMineDynamicGridViewAdapter.notifyDataSetChanged();
        }

    }

}
