/*
 * Loads bitmap font strips and their per-symbol metric tables from classpath resources and hands
 * out cropped glyph images. For one family and size, doLoadFont reads nine pairs of GIF and text
 * files, giving the image bytes and each parsed row to a SymbolProcessor. The character and extra
 * maps hold four slots indexed by style & 3; the symbol map has one table per font. loadFont must
 * have run for a font before any getter, since the getters dereference the stored table directly.
 */
package daltevex.metatex3;

import java.awt.Image;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class FontCache {

	/**
	 * Keys are MetaTexFont values, whose equals and hashCode ignore style, so one entry serves
	 * every styled copy of a font.
	 */
	static Hashtable font2SymbolMetric = new Hashtable();
	static Hashtable font2ExtraMetric = new Hashtable();
	static Hashtable font2CharMetric = new Hashtable();
	static Hashtable font2SymbolImageData = new Hashtable();
	static Hashtable font2ExtraImageData = new Hashtable();
	static Hashtable font2CharImageData = new Hashtable();
	static Vector loadedFonts = new Vector();

	public static Image getSymbolImage(MetaTexFont font, String symbol) {
		int[] metrics =  getSymbolMetric(font, symbol);
		return createImage((byte[]) font2SymbolImageData.get(font), metrics);
	}

	public static Image getExtraImage(MetaTexFont font, String symbol) {
		int[] metrics =  getExtraMetric(font, symbol);
		// style & 3 picks one of the four style slots, e.g. style 6 selects slot 2.
		return createImage(((byte[][]) font2ExtraImageData.get(font))[font.getStyle()&3], metrics);
	}

	private static Image createImage(byte[] imageData, int[] metrics) {
		Image image = ImageCreator.createImage(imageData);
		// Metric slots 7 and 8 hold the glyph's x and y in the strip and slots 0 and 1 its width
		// and height; that rectangle is cropped out of the decoded strip.
		return ImageCreator.createImage(new FilteredImageSource(image.getSource(),
				new CropImageFilter(metrics[7], metrics[8], metrics[0], metrics[1])));
	}

	public static int[] getSymbolMetric(MetaTexFont font, String symbol) {
		return (int[]) ((Hashtable)FontCache.font2SymbolMetric.get(font)).get(symbol);
	}

	public static synchronized int[] getExtraMetric(MetaTexFont font, String symbol) {
		return (int[]) ((Hashtable[]) FontCache.font2ExtraMetric.get(font))[font.getStyle()&3].get(symbol);
	}

	public static synchronized void loadFont(MetaTexFont font, Class clazz) {
		// The check and the load run under the class lock, so a font is loaded once; it is
		// recorded only after doLoadFont returns, so a load that throws is tried again on the next
		// call.
		if (loadedFonts.contains(font)) {
			return;
		}
		doLoadFont(font, clazz);
		loadedFonts.addElement(font);
	}

	private static void doLoadFont(MetaTexFont font, Class clazz) {
		// For family "serif" and size 12 this gives "fonts/serif-12", then
		// "fonts/serif-12-char-0.gif" and ".txt", and so on.
		String path = "fonts/" + font.getFamily() + "-" + font.getSize();

		byte[][] bidata = new byte[4][];
		// The empty arrays and tables are put in the maps before any file is read, and nothing
		// later in this method fills them, so filling them is left to the processors.
		FontCache.font2CharImageData.put(font, bidata);
		Hashtable[] metrics = new Hashtable[4];
		for (int i = 0; i < metrics.length; i++) {
			metrics[i] = new Hashtable();
		}
		FontCache.font2CharMetric.put(font, metrics);

		bidata = new byte[4][];
		FontCache.font2ExtraImageData.put(font, bidata);
		metrics = new Hashtable[4];
		for (int i = 0; i < metrics.length; i++) {
			metrics[i] = new Hashtable();
		}
		FontCache.font2ExtraMetric.put(font, metrics);

		FontCache.font2SymbolMetric.put(font, new Hashtable());

		// Each processor gets a styled copy whose style picks the slot 0 to 3 it fills.
		SymbolProcessor proc = new CharacterProcessor(font.getStyled(0));
		loadFile(path + "-char-" + 0, clazz, proc);

		proc = new CharacterProcessor(font.getStyled(1));
		loadFile(path + "-char-" + 1, clazz, proc);

		proc = new CharacterProcessor(font.getStyled(2));
		loadFile(path + "-char-" + 2, clazz, proc);

		proc = new CharacterProcessor(font.getStyled(3));
		loadFile(path + "-char-" + 3, clazz, proc);

		proc = new ExtraSymbolProcessor(font.getStyled(0));
		loadFile(path + "-extra-" + 0, clazz, proc);

		proc = new ExtraSymbolProcessor(font.getStyled(1));
		loadFile(path + "-extra-" + 1, clazz, proc);

		proc = new ExtraSymbolProcessor(font.getStyled(2));
		loadFile(path + "-extra-" + 2, clazz, proc);

		proc = new ExtraSymbolProcessor(font.getStyled(3));
		loadFile(path + "-extra-" + 3, clazz, proc);

		proc = new SpecialSymbolProcessor(font);
		loadFile(path + "-symbol", clazz, proc);
	}

	private static void loadFile(String path, Class clazz, SymbolProcessor proc) {
		String name = path + ".gif";
		String desc = path + ".txt";

		int lineCount = 0;

		// Both streams are closed when the load ends, whether it succeeds or fails.
		try (LineNumberReader rd = new LineNumberReader(new InputStreamReader(ResourceLoader.getResourceStream(desc, clazz)));
			InputStream in = new BufferedInputStream(ResourceLoader.getResourceStream(name, clazz),8)) {
			// The whole image is read to the end of the stream, whatever available() reports.
			byte[] buffer = in.readAllBytes();

			proc.memorizeImageData(buffer);
			
			String line;
			while ((line = rd.readLine()) != null) {
				StringTokenizer st = new StringTokenizer(line, " \t");
				String symbol = CharCoder.toWin1251(st.nextToken());
				int metrics[] = new int[9];
				// File columns 0 and 1 (strip x and y) go to slots 7 and 8, and columns 2 to 8 go
				// to slots 0 to 6. For example, "a 10 0 6 8 ..." sets metrics[7]=10, metrics[8]=0,
				// metrics[0]=6 and metrics[1]=8. A short row throws NoSuchElementException and a
				// non-number throws NumberFormatException, and both end in the catch below.
				for (int i = 0;; i++) {
					int num = Integer.parseInt(st.nextToken());
					switch (i) {
						case 0 :
							metrics[7] = num;
							break;
						case 1 :
							metrics[8] = num;
							break;
						default :
							metrics[i - 2] = num;
					}
					// The loop stops after the ninth number, and any further tokens on the line
					// are ignored.
					if (i >= 8) {
						break;
					}
				}
				proc.processMetrics(symbol, metrics);
				lineCount++;
			}
		} catch (Exception e) {
			// lineCount is the number of rows parsed before the failure. Any failure, including a
			// missing resource, is rethrown unchecked, so loadFont never records the font.
			String msg=("Failed to load font file due to: " + e + ". Error at line " + lineCount);
			System.err.println(msg);
			e.printStackTrace();
			throw new RuntimeException(msg);
		}
	}

	public static Image getCharImage(MetaTexFont font, String c) {
			final int[] metrics = getCharMetric(font, c);
			return createImage(((byte[][]) font2CharImageData.get(font))[font.getStyle()&3], metrics);
	}

	public static synchronized boolean testSymbol(MetaTexFont font, String symbol) {
		// True when the symbol is in the symbol table or in the current style's extra table;
		// character tables are not checked.
		return !(getSymbolMetric(font, symbol) == null && getExtraMetric(font, symbol) == null);
	}

	public static int[] getCharMetric(MetaTexFont font, String c) {
		return (int[]) ((Hashtable[]) font2CharMetric.get(font))[font.getStyle()&3].get(c);
	}

}
