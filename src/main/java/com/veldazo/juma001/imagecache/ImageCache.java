/*
 * Loads images into ImageView targets through one shared Picasso instance, created lazily from the
 * context given to initContext, which should therefore be called before the first getInstance. The
 * many loadImage overloads fill in defaults and forward to five full versions that build a
 * RequestCreator in the same order: source, placeholder, error image, optional tag, fit or resize,
 * effects, then into the target. String sources are resolved as an assets file, then a local file,
 * then a path on the image server. Effects come from IMAGE_SHADE_TYPE values, turned into Picasso
 * transformations by transformImageCall for one value or getTransformations for an array.
 */
package com.veldazo.juma001.imagecache;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.veldazo.juma001.R;
import com.veldazo.juma001.config.Constants.IMAGE_SHADE_TYPE;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片下载工具
 */
public class ImageCache extends Activity {
    /**
     * volatile makes the write in getInstance visible to threads that read it without the lock. It
     * is assigned before initImageCache runs, but every loadImage calls initImageCache again, so
     * picasso is still created on first use.
     */
    static volatile ImageCache singleton = null;

    // 图片
    private Picasso picasso = null;

    // 占位图片
    private int placeholder = R.drawable.default_img;

    // 错误图片
    private int errorResId = R.drawable.default_error_img;

    /**
     * Static so initContext can set it before any ImageCache exists.
     */
    private static Context context = null;

    // 图片缓存文件大小
    private int cacheSize = 0;

    /**
     * 初始化上下文
     * 
     * @param _context
     */
    public static void initContext(Context _context) {
        // Only read while picasso is still null, so a context set after the first load leaves the
        // existing Picasso instance unchanged.
        context = _context;
    }

