/*
 * Binds the shared metric table cached for a font, and stores that font's symbol image bytes in
 * the cache.
 */
package daltevex.metatex3;

import java.util.Hashtable;

class SpecialSymbolProcessor extends SymbolProcessor {

	protected SpecialSymbolProcessor(MetaTexFont font) {
		super(font);
		metricTable = (Hashtable)FontCache.font2SymbolMetric.get(font);
	}
	
	protected void memorizeImageData(byte[] colorData) {
		FontCache.font2SymbolImageData.put(font, colorData);
	}
}
