/*
 * Renders a markup string as an image through a parser and draws that image as a text region. The
 * constructor loads parser properties from a font resource chosen by the font style. setString
 * then parses the text into a block, picks its text color and rebuilds the cached image. Ascent,
 * height and width all come from the last parsed block.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.text.ParseException;
import java.util.Hashtable;

import daltevex.controls.ResConstants;
import daltevex.controls.SkinLoader;
import daltevex.metatex3.Block;
import daltevex.metatex3.FontBlock;
import daltevex.metatex3.MetaTexProperties;
import daltevex.metatex3.Parser;

public class SimMetaTeXBlock extends TextRegion {
    public int getAscent() {
        return m_block.getShiftedAscent();
    }

    public int getDescent() {
        return getHeight() - getAscent();
    }

    public void drawContent(Graphics g) {
        if (m_image != null) {
            g.drawImage(m_image, 0, 0, this);
        }
    }

    public SimMetaTeXBlock(SimObject parent, Point refPoint, String str, int blockPos) {
        this(parent, refPoint, str, 0, blockPos);
    }

    public SimMetaTeXBlock(SimObject parent, Point refPoint, String str, int fontStyle, int blockPos) {
        super(parent,refPoint, str, blockPos);
        // Style 0 gives texfont followed by "0.res", while style 2 gives texfont followed by
        // "+2.res"; only positive styles get the plus sign.
        Hashtable ht = SkinLoader.getMetaProperties(ResConstants.texfont + (fontStyle>0?"+":"") + fontStyle +".res");
        m_parser = new Parser(ht, null);
        setString(str);
    }

    public SimMetaTeXBlock(SimObject parent, Point refPoint, String str) {
        this(parent, refPoint, str, 0);
    }

    private Dimension m_size = new Dimension();
    private Parser m_parser;
    private Image m_image = null;
    private String m_text = null;
    protected Block m_block = new Block();


    public void setString(String str) {
        // Setting the current text again skips the parse; str must not be null, since equals is
        // called on it.
        if (str.equals(m_text)) return; // no update needed
        m_text = str;
        super.setString(str);
        try {
            m_block = m_parser.parse(m_text);
            FontBlock fb = (FontBlock) m_block.getBlockByName("color");
            // The parser's default color is static and shared by all blocks, so it is reset to the
            // output font color here and left at the color chosen for this block.
            Parser.setDefaultColor(SimConfig.OUTPUT_FONT_COLOR);
            Color bkg = getSimWindow().getBkgColor();
            Color defaultColor = null;
            // A color given in the markup wins. Otherwise the output font color is used unless it
            // matches the window background, in which case a black background gets white text and
            // any other background gets black.
            if (fb != null && fb.getColor() != null) defaultColor = fb.getColor();
             else {
                defaultColor = Parser.getDefaultColor();
                if(defaultColor.equals(bkg)) defaultColor = bkg.equals(Color.black)? Color.white : Color.black;
            }
            Parser.setDefaultColor(defaultColor);
            int m = (defaultColor.getRed() > 127) ? 0 : 1;
            float r = m;
            float g = (float) (Math.random());
            float b = (float) (Math.random());
            Color color = new Color(r, g, b);
            m_block.setBackground(color);
            m_size = m_block.getSize();

            // A block with zero width or height leaves m_image null, so drawContent draws nothing.
            m_image = (m_size.width > 0 && m_size.height > 0) ? m_parser.createBlockImage(m_block) : null;
        } catch (ParseException pe) {
            // A parse error shows a fixed error message on the window background instead; if even
            // that fails, there is no image.
            try {
                m_block = m_parser.parse("parse \\: error");
                m_block.setBackground(getSimWindow().getBkgColor());
                m_size = m_block.getSize();
                m_image = m_parser.createBlockImage(m_block);
            } catch (ParseException pex) {
                m_image = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void destroy() {
        super.destroy();
        if (m_image != null) {
            m_image.flush();
            m_image = null;
        }
    }

    public MetaTexProperties getProperties() {
        return m_parser.getProperties();
    }

    public int getHeight() {
        return m_block.getHeight();
    }

    public int getWidth() {
        return m_block.getWidth();
    }
}
