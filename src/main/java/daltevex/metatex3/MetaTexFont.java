/*
 * Names a bitmap font by family, size and style, parsed from "family-size", and reads its metrics
 * from FontCache. equals and hashCode use only family and size, so styled copies from getStyled
 * share cache entries while getStyle picks the slot within them.
 */
package daltevex.metatex3;

import java.util.StringTokenizer;

public class MetaTexFont {
	
	public int[] getSpaceMetric() {
		// Read from the character table of the current style, so FontCache.loadFont must already
		// have run for this font.
		return FontCache.getCharMetric(this, "x");
	}

	public int[] getFontMetric() {
		return FontCache.getCharMetric(this, "W");
	}
	
	public String toString() {
		return "MetaTexFont[" + "family=" + family + ", size=" + size + ", style=" + style + "]";
	}
	
	private String family;
	private int size;
	private int style;

	/**
	 * "serif-12" gives family "serif", size 12 and style 0; a missing or non-numeric size throws.
	 */
	MetaTexFont(String s) {
		StringTokenizer st = new StringTokenizer(s, "-");
		this.family = st.nextToken();
		this.size = Integer.parseInt(st.nextToken());
		this.style=0;
	}
	
	MetaTexFont(MetaTexFont f) {
		this.family = f.family;
		this.size = f.size;
		this.style = f.style;
	}
	
	public int hashCode() {
		return (family+size).hashCode();
	}
	
	public int getStyle() {
		return this.style;
	}

	public MetaTexFont getStyled(int style) {
		final MetaTexFont res=new MetaTexFont(this);
		res.style=style;
		return res;
	}
	
	public boolean equals(Object obj) {
		if(obj==null) {
			return false;
		} else if(obj instanceof MetaTexFont) {
			final MetaTexFont f = (MetaTexFont) obj;
			return f.family.equals(family) && f.size==size;
		} else {
			return false;
		}
	}
	
	public String getFamily() {
		return family;
	}

	public int getSize() {
		return size;
	}

}
