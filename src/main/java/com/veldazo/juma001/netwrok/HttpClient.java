/*
 * Sends the app's HTTP traffic through a single AsyncHttpClient and reports each outcome to an
 * HttpResultHandler through onStart, stopLoading, onSuccess, onFailure and onProgress. The main
 * request path posts a JSON body holding the handler's parameters and the current token,
 * optionally compressed and encrypted. It decodes the reply the same way and checks the status
 * field "s". Error replies go to ErrorMsgHandler, and successful ones pass their "data" to the
 * handler. A login reply also stores the token and builds, registers and persists the User. Image
 * uploads send raw or form-encoded bytes with the token in a header, and most senders show a toast
 * instead of sending when the network is down.
 */
package com.veldazo.juma001.netwrok;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.veldazo.juma001.Listener.GeTuiReceiver;
import com.veldazo.juma001.Listener.NetworkReceiver;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DBDaoHelper;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.sign.AppSecurityUtil;
import com.veldazo.juma001.statistics.EventConstants;
import com.veldazo.juma001.statistics.StatisticsManager;
import com.veldazo.juma001.ui.base.ActivityManager;
import com.veldazo.juma001.utils.UserTokenKeeper;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.JumaToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.ParseException;

public class HttpClient {

	/** client的单例模式 */
	volatile static HttpClient singleton = null;
	/**
	 * One client instance serves every call, so the timeouts set in getInstance apply to all
	 * requests.
	 */
	private AsyncHttpClient client = new AsyncHttpClient();

	private HttpClient() {
	}

	public static HttpClient getInstance() {
		// Double-checked locking: the outer check skips the lock once the instance exists, and the
		// inner check stops two threads that both saw null from creating two clients.
		if (singleton == null) {
			synchronized (HttpClient.class) {
				if (singleton == null) {
					singleton = new HttpClient();
					singleton.client.setConnectTimeout(HttpConstant.HTTP_CONNECT_TIME_OUT);
					singleton.client.setResponseTimeout(HttpConstant.HTTP_RESPONSE_TIME_OUT);
				}
			}
		}
		return singleton;
	}

	/**
	 * 按缩放比例从文件解码图片
	 * 
	 * @param relativeUrl
	 * @param filePath
	 * @param resultHandler
	 */
	public void request(String relativeUrl, String filePath, HttpResultHandler resultHandler) {
		File file = new File(filePath);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		// BitmapFactory rounds inSampleSize down to a power of two, so 80 acts as 64; a 3200x2400
		// file decodes to about 50x37.
		opts.inSampleSize = 80;// 设置缩放比例
		BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
	}

