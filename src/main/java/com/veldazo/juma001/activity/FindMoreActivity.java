/*
 * Loads a set of objects from the server on create, showing a loading dialog while
 * MoreObjectCallback waits for the answer. Tapping an image opens ReserveActivity for the type
 * stored on that image.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.MoreObjectInfo;
import com.veldazo.juma001.model.ObjectInfo;
import com.veldazo.juma001.widget.LoadingDialog;

import net.http.HttpClient;
import net.http.request.RequestBuilder;

import java.util.List;
import java.util.Map;

public class FindMoreActivity extends BaseActivity implements OnClickListener {
    LinearLayout container;
    List<ObjectInfo> objects;
    LoadingDialog loadingDialog;

    @Override
    public void onClick(View v) {
        if (v instanceof ImageView) {
            // Every ImageView routed here must carry an Integer tag, which is passed on as a
            // string; tag 3 becomes "3".
            int type = (Integer) v.getTag();
            Intent intent = new Intent();
            intent.setClass(FindMoreActivity.this, ReserveActivity.class);
            intent.putExtra("type", String.valueOf(type));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findmore);
        setTitleRes(R.string.title_find_more);
        container = (LinearLayout) findViewById(R.id.more_content);
        loadingDialog = new LoadingDialog(FindMoreActivity.this, "");
        loadingDialog.show();
        MoreObjectCallback callback = new MoreObjectCallback(this);
        String url = "https://203.0.113.10:8443/JumaServer/getmoreobject.do?id={0}";
        // The id parameter is fixed at 4.
        url = url.replace("{0}", String.valueOf(4));
        RequestBuilder request = HttpClient.with(FindMoreActivity.this).load(url);
        request.get(MoreObjectInfo.class).params((Map) null).setCallback(callback);
    }

}
