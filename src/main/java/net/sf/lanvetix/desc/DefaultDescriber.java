/*
 * Builds text descriptions of bean properties and fills "${...}" placeholders in a pattern string.
 * getDescription reads a simple property through commons-beanutils and turns its value into text.
 * describe scans the pattern left to right and replaces each placeholder with the class name, a
 * system property or a property description. When a property cannot be described, the
 * placeholder's bare name is kept instead.
 */
package net.sf.lanvetix.desc;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * <code>Describer</code>的缺省描述实现类，该类将使用
 * {@link net.sf.lanvetix.desc.Describable}接口中<code>getDescription()</code>
 * 方法来获取目标属性的描述。
 * </p>
 * 
 */
public class DefaultDescriber extends Describer {

    public DefaultDescriber() {
        super();
    }

    /**
     * @param name
     */
    public DefaultDescriber(String name) {
        // The parent's no-arg constructor keeps its default locale; the name is then set through
        // the setter.
        super();
        super.setName(name);
    }

    /**
     * @see net.sf.lanvetix.desc.Describer#getDescription(java.lang.Object,
     *      java.lang.String, java.util.Locale)
     */
    public String getDescription(Object target, String propertyName,
            Locale locale) throws NotDescribableException {
        // Every failure, runtime ones included, is wrapped in NotDescribableException naming the
        // target and property, so callers handle one checked type.
        try {
            // Retrieve the value of the specified property
            Object rawval = PropertyUtils.getSimpleProperty(target, propertyName); 
            String desc = "";
            // Describable values supply a text for the locale and commons-lang enums give their
            // name. Anything else uses toString, and a null value stays "".
            if (rawval instanceof Describable) { 
                // Call the specified method on the appropriate object
                desc = ((Describable) rawval).getDescription(locale);
            } else if (rawval instanceof org.apache.commons.lang.enum_.Enum) {
                desc = ((org.apache.commons.lang.enum_.Enum) rawval).getName();
            } else if (rawval != null) {
                desc = rawval.toString();
            }
            return desc;
        } catch (IllegalAccessException e) {
            throw new NotDescribableException("target [" + target
                    + "]," + "property [" + propertyName + "]", e);
        } catch (InvocationTargetException e) {
            throw new NotDescribableException("target [" + target
                    + "]," + "property [" + propertyName + "]", e);
        } catch (NoSuchMethodException e) {
            throw new NotDescribableException("target [" + target
                    + "]," + "property [" + propertyName + "]", e);
        } catch (Exception exp) {
            throw new NotDescribableException("target [" + target
                    + "]," + "property [" + propertyName + "]", exp);
        }
    }

    public Map getPropDescMap(Class clazz, String propertyName, Locale locale)
            throws NotDescribableException {
        return null;
    }

    public String describe(String pattern, Object target, Locale locale) {
        StringBuffer desc = new StringBuffer();
        int start;
        int end;
        do {
            // Trace: pattern "Name: ${name}!" with name "Ann" gives start 6, appends "Name: ",
            // leaves "name}!", end 4, appends "Ann", leaves "!", then start is -1 and "!" is
            // appended, giving "Name: Ann!".
            start = pattern.indexOf("${");

            // A start of 0 appends nothing because the placeholder opens the remaining text.
            if (start > 0)
                desc.append(pattern.substring(0, start));
            if (start < 0) {
                desc.append(pattern);
                break;
            }
            pattern = pattern.substring(start + 2);
            end = pattern.indexOf('}');
            // An opening "${" without a closing brace is kept as plain text.
            if (end < 0) {
                desc.append("${").append(pattern);
                break;
            }
            String var = pattern.substring(0, end);
            // This yields the describer's own class name, not the target's.
            if (var.equals("CLASS_NAME"))
                desc.append(getClass().getName());
            else if(var.startsWith("env.")){
            	// "${env.user.home}" reads system property "user.home" and falls back to the name
            	// itself when it is unset.
            	var = var.substring(4);
            	desc.append(System.getProperty(var,var));
            }
            else
                try {
                    String val = getDescription(target, var, locale);
                    desc.append(toString(val, locale));
                } catch (NotDescribableException e) {
                    if (log.isDebugEnabled())
                        log.debug("Not describable property [" + var
                                + "] of target [" + target
                        + "]", e);
                    // The output keeps the bare property name, without "${" and "}".
                    desc.append(var);
                } 
            // A closing brace at the very end stops the loop. The while condition always holds
            // here, because end < 0 has already broken out.
            if (end + 1 >= pattern.length())
                break;
            pattern = pattern.substring(end + 1);
        } while (end >= 0);
        return desc.toString();
    }

    public String toString(Object obj, Locale locale) {
        // Null becomes an empty string. The locale is not used.
        return obj == null ? "" : obj.toString();
    }
}
