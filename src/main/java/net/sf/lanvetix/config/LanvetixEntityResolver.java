package net.sf.lanvetix.config;

import java.io.InputStream;

import net.sf.lanvetix.helper.ALog;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * A default implementation of the <code>org.xml.sax.EntityResolver</code> interface.
 */
public class LanvetixEntityResolver implements EntityResolver{

	/* (non-Javadoc)
	 * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String, java.lang.String)
	 */
	public InputSource resolveEntity(String publicId, String systemId) {
		InputSource inputSource = null;
		// Only use local entities
		if (systemId.endsWith("lanvetix.dtd") ) {
		  Class clazz = this.getClass();
		  // Load dtd using classloader
          InputStream in = clazz.getResourceAsStream("/net/sf/lanvetix/config/lanvetix.dtd");
          if (in == null) {
          	// Couldn't find dtd on classloader of lanvetix
          	ALog.log("impl.LanvetixEntityResolver.dtd.not.found", new Object[]{clazz.getClassLoader()});
          } else {                   	                          
          	// Found dtd, resolve xml entity
          	inputSource = new InputSource(in);              
          }
		}
		// This is also null when the DTD resource is absent, so parsing then falls back to the
		// parser's own resolution.
		return inputSource;
	}

}
