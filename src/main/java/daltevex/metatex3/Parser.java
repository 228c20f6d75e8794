/*
 * Turns a TeX-like string into a tree of Block objects and renders blocks to images. A recursive
 * descent over a character cursor (buf, pos, len, line, col) reads groups, scripts, tags and plain
 * characters. Tags resolve first through tag parsers registered from the properties, then as
 * special symbols of the default font, then by reflection to a Block class. The cursor lives in
 * fields, so one instance parses one string at a time. createBlockImage paints a sized block on
 * its background and can make background colours transparent.
 */
package daltevex.metatex3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Vector;

import daltevex.objava3.SimConfig;

public class Parser implements Cloneable {

    /* настройки движка: шрифты, загрузчик, парсеры тегов */
    private MetaTexProperties props;

    /**
     * Maps tag name to TagParser; one parser instance serves every tag it lists.
     */
    private Hashtable tags = new Hashtable();

    private static ColorModel dcm = java.awt.image.ColorModel.getRGBdefault();

    /**
     * Static, so setDefaultColor changes the ink for images from every Parser.
     */
    private static java.awt.Color defaultColor = SimConfig.OUTPUT_FONT_COLOR;

    public static void setDefaultColor(Color c_) {
	defaultColor = c_;
    }

    public static Color getDefaultColor() {
	return defaultColor;
    }

    /**
     Разбирает TeX'овский текст и строит дерево блоков.
     */
    public Block parse(String s) throws ParseException {
	buf = CharCoder.toWin1251(s);
	len = buf.length();
	pos = 0; col = 1; line = 1;
	// Stop value -1 is what cur returns past the end, so the top level reads all input; a stray
	// '}' here becomes a text block.
	Block b = parse(-1);
	b.sizeSelf();
	b.setStart(0);
	b.setEnd(len);
	return b;
	}

    /** hex representation of an int, 8 digits */
    static String toString(int i) {
	// Builds 8 lowercase hex digits from the low nibble up with an unsigned shift: 255 gives
	// "000000ff", -1 gives "ffffffff".
	String s = "";
	int j = 0;
	do {
	    int a = (i&0xf);
	    i >>>=4;
	    s = Character.forDigit(a, 16) + s;
	} while (++j<8);
	return s;
    }


    /** reads blocks until the stop character */
    private Block parse(int stop) throws ParseException {

	int startPos = pos;
	Vector v = new Vector(1, 5);
	int c;
    block_reading:
	while (true) {
	    c = skip();
	    if (c==stop) 
		break block_reading;

	    // Steps onto the group, reads to the matching '}', then steps past it; an unclosed group
	    // hits end of input inside and throws.
	    if (c=='{') {
		next();
		v.addElement(parse('}'));
		next();
	    } else if (c=='\\') {
		v.addElement(parseTag());
	    } else if (c=='_' || c=='^') {
		// body script
		boolean u = (c!='^');
		int scPos = pos;
		next();
		// обрабатываем аргумент
		c = skip();
		Block b;
		
		// The script argument is a braced group or exactly one character; the next() below steps
		// past the '}' or that character.
		if (c=='{') {
		    next();
		    b = parse('}');
		} else
		    b = new TextBlock(props, (char)c);
		next();
		
		// смотрим на уже существующие script. Или не смотрим.
		ScriptsBlock sc;
		
		// Consecutive scripts share one ScriptsBlock, so "x_1^2" yields one block with both; the
		// previous element stays in the list and is also held as var, and with nothing before it
		// an empty TextBlock is the base.
		if ( (v.size()>0) && v.elementAt(v.size()-1) instanceof ScriptsBlock )
		    sc = (ScriptsBlock) v.elementAt(v.size()-1);
		else {
		    sc = new ScriptsBlock();
		    sc.setProperties(props);

		    if (v.size()>0) // значит ли там что-нить или нет
			sc.var = (Block) v.elementAt(v.size()-1);
		    else 
			sc.var = new TextBlock(props, 0.0);
		    sc.setStart(scPos);
		    v.addElement(sc);
		}
		sc.setEnd(pos);
		sc.setScale(sc.var.scale);
		
		if (!u)
		    sc.addUpper(b);
		else 
		    sc.addLower(b);
	    } else if (c==-1)
		throw new ParseException("end of input reached", pos);
	    else {
		Block b = new TextBlock(props, (char)c);
		b.setStart(pos); b.setEnd(pos+1);
		v.addElement(b);
		next();
	    }
	}

	// A lone element is returned without a wrapper; otherwise, including when there are none, a
	// plain Block holds the elements in order.
	if (v.size() == 1)
	    return (Block) v.elementAt(0);
	else {
	    Block b = new Block(v.size());
	    b.setArgs(v);
	    b.setProperties(props);
	    b.setStart(startPos); b.setEnd(pos);
	    return b;
	}
    }
    
    
    public Parser() {
    	// Null resource and locator make MetaTexProperties fall back to its built-in resource path
    	// and locator class.
    	this((String) null, (String) null);
    }
    
