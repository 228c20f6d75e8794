package daltevex.metatex3;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 used to parse resources.txt file to tell MetaTex engine how it should work
 The fields for engine configuration are the following
 locator - used to find the class which will locate resource files for parsing
 transparent - "true" makes the background of block images transparent
 
*/

public class MetaTexProperties implements Cloneable { 
    
    public Object get(Object key) {
	return properties.get(key);
    }
    
    public void set(Object key, Object value) {
	properties.put(key, value);
    }

    public boolean isTransparent() {
	return "true".equals(get("transparent"));
    }
    
    /** получить шрифт по суффиксу размера */
    private MetaTexFont doGetFont(String size) {
	return (MetaTexFont)(get("font"+size));
    }

    private Hashtable properties;

    /**
     properties file may contain the field locator;
     attributes starting from font string define fonts,
     font0 is the engine default font
     */

    MetaTexProperties(String resource, String locator) {
	    // When resource is null, the packaged default resources file is used.
	    if (resource == null)
	        resource = "/daltevex/metatex3/resources.txt";
		properties = ResourceLoader.loadProperties(resource, getLoader(locator));
		patchProperties(locator);
    }

    MetaTexProperties(Hashtable properties, String locator) {
		this.properties = properties;
		patchProperties(locator);
    }
    
    /** получить шрифт разной высоты */
    public MetaTexFont getFont(int s_) {
	String s = String.valueOf(s_);

	// This searches toward size 0 for the nearest defined font: positive sizes use keys "font+N"
	// and the others "fontN". If no font key exists at all, the recursion never ends.
	if (s_ > 0) {
	    MetaTexFont f = doGetFont("+"+s);	   
	    if (f != null)
		return f;
	    else
		return getFont(s_-1);
	} else {
	    MetaTexFont f = doGetFont(s);
	    if (f != null)
		return f;
	    else
		return getFont(s_ + 1);
	}
    }

    /* load the loader class and all fonts, compute the space width */
    
    void patchProperties(String _locator) {
	String locator = (String) properties.get("locator");
	if (locator == null)
	    locator = _locator;
	    
	Class loader = getLoader(locator);
	properties.put("loader", loader);

	MetaTexFont f;
	for (Enumeration e = properties.keys(); e.hasMoreElements(); ) {
	    String key = (String) e.nextElement();
            // Font strings are replaced by loaded MetaTexFont objects, so later get("fontN") calls
            // return fonts and not strings.
            if (key.startsWith("font")) {
                String font = (String)properties.get(key);
                f = new MetaTexFont(font);
                FontCache.loadFont(f, loader);
                properties.put(key, f);
            }
        }
	
	// "space" is read as a fraction of the base font's space metric, with a default of 0.3. A
	// value that is not a number falls back to the default. The result is stored rounded as an
	// Integer.
	double baseSpace = 0.3;
	Object space = properties.get("space");
	if (space != null && space instanceof String) 
	    try {
	    	baseSpace = Double.valueOf((String)space).doubleValue();
	    } catch (NumberFormatException e) {
	    }	    
	baseSpace *= getFont(0).getSpaceMetric()[0];
	properties.put("space", new Integer((int)(baseSpace+0.5)));
    }

    public int getSpace() {
	return ((Integer)(get("space"))).intValue();
    }

    Class getLoader(String locator) {
	try {
	    if (locator==null) 
		locator = "daltevex.metatex3.Locator";
	    
	    // The class is instantiated and only its Class is kept, so a locator without a public
	    // no-arg constructor fails here.
	    return Class.forName(locator).newInstance().getClass();
	} catch (Exception e) {
	    throw new RuntimeException("failed to get loader for locator "+locator);
	}
    }

    public Vector getParsers() {
        Vector v = new Vector();
        for (Enumeration e = properties.keys(); e.hasMoreElements();) {
            Object o = e.nextElement();
            // Keys whose value is exactly "parser" name tag parser classes. A non-null value is
            // required for every key.
            if (get(o).equals("parser"))
                v.addElement(o);
        }
        return v;
    }

    public Object clone() {
	try {
	    return super.clone();
	} catch (CloneNotSupportedException e) {
	    throw new InternalError();
	}
    }
}
