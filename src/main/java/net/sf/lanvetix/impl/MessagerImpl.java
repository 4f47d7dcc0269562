package net.sf.lanvetix.impl;

import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import net.sf.lanvetix.AbstractMessager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Implementation of the {@link net.sf.lanvetix.Messager Messager} interface that
 * wraps the standard JDK
 * {@link ResourceBundle ResourceBundle} mechanisms.</p>
 *
 * <p>Configuration is accomplished by setting the configuration name of the
 * {@link ResourceBundle ResourceBundle}. The configuration name specified will be
 * interpreted by the standard JDK ResourceBundle mechanisms. Please refer to the
 * JDK reference for further informations.</p>
 *
 * @see net.sf.lanvetix.AbstractMessager
 * @see net.sf.lanvetix.Messager
 * @see java.util.ResourceBundle
 */
public class MessagerImpl extends AbstractMessager {


    // ----------------------------------------------------------- Constants
    /**
     * Default Messager configuration name.
     */
    public static final String DEFAULT_CONFIG = "i18n.Resources";
    // ----------------------------------------------------------- Attributes
    /**
     * The resource bundle basename
     */
    private String config;
    /**
     * The resource bundles
     */
    private HashMap bundles = new HashMap();
    /**
     * The formats
     */
    protected HashMap formats = new HashMap();
    /**
     * The default locale
     */
    protected Locale defaultLocale = Locale.getDefault();
    /**
     * Instance logging.
     */
    private static Log log;

    /**
     * Constructs a MessagerImpl that connects to the default configuration name.
     */
    public MessagerImpl() {
        setConfig(DEFAULT_CONFIG);
    }

    /**
     * Construct a MessagerImpl instance for it's specified name.
     * It equals the logging name given by name. Configuration
     * is done by setting the ressource file basename via {@link #setConfig(String) setConfig}.
     * "" for no suffix is permitted.
     *
     * @param name name for logging
     */
    public MessagerImpl(String name, String config) {
        // The name is set before the bundle is loaded, so the messager has its name even if
        // loading fails.
        setName(name);
        setConfig(config);
    }
    /**
     * For internal used only.
     */
    static Class messagerImplClass;

    /**
     * Loads a class by its name.
     * @param name name
     * @return class
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
           //shouldn't ever be thrown but...
           throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // The class object is resolved by name before the logger is created, since setConfig may
        // log during construction.
        if (MessagerImpl.messagerImplClass == null) {
            MessagerImpl.messagerImplClass = MessagerImpl.classForName("net.sf.lanvetix.impl.MessagerImpl");
        }
        log = LogFactory.getLog(MessagerImpl.messagerImplClass);
    }

    /**
     * Construct a MessagerImpl instance for it's specified name.
     * Configuration
     * is done by setting the ressource file basename via {@link #setConfig(String) setConfig}.
     * "" for no suffix is permitted.
     *
     * @param name name for logging
     */
    public MessagerImpl(String name) {
        // The default constructor loads the DEFAULT_CONFIG bundle before the name is set.
        this();
        setName(name);
    }

    /**
     * Reveice the basename of the set ressource file
     * @return basename
     */
    public String getConfig() {
        return config;
    }

    /**
     * Set the ressource file basename.
     * Please note that this method MUST be called BEFORE
     * any other be Messager method is called.
     *
     * @param config name of a {@link ResourceBundle ResourceBundle}
     */
    public void setConfig(String config) {
        this.config = config;
        // Only the bundle for the default locale is loaded eagerly; other locales are loaded on
        // first lookup in getMessage.
        try {
           bundles.put(
                defaultLocale.toString(),
                ResourceBundle.getBundle(config, defaultLocale));
        }
        catch (MissingResourceException e) {
            // A missing bundle is logged and not rethrown, leaving no entry for the default
            // locale; later lookups then fall into the error path of getMessage.
            if (log.isErrorEnabled()) {
                log.error(e, e);
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    public String getMessage(Locale locale, String key) {

        ResourceBundle bundle = null;
        if (locale == null) {
            locale = defaultLocale;
        }

        try {
            // Bundles are cached under Locale.toString(), for example "en_US".
            bundle = (ResourceBundle) bundles.get(locale.toString());
            if (bundle == null) {
                try {

                    bundle = ResourceBundle.getBundle(this.config, locale);
                }
                catch (MissingResourceException e) {
                    if (log.isDebugEnabled()) {
                        log.debug(e, e);
                    }
                    // When no bundle exists for the requested locale, the default-locale bundle is
                    // reused and cached under that locale, so the failed load is not retried.
                    bundle = (ResourceBundle) bundles.get(defaultLocale.toString());
                }
                bundles.put(locale.toString(), bundle);
            }
            // A null bundle here causes a NullPointerException, which is handled by the catch
            // below like a missing key.
            return bundle.getString(key);
        }
        catch (Exception e) {
            log.debug(e, e);
            if (isReturnNull() == true) {
                try {
                    return (String) null;
                }
                catch (Exception e1) {
                    throw e1;
                }
            } else return new StringBuffer().append("!").append(key).toString();
        }
    }

}