    /**
     * 获取依赖ImageCache()类的单实例
     * 
     * @return ImageCache()类的单实例
     */
    public static ImageCache getInstance() {
        // The unlocked check lets later calls skip the lock; the second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (singleton == null) {
            synchronized (ImageCache.class) {
                if (singleton == null) {
                    singleton = new ImageCache();
                    singleton.initImageCache();
                }
            }
        }
        return singleton;
    }

    private Picasso initImageCache() {
        if (picasso == null) {
            // 优先使用外部设置的上下文
            if (context != null)
                picasso = Picasso.with(context);
            else {
                // Fallback when initContext was not called; this local variable shadows the static
                // field.
                Context context = getApplicationContext();
                picasso = Picasso.with(context);
            }
        }
        return picasso;
    }

    /**
     * 加载资源图片
     * 
     * @param id 图片资源ID
     * @param target view
     */
    public void loadImage(int id, ImageView target) {
        // The two-argument resource form neither fits nor adds an effect, since DEFAULT matches no
        // case in transformImageCall, while the three-argument form below always calls fit().
        loadImage(id, target, null, false, IMAGE_SHADE_TYPE.DEFAULT);
    }

    public void loadImage(int id, ImageView target, IMAGE_SHADE_TYPE type) {
        loadImage(id, target, null, true, type);
    }

    public void loadImage(File file, ImageView target, Callback callback) {
        // Width and height of 0 tell the full File overload to skip resize, so the image keeps its
        // decoded size.
        loadImage(file, target, null, 0, 0, IMAGE_SHADE_TYPE.DEFAULT, callback);
    }

    public void loadImage(File file, ImageView target, int reSizeWidth, int reSizeHeight) {
        loadImage(file, target, null, reSizeWidth, reSizeHeight, IMAGE_SHADE_TYPE.DEFAULT, null);
    }

    /**
     * 加载NET图片
     * 
     * @param url 图片网络地址
     * @param target view
     */
    public void loadImage(String url, ImageView target) {
        // Unlike the other URL shortcuts, this one passes isFit true, so the image is scaled to
        // the target view's measured size.
        loadImage(url, target, null, true, IMAGE_SHADE_TYPE.DEFAULT, null);
    }

    public void loadImage(String url, ImageView target, Callback callback) {
        // Same URL load, but without fit and with a callback for the load result.
        loadImage(url, target, null, false, IMAGE_SHADE_TYPE.DEFAULT, callback);
    }

    /**
     * 加载NET图片
     * 
     * @param url 图片网络地址
     * @param target view
     * @param type 图片加载效果类型
     */
    public void loadImage(String url, ImageView target, IMAGE_SHADE_TYPE type, Callback callback) {
        loadImage(url, target, null, false, type, callback);
    }

    /**
     * 加载NET图片
     * 
     * @param url 图片网络地址
     * @param target view
     * @param type 图片加载效果类型
     */
    public void loadImage(String url, ImageView target, IMAGE_SHADE_TYPE type) {
        loadImage(url, target, null, false, type, null);
    }

    /**
     * 加载NET图片
     * 
     * @param url 图片网络地址
     * @param target view
     * @param type 图片加载效果类型
     * @param isFit 是否进行自适应大小拉伸处理
     */
    public void loadImage(String url, ImageView target, boolean isFit, IMAGE_SHADE_TYPE type) {
        loadImage(url, target, null, isFit, type, null);
    }

    /**
     * 加载资源图片
     * 
     * @param id 图片资源ID
     * @param target view
     * @param type 图片加载效果类型
     * @param isFit 是否进行自适应大小拉伸处理
     */
    public void loadImage(int id, ImageView target, Object tag, boolean isFit, IMAGE_SHADE_TYPE type) {
        // initImageCache builds Picasso on first use; the request is only made when it yields an
        // instance.
        if (initImageCache() != null) {
            // 构造图片进行显示
            RequestCreator requestImage = picasso.load(id);

            // 设置占位图片
            if (placeholder != 0) {
                // A zero resource id disables the placeholder; the same checks recur in every full
                // overload.
                requestImage.placeholder(placeholder);
            }
            // 设置错误图片
            if (errorResId != 0) {
                requestImage.error(errorResId);
            }

            // 设置 tag
            if (tag != null) {
                requestImage.tag(tag);
            }

            // 自适应图片大小
            if (isFit) {
                requestImage.fit();
            }

            // 设置图片特效
            if (type != null) {
                // A null type skips effects; DEFAULT, or any value without a case, also adds
                // nothing, through the default branch.
                transformImageCall(type, requestImage);
            }

            // 将图片至给定对象
            requestImage.into(target);
        }
    }

    /**
     * 加载Uri图片
     * 
     * @param uri 图片地址
     * @param target view
     * @param type 图片加载效果类型
     * @param isFit 是否进行自适应大小拉伸处理
     */
    public void loadImage(Uri uri, ImageView target, Object tag, boolean isFit, IMAGE_SHADE_TYPE type) {
        // Same steps as the resource overload, but the source is a Uri and no callback can be
        // given.
        if (initImageCache() != null) {
            // 构造图片进行显示
            RequestCreator requestImage = picasso.load(uri);

            // 设置占位图片
            if (placeholder != 0) {
                requestImage.placeholder(placeholder);
            }
            // 设置错误图片
            if (errorResId != 0) {
                requestImage.error(errorResId);
            }

            // 设置 tag
            if (tag != null) {
                requestImage.tag(tag);
            }

            // 自适应图片大小
            if (isFit) {
                requestImage.fit();
            }

            // 设置图片特效
            if (type != null) {
                transformImageCall(type, requestImage);
            }

            // 将图片至给定对象
            requestImage.into(target);
        }
    }

    /**
     * 加载NET图片
     * 
     * @param url 图片网络地址
     * @param target view
     * @param type 图片加载效果类型
     * @param isFit 是否进行自适应大小拉伸处理
     */
    public void loadImage(String url, ImageView target, Object tag, boolean isFit, IMAGE_SHADE_TYPE[] type, Callback callback) {
        // An empty array yields an empty list, which the list overload treats as no effect.
        if (initImageCache() != null) {
            // type must not be null: getTransformations reads its length.
            loadImage(url, target, tag, isFit, getTransformations(type), callback);
        }
    }

    /**
     * 加载NET图片
     * 
     * @param url 图片网络地址
     * @param target view
     * @param type 图片加载效果类型
     * @param isFit 是否进行自适应大小拉伸处理
     */
    public void loadImage(String url, ImageView target, Object tag, boolean isFit, IMAGE_SHADE_TYPE type, Callback callback) {
        if (initImageCache() != null) {
            RequestCreator requestImage = null;
            // Order matters here: an assets file of that name wins over a local file, and only
            // when neither exists is the string treated as a server path. For example, "a/b.png"
            // found in neither place becomes getGraphicServerAddress() + "a/b.png", while a string
            // starting with "https:" is loaded unchanged.
            if (FileUtils.isExistAssetsFile(url)) { // 如果资产文件存在，则使用资产文件

                String assetsResourceAbsolutePath = FileUtils.getAssetsResourceAbsolutePath(url);
                requestImage = picasso.load(assetsResourceAbsolutePath);
            } else if (FileUtils.isExistFile(url)) { // 如果本地文件存在，则使用本地文件

                requestImage = picasso.load(new File(url));
            } else { // 使用远程地址
                requestImage = picasso.load(getImageAbsolutePath(url));
            }

            // 设置占位图片
            if (placeholder != 0) {
                requestImage.placeholder(placeholder);
            }
            // 设置错误图片
            if (errorResId != 0) {
                requestImage.error(errorResId);
            }

            // 设置 tag
            if (tag != null) {
                requestImage.tag(tag);
            }

            // 自适应图片大小
            if (isFit) {
                requestImage.fit();
            }

            // 设置图片特效
            if (type != null) {
                transformImageCall(type, requestImage);
            }

            // 将图片至给定对象
            if (callback != null) {
                requestImage.into(target, callback);
            } else {
                requestImage.into(target);
            }
        }
    }

    /**
     * 加载本地文件图片
     * 
     * @param file 图片文件
     * @param target view
     * @param width 缩放宽度
     * @param height 缩放高度
     * @param type 图片加载效果类型
     */
    public void loadImage(File file, ImageView target, Object tag, int width, int height, IMAGE_SHADE_TYPE type, Callback callback) {
        if (initImageCache() != null) {
            // The File overload uses resize instead of fit, so the caller fixes the output size,
            // not the view.
            RequestCreator requestImage = picasso.load(file);

            // 设置占位图片
            if (placeholder != 0) {
                requestImage.placeholder(placeholder);
            }
            // 设置错误图片
            if (errorResId != 0) {
                requestImage.error(errorResId);
            }

            // 设置 tag
            if (tag != null) {
                requestImage.tag(tag);
            }

            // 按指定尺寸缩放
            if (width != 0 && height != 0) {
                requestImage.resize(width, height);
            }

            // 设置图片特效
            if (type != null) {
                transformImageCall(type, requestImage);
            }

            // 将图片至给定对象
            if (callback != null) {
                requestImage.into(target, callback);
            } else {
                requestImage.into(target);
            }
        }
    }

    /**
     * Builds one transformation per array entry, in array order, which is the order Picasso
     * applies them; duplicates are added twice, and DEFAULT or any value without a case is
     * dropped. For example, {CICRLE, BLUR} runs CircleBitmap and then BlurImage on its output.
     */
    private List<Transformation> getTransformations(IMAGE_SHADE_TYPE[] type) {
        List<Transformation> list = new ArrayList<Transformation>();
        for (int i = 0; i < type.length; i++) {
            switch (type[i]) {
            case ROUNDRECT:
                list.add(new RectCircleBitmap());
                break;
            case CICRLE:
                list.add(new CircleBitmap());
                break;
            case ROUNDRECT_HALF:
                list.add(new RectHalfCircleBitmap());
                break;
            case BLUR:
                list.add(new BlurImage());
                break;
            case BLUR_STRONG:
                // In the blur presets, scaleFactor 1 blurs at full size, 1.2 shrinks a 1200-pixel
                // width to 1000, and the radius runs from 5 (BLUR_WEAK) through 15 to 20
                // (BLUR_STRONG); plain BLUR uses the defaults 1.7 and 20.
                list.add(new BlurImage(1f, 20f));
                break;
            case BLUR_HALF:
                list.add(new BlurImage(1.2f, 15f));
                break;
            case BLUR_WEAK:
                list.add(new BlurImage(1f, 5f));
                break;
            case SCREEN_WIDTH_EQUAL:
                list.add(new ScreenWidthBitmap());
                break;
            case SCREEN_WIDTH_HEIGHT_3_4:
                list.add(new WidthHeight3_4Bitmap());
                break;
            default:
                break;
            }
        }
        return list;
    }

    /**
     * This handles a single effect and mirrors getTransformations; any new type has to be added in
     * both places.
     */
    private void transformImageCall(IMAGE_SHADE_TYPE type, RequestCreator requestImage) {
        switch (type) {
        // 圆角矩形
        case ROUNDRECT:
            requestImage.transform(new RectCircleBitmap());
            break;
        // 圆形覆盖
        case CICRLE:
            requestImage.transform(new CircleBitmap());
            break;
        case ROUNDRECT_HALF:
            requestImage.transform(new RectHalfCircleBitmap());
            break;
        // 模糊化
        case BLUR:
            requestImage.transform(new BlurImage());
            break;
        case BLUR_STRONG:
            requestImage.transform(new BlurImage(1f, 20f));
            break;
        case BLUR_HALF:
            requestImage.transform(new BlurImage(1.2f, 15f));
            break;
        case BLUR_WEAK:
            requestImage.transform(new BlurImage(1f, 5f));
            break;
        case SCREEN_WIDTH_EQUAL:
            requestImage.transform(new ScreenWidthBitmap());
            break;
        case SCREEN_WIDTH_HEIGHT_3_4:
            requestImage.transform(new WidthHeight3_4Bitmap());
            break;
        default:
            break;
        }
    }

    /**
     * 加载NET图片
     * 
     * @param url 图片网络地址
     * @param target view
     * @param isFit 是否进行自适应大小拉伸处理
     * @param transformations 图片特效列表
     */
    public void loadImage(String url, ImageView target, Object tag, boolean isFit, List<? extends Transformation> transformations, Callback callback) {
        // Shares its source resolution with the single-type overload; here the effects arrive as a
        // ready list.
        if (initImageCache() != null) {
            RequestCreator requestImage = null;
            if (FileUtils.isExistAssetsFile(url)) { // 如果资产文件存在，则使用资产文件

                String assetsResourceAbsolutePath = FileUtils.getAssetsResourceAbsolutePath(url);
                requestImage = picasso.load(assetsResourceAbsolutePath);
            } else if (FileUtils.isExistFile(url)) { // 如果本地文件存在，则使用本地文件

                requestImage = picasso.load(new File(url));
            } else { // 使用远程地址
                requestImage = picasso.load(getImageAbsolutePath(url));
            }

            // 设置占位图片
            if (placeholder != 0) {
                requestImage.placeholder(placeholder);
            }
            // 设置错误图片
            if (errorResId != 0) {
                requestImage.error(errorResId);
            }

            // 设置 tag
            if (tag != null) {
                requestImage.tag(tag);
            }

            // 自适应图片大小
            if (isFit) {
                requestImage.fit();
            }

            // 设置图片特效
            if (transformations != null && transformations.size() > 0) {
                requestImage.transform(transformations);
            }

            // 将图片至给定对象
            if (callback != null) {
                requestImage.into(target, callback);
            } else {
                requestImage.into(target);
            }
        }
    }

    /**
     * 获取图片服务器域名
     */
    public static String getGraphicServerAddress() {
        // The parts are joined as given, and getImageAbsolutePath appends the image name directly,
        // so any slash in between must come from the constants or the name.
        return "http://" + HttpConstant.JUMA_GRAPHIC_SERVER_IP + HttpConstant.JUMA_GRAPHIC_ROOT;
    }

    /**
     * 获取最终处理后的图片绝对根路径
     */
    public static String getImageAbsolutePath(String imageName) {
        // Strings beginning with "http:" or "https:" count as absolute; anything else gets the
        // server prefix added. A null name throws.
        return imageName.indexOf("http:") != 0 && imageName.indexOf("https:") != 0 ? ImageCache.getGraphicServerAddress() + imageName : imageName;
    }
}
