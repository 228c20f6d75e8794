/*
 * Points a SymbolProcessor at the font's character metric table in FontCache and stores image data
 * in the character slot for the font's style.
 */
package daltevex.metatex3;

import java.util.Hashtable;

class CharacterProcessor extends SymbolProcessor
{
    protected CharacterProcessor(MetaTexFont f)
    {
    	super(f);
        metricTable =
        		((Hashtable[]) FontCache.font2CharMetric.get(f)
                    )[f.getStyle()];
    }

    protected void memorizeImageData(byte data[])
    {
        ((byte[][]) FontCache.font2CharImageData.get(font)
            )[font.getStyle()] = data;
    }
}