    public Parser(String resources, String loader) {
        init(resources, loader);
    }

    /**
     * The table is used directly: patchProperties puts MetaTexFont objects for font entries and an
     * Integer for space into the caller's table.
     */
    public Parser(Hashtable props) {
        init(props, null);
    }

    public Parser(Hashtable props, String loader) {
        init(props, loader);
    }

    private String buf;
    private int len; // lenght of buf
    private int pos; // current position in buffer
    private int line, col;

    private int cur() {
	if (pos < len)
	    return buf.charAt(pos);
	else return -1;
    }

    private boolean eof() {
	return (pos < len ? false : true);
    }

    /** parse \tagname{param1}{param2}... */
    private Block parseTag() throws ParseException {

	// startPos is on the backslash; next() reads the character after it.
	int startPos = pos;
	int c = next();
	Block b;

	if (Character.isLetter((char)c)) {
	    String tagName = new String();
	    Vector params = new Vector();

	    // The name is the longest run of letters; c is left on the first non-letter, which is not
	    // consumed.
	    while (Character.isLetter((char)c)) {
		tagName = tagName + (char) c;
		c = next();
	    }

	    // Lookup order is registered tag parser, then a special symbol of the default font, then a
	    // Block class by name; only the last failure becomes a ParseException.
	    try {
            b = getExternalBlock(tagName);
	    } catch (Exception ee) {

            // first check if symbol is a special symbol
            MetaTexFont f = props.getFont(0);
            if (FontCache.testSymbol(f, tagName)) {
                b = new TextBlock(props, tagName);
                b.setStart(startPos);
                b.setEnd(pos);
                return b;
            }

            try {
                b = getNativeBlock(tagName);
            } catch (Exception eee) {
                throw new ParseException(eee.getMessage(), pos);
            }
        }

	    b.setProperties(props);

	    // Each following '{', after whitespace, opens an argument whose kind getArgType gives for
	    // its index.
	    for (int i = 0; skip()=='{'; i++) {
		int arg_type = b.getArgType(i);
		// 0 - string argument, 1 - TeX block
		if (arg_type == 0) {		    
		    String s = new String();
		    int prevc = 0;
		    c = next();
		    // A backslash makes the next character literal, so "a\}b" yields "a}b" and "\\" one
		    // backslash; the loop ends at an unescaped '}'.
		    while (c!=-1 && (prevc!=0 || c != '}')) {
			if (c == '\\' && prevc==0)
			    prevc = c;
			else {
			    s += (char) c;
			    prevc = 0;
			}
			c = next(); 
		    }
		    if (c == -1)
			throw new ParseException("unclosed param of tag \\" + tagName, pos);
		    params.addElement(s);
		} else if (arg_type == 1) {
		    next();
		    params.addElement(parse('}'));
		} else
		    throw new ParseException("bad params of tag \\" + tagName, pos);
		// Steps past the closing '}' of either kind.
		next();
	    }

	    if (! b.testArgs(params))
		throw new ParseException("bad params of tag \\" + tagName, pos);

	    b.setStart(startPos);
	    b.setEnd(pos);
	    b.setArgs(params);
	    return b;

	} else if (c=='\\' || c=='_' || c=='^' || c=='{' || c=='}')
	    b = new TextBlock(props, (char) c);
	else  {
	    // Any other single character is looked up only among registered parsers, as a
	    // one-character tag.
	    try {
            String s = "" + (char) c;
            b = getExternalBlock(s);
	    b.setProperties(props);
	    } catch (Exception e) {
		throw new ParseException("unknown tag \\" + (char) c, pos);
	    }
	}

	// Consumes the character after the backslash, unlike the letter case, where the first
	// non-letter stays unread.
	next();
	b.setStart(startPos);
	b.setEnd(pos);
	return b;
    }
    
    private Block getExternalBlock(String tagName) {
        TagParser parser = (TagParser) tags.get(tagName);
        if (parser == null)
            throw new IllegalArgumentException("Parser for tag " + tagName + " is not registered");
        return parser.parseTag(tagName);
    }

	private int next() {
	// A tab advances col by 8 and a newline resets col and bumps line; at the end pos is pinned at
	// len, so later calls keep returning -1.
	if (++pos < len) {
	    char c = buf.charAt(pos);
	    if (c == '\n') {
		col = 1; line++;
	    } else if (c=='\t')
		col+=8;
	    else 
		col++;
	    return c;
	}
	pos = len;
	return -1;
    }


    private void init(Hashtable _props, String loader) {
        props = new MetaTexProperties(_props, loader);
        registerParsers();
    }

    private void init(String resources, String loader) {
        props = new MetaTexProperties(resources, loader);
        registerParsers();
    }

    public MetaTexProperties getProperties() {
        return props;
    }

    /** Обертывает рисование самого Block с добавлением фона. */
    public Image createBlockImage(Block b) {
        if (props.isTransparent())
            return createBlockImage(b, true);
        else
            return createBlockImage(b, false);
    }

