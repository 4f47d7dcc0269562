package net.sf.lanvetix.desc;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import net.sf.lanvetix.Messager;
import net.sf.lanvetix.MessagerFactory;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 代表对象一个属性的映像描述.该Map的key是属性可能的值(只能是基础类型属性),value是属性的 实际描述信息
 * Map资源属性文件的类名为: <div style="text-align:center"><b>[ClassName].map[.locale]=[key1]:[desc1]；
 * [key2]:[desc2]
 * </b>
 * </div>
 * key: [ClassName].map <br>
 * value:[Mapped Value];[Mapped Key]:[Mapped Value]<br>
 * <br>
 * 属性Map描述适配器的类名为: <div style="text-align:center"><b>[PropertieName].map[.locale]=[key1]:[desc1]；
 * [key2]:[desc2]</b></div>
 * <br>
 * key: [PropertieName].map <br>
 * value:[Mapped Value];[Mapped Key]:[Mapped Value]<br>
 * Map资源的VALUE中若带有key则以key作为消息资源的关键字到消息资源中重新读取,若有值则以该值作为实际描述信息,
 * 否则以VALUE作为实际描述信息.
 * <p>
 * 
 * 
 */
public class MapDesc implements Describable {
	/** 资源BASE */
	private String base;
	/** 属性名 */
	private String propertyName;
	/** 属性消息信息 */
	private Messager msger;
	/** Map资源应用的对象 */
	private Object target;
	/** 若对象的属性为简单属性、组合属性中的简单属性时,该属性代表实际的属性值 */
	private Object value;
	/** 以各语言资源为键存储的描述MAP */
	private Hashtable maps = new Hashtable();
	/**
	 * The log is assigned in this static block before the field declaration below. That
	 * declaration has no initializer, so the value set here survives.
	 */
	private static Class mapDescClass;
	static {
		Class clazz;
		if (mapDescClass == null) {
			clazz = loadClass("net.sf.lanvetix.desc.MapDesc");
			mapDescClass = clazz;
		} else {
			clazz = mapDescClass;
		}

		loger = LogFactory.getLog(clazz);
	}
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException e1) {
			throw new NoClassDefFoundError(e1.getMessage());
		}
	}
	private static Log loger;

	/**
	 * One shared empty map is cached for every locale whose resource is missing.
	 */
	private static final Map EMPTY = new HashMap(0);

	/**
	 * 根据该资源描述该对象
	 * 
	 */
	public MapDesc() {
	}

	/**
	 * 根据该资源描述该对象
	 * 
	 */
	public MapDesc(Object target, Messager msger, Object value,
			String propertyName, String base) {
		this.target = target;
		this.msger = msger;
		this.value = value;
		this.propertyName = propertyName;
		this.base = base;
	}

	/**
	 * 根据该资源描述该对象
	 * 
	 */
	public MapDesc(Object target, Messager msger, String propertyName,
			String base) {
		this.target = target;
		this.msger = msger;
		this.propertyName = propertyName;
		this.base = base;
	}

	/**
	 * 根据该资源描述该对象
	 * 
	 */
	public MapDesc(Object target, String propertyName) {
		this(target, MessagerFactory.getMessager(target.getClass()),
				propertyName, target.getClass().getName());
	}

	/**
	 * 根据该资源描述该对象
	 * 
	 */
	public MapDesc(Object target, String propertyName, String base) {
		this(target, MessagerFactory.getMessager(target.getClass()),
				propertyName, base);
	}

	/**
	 * Return the description using default locale.
	 * 
	 * @return
	 */
	public String getDescription() {
		return getDescription(null);
	}

	/**
	 * Return the description using given locale.
	 * 
	 * @return
	 */
	public String getDescription(Locale locale) {
		Map map = parseMap(locale);
		// 以VALUE的值作为KEY值在MAP中查找其描述 
		String value = null;
		// A null value is looked up under the key "null".
		if (getValue() != null)
			value = getValue().toString();
		else
			// If the value is null, use the defalt key as "null".
			value = "null";
		// Get description by key.
		String desc = (String) map.get(value);
		// If there is no description for the key, use "other" as the key.
		if (desc == null) {
			desc = (String) map.get("other");
		}
		// If there is no description for the "other" key, use "null" as
		// the key.
		if (desc == null) {
			desc = (String) map.get("null");
		}
		return desc;
	}

	/**
	 * Parse the description to value using default locale.
	 */
	public Object parse(String description) {
		return parse(description, null);
	}

	/**
	 * Parse the description to value using given locale.
	 */
	public Object parse(String description, Locale locale) {
		Map map = parseMap(locale);
		try {
			// This is a reverse lookup: it returns the first key whose description equals the
			// given text. The iteration order of the map decides ties.
			for (Iterator it = map.keySet().iterator(); it.hasNext();) {
				String desc = (String) it.next();
				if (description.equals(map.get(desc)))
					return desc;
			}
		} catch (Exception e) {
			if (loger.isDebugEnabled())
				loger.debug("parse error for [description =" + description + ","
						+ "locale=" + locale + "]", e);
			else if (loger.isInfoEnabled())
				loger.info("parse error for [description =" + description + ","
						+ "locale=" + locale + "] caused by " + e);
		}
		return null;
	}

	/**
	 * @return Returns the base.
	 */
	public String getBase() {
		if (base == null && target != null)
			base = target.getClass().getName();
		return base;
	}

	/**
	 * @return Returns the msger.
	 */
	public Messager getMsger() {
		return msger;
	}

	/**
	 * @return Returns the propertyName.
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * @return Returns the target.
	 */
	public Object getTarget() {
		return target;
	}

	/**
	 * @return Returns the value.
	 */
	public Object getValue() {
		// The value is read lazily from the target property and kept once it is non-null. A failed
		// read is only logged and leaves the value null.
		if (value == null && target != null && propertyName != null) {
			try {
				value = PropertyUtils.getSimpleProperty(target, propertyName);
			} catch (Exception e) {
				if (loger.isDebugEnabled())
					loger
							.debug("Get " + propertyName + " of " + target
									+ " failed!", e);
				else if (loger.isInfoEnabled())
					loger.info("Get " + propertyName + " of " + target
							+ " failed caused by " + e);
			}
		}
		return value;
	}

	/**
	 * @param base
	 *            The base to set.
	 */
	public void setBase(String base) {
		this.base = base;
	}

	/**
	 * @param msger
	 *            The msger to set.
	 */
	public void setMsger(Messager msger) {
		this.msger = msger;
	}

	/**
	 * @param propertyName
	 *            The propertyName to set.
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * @param target
	 *            The target to set.
	 */
	public void setTarget(Object target) {
		this.target = target;
	}

	/**
	 * @param value
	 *            The value to set.
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * 根据Locale解析描述的映像MAP
	 */
	public Map parseMap(Locale locale) {
		// Get the description map from cache
		Map map = (Map) maps.get(localeKey(locale));
		if (map != null)
			return map;
		// Check if there is any message corresponding to the key (using
		// the given locale).
		if (msger.isPresent(locale, getKey() + "." + getSuffix())) {
			// Get the description pattern, e.g. "女:女性;男:男性"
			String desc = msger.getMessage(locale, getKey() + "."
					+ getSuffix());
			// 若该描述的资源没有定义或定义就是KEY值?
			if (desc == null
					|| desc == msger.getMessage(getKey() + "." + getSuffix())) {
				map = (Map) maps.get(localeKey(null));
				if (map != null) {
					maps.put(localeKey(locale), map);
					return map;
				}
			}

			// Entries are separated by ';', e.g. "F:Female;M:Male".
			StringTokenizer st = new StringTokenizer(desc, ";");

			// The description, e.g. "女性"
			String key = "";
			// The key string, e.g. "女"
			String val = "";

			map = new HashMap(st.countTokens());
			// 初始化描述的对照列表
			while (st.hasMoreTokens()) {
				try {
					val = st.nextToken().trim();
					int keyEnd = val.indexOf(':');
					// For "F:Female", keyEnd is 1, the description is "Female" and the map key is
					// "F". An entry with no ':' (or one starting with ':') is looked up as message
					// "<key>.<entry>" instead. If that message is absent, the description is null.
					if (keyEnd > 0) {
						key = val.substring(++keyEnd);
						val = val.substring(0, --keyEnd).trim();
					} else if (msger.isPresent(locale, getKey() + "." + val)) {
						key = msger.getMessage(locale, getKey() + "." + val);
					} else {
						key = null;
					}
					// 保存,以键值为KEY,以描述为VALUE.
					map.put(val, key);

				} catch (Exception e) {
					if (loger.isDebugEnabled())
						loger.debug("failed to store (" + getKey() + "=" + val
								+ ") caused by " + e);
				}
			}
			maps.put(localeKey(locale), map);

			return map;
		} else {
			if (loger.isDebugEnabled())
				loger.debug("messager not present with key " + getKey() + "."
						+ getSuffix());
			// A missing resource yields the shared empty map, so getDescription returns null and
			// parse returns null.
			map = EMPTY;
			maps.put(localeKey(locale), map);
			return map;
		}
	}

	/**
	 * @param locale
	 * @return
	 */
	private String localeKey(Locale locale) {
		return locale == null ? "map" : "map." + locale.toString();
	}

	/**
	 * 取得指定类和属性的MapDesc
	 */
	public static MapDesc getInstance(Class clazz, String propertyName) {
		// This key is built but not used. Each call returns a new MapDesc, so nothing is cached
		// between calls.
		String key = clazz.getName() + "." + propertyName;
		
		MapDesc md = new MapDesc();
		
		md.setPropertyName(propertyName);
		md.setMsger(MessagerFactory.getMessager(clazz));
		md.setBase(clazz.getName());
		return md;
	}

	/**
	 * @return Returns the key.
	 */
	protected String getKey() {
		// For example, base "a.Person" and property "sex" give "a.Person.sex", and the resource
		// read is "a.Person.sex.map".
		return getBase() + "." + getPropertyName();
	}

	/**
	 * 返回资源关键字的后缀,缺省为<code>map</code>
	 * 
	 * @return Returns the suffix.
	 */
	protected String getSuffix() {
		return "map";
	}
}
