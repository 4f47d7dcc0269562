package net.sf.lanvetix.desc;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import net.sf.lanvetix.MessagerFactory;
import net.sf.lanvetix.helper.ALog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 表示一个文本描述的生成器,用于产生对象属性的文本信息,默认是通过对象属性的
 * <code>toString</code>方法而获得属性文本信息.<br>
 * 此外,该类也通过
 * {@link net.sf.lanvetix.desc.Describable}接口将对象绑定到描述适配器
 * <p>
 * 如果对象实现了{@link net.sf.lanvetix.desc.Describable} 接口,?
 * <code>getDescription</code>? 就将被调用用于获取对象的描述
 * 
 * @see net.sf.lanvetix.desc.Describable#getDescription
 */
public abstract class Describer {
	protected static Log log = LogFactory.getLog(Describer.class);
	protected Locale defaultLocale = Locale.getDefault();
	protected String name;
	protected static String DELIM = ".";
	/**
	 * This registry maps class or package names to describers and is shared by every caller.
	 */
	protected static Hashtable instances = new Hashtable();

	public Describer() {
		super();
	}

	/**
	 * @param name
	 */
	public Describer(String name) {
		super();
		this.name = name;
	}

	/**
	 * @param defaultLocale
	 * @param name
	 */
	public Describer(Locale defaultLocale, String name) {
		super();
		this.defaultLocale = defaultLocale;
		this.name = name;
	}

	/**
	 * Get the name of the Describer instance.
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the name of the Describer instance.
	 * 
	 * @param name
	 *            The name of the Describer instance.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get the default locale of the Describer instance.
	 * 
	 * @return
	 */
	public Locale getDefaultLocale() {
		return defaultLocale;
	}

	/**
	 * Set the default locale of the Describer instance.
	 * 
	 * @param locale
	 *            The default locale of the Describer instance.
	 */
	public void setDefaultLocale(Locale defaultLocale) {
		this.defaultLocale = defaultLocale;
	}

	/**
	 * 根据目标获取属性描述,以默认资源地方绑设置
	 * 
	 * @param target
	 * @param propertyName
	 * @return
	 * @throws NotDescribableException
	 */
	public String getDescription(Object target, String propertyName)
			throws NotDescribableException {
		return getDescription(target, propertyName, defaultLocale);
	}

	/**
	 * 由目标的类和属性名取得属性的描述资源
	 * 
	 * @param clazz
	 *            目标的类
	 * @param propertyName
	 *            属性名(只能是简单的属性)
	 * @return 属性的描述资源MAP,以属性值为KEY,以属性描述为VALUE,
	 * @throws NotDescribableException
	 */
	public Map getPropDescMap(Class clazz, String propertyName)
			throws NotDescribableException {
		return getPropDescMap(clazz, propertyName, defaultLocale);
	}

	public Map getPropDescMap(String className, String propertyName)
			throws NotDescribableException {
		Map props = null;
		try {
			Class clazz = Class.forName(className);
			props = getPropDescMap(clazz, propertyName);
		} catch (ClassNotFoundException e) {
			ALog.log("desc.Describer.ClassNotFound", e);
		}
		return props;
	}

	public Map getPropDescMap(Object target, String propertyName)
			throws NotDescribableException {
		return getPropDescMap(target.getClass(), propertyName);
	}

	/**
	 * Get the description for the specified target object using the given
	 * description pattern and the default locale.
	 * 
	 * @param target
	 * @return
	 */
	public String describe(String pattern, Object target) {
		return describe(pattern, target, defaultLocale);
	}

	/**
	 * Get the description for the specified target object using the default
	 * description pattern and locale
	 * 
	 * @param target
	 * @return
	 */
	public String describe(Object target) {
		return describe(target, getDefaultLocale());
	}

	/**
	 * Get the description for the specified target object using the default
	 * description pattern and specified locale.
	 * 
	 * @param target
	 * @param locale
	 * @return
	 */
	public String describe(Object target, Locale locale) {
		// get the default description pattern of the target object
		String pattern = MessagerFactory.getMessager(target.getClass())
				.getMessage(locale, target.getClass().getName() + ".desc");
		return describe(pattern, target, locale);
	}

	/**
	 * 按给定的模式和语言地区描述目标
	 */
	public abstract String describe(String pattern, Object target, Locale locale);

	/**
	 * 根据目标获取属性描述
	 * 
	 * @param target
	 *            :目标
	 * @param propertyName
	 *            :属性名
	 * @param locale
	 *            :语言地区
	 * @return
	 * @throws NotDescribableException
	 */
	public abstract String getDescription(Object target, String propertyName,
			Locale locale) throws NotDescribableException;

	/**
	 * 由目标的类和属性名取得属性的描述资源
	 * 
	 * @param clazz
	 *            目标的类
	 * @param propertyName
	 *            属性名(只能是简单的属性)
	 * @param Locale
	 *            locale
	 * @return 属性的描述资源MAP,以属性值为KEY,以属性描述为VALUE,
	 * @throws NotDescribableException
	 */
	public abstract Map getPropDescMap(Class clazz, String propertyName,
			Locale locale) throws NotDescribableException;

	public static Describer getDescriber(Class clazz) {
		return getDescriber(clazz.getName());
	}

	/**
	 * 取得名称对应的描述器,没有则逐级向上一级包名查找,都没有则创建缺省描述器
	 */
	public static Describer getDescriber(String name) {
		String key = new String(name);
		Describer descer = (Describer) Describer.instances.get(key);
		//是否取得适配器，没有则逐级取其上一级包名的
		while (descer == null && key.indexOf(".") > 0) {
			key = key.substring(0, key.lastIndexOf(Describer.DELIM));
			descer = (Describer) Describer.instances.get(key);
		}
		
		if (descer == null) {
			// The new default describer keeps the full name, but it is registered under the last
			// key tried, i.e. the top-level package segment. Later lookups anywhere under that
			// package will find it.
			descer = new DefaultDescriber(name);
			Describer.instances.put(key, descer);
		}
		return descer;
	}

	public static void bundle(Class clazz, Describer describer) {
		Describer.instances.put(clazz.getName(), describer);
	}

	public static void bundle(String name, Describer describer) {
		Describer.instances.put(name, describer);
	}

	public static String desc(Object target) {
		Describer describer = getDescriber(target.getClass());
		return describer.describe(target);
	}

	/**
	 * Release any associated resources.
	 */
	public static void release() {
		instances.clear();
	}
	
	
	static Class describerClass;
	static{
		Class clazz;
		if (describerClass == null) {
			clazz = loadClass("net.sf.lanvetix.desc.Describer");
			describerClass = clazz;
		} else {
			clazz = describerClass;
		}
		
		log = LogFactory.getLog(clazz);
		// The registry is created again here, so anything bundled before class initialisation
		// would be lost.
		instances = new Hashtable();
		
	}
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException e1) {
			throw new NoClassDefFoundError(e1.getMessage());
		}
	}
	
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append("[name=");
		sb.append(name);
		sb.append("]");
		return sb.toString();
	}
	
}
