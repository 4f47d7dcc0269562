/*
 * Lets the user choose a province, city and county from three linked picker columns, or take the
 * place held by LocationManager, and saves the choice to the server when the screen is left. The
 * lists come from the application object. getOptionNums turns place names into picker indices, so
 * the picker opens on the saved or located place. pro, city and county hold the pending choice,
 * and isChanged compares them with the User. Both back paths either finish at once or call
 * updateLocation, which finishes only after the server accepts the place.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.veldazo.juma001.JuMaMain;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.LocationManager;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.Utils;

import timber.log.Timber;

public class PersonalLocationActivity extends AbstractAppCompatActivity {
    /**
     * Supplies the three picker lists. options2Items is indexed by province, and options3Items by
     * province and then city.
     */
    private JuMaMain application;

    @Bind(R.id.title_center_textview)
    TextView mTitleCenterTextView;
    @Bind(R.id.location_textview)
    TextView mLocationTextView;

    private OptionsPickerView mLocaltionOptions;
    private User mUser;

    /**
     * Indices found by getOptionNums. For a level where no name matches, they keep their earlier
     * value, which is 0 at first.
     */
    int optionNum1;
    int optionNum2;
    int optionNum3;
    /**
     * The pending choice. initViews fills it only from a saved place; otherwise it changes through
     * a pick or getCurrentLocation.
     */
    private String pro="";
    private String city="";
    private String county="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        Timber.tag("juma001");
        mUser =DataCenter.getInstance().getUser();
        initViews();
        attachSlide();
    }

    private void initViews(){
        application = (JuMaMain) getApplication();
        mTitleCenterTextView.setText(getString(R.string.mine_location_string));
        // The User's province decides whether a place was saved, and a saved place takes
        // precedence over the located one.
        if(!Utils.isEmpty(mUser.getProvince())){
            mLocationTextView.setText(mUser.getProvince()+mUser.getCity()+mUser.getCounty());
            // The saved place is the current choice, so leaving without picking changes nothing.
            pro=mUser.getProvince();
            city=mUser.getCity();
            county=mUser.getCounty();
            getOptionNums(mUser.getProvince(),mUser.getCity(),mUser.getCounty());
        } else if (!Utils.isEmpty(LocationManager.getInstance().getProvince())){
            mLocationTextView.setText(LocationManager.getInstance().getProvince()+LocationManager.getInstance().getCity()+LocationManager.getInstance().getCounty());
            getOptionNums(LocationManager.getInstance().getProvince(),LocationManager.getInstance().getCity(),LocationManager.getInstance().getCounty());
        }

        mLocaltionOptions =new OptionsPickerView(PersonalLocationActivity.this);
        //三级选择器
        mLocaltionOptions.setPicker(application.options1Items, application.options2Items, application.options3Items, true);
        //三列均不循环滚动
        mLocaltionOptions.setCyclic(false, false, false);
        //设置透明
        mLocaltionOptions.isBackGroundColorTransparent(true);
        //设置默认选项
        mLocaltionOptions.setSelectOption(optionNum1, optionNum2, optionNum3);
        mLocaltionOptions.setCancelable(true);
        mLocaltionOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The three indices address the nested lists level by level. For example, (2, 0,
                // 3) takes the third province, that province's first city and that city's fourth
                // county.
                pro=application.options1Items.get(options1);
                city=application.options2Items.get(options1).get(option2);
                county=application.options3Items.get(options1).get(option2).get(options3);
                // The label is rewritten only when the pick differs from the User's saved place.
                if(isChanged()){
                    mLocationTextView.setText(pro+city+county);
                }
            }
        });
        mLocaltionOptions.show();
    }

    // 查找省、市、县在选择器列表中的下标
    private void getOptionNums(String provinceInfo,String cityInfo,String countyInfo){
        // Matching uses contains, so the first entry whose text includes the name wins. Each later
        // level searches only inside the province, and then the city, indices just found.
        int i1, i2, i3;
        if (application.options1Items != null && application.options1Items.size() > 0) {
            for (i1 = 0; i1 < application.options1Items.size(); i1++) {
                if (application.options1Items.get(i1).contains(provinceInfo)) {
                    optionNum1 = i1;
                    break;
                }
            }

            if (application.options2Items != null && application.options2Items.size() > 0) {
                for (i2 = 0; i2 < application.options2Items.get(optionNum1).size(); i2++) {
                    if (application.options2Items.get(optionNum1).get(i2).contains(cityInfo)) {
                        optionNum2 = i2;
                        break;
                    }
                }
                if (application.options3Items != null && application.options3Items.size() > 0) {
                    for (i3 = 0; i3 < application.options3Items.get(optionNum1).get(optionNum2).size(); i3++) {
                        if (application.options3Items.get(optionNum1).get(optionNum2).get(i3).contains(countyInfo)) {
                            optionNum3 = i3;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies LocationManager's place into the label and the pending choice. An empty province
     * there means no place is known, and the user gets a short toast instead. The preselection is
     * not moved here; showPickerView recomputes it.
     */
    public void getCurrentLocation(View view){
        if(!Utils.isEmpty(LocationManager.getInstance().getProvince())){
            mLocationTextView.setText(LocationManager.getInstance().getProvince()+LocationManager.getInstance().getCity()+LocationManager.getInstance().getCounty());
            pro=LocationManager.getInstance().getProvince();
            city=LocationManager.getInstance().getCity();
            county=LocationManager.getInstance().getCounty();
        } else {
            Toast.makeText(PersonalLocationActivity.this,"未获取到位置信息",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the title back and branches the same way as onBackPressed.
     */
    public void titleBack(View view){
        if(isChanged()){
            updateLocation(pro,city,county);
        } else {
            finish();
        }
    }

    public void showPickerView(View view){
        // Indices are recomputed from the pending names, so the picker reopens on the current
        // choice, including one taken by getCurrentLocation.
        getOptionNums(pro,city,county);
        mLocaltionOptions.setSelectOption(optionNum1, optionNum2, optionNum3);
        mLocaltionOptions.show();
    }

    /**
     * The pending value is the receiver of equals, so a null field in the User counts as a change.
     */
    private boolean isChanged(){
        return !pro.equals(mUser.getProvince())||!city.equals(mUser.getCity())||!county.equals(mUser.getCounty());
    }
    @Override
    public void onBackPressed() {
        // As titleBack: a changed place finishes the screen only after the update succeeds.
        if(isChanged()){
            updateLocation(pro,city,county);
        } else {
            finish();
        }
    }

    /**
     * The parameters shadow the fields and are final for the anonymous handler. Province, city and
     * county go to the server as JSON. On success the same names go into the User, synsLocalUser
     * is called, the result is set and the screen finishes.
     */
    private void updateLocation(final String pro,final String city,final String county){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("province",pro);
        jsonObject.put("city",city);
        jsonObject.put("county",county);
        HttpResultHandler httpResultHandler=new HttpResultHandler(jsonObject,true) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                DataCenter.getInstance().getUser().setProvince(pro);
                DataCenter.getInstance().getUser().setCity(city);
                DataCenter.getInstance().getUser().setCounty(county);
                DataCenter.getInstance().getUser().synsLocalUser();
                Intent intent=new Intent();
                // The names are joined without separators, as on the label. For example, province
                // A, city B and county C give "ABC".
                intent.putExtra("location",pro+city+county);
                setResult(RESULT_OK,intent);
                finish();
            }
        };
        HttpClient.getInstance().request(HttpConstant.MINE_UPDATE_LOCATION,httpResultHandler);

    }
}
