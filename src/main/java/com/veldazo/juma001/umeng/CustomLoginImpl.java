/*
 * Plugs the app's own account into the community SDK's Loginable. Whether the user counts as
 * logged in depends only on whether UserTokenKeeper holds a stored token. When a token exists,
 * login builds a CommUser from DataCenter's user and reports it with code 200. Otherwise it opens
 * LoginActivity and never calls the listener.
 */
package com.veldazo.juma001.umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.login.Loginable;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.ui.activitys.LoginActivity;
import com.veldazo.juma001.utils.UserTokenKeeper;
import com.veldazo.juma001.utils.Utils;

/**
 * 自定义的个人帐号登录，需要实现Loginable接口
 * 
 */
public class CustomLoginImpl implements Loginable {

	public CustomLoginImpl() {
	}

	@Override
	public void login(Context context, LoginListener loginListener) {
		if(isLogined(context)){
			// The numeric user id becomes the CommUser id as text; for example, 42 becomes "42".
			CommUser user=new CommUser(""+ DataCenter.getInstance().getUser().getId());
            String name = DataCenter.getInstance().getUser().getNikeName();
            if(name.isEmpty()){
                // A blank nickname falls back to a fixed prefix plus the id, so id 42 yields
                // "聚星人42".
                name = "聚星人"+user.id;
            }
			user.name = name;
			user.source = Source.SELF_ACCOUNT;
			// Only a gender of 1 maps to FEMALE; every other value, 0 included, maps to MALE.
			user.gender= DataCenter.getInstance().getUser().getGender() == 1 ? CommUser.Gender.FEMALE : CommUser.Gender.MALE;
			loginListener.onComplete(200, user);
		}else{
			Intent  intent = new Intent(context,LoginActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	public void logout(Context context, LoginListener loginListener) {
		// Wipes the whole login preference file, token included, so isLogined returns false
		// afterwards. The listener is not called.
		UserTokenKeeper.clear(context);
	}
	
	@Override
	public boolean isLogined(Context context) {
		// If no token was ever saved, this read yields null.
		String accessToken= UserTokenKeeper.readToken(context);
		return !Utils.isEmpty(accessToken);
	}
}
