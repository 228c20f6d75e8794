/*
 * Static helpers for AWT drawing: aligned text, one- and two-pixel bevel frames, skin images,
 * number formatting and a ruler-style scale painter. Image drawing depends on the image type. An
 * Image1x1 is a skin symbol drawn by name through SkinLoader. An Image3x3 is split into nine
 * Image1x1 pieces placed around the target rectangle. Any other image goes to Graphics.drawImage.
 * ScaleDrawer keeps the range, step and style settings and paints dashes and labels along one edge
 * of a rectangle; its setters for min, max, block step and reference value round to the current
 * accuracy, so accuracy has to be set first.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

public class CUtil {
	/**
	 * Orientation values for ScaleDrawer, which compares only against HORIZONTAL, so any other
	 * value draws vertically.
	 */
	public final static int HORIZONTAL = 0;
	public final static int VERTICAL = 1;

	/**
	 * Bit flags for drawText that can be OR-ed, one horizontal and one vertical. drawText never
	 * tests TA_LEFT, so it gives the same result as no horizontal flag.
	 */
	public final static int TA_LEFT = 1;
	public final static int TA_RIGHT = 2;
	public final static int TA_CENTER = 4;
	public final static int TA_TOP = 8;
	public final static int TA_BOTTOM = 16;
	public final static int TA_MIDDLE = 32;

	/**
	 * Set once in the static block from the skin, but it is public and not final, so callers can
	 * replace it.
	 */
	public static Color hostColor;

	static{
		// Loading CUtil asks SkinLoader for the skin's host color name and turns it into a Color
		// through ResConstants.
		hostColor = ResConstants.colorForName(SkinLoader.get(ResConstants.hostColor));
	}

	/**
	 * Formats value with the given number of decimals, padding with zeros. Example: fString(2.5, 2)
	 * rounds to 2.5, builds 1.501 and keeps ".50", giving "2.50". The added 10^-(decimals+1) keeps
	 * the cut digits from losing a trailing 9 to floating error.
	 */
	public static final String fString(double value, int decimals) {
		double pow = Math.pow(10, decimals);
		double rounded = Math.round(value * pow) / pow;
		// The cast truncates toward zero, and Math.round rounds halves upward. For fString(-2.25,
		// 1), -22.5 rounds to -22, giving -2.2, so n is -2. The fraction part uses the absolute
		// difference 0.2, which gives 1.21 and keeps ".2", for a result of "-2.2".
		int n = (int)rounded;
		double fraction = 1 + Math.abs(rounded - n) + Math.pow(10, -decimals - 1);
		// The sign is taken from the rounded value, so -0.4 with decimals = 0 gives "-0" even though
		// the integer part is 0.
		return String.valueOf(rounded < 0 ? "-" : "") + String.valueOf(Math.abs(n)) + (decimals <= 0 ? "" : String.valueOf(fraction).substring(1, 1 + decimals + 1));
	}

	/**
	 * Multiplies d by growing powers of ten until it is whole, giving the decimals needed, capped
	 * at 10. For 0.25 this is 2. If d is already whole, it counts how many powers of ten divide it
	 * and returns zero or a negative number: 300 gives -2, which fString and ScaleDrawer.round
	 * then treat as rounding to hundreds.
	 */
	public static int getNumberOfSignificantDigits(double d) {
		int n = 0;
		for (double r = d; !(r == Math.round(r)) && n < 10; n++, r = d * Math.pow(10, n)) ;
		if (n == 0) {
			for (double r = d; r == Math.round(r); n--, r = d * Math.pow(10, n)) ;
			return n + 1;
		}
		return n;
	}

	/**
	 * Positions text relative to (x, y) by the alignment flags; 0 draws at the plain baseline.
	 * Right wins over center, and top over bottom over middle, when several are set.
	 */
	public static void drawText(Graphics g, String text, int x, int y, int alignment) {
		// With no flags, no FontMetrics lookup is needed and text is drawn with its baseline at y.
		if (alignment != 0) {
			// Get the FontMetrics
			FontMetrics fontMetrics = g.getFontMetrics();
			if ((alignment & TA_RIGHT) != 0)
				x -= fontMetrics.stringWidth(text);
			else if ((alignment & TA_CENTER) != 0)
				x -= fontMetrics.stringWidth(text) / 2;
			// TA_TOP lowers the baseline by the ascent so the tallest glyphs start at y. TA_MIDDLE
			// moves it by half of (ascent - descent) so the glyph body is centred on y.
			if ((alignment & TA_TOP) != 0)
				y += fontMetrics.getAscent();
			else if ((alignment & TA_BOTTOM) != 0)
				y -= fontMetrics.getDescent();
			else if ((alignment & TA_MIDDLE) != 0)
				y += (fontMetrics.getAscent() - fontMetrics.getDescent()) / 2;
		}
		g.drawString(text, x, y);
	}

	public static void drawDisabledText(Graphics g, String text, int x, int y, int alignment) {
		// The gray color stays set on g after the call.
		g.setColor(new Color(128, 128, 128));
		drawText(g, text, x, y, alignment);
	}

	/**
	 * The item's rough rectangle sits at the origin and is sized by the font's text width and line
	 * height. paint draws at half that height with TA_MIDDLE, so the text is vertically centred in
	 * the rectangle.
	 */
	public static IItem stringToItem(final String text,final Font font){
		return new IItem() {
			public void paint(Graphics g) {
				g.setFont(font);
				drawText(g, text, 0, getRoughRect().height / 2 , TA_LEFT | TA_MIDDLE);
			}

			public Rectangle getRoughRect() {
				FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
				return new Rectangle(new Dimension(fm.stringWidth(text), fm.getHeight()));
			}
		};
	}

	/**
	 * The right and bottom lines sit at x+w-1 and y+h-1 so the frame stays inside the w by h area.
	 * The bottom-right color is drawn last, so it takes the bottom-left and top-right corner
	 * pixels.
	 */
	public static final void drawRelief(Graphics g, int x, int y, int w, int h, Color topLeftColor, Color bottomRightColor) {
		int bottom = y + h - 1;
		int right = x + w - 1;
		g.setColor(topLeftColor);
		g.drawLine(x, y, right, y);
		g.drawLine(x, y, x, bottom);
		g.setColor(bottomRightColor);
		g.drawLine(x, bottom, right, bottom);
		g.drawLine(right, y, right, bottom);
	}

	public static final void drawTwinRelief(Graphics g, int x, int y, int w, int h,
							   Color outerTopLeftColor, Color innerTopLeftColor, Color innerBottomRightColor, Color outerBottomRightColor)
	{
		// The inner frame is inset one pixel on each side, which makes a two-pixel bevel.
		drawRelief(g, x, y, w, h, outerTopLeftColor, outerBottomRightColor);
		drawRelief(g, x + 1, y + 1, w - 2, h - 2, innerTopLeftColor, innerBottomRightColor);
	}

	public static final void drawStandardTwinRelief(Graphics g,
											  int x, int y, int w, int h,boolean pressed)
	{
		// When pressed, the dark shades go on the top-left so the area looks sunken; otherwise the
		// light shades go there so it looks raised.
		if (pressed)
			drawTwinRelief(g, x, y, w, h,
		               SystemColor.controlDkShadow, SystemColor.controlShadow,
		               SystemColor.controlHighlight, SystemColor.controlLtHighlight);
		else
			drawTwinRelief(g, x, y, w, h,
			               SystemColor.controlLtHighlight, SystemColor.controlHighlight,
			               SystemColor.controlShadow,SystemColor.controlDkShadow);

	}

	public static final void drawStandardTwinRelief(Graphics g,
											  int x, int y, int w, int h)
	{
		// Without a pressed argument the frame is drawn sunken.
		drawStandardTwinRelief(g,x,y,w,h,true);
	}

	/**
	 * Either stretches im across the area through the sized drawImage, or tiles it at its own size
	 * starting at the top-left corner.
	 */
	public static void coverWith(Graphics g,Image im,int left,int top,int width,int height,Color transparent,boolean scaling,ImageObserver observer){
		if (im == null)
			return;
		if (scaling){
			 drawImage(g, im, left, top, width, height, transparent, observer);
			 return;
 		}

		int imWidth = im.getWidth(observer);
		int imHeight = im.getHeight(observer);
		// A size of zero would keep the tiling loops from advancing, and an image not yet loaded
		// can report -1.
		if (imWidth <= 0 || imHeight <= 0) return;
		// Clips so the last tiles in each row and column are cut at the area edge; the caller's
		// clip is put back afterwards.
		Shape clip = g.getClip();
		g.setClip(left,top,width,height);
		for (int i = 0; i < width; i+= imWidth){
			for (int j = 0; j < height; j+= imHeight){
				drawImage(g, im, left+i, top+j,transparent, observer);
			}
		}
		g.setClip(clip);
	}

	/**
	 * The item is the image's own size at the origin and is drawn without a background color.
	 */
	public static IItem imageToItem(final Image image, final ImageObserver obs){
		return new IItem() {
			public void paint(Graphics g) {
				drawImage(g, image, 0, 0, null, obs); 
			}

			public Rectangle getRoughRect() {
				return new Rectangle(new Dimension(image.getWidth(obs),image.getHeight(obs)));
			}
		};
	}

	/**
	 * Paints item into a new image. The translate puts the rectangle's top-left at the image
	 * origin, then the area is filled with transparentColor so ImageMagic.removeColor can take out
	 * that same color after the item is painted in foregroundColor.
	 */
	public static Image itemToImage(IItem item,Color transparentColor,Color foregroundColor){
		Rectangle r = item.getRoughRect();
		Image image = ImageMagic.createImage(r.width, r.height);
		Graphics g = image.getGraphics();
		g.translate(-r.x, -r.y);
		g.setColor(transparentColor);
		g.fillRect(r.x,r.y,r.width,r.height);
		g.setColor(foregroundColor);
		item.paint(g);
		g.dispose();
		return ImageMagic.removeColor(image,transparentColor);
 	}

	/**
	 * Draws at the image's own size. An Image1x1 with an empty name is one the skin had no size
	 * for, so nothing is drawn. An Image3x3 goes through the sized overload using its own width
	 * and height.
	 */
	public static void drawImage(Graphics g,Image image,int left,int top,Color color,ImageObserver observer){
		if (image instanceof Image1x1){
		 	String name = (String)image.getProperty("image",observer);
			if (name.length() == 0) return;
			SkinLoader.drawSymbol(name, g, left, top, color,observer);
		}
		else if (image instanceof Image3x3){
			drawImage(g,image,left,top,image.getWidth(observer),image.getHeight(observer),color,observer);
  		}
		else {
			g.drawImage(image,left,top,color,observer);
		}
	}

	/**
	 * An Image1x1 with no skin entry only fills the area with color, if one is given. On Mac OS 9
	 * the symbol is tiled at its own size instead of being drawn scaled.
	 */
	public static void drawImage(Graphics g,Image image,int left,int top,int width,int height,Color color,ImageObserver observer){
		if (image instanceof Image1x1) {
			String name = (String) image.getProperty("image", observer);
			if (name.length() == 0){
				if (color != null){
					g.setColor(color);
					g.fillRect(left, top, width, height);
				}
				return;
			}
			if (IComponent.isMacOS9){
				coverWith(g,image,left,top, width, height, color, false,observer);
				return;
			}
			SkinLoader.drawSymbol(name, g, left, top, width, height, color, observer);
		}
		else if (image instanceof Image3x3){
			String name = (String) image.getProperty("image", observer);
			if (name.length() == 0) return;
			// The "scale" property is cast to Boolean and unboxed. Mac OS 9 always tiles.
			boolean scaling = (Boolean) image.getProperty("scale", observer);
			if (IComponent.isMacOS9)  scaling = false;
			// The nine pieces are the skin symbols named by row and column prefix plus the base
			// name. Their width and height fields are read directly within the package.
			Image1x1[][] im = new Image1x1[3][3];
			im[0][0] = new Image1x1("tl"+name);
			im[0][1] = new Image1x1("tc"+name);
			im[0][2] = new Image1x1("tr"+name);
			im[1][0] = new Image1x1("ml" + name);
			im[1][1] = new Image1x1("mc" + name);
			im[1][2] = new Image1x1("mr" + name);
			im[2][0] = new Image1x1("bl" + name);
			im[2][1] = new Image1x1("bc" + name);
			im[2][2] = new Image1x1("br" + name);

			// Translating lets the pieces use coordinates relative to the target, and the
			// translate is undone at the end. Corners are drawn first at their own size, then the
			// edges fill the space between corners, then the centre fills what is left; only the
			// centre gets color. For example, with width 100 and corners 10 and 12 wide, the top
			// edge starts at 10 and spans 78.
			g.translate(left,top);
			coverWith(g,im[0][0],0,0, im[0][0].width,im[0][0].height,null,scaling,observer);
			coverWith(g,im[0][2],width-im[0][2].width,0, im[0][2].width,im[0][2].height,null,scaling,observer);
			coverWith(g,im[2][2],width-im[2][2].width,height-im[2][2].height, im[2][2].width,im[2][2].height,null,scaling,observer);
			coverWith(g,im[2][0],0,height-im[2][0].height, im[2][0].width,im[2][0].height,null,scaling,observer);
			coverWith(g,im[0][1],im[0][0].width,0, width-(im[0][0].width+im[0][2].width),im[0][1].height,null,scaling,observer);
			coverWith(g,im[1][2],width-im[1][2].width,im[0][2].height, im[1][2].width,height-(im[0][2].height+im[2][2].height),null,scaling,observer);
			coverWith(g,im[2][1],im[2][0].width,height-im[2][1].height, width-(im[2][0].width+im[2][2].width),im[2][1].height,null,scaling,observer);
			coverWith(g,im[1][0],0,im[0][0].height, im[1][0].width,height-(im[0][0].height+im[2][0].height),null,scaling,observer);
			coverWith(g,im[1][1],im[1][0].width,im[0][1].height, width-(im[1][0].width+im[1][2].width), height-(im[0][1].height+im[2][1].height),color,scaling,observer);
			g.translate(-left, -top);
		}
		else {
			g.drawImage(image, left, top, width, height, color, observer);
		}
	}

	/**
	 * Paints a ruler with a dash every blockStep/dashesPerBlock. Block boundaries, counted from
	 * refValue, get a 5 px dash and an optional label. When dashesPerBlock is even, half-blocks
	 * get a 3 px dash, and all other dashes are 1 px. Horizontal dashes hang down from the top
	 * edge of bounds; vertical dashes point left from the right edge, with values increasing
	 * upward.
	 */
	public static class ScaleDrawer {
		private int orientation;
		private double min;
		private double max;
		private double blockStep;
		private boolean drawLabel;

		private int dashesPerBlock;
		/**
		 * When not null, these labels replace formatted values and are used in order, one per
		 * labeled dash, so the array needs at least as many entries as labeled dashes drawn.
		 */
		private String labels[];
		/**
		 * Decimal count used both by round and by fString for the default labels.
		 */
		private int accuracy;

		private double refValue;
		/**
		 * Color for dashes outside min..max that appear when fromLabelToLabel widens the drawn
		 * range.
		 */
		private Color extraScaleColor;
		private Color color;
		private Font font;
		private boolean fromLabelToLabel;


		public int getOrientation() {
			return orientation;
		}

		public void setOrientation(int or){
			orientation = or;
		}

		public ScaleDrawer(double min, double max, double blockStep,
						   int dashesPerBlock) {
			this(min, max, blockStep, dashesPerBlock, null);
		}

		public int getDashesPerBlock() {
			return dashesPerBlock;
		}


		public double getMin() {
			return min;
		}

		/**
		 * Rounded to the current accuracy, so the result depends on setAccuracy having been called
		 * first.
		 */
		public void setMin(double d) {
			min = round(d);
		}

		public void setDashesPerBlock(int dashesPerBlock) {
			this.dashesPerBlock = dashesPerBlock;
		}

		public void setDrawLabel(boolean b) {
			drawLabel = b;
		}

		public void draw(Graphics g, Rectangle bounds) {
			if (getFont() != null) {
				g.setFont(getFont());
			}
			FontMetrics fm = g.getFontMetrics();
			if (getColor() != null) {
				g.setColor(getColor());
			}
			double dashStep = getBlockStep() / getDashesPerBlock();
			// medium dashes halfway through a block only when the block splits evenly
			boolean isEven = getDashesPerBlock() % 2 == 0;
			int half = getDashesPerBlock() / 2;
			double drawMin = getMin();
			double drawMax = getMax();
			// Widens the drawn range to the block boundaries around min and max. With refValue 0,
			// blockStep 10, min 4 and max 26, drawing runs from 0 to 30.
			if (isFromLabelToLabel()) {
				int firstBlock = (int) Math.floor((getMin() - getRefValue())
										  / getBlockStep());
				drawMin = getRefValue() + firstBlock * getBlockStep();
				int lastBlock = (int) Math.ceil((getMax() - getRefValue()) /
										 getBlockStep());
				drawMax = getRefValue() + lastBlock * getBlockStep();
			}
			// Pixels per unit come from the min..max span only, so the extra dashes fall outside
			// bounds. A width of 220 for span 22 gives 10 px per unit, which puts the dash at 0 at
			// bounds.x - 40.
			double scale = (getOrientation() == HORIZONTAL ? bounds.width :
					bounds.height) / (getMax() - getMin());
			Color scaleColor = g.getColor();
			// Labels go in the order of the labeled dashes drawn, the first one getting labels[0].
			int label = 0;
			// The index counts dashes from min and can be negative. In the example above, with
			// dashStep 2, it runs from -2 to 13.
			for (int i =
				 (int) (Math.round((drawMin - getMin()) /
								   dashStep));
				 i <= (int) (Math.round((drawMax - getMin())
										/ dashStep));
				 i++) {
				double dX =  i * dashStep;
				double x = getMin() + dX ;
				// Half a dash of tolerance keeps rounding from graying the dashes at min and max.
				if (x < getMin() - dashStep / 2 || x > getMax() + dashStep / 2) {
					g.setColor(getExtraScaleColor());
				}
				else{
					g.setColor(scaleColor);
				}
				int dbottom = 1;
				int xx;
				int yy;
				if (getOrientation() == HORIZONTAL) {
					xx = bounds.x + (int) Math.round(scale * dX);
					yy = bounds.y;
				}
				else {
					xx = bounds.x + bounds.width;
					yy = bounds.y + bounds.height - (int) Math.round(scale * dX);
				}
				// Dash number counted from refValue, so long dashes fall on refValue + k*blockStep
				// whatever min is. A negative n gives a negative remainder, but the zero tests
				// still work.
				int n =
						(int) (Math.round((x -
										   getRefValue()) / dashStep));
				int rest = n % getDashesPerBlock();
				if (rest == 0) {
					dbottom = 5;
					if (isDrawLabel()) {
						String s = getLabels() == null ?
								CUtil.fString(x, getAccuracy()) :
								getLabels()[label++];
						int sw = fm.stringWidth(s);
						if (getOrientation() == HORIZONTAL) {
							// Label centred under the dash, with its top just below the dash end.
							g.drawString(s, xx - sw / 2, yy + dbottom +
										 fm.getAscent() - 1);
						}
						else {
							// Label right-aligned to the left of the dash, with its baseline on
							// the dash.
							g.drawString(s, xx - (sw + dbottom), yy);
						}
					}
				}
				else if (isEven && n % half == 0) {
					dbottom = 3;
				}
				if (getOrientation() == HORIZONTAL) {
					g.drawLine(xx, yy, xx, yy + dbottom);
				}
				else {
					g.drawLine(xx, yy, xx - dbottom, yy);
				}
			}
		}

		/**
		 * Accuracy comes from the dash step: 10/5 = 2 gives 0 decimals and 0.5/5 = 0.1 gives 1. It
		 * is set before the rounded setters use it. By default, labels are drawn, the scale is
		 * horizontal and from label to label, and the extra color is gray. A null color keeps g's
		 * current color.
		 */
		public ScaleDrawer(double min, double max, double blockStep,
						   int dashesPerBlock,
						   Color color) {
			setAccuracy(CUtil.getNumberOfSignificantDigits( blockStep / dashesPerBlock));
			setBlockStep(blockStep);
			setMin(min);
			setMax(max);
			setDashesPerBlock(dashesPerBlock);
			setColor(color);
			setLabels(null);
			setDrawLabel(true);
			setRefValue(0);
			setOrientation(HORIZONTAL);
			setFromLabelToLabel(true);
			setExtraScaleColor(new Color(150, 150, 150));
		}

		public Color getColor() {
			return color;
		}

		public void setColor(Color color) {
			this.color = color;
		}

		public void setFromLabelToLabel(boolean fromLabelToLabel) {
			this.fromLabelToLabel = fromLabelToLabel;
		}

		public Color getExtraScaleColor() {
			return extraScaleColor;
		}

		public int getAccuracy(){
			return accuracy;
		}

		public void setAccuracy(int accuracy) {
			this.accuracy = accuracy;
		}

		public void setExtraScaleColor(Color extraScaleColor) {
			this.extraScaleColor = extraScaleColor;
		}

		public double getBlockStep() {
			return blockStep;
		}

		public void setBlockStep(double d) {
			blockStep = round(d);
		}

		public double getRefValue() {
			return refValue;
		}

		public void setRefValue(double d) {
			refValue = round(d);
		}

		public Font getFont() {
			return font;
		}

		public boolean isDrawLabel() {
			return drawLabel;
		}

		public String[] getLabels() {
			return labels;
		}

		public void setLabels(String[] strings) {
			labels = strings;
		}


		public void setFont(Font font){
			this.font = font;
		}

		public boolean isFromLabelToLabel(){
			return fromLabelToLabel;
		}

		public double getMax() {
			return max;
		}

		public void setMax(double d) {
			max = round(d);
		}

		/**
		 * Rounds to accuracy decimals. A negative accuracy rounds to tens or more: with -1, 123
		 * becomes 120.
		 */
		private double round(double d) {
			double pow = Math.pow(10, getAccuracy());
			return Math.round(pow * d) / pow;
		}
	}

}