    /* for internal usage */
    private static Image createBlockImage(Block b, boolean transparent) {
    	
	Dimension d = b.getSize();
	Image img = ImageCreator.createImage(d.width, d.height);
	Graphics g = img.getGraphics();
	
	// The pixels grabbed after this fill and before painting supply the colours later made
	// transparent.
	g.setColor(b.getBackground());
	g.fillRect(0, 0, d.width, d.height);
	
	g.setColor(defaultColor);

	
	/* Достаем пиксели фона до отрисовки блока. */
	int [] pixels = grabImage(img, 1, 1);

	b.paint(g);
	g.dispose();
	
	if (!transparent)
	    return img;

	// 1. собираем в начало pixels различные цвета фона - их превращаем в прозрачные
	int col0 = 1;
	for (int i = col0; i<pixels.length; i++) {
	    boolean is_new = true;
	    for (int j = 0; j<col0 && is_new; j++) 
		if (pixels[j] == pixels[i])
		    is_new = false;
	    if (is_new)
		pixels[col0++] = pixels[i];
	}
	
	// flush drops cached data so the next grab sees the painted block.
	img.flush();

	// 2. в pixels теперь содержится палитра фона, в result - нарисованный блок
	int [] result = grabImage(img, d.width, d.height);
	// Matching pixels keep their RGB but get alpha 0.
	for (int i = 0; i<d.width*d.height; i++) 
	    for (int j = 0; j<col0; j++) {

		// цвета фона делаем прозрачными
	    if (result[i] == pixels[j])
		result[i] &= 0x00FFFFFF;
	}
	
	return ImageCreator.createImage(
					 new MemoryImageSource(d.width, d.height, dcm, result, 
							       0, d.width) );
    }

    public static Image filterImage(Image img, int w, int h, Color from, Color to) {
	
	/* белый становится прозрачным, остальные цвета переводятся между to и from. */
	int fr = from.getRed(), fg = from.getGreen(), fb = from.getBlue();
	int tr = to.getRed(), tg = to.getGreen(), tb = to.getBlue();

	int [] pixels = grabImage(img, w, h);

	for (int i = 0; i<w*h; i++)
	    if ((pixels[i]&0x00FFFFFF) != 0x00FFFFFF) {
		int r = (pixels[i]&0x00FF0000)>>16,
		    g = (pixels[i]&0x0000FF00)>>8,
		    b = (pixels[i]&0x000000FF);

		// A linear map per channel sends 0 to the to colour and 255 to the from colour, with
		// integer division truncating: with from white and to (0,0,128), a black pixel becomes
		// (0,0,128).
		r = (fr-tr)*r/255+tr;
		g = (fg-tg)*g/255+tg;
		b = (fb-tb)*b/255+tb;
		// The result is always opaque.
		pixels[i] = (0xFF<<24) | (r<<16) | (g<<8) | b;

	    } else {
		pixels[i] = 0x00000000;
	    }
	
	return ImageCreator.createImage(
					 new MemoryImageSource(w, h, dcm, pixels, 0, w) );
    }

    public static int [] grabImage(Image img, int w, int h) {
	PixelGrabber pg = new PixelGrabber(img);
	return pg.getPixels();
    }

    public void registerTagParser(String className) {
        TagParser parser;
        try {
            // Needs a public no-arg constructor; any failure, including a class that is not a
            // TagParser, is printed and rethrown as RuntimeException.
            parser = (TagParser) Class.forName(className).newInstance();
        } catch (Throwable e) {
            final String msg = "failed to load tag parser " + className + " due to " + e; 
            System.err.println(msg);
            e.printStackTrace();
            throw new RuntimeException(msg);
        }
        String [] handledTags = parser.getHandledTags();
        // A later parser listing the same tag replaces the earlier one.
        for (int i = 0; i < handledTags.length; i++) {
        	tags.put(handledTags[i], parser);
        }
	}

    private void registerParsers() {
		// Class names are the property keys whose value is "parser".
		Vector parsers = props.getParsers();
		for (int i = 0; i < parsers.size(); i++) {
		    registerTagParser((String)parsers.elementAt(i));
		}
    }

    /* пропускает пробелы, табуляции и переводы строк */
    private int skip() {
	int c = cur();
	// Only space, tab and newline are skipped; a carriage return becomes a text block.
	while (!eof() && (c==' ' || c=='\t' || c=='\n'))
            c = next();
	return cur();
    }

    private Block getNativeBlock(String name) throws Exception {
        if (Character.isUpperCase(name.charAt(0)))
            throw new IllegalArgumentException(
                    "wrong name " + name + ". block names should start from lower case characters");
    	// For example, "frac" gives daltevex.metatex3.FracBlock. Names must start lower case so
    	// the mapping is one-to-one.
    	String clename = "daltevex.metatex3." + name.substring(0,1).toUpperCase();
    	clename += name.substring(1) + "Block";
    	// The class must extend Block and have a public no-arg constructor; failures reach
    	// parseTag and become a ParseException.
    	return (Block)Class.forName(clename).newInstance();
    }
}
