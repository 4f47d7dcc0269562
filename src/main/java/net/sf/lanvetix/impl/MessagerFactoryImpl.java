/*
 * Hands out Messager instances by name and caches each one, so repeated requests for a name return
 * the same object until release clears the cache. A class is first reduced to its package name. An
 * empty or null name yields one default messager, which is stored as a factory attribute rather
 * than in the instance cache. For any other name, the resource bundle base name is the name joined
 * by dots to the prefix and suffix attributes. Changing those attributes affects only messagers
 * created afterwards.
 */
package net.sf.lanvetix.impl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import net.sf.lanvetix.Messager;
import net.sf.lanvetix.MessagerConfigurationException;
import net.sf.lanvetix.MessagerFactory;

import org.apache.commons.lang.StringUtils;

public class MessagerFactoryImpl extends MessagerFactory {

    /**
     * Attribute name for storing the default messager instance.
     */
    public static final String ATT_DEFAULT_MESSAGER_KEY = "default messager";
    /**
     * Attribute name for storing a common prefix for all messager instances.
     */
    public static final String ATT_PREFIX_KEY = "prefix attribute";
    /**
     * Attribute name for storing a common suffix for all messager instances.
     */
    public static final String ATT_SUFFIX_KEY = "suffix attribute";
    /**
     * Stores factory attributes
     */
    protected Hashtable attributes = new Hashtable();
    /**
     * Stores your Messager instance. The name is the key for the stored instance.
     */
    protected Hashtable instances = new Hashtable();

    public MessagerFactoryImpl() {
        // The prefix starts empty and the suffix starts as the default bundle name, so by default
        // the name "com.acme" maps to "com.acme.i18n.Resources".
        this.setAttribute(ATT_PREFIX_KEY, "");
        this.setAttribute(ATT_SUFFIX_KEY, MessagerImpl.DEFAULT_CONFIG);
    }

    /**
     * {@inheritDoc}
     */
    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * {@inheritDoc}
     */
    public String[] getAttributeNames() {
        Vector names = new Vector();
        Enumeration keys = attributes.keys();
        while (keys.hasMoreElements()) {
            names.addElement((String) keys.nextElement());
        }
        String[] results = new String[names.size()];
        return (String[]) names.toArray(results);
    }

    /**
     * {@inheritDoc}
     */
    public net.sf.lanvetix.Messager getInstance(Class clazz)
            throws MessagerConfigurationException {
        String name = null;
        if (clazz != null) {
            try {
                // Use the package name of the class; classes without a package fall back to the default messager.
                name = clazz.getName()
                        .substring(0, clazz.getName().lastIndexOf("."));
            }
            catch (Exception e) {
                // For a class without a package, lastIndexOf returns -1 and substring(0, -1)
                // throws, so name stays null.
                ;
            }
        }
        return getInstance(name);

    }

    /**
     * {@inheritDoc}
     */
    public net.sf.lanvetix.Messager getInstance(String name)
            throws MessagerConfigurationException {
        Messager instance = null;

        // isEmpty is true for both null and "", so both cases take the default messager.
        if (StringUtils.isEmpty(name)) {
            instance = (Messager) this
                    .getAttribute(ATT_DEFAULT_MESSAGER_KEY);
            if (instance == null) {
                instance = new MessagerImpl(
                        ATT_DEFAULT_MESSAGER_KEY);
                // Because the default messager is kept among the attributes, release leaves it in
                // place; removing this attribute makes the next call create a fresh one.
                setAttribute(ATT_DEFAULT_MESSAGER_KEY, instance);
            }
        } else {

            instance = (Messager) instances.get(name);
            if (instance == null) {
                String config = new String(name);

                String fix = (String) this
                        .getAttribute(ATT_PREFIX_KEY);
                if (!StringUtils.isEmpty(fix)) {
                    // With prefix "app", name "x.y" and the default suffix, config becomes
                    // "app.x.y.i18n.Resources".
                    config = fix + "." + config;
                }
                fix = (String) this.getAttribute(ATT_SUFFIX_KEY);
                if (!StringUtils.isEmpty(fix)) {
                    config = config + "." + fix;
                }

                instance = new MessagerImpl(name, config);
                instances.put(name, instance);
            }
        }
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    public void release() {
        // Only named messagers are dropped, and later lookups rebuild them using the current
        // prefix and suffix.
        instances.clear();
    }

    /**
     * {@inheritDoc}
     */
    public void removeAttribute(String name) {
        attributes.remove(name);
    }

    /**
     * {@inheritDoc}
     */
    public void setAttribute(String name, Object value) {
        // Setting a null value removes the key, so a null prefix or suffix is read back as null
        // and skipped like an empty one.
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }
}
