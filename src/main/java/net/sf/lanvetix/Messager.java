package net.sf.lanvetix;

import java.util.Locale;

/**
 * 表示一个消息资源适配器,提供特定国际语言的消息资源的获取
 * 
 */
public interface Messager {

    /**
     * 根据key返回消息资源
     */
    String getMessage(String key);

    /**
     * 根据key返回消息资源
     */
    String getMessage(String key, Object[] args);

    /**
     * @param locale
     * @param key
     * @return
     */
    String getMessage(Locale locale, String key);

    /**
     * @param locale
     * @param key
     * @param args
     */
    String getMessage(Locale locale, String key, Object[] args);

    /**
     * Get the name of the messager instance.
     * 
     * @return
     */
    String getName();

    /**
     * Determine if a message is present using the default locale.
     * 
     * @param key
     * @return
     */
    boolean isPresent(String key);

    /**
     * Determine if a message is present using the given locale.
     * 
     * @param locale
     * @param key
     * @return
     */
    boolean isPresent(Locale locale, String key);

    /**
     * Set the name of the messager instance.
     * 
     * @param name The name of the messager instance.
     */
    void setName(String name);
}