	/**
	 * 只以get方式 请求<URL:Param>
	 * 
	 * @param url
	 * @param resultHandler
	 */
	public void get(String url, final HttpResultHandler resultHandler) {

		// Forwards the loopj callbacks to resultHandler; every transport failure is reported with
		// code 0 and a fixed message, whatever the real status was.
		AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				if (resultHandler != null)
					resultHandler.onStart();
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				if (resultHandler != null) {
					super.onProgress(bytesWritten, totalSize);
					// Percentage of bytes transferred, e.g. 512 of 2048 bytes gives 25.0.
					float precentage = (bytesWritten * 1.0f / totalSize) * 100;
					resultHandler.onProgress(precentage);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				// stopLoading runs before onSuccess, so the loading state ends even if onSuccess
				// throws; such an exception is reported through onFailure with its message.
				if (resultHandler != null)
					resultHandler.stopLoading();
				try {
					resultHandler.onSuccess(response);
				} catch (Exception ex) {
					if (resultHandler != null) {
						resultHandler.stopLoading();
						resultHandler.onFailure(statusCode, ex.getMessage());

					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				if (resultHandler != null){
					resultHandler.stopLoading();
					resultHandler.onFailure(0, "聚吗出现异常！请重新来过～～");
				}
			}

			@Override
			public void onRetry(int retryNo) {
			}
		};
		RequestParams requestParams = null;
		// resultHandler is dereferenced here, so get needs a non-null handler. Its JSON parameters
		// are converted to a HashMap so RequestParams can send them as query parameters.
		if (resultHandler.getRequestParams() != null) {
			requestParams = new RequestParams(JSON.parseObject(resultHandler
					.getRequestParams().toJSONString(), HashMap.class));
		}
		client.get(ActivityManager.getCurContext(), url, requestParams, responseHandler);
	}

	/**
	 * 发送请求 默认加密压缩
	 * 
	 * @param url
	 * @param resultHandler
	 */
	public void request(String url, final HttpResultHandler resultHandler) {
		// Defaults to the compressed and encrypted form of the body and the reply.
		request(url, resultHandler, true);
	}

	/**
	 * 发送请求
	 * 
	 * @param url
	 * @param resultHandler
	 */
	public void request(final String url, final HttpResultHandler resultHandler,
			final boolean encryptable) {

		// When offline, only a toast is shown, and the handler receives no onStart or onFailure.
		if (!NetworkReceiver.isNetConnect()) {
			JumaToast.showText(ActivityManager.getCurContext(), ActivityManager.getCurContext()
					.getString(R.string.network_is_not_connect), JumaToast.LENGTH_SHORT);

		} else {
			AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					if (resultHandler != null)
						resultHandler.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] response) {
					if (resultHandler != null)
						resultHandler.stopLoading();
					try {
						String result;
						// The same flag that chose compressEncrypt for the request chooses
						// decryptDecompress for the reply, so both sides must agree on it.
						if (encryptable)
							result = AppSecurityUtil.decryptDecompress(response);
						else
							result = new String(response, "UTF8");
						JSONObject jsonObject = JSON.parseObject(result);
						if (jsonObject != null) {
							// Any "s" other than 1 counts as an error, and its "m" array goes to
							// ErrorMsgHandler. fastjson returns 0 for a missing "s", so a missing
							// status is also an error. GET_USER_INFO replies always take the
							// success path.
							if (jsonObject.getIntValue("s") != 1&&!url.equalsIgnoreCase(HttpConstant.GET_USER_INFO)) {
								ErrorMsgHandler.handleReturnMsg(jsonObject
										.getString("m"));
							} else {
								// The login token is set in memory and saved before the user is
								// parsed, so requests made from the handler's callbacks already
								// carry it.
								if (url.equalsIgnoreCase(HttpConstant.LOGIN)) {
									String token = jsonObject
											.getString("token");
									Constants.setAppToken(token);
									// 把token保存
									UserTokenKeeper.saveUserToken(
											ActivityManager.getCurContext(),
											token);
									
									JSONObject data = jsonObject
											.getJSONObject("data");
									JSONObject acount = data
											.getJSONObject("acount");
									String phone = data.getString("phone");
									 // The User comes from the "user" JSON string inside data; the
									 // account figures from "acount" and the bound phone are then
									 // copied onto it.
									 User	user = JSON.parseObject((data.getString("user")), User.class);
									user.setIntegral(acount
											.getInteger("integral"));
									user.setBlance(acount
											.getInteger("blance"));
									user.setJumaCoin(acount
											.getLongValue("jumaCoin"));
									user.setVipExp(acount
											.getInteger("vipExp"));
									user.setLevel(acount.getInteger("level"));
									user.setIntergralUseCount(acount.getInteger("integralUseCount"));
									user.setBindPhone(phone);
											
									// The user is registered in DataCenter and written with
									// insertOrReplace, so logging in again replaces the stored row
									// with the same key. bindAlias runs only after both steps.
									DataCenter.getInstance().registerProxy(
											user);
									DBDaoHelper.getInstance().getDaoSession()
											.getUserDao()
											.insertOrReplace(user);
									GeTuiReceiver.bindAlias();
								}
									
								// The handler receives the raw "data" value, which may be an
								// object, an array or null.
								resultHandler.onSuccess(jsonObject.get("data"));
								// Runs after the handler for login and user-info replies, using
								// the user id currently held by DataCenter.
								if(url.equals(HttpConstant.LOGIN)||url.equals(HttpConstant.GET_USER_INFO))
									callBindDeviceEvent(String.valueOf(DataCenter.getInstance().getUser().getId()));
							}
						}
					} catch (Exception e) {
						// Any exception from decoding, parsing, login handling or the handler's
						// own onSuccess ends as a generic failure with code 0.
						if (resultHandler != null) {
							resultHandler.stopLoading();
							resultHandler.onFailure(0, "聚吗出现异常！请重新来过～～");
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] errorResponse, Throwable e) {
					if (resultHandler != null){
						resultHandler.stopLoading();
						resultHandler.onFailure(0, "聚吗出现异常！请重新来过～～");
					}
					
				}

				@Override
				public void onRetry(int retryNo) {
				}
			};
			// The body is {"data": params, "token": token}; "token" is left out while no token is
			// set, for example before login.
			JSONObject requestData = new JSONObject();
			requestData.put("data", resultHandler.getRequestParams());
			if (Constants.getAppToken() != null)
				requestData.put("token", Constants.getAppToken());

			HttpEntityWrapper httpEntityWrapper = new HttpEntityWrapper();

			// The unencrypted body uses String.getBytes() without an argument, that is, the
			// platform default charset.
			if (encryptable) {
				byte[] securityBytes = AppSecurityUtil
						.compressEncrypt(requestData.toJSONString());
				httpEntityWrapper.setHttpBuffer(securityBytes);
			} else
				httpEntityWrapper.setHttpBuffer(requestData.toJSONString()
						.getBytes());
			// A null content type is passed, so the entity's own type is used as it stands.
			client.post(ActivityManager.getCurContext(),
					getMainAbsoluteUrl(url), httpEntityWrapper, null,
					responseHandler);
		}
	}

	/**
	 * 发送图片
	 * 
	 * @param streamBytes
	 * @param index
	 * @param resultHandler
	 */
	public void modifyImage(byte[] streamBytes, final int index,
			final HttpResultHandler resultHandler) {
		// Posts raw image bytes to MINE_REPLACE_IMG with "token" and "index" headers. The reply is
		// checked for "s" like request, but it is read as plain UTF-8.
		if (!NetworkReceiver.isNetConnect()) {
			JumaToast.showText(ActivityManager.getCurContext(), ActivityManager.getCurContext()
					.getString(R.string.network_is_not_connect), JumaToast.LENGTH_SHORT);

		} else {
			try {
				HttpEntityWrapper httpEntityWrapper = new HttpEntityWrapper();
				httpEntityWrapper.setHttpBuffer(streamBytes);
				AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						if (resultHandler != null)
							resultHandler.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						if (resultHandler != null)
							resultHandler.stopLoading();
						try {
							String result = new String(response, "UTF8");
							JSONObject jsonObject = JSON.parseObject(result);
							if (jsonObject != null) {
								if (jsonObject.getIntValue("s") != 1) {
									ErrorMsgHandler.handleReturnMsg(jsonObject
											.getString("m"));
								} else {
									resultHandler.onSuccess(jsonObject
											.get("data"));
								}
							}
						} catch (Exception ex) {
							if (resultHandler != null) {
								resultHandler.stopLoading();
								resultHandler.onFailure(statusCode,
										ex.getMessage());

							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] errorResponse, Throwable e) {
						if (resultHandler != null) {
							resultHandler.stopLoading();
							// Unlike request, failures here pass the real status code and the raw
							// error bytes.
							resultHandler.onFailure(statusCode, errorResponse);
						}
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						if (resultHandler != null) {
							super.onProgress(bytesWritten, totalSize);
							float precentage = (bytesWritten * 1.0f / totalSize) * 100;
							resultHandler.onProgress(precentage);
						}
					}

					@Override
					public void onRetry(int retryNo) {
					}
				};

				// getValue reads the token each time the header is read, not when the header
				// object is created; index 2 is sent as the string "2".
				FileHeader[] fileHeaders = new FileHeader[2];
				FileHeader header = new FileHeader() {

					@Override
					public String getName() {
						return "token";
					}

					@Override
					public String getValue() {
						return Constants.getAppToken();
					}
				};

				FileHeader header2 = new FileHeader() {
					@Override
					public String getName() {
						return "index";
					}

					@Override
					public String getValue() {
						return String.valueOf(index);
					}
				};
				fileHeaders[0] = header;
				fileHeaders[1] = header2;
				client.post(ActivityManager.getCurContext(),
						getMainAbsoluteUrl(HttpConstant.MINE_REPLACE_IMG),
						fileHeaders, httpEntityWrapper,
						"application/octet-stream", responseHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same flow as modifyImage, but to a caller-chosen URL and with only the token header.
	 * Exceptions thrown while building the request are printed and no callback fires.
	 */
	public void upLoadImage(byte[] streamBytes, String url,
			final HttpResultHandler resultHandler) {
		try {
			if (!NetworkReceiver.isNetConnect()) {
				JumaToast.showText(ActivityManager.getCurContext(), "网络连接断开，请检查网络",
						JumaToast.LENGTH_SHORT);
			} else {
				HttpEntityWrapper httpEntityWrapper = new HttpEntityWrapper();
				httpEntityWrapper.setHttpBuffer(streamBytes);
				AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						if (resultHandler != null)
							resultHandler.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						if (resultHandler != null)
							resultHandler.stopLoading();
						try {
							String result = new String(response, "UTF8");
							JSONObject jsonObject = JSON.parseObject(result);
							if (jsonObject != null) {
								if (jsonObject.getIntValue("s") != 1) {
									ErrorMsgHandler.handleReturnMsg(jsonObject
											.getString("m"));
								} else {
									resultHandler.onSuccess(jsonObject
											.get("data"));
								}
							}
						} catch (Exception ex) {
							if (resultHandler != null) {
								resultHandler.stopLoading();
								resultHandler.onFailure(statusCode,
										ex.getMessage());

							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] errorResponse, Throwable e) {
						if (resultHandler != null) {
							resultHandler.stopLoading();
							resultHandler.onFailure(statusCode, errorResponse);
						}
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						if (resultHandler != null) {
							super.onProgress(bytesWritten, totalSize);
							float precentage = (bytesWritten * 1.0f / totalSize) * 100;
							resultHandler.onProgress(precentage);
						}
					}

					@Override
					public void onRetry(int retryNo) {
					}
				};

				FileHeader fileHeaders[] = new FileHeader[1];
				FileHeader header = new FileHeader() {

					@Override
					public String getName() {
						return "token";
					}

					@Override
					public String getValue() {
						return Constants.getAppToken();
					}
				};

				fileHeaders[0] = header;
				client.post(ActivityManager.getCurContext(),
						getMainAbsoluteUrl(url), fileHeaders, httpEntityWrapper,
						"application/octet-stream", responseHandler);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以 JPEG 上传一张图片到指定接口
	 */
	public void upLoadImage(Bitmap bitmap, String url,
			final HttpResultHandler resultHandler) {
		// Encodes the bitmap as JPEG at quality 90 and then sends it through the byte-array
		// upload.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		upLoadImage(baos.toByteArray(), url, resultHandler);
	}

	/**
	 * Sends the bitmap as PNG in the multipart form field "file" to the graphic server. The
	 * handler receives the raw response bytes with no "s" check.
	 */
	public void upLoadImage(Bitmap bimBitmap, int type,
			final HttpResultHandler resultHandler) {
		try {
			if (!NetworkReceiver.isNetConnect()) {
				JumaToast.showText(
						ActivityManager.getCurContext(),
						ActivityManager.getCurContext().getString(
								R.string.network_is_not_connect),
						JumaToast.LENGTH_SHORT);
			} else {
				RequestParams params = new RequestParams();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();// 初始化一个流对象
				// PNG is lossless, so the quality argument has no effect on the output.
				bimBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 把bitmap100%高质量压缩到baos里
				// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
				// written bytes.
				baos.close();
				byte[] buffer = baos.toByteArray();

				Base64.encodeToString(buffer, 0,
						buffer.length, Base64.DEFAULT);
				params.put("file", baos.toByteArray());

				client.post(getGraphicAbsoluteUrl(HttpConstant.MINE_UPDATE_IMG),
						params, new AsyncHttpResponseHandler() {
							@Override
							public void onStart() {
								if (resultHandler != null)
									resultHandler.onStart();
							}

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] response) {
								if (resultHandler != null) {
									resultHandler.stopLoading();
									resultHandler.onSuccess(response);
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] errorResponse,
									Throwable e) {
								if (resultHandler != null) {
									resultHandler.stopLoading();
									resultHandler.onFailure(statusCode,
											errorResponse);
								}
							}

							@Override
							public void onProgress(long bytesWritten,
									long totalSize) {
								if (resultHandler != null) {
									super.onProgress(bytesWritten, totalSize);
									float precentage = (bytesWritten * 1.0f / totalSize) * 100;
									resultHandler.onProgress(precentage);
								}
							}

							@Override
							public void onRetry(int retryNo) {
							}
						});
			}
		} catch (Exception e1) {
		}
	}

	/**
	 * Base addresses always use plain http. The absolute-URL helpers join them to a path with no
	 * separator, so relative paths must supply their own leading slash.
	 */
	public static String getMainServerAddress() {
		return "http://" + HttpConstant.JUMA_SERVER_IP;
	}

	public static String getWebServerAddress() {
		return "http://" + HttpConstant.JUMA_WEB_SERVER_IP;
	}

	public static String getGraphicServerAddress() {
		return "http://" + HttpConstant.JUMA_GRAPHIC_SERVER_IP;
	}

	/**
	 * Minimal Apache Header with no elements. The base class returns null for the name and the
	 * value, and each anonymous subclass above overrides both.
	 */
	class FileHeader implements Header {

		@Override
		public String getName() {
			return null;
		}

		@Override
		public String getValue() {
			return null;
		}

		@Override
		public HeaderElement[] getElements() throws ParseException {
			return new HeaderElement[] {};
		}

	}

	private static String getMainAbsoluteUrl(String relativeUrl) {
		return getMainServerAddress() + relativeUrl;
	}

	private static String getGraphicAbsoluteUrl(String relativeUrl) {
		return getGraphicServerAddress() + relativeUrl;
	}
	
	
	/**
	 * Sends the device-binding statistics event with the MAC address, the fixed os value "android"
	 * and the user id.
	 */
	private void callBindDeviceEvent(String uId) {
		JSONObject params = new JSONObject();
		params.put("mac", Utils.getMacAddress());
		params.put("os", "android");
		params.put("uid", uId);
		StatisticsManager.getInstance().buryPointEvent(
				EventConstants.DATA_EVENT_TYPE.DEVICE_BINDE_USER_EVENT, params);
	}
}
