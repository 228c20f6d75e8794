/*
 * Parses formula text with the metatex3 Parser into a Block, renders it once into an image, and
 * paints that image at a stored location. setText does the parsing and caching, so paint only
 * copies the image; size and ascent queries go to the current Block.
 */
package daltevex.graphLib2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import daltevex.metatex3.Block;
import daltevex.metatex3.Parser;

public class MetaTeXBlock
{
	private Block m_block;
	private String m_text;
	private Image m_image;

	private int locx,locy;

	public void setLocation( int x, int y )
	{
		locx = x;
		locy = y;
	}

	public int getAscent()
	{
		return m_block.getShiftedAscent();
	}
	public int getDescent()
	{
		// Descent is the part of the block height that lies below the shifted ascent.
		return getHeight()-getAscent();
	}

	private Parser m_parser;
	private boolean isVisible;

	public MetaTeXBlock()
	{
		this("");
	}

   public MetaTeXBlock(String text) 
	{	
		this(text,null);
	}
	
   public MetaTeXBlock(String text, String source) 
   {
		this(text,source,null);
   }

   public MetaTeXBlock(String text, String source, Class loader) 
   {	
		m_block = new Block();
		m_image = null;
		
		locx = 0;
		locy = 0;

		// The parser must exist before setText runs, since setText parses with it.
		m_parser = new Parser();

		isVisible = true;

		setText(text);

   }

	/**
	 * Paints MetaTeXBlock.
	 *
	 * @param g Graphics context
	 */
	public void paint( Graphics g)
	{
		if( isVisible )
			paint(g,locx,locy);
	}

  /**
	 * Paints MetaTeXBlock.
	 *
	 * @param g Graphics to paint into
	 * @param x x-coordinate of upper left pane corner
	 * @param y y-coordinate of upper left pane corner
	 */
	public void paint( Graphics g, int x, int y)
	{
		// Nothing is drawn when the block had no positive size.
		if (m_image == null) return;
		g.drawImage(m_image,x,y,null);
	}

	public void setVisible( boolean b )
	{
		isVisible = b;
	}

	public Dimension getSize()
	{
		return m_block.getSize();
	}

	public int getHeight()
	{
		return m_block.getHeight();
	}

	public int getWidth()
	{
		return m_block.getWidth();
	}

	public void setText(String text)
	{
		// Compares references rather than contents, so an equal but distinct String is parsed
		// again; the constructor's first call always parses because m_text starts null.
		if(m_text == text) return;

		m_text = text;
		try
		{
			m_block = m_parser.parse(m_text);
			m_block.setBackground(GraphLibData.bgColor);
			// !!! the size of image needs to have positive height and width
			Dimension d = m_block.getSize();

			m_image = ( (d.width > 0) && (d.height > 0) ) ? m_parser.createBlockImage(m_block) : null;

		} catch (Exception e) {
			// On any parse failure a fixed parse-error block is shown instead, while m_text keeps
			// the text that failed.
			try				
			{
				m_block = m_parser.parse("\\color{808080} {parse \\: error}");
				m_image = m_parser.createBlockImage(m_block);
			} catch (Exception e2) { e2.printStackTrace(); }
		}
	}

	public String getText()
	{
		return m_text;
	}
}
