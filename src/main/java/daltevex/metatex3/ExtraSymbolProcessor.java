/*
 * Points a SymbolProcessor at the font's extra-symbol metric table and image slot in FontCache,
 * each chosen by the font's style index.
 */
package daltevex.metatex3;

import java.util.Hashtable;

class ExtraSymbolProcessor extends SymbolProcessor
{
    protected ExtraSymbolProcessor(MetaTexFont f)
    {
        super(f);
        metricTable = ((Hashtable[]) FontCache.font2ExtraMetric.get(f)
                    )[f.getStyle()];
    }

    protected void memorizeImageData(byte data[])
    {
        ((byte[][]) FontCache.font2ExtraImageData.get(font)
            )[font.getStyle()] = data;
    }
}
