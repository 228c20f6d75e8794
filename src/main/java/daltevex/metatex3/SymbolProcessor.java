/*
 * Records symbol metrics by name in metricTable, which a subclass must assign before
 * processMetrics runs.
 */
package daltevex.metatex3;

import java.util.Hashtable;

abstract class SymbolProcessor {
	protected MetaTexFont font;
	protected Hashtable metricTable;

	protected SymbolProcessor(MetaTexFont font) {
		this.font = font;
	}	
	
	void processMetrics(String s, int[] metrics) {
		metricTable.put(s, metrics);
	}

	protected abstract void memorizeImageData(byte[] colorData);
}
