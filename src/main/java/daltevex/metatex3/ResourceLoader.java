/*
 * Opens resources through the class first and, failing that, through a getCodeBase method found
 * reflectively on the class loader, then parses a simple line-based key/value format from such a
 * resource.
 */
package daltevex.metatex3;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

public class ResourceLoader {

	public static InputStream getResourceStream(String path, Class base) throws Exception {
		InputStream is = base.getResourceAsStream(path);
		if (is != null)
			return is;

		ClassLoader loader = base.getClassLoader();
		Method m = null;
		// A leading slash is dropped so the path resolves under the code base URL; on failure the
		// retry prefixes the base class's package directory, turning x.txt for a.b.C into
		// a/b/x.txt.
		if (path.startsWith("/"))
			path = path.substring(1);
		try {
			m = loader.getClass().getMethod("getCodeBase", new Class[0]);
			URL codebase = (URL)m.invoke(loader, new Object[0]);
			URL u = new URL(codebase, path);
			return u.openStream();

		} catch (Throwable t) {
			// retry relative to the package directory of the base class
			String name = base.getName();
			path = name.substring(0, name.lastIndexOf('.')).replace('.', '/') + "/" + path;
			URL codebase = (URL)m.invoke(loader, new Object[0]);
			URL u = new URL(codebase, path);
			return u.openStream();
		}
	}
	
	public static Hashtable loadProperties(String path, Class base) {
		// The stream is closed when the load ends, whether it succeeds or fails.
		try (InputStreamReader rd = new InputStreamReader(getResourceStream(path, base))) {
			Hashtable ht = new Hashtable();
			StreamTokenizer st = new StreamTokenizer(rd);
			st.eolIsSignificant(true);
			while(st.nextToken() != StreamTokenizer.TT_EOF) {
				new IOException("syntax error at line " + st.lineno());
				if (st.ttype == StreamTokenizer.TT_EOL)
					continue;
				// The first token of a line is the key, and the rest of its words and numbers are
				// joined by single spaces; numbers come back as doubles, so the line size 12 bold
				// maps size to 12.0 bold.
				String key = st.sval;
				String value = "";
				int ttype;
				while(true) {
					ttype = st.nextToken();
					if (ttype == st.TT_WORD)
						value += " " + st.sval;
					else if (ttype == st.TT_NUMBER)
						value += " " + st.nval;
					else
						break;
				}
				if (!value.equals(""))
					value = value.substring(1);
				ht.put(key, value);
			}
			return ht;
		} catch(Exception e) {
			System.err.println("ResourceLoader.loadProperties: " + e);
			e.printStackTrace(System.err);
			throw new RuntimeException("failed to load properties path=" + path + " loader=" + base);
		}
	}
}
