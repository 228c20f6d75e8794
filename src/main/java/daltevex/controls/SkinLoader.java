/*
 * Loads look-and-feel skins and string resources for the controls, and caches them per skin name
 * in static tables. init reads the common config file, found relative to a loader object's class,
 * into a base table. loadSkin then opens skins/<name>.zip, copies that base table and fills it
 * from the zip's resource files, while also caching a sprite sheet image, its symbol rectangles
 * and any texfont tables. Resource files are split into header blocks that are applied in order:
 * the default block first, then blocks matching the running JVM vendor, OS name and OS version,
 * from least to most specific, so later ones override earlier ones. Lookups and drawing use the
 * skin that loadSkin last selected; until then get reads the common table and the drawing methods
 * only print a message.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class SkinLoader {
    /**
     * Name of the skin selected by the last successful loadSkin; null until then, which sends get
     * to the common table and makes the drawing methods return without drawing.
     */
    private static String skin = null;    
    /**
     * Config file name, replaced when init is given a non-empty name; get strips its extension to
     * form the default resource name, and the full name prefixes keys from the common file, e.g.
     * common.res/title.
     */
    private static String config = "common.res";

    /**
     * Runtime values that header fields are matched against, in order vendor, OS name, OS version;
     * a header field matches when it appears as a substring of the lower-cased value.
     */
    private static final String[] headerField = {
        System.getProperty("java.vendor").trim().toLowerCase(),
        System.getProperty("os.name").trim().toLowerCase(),
        System.getProperty("os.version").trim().toLowerCase()
    };

    /**
     * Characters that end a key in putToHash; after the key, whitespace, at most one strict
     * separator and more whitespace are skipped.
     */
    private static final String keyValueSeparators = "=: \t\r\n\f";
    private static final String strictKeyValueSeparators = "=:";
    private static final String specialSaveChars = "=: \t\r\n\f#!";
    private static final String whiteSpaceChars = " \t\r\n\f";

    /**
     * A block starts with a line whose first character is headerMark, followed by up to three
     * fields in braces, e.g. ${default} or ${vendor}{os}{version}; a missing field counts as
     * headerAny.
     */
    private static final String headerAny = "*";
    private static final String headerDefault = "default";
    private static final char headerMark = '$';
    private static final char[] headerSeparator = {'{', '}'};
    private static final char[] commentMark = {'#', '!'};

    /**
     * Base table read from the config file, which also holds the loader object under the key
     * loader; each skin's resource table starts as a clone of it.
     */
    private static Hashtable commonRes = null;
    /**
     * Per-skin caches keyed by skin name: texfont tables, resource strings, the sprite sheet,
     * symbol sizes as {width, height} and symbol locations as {x, y}. A skin counts as loaded only
     * once it is in resCache.
     */
    private static Hashtable fontCache = new Hashtable();
    private static Hashtable resCache = new Hashtable();
    private static Hashtable imageCache = new Hashtable();
    private static Hashtable metricCache = new Hashtable();
    private static Hashtable locationCache = new Hashtable();

    /**
     * Crops the current skin's sprite sheet to the symbol's stored location and size; the name
     * must appear in the skin's metrics file, since the arrays are indexed without a null check.
     */
    public static ImageProducer getSymbolProducer(String name){
        if (skin == null) {
            System.out.println ("Skin is not set yet !");
            return null;
        }


        Image img = (Image)imageCache.get(skin);
        int[] size = (int[]) ((Hashtable)metricCache.get(skin)).get(name);
        int loc[] = (int[]) ((Hashtable)locationCache.get(skin)).get(name);

        return new FilteredImageSource(img.getSource(), new CropImageFilter (loc[0], loc[1], size[0], size[1]));
    }



    /**
     * Copies a dX by dY region starting at (sX, sY) of the sheet to (offsetX, offsetY) at the same
     * size; color fills transparent pixels.
     */
    private static void drawSymbolImage(Graphics g, Image img, int offsetX, int offsetY, int sX, int sY, int dX, int dY,
                                        Color color, java.awt.image.ImageObserver imgObserver){
        try {
            g.drawImage (img, offsetX, offsetY, offsetX + dX, offsetY + dY, sX, sY, sX + dX, sY + dY, color, imgObserver);
        } catch (Throwable t){
            // If the ten-argument drawImage throws, a child Graphics clipped to the target
            // rectangle draws the whole sheet shifted by (-sX, -sY), so only the same region
            // shows; the child is disposed and the caller's Graphics is left unchanged.
            g = g.create(offsetX, offsetY, dX, dY);
            g.drawImage(img, - sX, - sY, color, imgObserver);
            g.dispose();
        }
    }

    /**
     * Scales a swidth by sheight source region to dwidth by dheight at the offset.
     */
    private static void drawSymbolImage(Graphics g, Image img, int offsetX, int offsetY, int sX, int sY, int swidth, int sheight,
                                        int dwidth, int dheight, Color color, java.awt.image.ImageObserver imgObserver){
        try {
            g.drawImage (img, offsetX, offsetY, offsetX + dwidth, offsetY + dheight, sX, sY, sX + swidth, sY + sheight, color, imgObserver);
        } catch (Throwable t){
            // This fallback clips to the source size and draws unscaled, so here the region keeps
            // its natural size instead of dwidth by dheight.
            g = g.create(offsetX, offsetY, swidth, sheight);
            g.drawImage(img, - sX, - sY, color, imgObserver);
            g.dispose();
        }
    }



    /**
     * Draws the named symbol at its natural size; both drawSymbol variants take the rectangle from
     * the caches filled from the skin's .txt entry.
     */
    public static void drawSymbol(String name, Graphics g, int offsetX, int offsetY, Color color, java.awt.image.ImageObserver imgObserver){
        if (skin == null) {
            System.out.println ("Skin is not set yet !");
            return;
        }


        Image img = (Image)imageCache.get(skin);
        int[] size = (int[]) ((Hashtable)metricCache.get(skin)).get(name);
        int loc[] = (int[]) ((Hashtable)locationCache.get(skin)).get(name);

         drawSymbolImage(g, img, offsetX, offsetY, loc[0], loc[1], size[0], size[1], color, imgObserver);
    }

    /**
     * Same lookup, but stretches the symbol to dwidth by dheight, e.g. a 16 by 16 symbol drawn
     * into 32 by 16 is doubled horizontally.
     */
    public static void drawSymbol(String name, Graphics g, int offsetX, int offsetY, int dwidth, int dheight,
                                        Color color, java.awt.image.ImageObserver imgObserver){
        if (skin == null) {
            System.out.println ("Skin is not set yet !");
            return;
        }


        Image img = (Image)imageCache.get(skin);
        int[] size = (int[]) ((Hashtable)metricCache.get(skin)).get(name);
        int loc[] = (int[]) ((Hashtable)locationCache.get(skin)).get(name);

         drawSymbolImage(g, img, offsetX, offsetY, loc[0], loc[1], size[0], size[1], dwidth, dheight, color, imgObserver);
    }

    /**
     * @return The resource string for the key, looked up in the config's resource set.
     */
    public static String get(String key) {
        // Strips the extension from the config name, e.g. common.res gives common, which
        // get(resname, key) turns back into the common.res/ prefix.
        int t = config.lastIndexOf('.');
        return get((t<0)?config:config.substring(0, t), key);
    }

    /**
     * @return The resource string for the key, from the current skin or the common resources.
     */
    public static String get(String resname, String key) {
        // With no skin selected the common table is read directly, loading it first if needed; the
        // whole key is lower-cased before lookup.
        if (skin==null) {
            if (commonRes==null)
                init();
            return (String)commonRes.get(new String(resname + ".res/" + key).toLowerCase());
        } else
            return get(skin, resname, key);
    }

    /**
     * Lookup order: resname.res/key, then the same lower-cased string without its first character,
     * then the config file's own entries, which are present because each skin table starts as a
     * clone of the common table. Asking for a skin that is not cached loads it, and a successful
     * load also makes it the current skin.
     */
    protected static String get(String skinName, String resname, String key) {
        String result;
        // Check skin cache
        if (!resCache.containsKey(skinName))
            loadSkin(skinName);
        Hashtable tmp = (Hashtable) resCache.get(skinName);
        // Try to find key in .res
        result = (String) tmp.get(new String(resname+".res/"+key).toLowerCase());
        // Try again without the first character.
        if (result==null)
            result = (String) tmp.get(new String(resname+".res/"+key).toLowerCase().substring(1));

        // Try to find key in the common config file.
        if (result==null)
            result = (String) tmp.get(new String(config+"/"+key).toLowerCase());
        if (result==null)
            throw new RuntimeException("Can't get " + new String(config+"/"+key).toLowerCase() + " from " + skinName + ".zip");
        return result;
    }

    /**
     * Reads the stream to its end in 32 KB chunks without closing it; on a ZipInputStream this
     * returns only the current entry, which is how loadSkin reads each entry.
     */
    private static byte[] getStreamContent(InputStream is) throws IOException{
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] temp = new byte[32768];
        int p=0;
        while ((p=is.read(temp))>-1)
            os.write(temp, 0, p);
        return os.toByteArray();
    }

    /**
     * A line continues only when it ends in an odd number of backslashes: a\ continues, while a\\
     * ends in an escaped backslash. The loop stops at the first character that is not a backslash.
     */
    private static boolean continueLine (String key){
        int lastSlashes = 0;
        for (int i=key.length()-1; (i>=0)&&(key.charAt(i--)=='\\');lastSlashes++);
        if (lastSlashes%2!=1) return false;
        else return true;
    }

    /**
     * True only when every field is the wildcard or appears inside the matching runtime value;
     * e.g. {*}{lin}{*} matches any vendor on an OS name containing lin, such as linux.
     */
    private static boolean analiseHeader(String[] header){
        boolean result = true;
        for (int i=0; i<headerField.length ;i++){
            if ((headerField[i].indexOf(header[i].toLowerCase())==-1) &&
                (!header[i].equalsIgnoreCase(headerAny)))
                result =  false;
        }
        return result;
    }

    /**
     * Returns a shallow copy of the current skin's font table, so callers can add or remove keys
     * without touching the cache; fontName is the full zip entry name.
     */
    public static Hashtable getMetaProperties(String fontName){
        return (Hashtable)((Hashtable)((Hashtable)fontCache.get(skin)).get(fontName)).clone();
    }

    /**
     * Returns the cached {width, height} array itself, so writing to it changes later drawing of
     * that symbol.
     */
    public static  int[] getImageSize(String symbolName){
        return (int[])((Hashtable)metricCache.get(skin)).get(symbolName);
    }



    /**
     * Splits one logical line into key and value the way property files do: the key ends at the
     * first separator not preceded by a backslash, since a backslash skips the character after it.
     * e.g. 'title = Hello' gives title and Hello, and 'a\=b:c' gives key a\=b, backslash kept, and
     * value c. A later put for the same key overwrites the earlier one, which is how specific
     * blocks override the default block.
     */
    private static void putToHash(String prop, Hashtable hash, String prefix){
        int keyLen = prop.length();
        int separatorIndex=0;
        for (separatorIndex = 0; separatorIndex < keyLen;separatorIndex++) {
               char currentChar = prop.charAt(separatorIndex);
               if (currentChar == '\\') separatorIndex++;
               else if (keyValueSeparators.indexOf(currentChar) != -1) break;
        }

        int valueIndex = separatorIndex;
        while (valueIndex < keyLen) {
            // The post-increment passes the first non-whitespace character, so the decrement steps
            // back onto it.
            if (whiteSpaceChars.indexOf(prop.charAt(valueIndex++)) == -1) {
                valueIndex--;
                break;
            }
        }
        // Only one strict separator is consumed, so 'a==b' gives key a and value =b.
        if (valueIndex < keyLen)
           if (strictKeyValueSeparators.indexOf(prop.charAt(valueIndex)) != -1) valueIndex++;

        while (valueIndex < keyLen) {
            if (whiteSpaceChars.indexOf(prop.charAt(valueIndex++)) == -1) {
                valueIndex--;
                break;
            }
        }

        // A line with no separator stores the whole line as the key with an empty value. Keys
        // under a file prefix are stored lower-cased, as get looks them up; the texfont tables,
        // with no prefix, keep their keys as written, since they hold parser class names.
        String key = prefix + prop.substring(0, separatorIndex);
        hash.put (prefix.length() > 0 ? key.toLowerCase() : key, ((separatorIndex < keyLen)?(prop.substring(valueIndex , keyLen)):("")) );
    }

    /**
     * Opens sourceName relative to src's class, first through Class.getResource, which resolves a
     * name without a leading slash against the class's package; any failure, including a null URL,
     * moves on to a second attempt.
     */
    private static InputStream openFileStream(String sourceName, Object src){
        try {
            java.net.URLConnection conn =  src.getClass().getResource(sourceName).openConnection();
            conn.connect();
            return conn.getInputStream();
        } catch (Throwable t){
            // Calls a getCodeBase method on the class loader by reflection and appends the class's
            // package path, e.g. daltevex/controls/common.res; a loader without that method, or
            // any other failure, ends in a RuntimeException naming the file.
            try { // fall back to the class loader's code base
                ClassLoader loader = src.getClass().getClassLoader();
                java.lang.reflect.Method method = loader.getClass().getMethod("getCodeBase");
                String classPath = src.getClass().getName().replace('.','/');
                java.net.URL resURL = new java.net.URL((java.net.URL)method.invoke(loader),
                                        classPath.substring(0,classPath.lastIndexOf('/')) + "/" + sourceName);
                java.net.URLConnection conn =  resURL.openConnection();
                conn.connect();
                return conn.getInputStream();
            } catch (Throwable t1){
                throw new RuntimeException("Can't find " + sourceName);
            }
        }
    }

   /**
    * Reads up to three {field} groups in order, each trimmed. A field with no opening brace, or an
    * unclosed one, becomes the wildcard, as does every field after an unclosed brace, since no
    * closing brace follows. e.g. ${sun}{linux} gives sun, linux, *.
    */
   private static String[] parseHeader(String prop){
        String header[] = new String[headerField.length];
        int period1 = 0, period2 = 0;

        for (int i=0;i < header.length;i++){
            period1 = prop.indexOf(headerSeparator[0], period2);

            // The separator is not found;
            if (period1 == -1 ) {
                header[i] = "*";
                continue;
            }         // moving to next field
            period1++;

            period2 = prop.indexOf(headerSeparator[1], period1);

            if (period2 != -1 ) {
                header[i] = prop.substring(period1,period2).trim();
                period2++;

            } else {        //All reminder fields should be 'any'
                period2 = period1;
                header[i] = "*";
                continue;
            }
        }
        // A version only counts together with an OS name, so a wildcard OS also makes the version
        // a wildcard.
        if (header[1].equalsIgnoreCase(headerAny)) header[2] = "*";
        return header;
    }

    public static void init() {
        init(null,null);
    }

    /**
     * Replaces the common table each time it runs. Errors are caught and printed; commonRes is not
     * null afterwards, so get does not call init again after a failure.
     */
    public static void init(String configName, Object src) {
            if ((configName!=null)&&(!configName.equalsIgnoreCase("")))
                config = configName;

            if (src==null) src = new ResConstants();

        try {
            commonRes = new Hashtable();
            // Kept so that loadSkin opens skin zips relative to the same class.
            commonRes.put("loader",src);

            InputStream is = openFileStream(config,src);
    		byte[] cfg = getStreamContent(is);
    		is.close();
            // Keys get the config file name as prefix, e.g. common.res/title.
            loadResource(cfg, commonRes, config + "/");
        } catch (Exception ex) {
            System.err.println("File " + config + " is missing or corrupted !");
        }
    }

    public static String currentSkin() {
        return skin;
    }

    /**
     * Loads the skin.
     */
    public static void loadSkin(String skinName) {
        // A cached skin is only made current, never reloaded.
        if (resCache.containsKey(skinName)) {
            skin = skinName;
            return;
        }

        if (commonRes==null)
            init();
        // The skin's table starts as a copy of the common table, so skin entries with the same key
        // replace common ones and the rest stay reachable.
        Hashtable tres = (Hashtable) commonRes.clone();

        Hashtable fontSet = new Hashtable();


        // Inside the zip, <skin>.gif is the sprite sheet and <skin>.txt its metrics, both matched
        // ignoring case; names starting with ResConstants.texfont become font tables, and every
        // other entry is parsed as a resource file prefixed by its own name, e.g. button.res/.
        String zipFile = "skins/" + skinName + ".zip";
        String imageFile = skinName + ".gif";
        String metaFile = skinName + ".txt";
        // Skin loads run one at a time under the image cache lock.
        synchronized(imageCache) {
            ZipInputStream zis = null;
            try {
        		zis = new ZipInputStream(openFileStream(zipFile, commonRes.get("loader")));
        		ZipEntry ze;
        		while ((ze = zis.getNextEntry()) != null) {
                    String fileName = ze.getName();
                    if (fileName.equalsIgnoreCase(imageFile)){
                        Image img = Toolkit.getDefaultToolkit().createImage(getStreamContent(zis));
                        // Waits until the image is fully decoded; on error or interruption img
                        // becomes null, and Hashtable rejects a null value, so the load then ends
                        // in the catch block.
                        img = (new ImageObserver(true, img)).prepare().img;
                        // Caching
                        imageCache.put(skinName, img);

                    } else if(fileName.equalsIgnoreCase(metaFile)) {
                        Hashtable metaTable = new Hashtable();
                        Hashtable locationTable = new Hashtable();

                        InputStreamReader isr = new InputStreamReader(zis);
                        // Each record is a word key followed by four numbers: x and y of the
                        // symbol in the sheet, then its width and height, e.g. close 10 20 16 16.
                        // Numbers are truncated to int, and any other token shape throws with the
                        // current line number.
                        StreamTokenizer tzr = new StreamTokenizer(isr);
                        tzr.parseNumbers();
                        tzr.wordChars('!', '~');
                        while (tzr.nextToken() != tzr.TT_EOF){
                            String key;
                            int[] values = new int[2];
                            int[] locs = new int[2];

                            IOException ioe = new IOException("Syntax error in metrics file at line "+  tzr.lineno());

                            if (tzr.ttype != tzr.TT_WORD) throw ioe;
                            key = tzr.sval;

                            int k=0;
                            do {
                            	if (tzr.nextToken() != tzr.TT_NUMBER) throw ioe;
                                if (k<2) locs[k] = (int) tzr.nval;
                                else values[k-2] = (int) tzr.nval;
                            } while (++k<4);

                            metaTable.put(key, values);
                            locationTable.put(key,locs);
                        }

                        // Caching metrics;
                        metricCache.put(skinName, metaTable);
                        locationCache.put(skinName, locationTable);

                    } else if (fileName.startsWith(ResConstants.texfont)){
                        Hashtable tfont = new Hashtable();
                        // Font tables get no prefix and are stored under the full entry name,
                        // which getMetaProperties expects.
                        loadResource(getStreamContent(zis),tfont,"");
                        fontSet.put(fileName,tfont);
                    }
                    else loadResource(getStreamContent(zis),tres,fileName + "/");
        		}
        		zis.close();
                fontCache.put(skinName, fontSet);
        		// resCache is written last, so a skin becomes cached and current only after every
        		// entry has loaded.
        		resCache.put(skinName,tres);
        		skin = skinName;
            } catch (Exception ex) {
                System.err.println("Skin was not loaded: " + ex.getMessage());
                // A failure partway leaves the zip open, so it is closed here.
                try { if (zis != null) zis.close(); } catch (IOException e) { }
                // Partial cache entries are removed so a later call loads the skin again from
                // scratch; resCache was never written and skin keeps its previous value.
                if (fontCache.containsKey(skinName)) fontCache.remove(skinName);
                if (imageCache.containsKey(skinName)) imageCache.remove(skinName);
                if (metricCache.containsKey(skinName)) metricCache.remove(skinName);
                if (locationCache.containsKey(skinName)) locationCache.remove(skinName);
            }
        }
    }

    /**
     * Parses one resource file in three passes: gather logical lines, group them under header
     * blocks, then apply the blocks to resTable.
     */
    private static void loadResource(byte[] scriptSource, Hashtable resTable, String prefix){
        synchronized(resTable) {
            // Bytes are decoded with the default charset, and a final newline is added so the
            // indexOf loop also finds the last line.
            String cfg = (new String(scriptSource)).trim() + '\n';
            PropertiesBlock[] propertiesInfo;
            boolean isDefaultFound = false;

            String line, property = "";
            int lineLength = 0, propertyCount = 0,
                propertyStart=0,propertyEnd=0,
                propertiesBlockCount = 0, propertyIndex=0;

            // Collect non-comment lines, joining continued lines
            while ((propertyEnd = (cfg.indexOf('\n', propertyStart)))!=-1){
                line = cfg.substring(propertyStart,propertyEnd);
                lineLength = line.length();

                propertyStart += lineLength + 1;
                line = line.trim();
                if (line.length() > 0){
                    boolean isComment = false;
                    char firstChar = line.charAt(0);
                    // Trimmed lines starting with # or ! are comments.
                    for (int i=0;i<commentMark.length;isComment = ((firstChar == commentMark[i++])||isComment));
                    if (isComment) continue;

                    if (continueLine(line)) {
                        // A continued line loses its last backslash and gets no newline, so it
                        // joins the next line; since lines are trimmed, the next line's leading
                        // spaces are dropped. propertyCount counts only finished logical lines.
                        property += line.substring(0,line.lastIndexOf('\\'));
                    } else {
                        property += line + '\n';
                        propertyCount ++;
                    }

                    // Header lines are counted here to size the block array.
                    if (firstChar == headerMark) propertiesBlockCount++;
                }
            }




            propertiesInfo = new PropertiesBlock[propertiesBlockCount];


            propertyStart=0;
            propertyIndex=0;

            for (int currentProperty=0; currentProperty<propertyCount;){
                propertyEnd = (property.indexOf('\n', propertyStart));
                line = property.substring(propertyStart,propertyEnd);
                lineLength = line.length();
                propertyStart += lineLength + 1;
                char firstChar = line.charAt(0);
                currentProperty++;
                if (firstChar == headerMark) propertiesInfo[propertyIndex++] = new PropertiesBlock(parseHeader(line));
                else {
                 // Lines before the first header belong to no block and are dropped.
                 if (propertyIndex > 0) propertiesInfo[propertyIndex-1].addProperty(line);
                }

            }


            // Blocks whose first field contains default are applied first, unconditionally, and
            // marked handled.
            for (int i = 0;i<propertiesBlockCount;i++){
                if (propertiesInfo[i].header[0].indexOf(headerDefault)==-1) continue;
                for (int j=0; j < propertiesInfo[i].property.length;putToHash(propertiesInfo[i].property[j++],resTable,prefix));
                isDefaultFound = true;
                propertiesInfo[i].isAnalised = true;
            }

            // Without a default block nothing is stored and the file fails.
            if (!isDefaultFound) throw new RuntimeException("${" + headerDefault + "} header is missing!");

            // Remaining blocks are applied by wildcard count, two first, then one, then none, so a
            // block naming vendor, OS and version overrides one naming only the vendor. Each block
            // is marked handled whether it matched or not; a block with three wildcards has no
            // pass here.
            for (int anyLevel = 2 ; anyLevel >= 0 ; anyLevel --){
                // Begin analizing of header levels
                for (int i = 0;i < propertiesBlockCount; i++){
                    if (!propertiesInfo[i].isAnalised) {
                         int anyCount=0;
                         for (int anyIndex =0; anyIndex<headerField.length; anyIndex++)
                             if (propertiesInfo[i].header[anyIndex].equalsIgnoreCase(headerAny)) anyCount++;  
                        if (anyCount==anyLevel){
                            if (analiseHeader(propertiesInfo[i].header)){
                                for (int j=0; j < propertiesInfo[i].property.length;putToHash(propertiesInfo[i].property[j++],resTable,prefix));
                            }
                            propertiesInfo[i].isAnalised=true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes image loading synchronous: prepare starts loading and polls until checkImage reports
     * completion, while the toolkit also reports progress through imageUpdate into the same
     * method.
     */
    public static class ImageObserver implements java.awt.image.ImageObserver {
        public Image img;

        private boolean loadAllData;
        private boolean completed;

        public ImageObserver(boolean loadAllData, Image img) {
            this.img = img;
            this.loadAllData = loadAllData;
        }

        public ImageObserver prepare() {
            Toolkit t = Toolkit.getDefaultToolkit();
            completed = false;
            // -1, -1 asks for the image at its natural size.
            t.prepareImage(img, -1, -1, this);
            try {
                while (!completed) {
                    synchronized(this) {
                        if (img==null)
                            return this;
                        // Polls every 10 ms; completion can be set by this poll or by an
                        // imageUpdate callback.
                        checkImage(t.checkImage(img, -1, -1, this));
                    }
                    Thread.sleep(10);
                }
            } catch (InterruptedException ex) {
                // An interrupted wait counts as a failure: img is dropped and prepare returns at
                // once.
                img = null;
                completed = true;
            }
            return this;
        }

        /**
         * Loading goes on while no flag reports abort, error, a finished frame or all bits, and,
         * when loadAllData is false, no width or height is known yet; returning !completed keeps
         * updates coming. Otherwise the load is done, img is cleared on abort or error, and
         * returning false tells the toolkit to stop sending updates.
         */
        private synchronized boolean checkImage(int flags) {
            if (((flags&ImageObserver.ABORT)==0)&&
                ((flags&ImageObserver.ERROR)==0)&&
                (((flags&(ImageObserver.WIDTH|ImageObserver.HEIGHT))==0)||(loadAllData))&&
                ((flags&ImageObserver.FRAMEBITS)==0)&&
                ((flags&ImageObserver.ALLBITS)==0))
                return !completed;

            if (((flags&ImageObserver.ABORT)!=0)||
                ((flags&ImageObserver.ERROR)!=0))
                img = null;

            completed = true;
            return false;
        }

        public boolean imageUpdate(Image img,int infoflags,int x,int y,int w,int h) {
            return checkImage(infoflags);
        }
    }

}
