/*
 * Lets the signed-in user pick tags from a fixed set of chips and saves the choice to the server.
 * initData fills tagList from the user's comma-separated tag string and then builds one toggleable
 * chip per entry in mVals. Each click restyles its chip and adds or removes the chip's text in
 * tagList. Leaving by back or the title button runs saveData. saveData sends the joined list only
 * when it differs from the stored string and closes the screen at once or after a successful
 * update.
 */
package com.veldazo.juma001.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Random;

import timber.log.Timber;

public class PersonalTagActivity extends AbstractAppCompatActivity {

    @Bind(R.id.title_center_textview) TextView mTitleCenterTextView;
    @Bind(R.id.mine_tag_flowlayout) FlowLayout mFlowLayout;

    /**
     * Picks a color index for each chip, so chip colors change every time the screen opens.
     */
    private Random random;

    /**
     * Chip labels in display order; a saved tag marks a chip as selected only if its trimmed text
     * equals one of these exactly.
     */
    private String[] mVals= new String[]{"美食家","吃货","美食专家","年度美食家","美食爱好者",
            "年度美食家0","美食爱好者0","吃货0","美食专家0","吃货1","美食专家1",
            "吃货2"};

    /**
     * Current selection; it starts with every saved tag, including ones that have no chip here,
     * and those are kept and sent back on save.
     */
    private ArrayList<String> tagList=new ArrayList<>();

    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_tag);
        // Binding has to come before initViews and initData, which use the bound views.
        ButterKnife.bind(this);
        Timber.tag("juma001");
        random=new Random();
        // initData dereferences this user, so DataCenter must already hold one when the screen
        // opens.
        mUser= DataCenter.getInstance().getUser();

        initViews();
        initData();
        attachSlide();
    }

    private void initViews() {
        mTitleCenterTextView.setText(getString(R.string.mine_tag_string));
    }

    public void initData() {
        // Example: a stored "吃货, 美食家" splits on commas into "吃货" and " 美食家".
        if (!Utils.isEmpty(mUser.getTag())){
            String[] tags = mUser.getTag().split(",");
            for (String str : tags) {
                // saved tags are joined with ", ", so drop the surrounding spaces
                tagList.add(str.trim());
            }
        }
        for (int i=0;i<mVals.length;i++){
            // r is 0 to 4, so the tag_colors array needs at least five entries that parseColor
            // accepts.
            int r=random.nextInt(5);
            final int color= Color.parseColor(getResources().getStringArray(R.array.tag_colors)[r]);
            final TextView textView=new TextView(this);
            ViewGroup.MarginLayoutParams lp=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins((int)Utils.dip2px(10),(int)Utils.dip2px(16),(int)Utils.dip2px(10),(int)Utils.dip2px(16));
            textView.setTextSize(14);
            textView.setPadding((int)Utils.dip2px(16),(int)Utils.dip2px(8),(int)Utils.dip2px(16),(int)Utils.dip2px(8));
            textView.setTextColor(color);
            textView.setText(mVals[i]);
            // Chips already in tagList start filled with their color, with white text, and are
            // marked selected; the rest get a white fill with a 1dp outline in their color.
            if (tagList.contains(mVals[i])){
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setCornerRadius(Utils.dip2px(20));
                myGrad.setColor(color);
                textView.setBackgroundDrawable(myGrad);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setSelected(true);
            }else {
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setCornerRadius(Utils.dip2px(20));
                myGrad.setColor(Color.parseColor("#ffffff"));
                myGrad.setStroke((int)Utils.dip2px(1),color);
                textView.setBackgroundDrawable(myGrad);
                textView.setTextColor(color);
                textView.setSelected(false);
            }
            // The view's selected flag, not tagList, decides which way a click toggles; color is
            // captured per chip, so its style stays the same across clicks.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textView.isSelected()){
                        tagList.remove(textView.getText().toString());
                        GradientDrawable myGrad = new GradientDrawable();
                        myGrad.setCornerRadius(Utils.dip2px(20));
                        myGrad.setColor(Color.parseColor("#ffffff"));
                        myGrad.setStroke((int)Utils.dip2px(1),color);
                        textView.setBackgroundDrawable(myGrad);
                        textView.setTextColor(color);
                        textView.setSelected(false);
                    }else {
                        tagList.add(textView.getText().toString());
                        GradientDrawable myGrad = new GradientDrawable();
                        myGrad.setCornerRadius(Utils.dip2px(20));
                        myGrad.setColor(color);
                        textView.setBackgroundDrawable(myGrad);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setSelected(true);
                    }
                }
            });
            mFlowLayout.addView(textView, lp);
        }

    }

    /**
     * Logs the selection, then saves exactly as a back press does.
     */
    public void titleBack(View view) {
        Timber.d("tagList==="+tagList.toString());
        saveData();
    }

    @Override
    public void onBackPressed() {
        // saveData finishes the screen itself, after the update when the tags changed.
        saveData();
    }

    private void saveData() {
        // tagList.toString() gives "[a, b]", and stripping the brackets yields "a, b", the same ",
        // " form that initData trims. The comparison depends on order, so deselecting and
        // reselecting a tag moves it to the end and counts as a change.
        if (!tagList.toString().replace("[","").replace("]","").equals(mUser.getTag())) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tag", tagList.toString().replace("[", "").replace("]", ""));
            // On this path the screen closes from onSuccess, after the new string is stored on the
            // shared user.
            HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    // Updates the cached user and syncs it locally, so a later comparison against
                    // getTag() sees the new string.
                    DataCenter.getInstance().getUser().setTag(tagList.toString().replace("[", "").replace("]", ""));
                    DataCenter.getInstance().getUser().synsLocalUser();
                    // The caller gets RESULT_OK with tag_flag true and the new joined string; the
                    // unchanged path finishes without setting a result.
                    Intent intent = new Intent();
                    intent.putExtra("tag_flag", true);
                    intent.putExtra("tag", tagList.toString().replace("[", "").replace("]", ""));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            };
            HttpClient.getInstance().request(HttpConstant.MINE_UPDATE_TAG, httpResultHandler);
        }else {
            finish();
        }
    }
}
