package net.sf.lanvetix;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Messager的抽象基类。
 */
public abstract class AbstractMessager implements Messager {
    protected HashMap formats;
    protected Locale defaultLocale;
    private String name;
    /** 如果消息资源不存在是否返回Null */
    private boolean returnNull;

    /**
     * @return Returns the defaultLocale.
     */
    public Locale getDefaultLocale() {
        return this.defaultLocale;
    }

    /**
     * @param defaultLocale
     *            The defaultLocale to set.
     */
    public void setDefaultLocale(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    /**
     * @return Returns the returnNull.
     */
    public boolean isReturnNull() {
        return this.returnNull;
    }

    /**
     * @param returnNull
     *            The returnNull to set.
     */
    public void setReturnNull(boolean returnNull) {
        this.returnNull = returnNull;
    }

    /**
     * 构造函数
     */
    public AbstractMessager() {
        this.formats = new HashMap();
        this.defaultLocale = Locale.getDefault();
    }

    /**
     * Return the result of formatting, using MessageFormat, message for the
     * default locale with the specified  key and replacement
     * parameters. If no such key is found, return the key with an exclamation
     * mark to identify where the result is warranted.
     * 
     * @param  key  Message key
     */
    public String getMessage(String key) {
        return (getMessage((Locale) null, key));
    }

    /**
     * Return the result of formatting, using MessageFormat, message for the
     * default locale with the specified  key and replacement
     * parameters. If no such key is found, return the key with an exclamation
     * mark to identify where the result is warranted.
     * 
     * @param  key  Message key
     * @param  args Array of replacement objects.
     */
    public String getMessage(String key, Object[] args) {
        return (getMessage((Locale) null, key, args));
    }

    /**
     * Return the result of formatting, using MessageFormat, message for the
     * specified  locale with the specified  key and replacement
     * parameters. If the locale is null, use the default locale. If no
     * such key is found, return the key with an exclamation mark to
     * identify where the result is warranted.
     * 
     * @param  locale The locale to be used in the result
     * @param  key  message key
     * @param  args Array of replacement objects.
     */
    public String getMessage(Locale locale, String key, Object[] args) {
        // A null locale is replaced before the cache key is built, so a call with null and a call
        // with the default locale share one cached format.
        if (locale == null)
            locale = defaultLocale;
        // The cache key joins the locale and the key, e.g. Locale.CHINA and "greeting" give
        // "zh_CN.greeting".
        String messageKey = messageKey(locale, key);

        MessageFormat result = null;
        // The lookup and the insertion happen under one lock, so two threads cannot both build and
        // store a format for the same key. Formatting itself runs outside the lock.
        synchronized (formats) {
            result = (MessageFormat) formats.get(messageKey);
            if (result == null) {
                String fmt = getMessage(locale, key);
                // A raw message starting with "!" counts as missing unless returnNull is set.
                // Misses are never cached, so every later call asks the subclass again.
                if (fmt == null || (!isReturnNull() && fmt.startsWith("!"))) {
                    if (isReturnNull())
                        return null;
                    // The missing marker is "!" plus the cache key, e.g. "!en_US.hello", which
                    // shows both the key and the locale that was tried.
                    StringBuffer sb = new StringBuffer();
                    sb.append("!");
                    sb.append(messageKey);
                    return (sb.toString());
                }
                result = new MessageFormat(fmt);
                formats.put(messageKey, result);
            }
        }
        return (result.format(args));
    }

    /**
     * 检查给定的key是否能够映射到消息资源
     */
    public boolean isPresent(String key) {
        return isPresent((Locale) null, key);
    }

    /**
     * 检查给定的key是否能够映射到消息资源
     */
    public boolean isPresent(Locale locale, String key) {
        String msg = getMessage(locale, key);
        // This uses the same missing-message rule as the formatting path, so isPresent agrees with
        // what getMessage(locale, key, args) would return.
        if (msg == null || (!isReturnNull() && msg.startsWith("!")))
            return false;
        return true;
    }

    /**
     * 设置Messager的名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 返回Messager的名称
     */
    public String getName() {
        return name;
    }

    /**
     * 返回给定 <code>Locale</code>的hashkey
     */
    protected String localeKey(Locale locale) {
        // A null locale maps to the empty string, which gives cache keys such as ".hello".
        String key = (locale == null) ? "" : locale.toString();
        return (key);
    }

    /**
     * 返回hashkey
     */
    protected String messageKey(Locale locale, String key) {
        StringBuffer sb = new StringBuffer();
        sb.append(localeKey(locale));
        sb.append(".");
        sb.append(key);
        return (sb.toString());
    }

    /**
     * 返回hashkey
     */
    protected String messageKey(String localeKey, String key) {
        StringBuffer sb = new StringBuffer();
        sb.append(localeKey);
        sb.append(".");
        sb.append(key);
        return (sb.toString());
    }

    /**
     * 根据key和Locale返回消息资源值
     */
    public abstract String getMessage(Locale locale, String key);
}
