/*
 * Loads the error-message and emoji templates bundled under assets once and answers lookups from
 * memory. initTemplates lists the template directory and parses every errmsg*.json into one
 * code-keyed map and emoji.json into a list of groups. It publishes both and sets loaded only
 * after the whole listing has been read without an IOException. Both getters call ensureLoaded
 * first, so a lookup made before initTemplates loads on the calling thread. When no Context is
 * found or reading fails, loaded stays false and the next lookup tries again.
 */
package com.veldazo.juma001.bean.template;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.veldazo.juma001.ui.base.ActivityManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 随应用打包的模板数据（assets/template/）：
 * <ul>
 * <li>错误提示：每个 errmsg*.json 文件（errmsg.json，以及各功能区自己的 errmsg_&lt;区&gt;.json），
 * 内容为 [{"code":9,"msg":"..."}, ...]；msg 是 String.format 格式，参数取自服务器返回的 m 的其余项。</li>
 * <li>表情：emoji.json，内容为 [{"type":0,"name":"组名","image":"组图标","emoji":[{"name":"[微笑]","image":"weixiao.png"}]}]，
 * type 0 文字表情、1 图片表情，图片放在 assets/emoji/&lt;组名&gt;/ 下。文件不存在时没有表情。</li>
 * </ul>
 */
public class TemplateManager {

    private static final String TEMPLATE_DIR = "template";
    private static final String ERR_MESSAGE_PREFIX = "errmsg";
    private static final String EMOJI_FILE = "emoji.json";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance rather than a half-constructed one.
     */
    private static volatile TemplateManager instance;

    private Map<Long, ErrMessage> errMessages = new HashMap<Long, ErrMessage>();
    private List<EmojiTemplate> emojiTemplates = new ArrayList<EmojiTemplate>();
    /**
     * Set only at the end of a successful load. Until then every getter call retries the load.
     */
    private boolean loaded = false;

    private TemplateManager() {
    }

    public static TemplateManager getInstance() {
        if (instance == null) {
            synchronized (TemplateManager.class) {
                if (instance == null) {
                    instance = new TemplateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 读取全部模板；可在子线程调用。
     */
    public synchronized void initTemplates() {
        // A null Context means neither the reflection path nor ActivityManager gave one. Nothing
        // is loaded and loaded stays false.
        Context context = appContext();
        if (context == null) {
            return;
        }
        AssetManager assets = context.getAssets();
        // Fresh local collections keep the fields as they were if an IOException aborts the read
        // partway through the directory.
        Map<Long, ErrMessage> messages = new HashMap<Long, ErrMessage>();
        List<EmojiTemplate> emojis = new ArrayList<EmojiTemplate>();
        try {
            String[] files = assets.list(TEMPLATE_DIR);
            if (files != null) {
                for (String file : files) {
                    // Matches, for example, errmsg.json and errmsg_order.json. Entries from all
                    // matching files go into one map, so when two files share a code, the file
                    // listed later wins.
                    if (file.startsWith(ERR_MESSAGE_PREFIX) && file.endsWith(".json")) {
                        for (ErrMessage m : JSON.parseArray(readAsset(assets, TEMPLATE_DIR + "/" + file), ErrMessage.class)) {
                            messages.put(m.getCode(), m);
                        }
                    } else if (file.equals(EMOJI_FILE)) {
                        // addAll appends every group in the file. Each group's type decides which
                        // getEmojiTemplate call returns it.
                        emojis.addAll(JSON.parseArray(readAsset(assets, TEMPLATE_DIR + "/" + file), EmojiTemplate.class));
                    }
                }
            }
        } catch (IOException e) {
            // Returning here leaves the previous maps in place and loaded false, so the next
            // getter call reloads from scratch.
            return;
        }
        errMessages = messages;
        emojiTemplates = emojis;
        loaded = true;
    }

    /**
     * 错误码对应的模板，没有时为 null。
     */
    public ErrMessage getErrMessageData(long code) {
        // Returns null for a code that no errmsg file defines, and also when the templates could
        // not be loaded.
        ensureLoaded();
        return errMessages.get(code);
    }

    /**
     * 某一类表情组（0 文字表情、1 图片表情）。
     */
    public List<EmojiTemplate> getEmojiTemplate(int type) {
        ensureLoaded();
        List<EmojiTemplate> result = new ArrayList<EmojiTemplate>();
        for (EmojiTemplate template : emojiTemplates) {
            if (template.getType() == type) {
                result.add(template);
            }
        }
        // The list is a new filtered copy and cannot be modified, but its groups are the same
        // objects the manager holds. Changing a group changes it for every later caller.
        return Collections.unmodifiableList(result);
    }

    /**
     * Uses the same monitor as initTemplates, so two threads asking at once load only once: the
     * second one finds loaded already true. Calling the synchronized initTemplates from here works
     * because Java locks are reentrant.
     */
    private synchronized void ensureLoaded() {
        if (!loaded) {
            initTemplates();
        }
    }

    private static String readAsset(AssetManager assets, String path) throws IOException {
        InputStream in = assets.open(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens only after all bytes are collected, so a multi-byte UTF-8 character
            // split across two 4096-byte reads is still decoded correctly.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * 应用的 Context：模板在应用启动时（还没有界面）就要读取。
     */
    private static Context appContext() {
        try {
            // ActivityThread.currentApplication is reached through reflection so a Context is
            // available before any screen exists. Any failure or a null result falls through to
            // ActivityManager.
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception e) {
        }
        return ActivityManager.getCurContext();
    }
}
