/*
 * Maps a server return code either to a handler registered for that code or to a formatted error
 * dialog. handleReturnMsg parses a JSON array whose first element is the code and whose remaining
 * elements are arguments. Codes in the shared static map go to their handler. Any other code is
 * looked up in the error templates and formatted into a message.
 */
package com.veldazo.juma001.netwrok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.veldazo.juma001.bean.template.ErrMessage;
import com.veldazo.juma001.bean.template.TemplateManager;
import com.veldazo.juma001.widget.sweetAlert.Alert;

import java.util.HashMap;
import java.util.Map;

public class ErrorMsgHandler {
	/**
	 * Shared static registry keyed by return code; a code present here is handed to its handler
	 * and is never shown as a dialog.
	 */
	static Map<Long,HttpResultHandler> fliterCode = new HashMap<>();
	/**
	 * 加入一个过滤的错误代码，这样子收到这种代码对方就不进行错误提示
	 * 
	 * @param code
	 */
	public static void registerFliterCode(long code,HttpResultHandler httpResultHandler){
		// The first handler registered for a code is kept, and later registrations for that code
		// are ignored until unRegisterFliter removes it.
		if(!fliterCode.containsKey(code))
			fliterCode.put(code,httpResultHandler);
	}
	
	public static void unRegisterFliter(long code){
		HttpResultHandler httpResultHandler = fliterCode.get(code);
		if(httpResultHandler!=null)
			fliterCode.remove(code);
	}
	
	/**
	 * 检查是否存在这个fliterCode
	 * @param code
	 * @return
	 */
	public static boolean isExistFliterCode(long code) {
		return fliterCode.containsKey(code);
	}
	
	/**
	 * 处理Http请求的错误码            
	 */
	public static void handleReturnMsg(String msg) {
		// msg must be a JSON array with a numeric code at index 0, e.g. [1001,"abc",3] gives
		// returnCode 1001 and paras ["abc",3].
		JSONArray paras = JSON.parseArray(msg);
		long returnCode = paras.getLong(0);
		// The code is removed first so that the handler or the format string gets only the
		// arguments, starting at index 0.
		paras.remove(0);
		if (isExistFliterCode(returnCode)) {
			// 过滤一些特殊的事件
			fliterCodeEvent(returnCode, paras);
		} else {
			String str = msgContentByCode(returnCode, paras);
			// A null result means the code had no template; msgContentByCode has already shown its
			// own dialog in that case.
			if (str != null)
				Alert.showErrorDialog(str);
		}
	}
	
	public static void fliterCodeEvent(long code, JSONArray parameters) {
		HttpResultHandler httpResultHandler = fliterCode.get(code);
		if(httpResultHandler!=null){
			httpResultHandler.onSuccess(parameters);
		}
	}
	
	

	/**
	 * 通过错误码查询消息
	 * 
	 * @param returnCode
	 * @param returnPara
	 * @return
	 */
	private static String msgContentByCode(long returnCode, JSONArray returnPara) {
		ErrMessage e = TemplateManager.getInstance().getErrMessageData(returnCode);
		String result = null;
		if (e == null) {
			Alert.showErrorDialog("error msg code [" + returnCode + "] not found");
		} else {
			String content = e.getMsg();
			int len = returnPara.size();
			Object[] params = new Object[len];
			for (int i = 0; i < len; i++) {
				params[i] = returnPara.get(i);
			}
			// Placeholders take the arguments in order, e.g. "%s left %d" with ["abc",3] gives
			// "abc left 3".
			result = String.format(content, params);
		}
		return result;
	}

}
