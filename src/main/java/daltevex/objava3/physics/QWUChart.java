/*
 * Draws a three-column signed bar chart of heat, work and energy inside a SimWindow. Each bar
 * grows from a zero line in proportion to its current value over its maximum. The constructor
 * fixes the layout once from the window size, the padding and a measured character size, and
 * places the column labels and the +, - and 0 axis marks. vFlag selects vertical bars over a
 * horizontal zero line; otherwise the bars are horizontal and grow from a vertical zero line.
 * paint adds only the grid and zero line to what the parent paints. prepareBackground saves that
 * background, and updatePicture restores it and draws the bars on top, so value and color setters
 * show only after the next updatePicture.
 */
package daltevex.objava3.physics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.graphLib2.GraphLibData;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.RectBkgSaver;

public class QWUChart extends SimWindow
{
	private static final Color gridColor = GraphLibData.gridColor;
	private static final Color zeroColor = GraphLibData.scaleColor;
	private static final Color barBorderColor = GraphLibData.scaleColor;
	private Color heatColor = Color.red;
	private Color workColor = Color.blue;
	private Color energyColor = Color.gray;
	private SimMetaTeXBlock m_heatLabel, m_workLabel, m_energyLabel;
	/**
	 * Chooses the orientation used by the constructor, paint and updatePicture; nothing changes it
	 * after construction.
	 */
	private boolean m_vertFlag = true;
	/**
	 * Room reserved for axis marks and labels. In vertical mode firstMargin is left of the plot
	 * and secondMargin is above it; in horizontal mode firstMargin is above and secondMargin is to
	 * the right.
	 */
	private int firstMargin, secondMargin;
	/**
	 * Size of the plot area: the window size less twice the padding and the margin on that axis.
	 */
	private int m_width;
	private int m_height;
	/**
	 * Padding on each side of the plot, subtracted twice from the window size.
	 */
	private int m_horField;
	private int m_vertField;
	private int m_dashes;					// number of grid lines on each side of the zero line
	private double m_currentHeat;
	/**
	 * Full-scale values: a bar whose current value equals its maximum reaches half the plot, the
	 * outermost grid line. Each maximum starts at 1.0.
	 */
	private double m_maxHeat;
	private double m_currentWork;
	private double m_maxWork;
	private double m_currentEnergy;
	private double m_maxEnergy;
	private RectBkgSaver m_saver;
	
	public void setMaxWork(double m)
	{
		m_maxWork = m;
	}
	public void setMaxHeat(double m)
	{
		m_maxHeat = m;
	}
	public void setWorkLabel(String label)
	{
		m_workLabel.setString(label);
	}
	public void setEnergyLabel(String label)
	{
		m_energyLabel.setString(label);
	}
	public QWUChart( SimWindow parent, Point position, Dimension size, int horField, int vertField, int dashes, boolean vFlag )
	{
		super( parent, position, size );
		// The saver covers the whole window, so updatePicture can wipe the old bars by restoring
		// it.
		m_saver = new RectBkgSaver(this, new Point(0,0), new Rectangle(0,0,size.width-1,size.height-1));
		m_maxHeat = 1.0;
		m_maxWork = 1.0;
		m_maxEnergy = 1.0;
		m_currentHeat = 0;
		m_currentWork = 0;
		m_currentEnergy = 0;
		m_horField = horField;
		m_vertField = vertField;
		m_vertFlag = vFlag;
		m_dashes = dashes;
		// temporary block used only to measure the size of a character
		SimMetaTeXBlock temp = new SimMetaTeXBlock(this, new Point(), "W", 0,0);
		int charWidth = temp.getWidth();
		int charHeight = temp.getHeight();
		removeRegion(temp);
		temp.destroy();
		// Example for the vertical layout: with a window 340 pixels wide, horField 10 and a
		// character width of 20, m_width is 340 - 20 - 20 = 300. The three labels then sit at x =
		// 30 + 50, 30 + 150 and 30 + 250, the centres of the three columns.
		if (m_vertFlag)
		{
			firstMargin = charWidth;
			secondMargin = charHeight;
			m_width = size.width - 2 * m_horField - firstMargin;
			m_height = size.height - 2 * m_vertField - secondMargin;
			m_heatLabel = new SimMetaTeXBlock(this, new Point(firstMargin + m_horField + m_width / 6, 3), "", 0, 4);
			m_workLabel = new SimMetaTeXBlock(this, new Point(firstMargin + m_horField + m_width / 2, 3), "", 0, 4);
			m_energyLabel = new SimMetaTeXBlock(this, new Point(firstMargin + m_horField + 5 * m_width / 6, 3), "", 0, 4);
			// Axis marks left of the plot: + near the top, - near the bottom, and 0 roughly level
			// with the zero line at half the plot height.
			new SimMetaTeXBlock(this, new Point(6, secondMargin - 2), "\\bold{ + }", 0, 0);
			new SimMetaTeXBlock(this, new Point(7, size.height -18), "\\bold{ - }", 0, 0);
			new SimMetaTeXBlock(this, new Point(7, secondMargin + m_vertField + m_height / 2 - 9), "0", 0, 0);
		}
		else
		{
			// The horizontal layout puts the labels in a right-hand margin two characters wide,
			// one per row, at 1/6, 1/2 and 5/6 of the plot height.
			firstMargin = charHeight;
			secondMargin = 2 * charWidth;
			m_width = size.width - 2 * m_horField - secondMargin;
			m_height = size.height - 2 * m_vertField - firstMargin;
			m_heatLabel = new SimMetaTeXBlock(this, new Point(getSize().width - secondMargin, firstMargin + m_vertField + m_height / 6), "", 0, 32);
			m_workLabel = new SimMetaTeXBlock(this, new Point(getSize().width - secondMargin, firstMargin + m_vertField + m_height / 2), "", 0, 32);
			m_energyLabel = new SimMetaTeXBlock(this, new Point(getSize().width - secondMargin, firstMargin + m_vertField + 5 * m_height / 6), "", 0, 32);
			new SimMetaTeXBlock(this, new Point(getSize().width - secondMargin - 13, 2), "\\bold{ + }", 0, 0);
			new SimMetaTeXBlock(this, new Point(5, 1), "\\bold{ - }", 0, 0);
			new SimMetaTeXBlock(this, new Point(m_width / 2, 3), "0", 0, 0);
		}
	}
	public void paint(Graphics g)
	{
		super.paint(g);
		if (m_vertFlag)
		{
			// The grid splits the plot width into three equal columns. i runs to 3 so that both
			// outer edges get a line, four lines in all.
			double divider = m_width / 3.0;
			// symmLine is the y of the zero line, half the plot height below the plot's top edge.
			int symmLine = (int)Math.round(m_height / 2.0 + secondMargin + m_vertField);
			for (int i = 0; i <= 3; ++i)
			{
				g.setColor(gridColor);
				g.drawLine(firstMargin + m_horField + (int)Math.round(i * divider) - 1, getSize().height - m_vertField - 1, 
				firstMargin + m_horField + (int)Math.round(i * divider) - 1, secondMargin + m_vertField - 1);
			}
			// Example: with m_height 200 and m_dashes 4 the spacing is 25, so lines fall 25, 50,
			// 75 and 100 pixels above and below the zero line, the last at the plot edge. With
			// zero dashes the loop is skipped and only the zero line is drawn.
			double divider3 = m_height / (2.0 * m_dashes);
			for (int i = 1; i <= m_dashes; ++i)
			{
				g.drawLine(firstMargin + m_horField - 1, symmLine + (int)Math.round(i * divider3) - 1, getSize().width - m_horField - 1, symmLine + (int)Math.round(i * divider3) - 1);
				g.drawLine(firstMargin + m_horField - 1, symmLine - (int)Math.round(i * divider3) - 1, getSize().width - m_horField - 1, symmLine - (int)Math.round(i * divider3) - 1);
			}
			// The zero line is drawn after the grid so no grid line covers it.
			g.setColor(zeroColor);
			g.drawLine(m_horField + firstMargin, symmLine - 1, getSize().width - m_horField - 1, symmLine - 1);
		}
		else
		{
			// Horizontal mode mirrors the vertical one: three equal rows, with dashes left and
			// right of a vertical zero line at mid-width.
			double divider = m_height / 3.0;
			int symmLine = (int)Math.round(m_width / 2.0 + m_horField);
			for (int i = 0; i <= 3; ++i)
			{
				g.setColor(gridColor);
				g.drawLine(m_horField - 1, (int)Math.round(firstMargin + m_vertField + divider * i -1), getSize().width - m_horField - secondMargin - 1, (int)Math.round(firstMargin + m_vertField + divider * i -1));
			}
			double divider3 = m_width / (2.0 * m_dashes);
			for (int i = 1; i <= m_dashes; ++i)
			{
				g.drawLine((int)Math.round(symmLine + i * divider3 -1), firstMargin + m_vertField - 1, (int)Math.round(symmLine + i * divider3 - 1), getSize().height - m_vertField - 1);
				g.drawLine((int)Math.round(symmLine - i * divider3 - 1), firstMargin + m_vertField - 1, (int)Math.round(symmLine - i * divider3 -1), getSize().height - m_vertField - 1);
			}
			g.setColor(zeroColor);
			g.drawLine(Math.round(symmLine - 1), firstMargin + m_vertField - 1, Math.round(symmLine - 1), getSize().height - m_vertField - 1);
		}
	}
	public void setCurrentEnergy(double cur)
	{
		m_currentEnergy = cur;
	}
	public void setCurrentHeat(double cur)
	{
		m_currentHeat = cur;
	}
	public void prepareBackground()
	{
		m_saver.save();
	}
	public Color getWorkColor() 
	{
		return workColor;
	}
	public void setWorkColor(Color _workColor) 
	{
		this.workColor = _workColor;
	}
	public Color getEnergyColor() 
	{
		return energyColor;
	}
	public void setEnergyColor(Color _energyColor) 
	{
		this.energyColor = _energyColor;
	}
	public void setCurrentWork(double cur)
	{
		m_currentWork = cur;
	}
	public void setHeatLabel(String label)
	{
		m_heatLabel.setString(label);
	}
	public Color getHeatColor() 
	{
		return heatColor;
	}
	public void setHeatColor(Color _heatColor) 
	{
		this.heatColor = _heatColor;
	}
	public void updatePicture()
	{
		// Restoring the saved background first removes the bars drawn by the previous call.
		m_saver.restore();
		Graphics g = this.getGraphics();
		// Nothing is drawn when no Graphics is available.
		if (g == null) return;
		if (m_vertFlag)
		{
			double divider = m_width / 3.0;
			int symmLine = (int)Math.round(m_height / 2.0 + secondMargin + m_vertField);
			// Each bar spans its column, inset from both sides. For example, with divider 100 the
			// first bar runs from base + 2 to base + 96, where base is firstMargin + m_horField.
			int[] bar1x = new int[] {firstMargin + m_horField + 2, (int)Math.round(divider - 6.0) + firstMargin + m_horField + 2, (int)Math.round(divider - 6.0) + firstMargin + m_horField + 2, firstMargin + m_horField + 2};
			int[] bar2x = new int[] {firstMargin + m_horField + 2 + (int)Math.round(divider), (int)Math.round(2.0 * divider - 6.0) + firstMargin + m_horField + 2, (int)Math.round(2.0 * divider - 6.0) + firstMargin + m_horField + 2, firstMargin + m_horField + 2 + (int)Math.round(divider)};
			int[] bar3x = new int[] {firstMargin + m_horField + 2 + (int)Math.round(2.0 * divider), (int)Math.round(3.0 * divider - 6.0) + firstMargin + m_horField + 2, (int)Math.round(3.0 * divider - 6.0) + firstMargin + m_horField + 2, firstMargin + m_horField + 2 + (int)Math.round(2.0 * divider)};
			// Vertices go top-left, top-right, bottom-right, bottom-left. The top edge is symmLine
			// - 1 less value / max times half the plot height, so with m_height 200 and a value at
			// half its max the bar rises 50 pixels. A negative value puts that edge below the zero
			// line, so the bar grows downward.
			int[] bar1y = new int[] {(int)Math.round(symmLine - 1 - m_currentHeat / m_maxHeat * m_height / 2.0), (int)Math.round(symmLine - 1 - m_currentHeat / m_maxHeat * m_height / 2.0), symmLine - 1, symmLine - 1};
			int[] bar2y = new int[] {(int)Math.round(symmLine - 1 - m_currentWork / m_maxWork * m_height / 2.0), (int)Math.round(symmLine - 1 - m_currentWork / m_maxWork * m_height / 2.0), symmLine - 1, symmLine - 1};
			int[] bar3y = new int[] {(int)Math.round(symmLine - 1 - m_currentEnergy/ m_maxEnergy * m_height / 2.0), (int)Math.round(symmLine - 1 - m_currentEnergy/ m_maxEnergy * m_height / 2.0), symmLine - 1, symmLine - 1};
			g.setColor(getHeatColor());
			g.fillPolygon(bar1x, bar1y, 4);
			g.setColor(getWorkColor());
			g.fillPolygon(bar2x, bar2y, 4);
			g.setColor(getEnergyColor());
			g.fillPolygon(bar3x, bar3y, 4);
			// Borders are drawn after all three fills so every outline stays visible.
			g.setColor(barBorderColor);
			g.drawPolygon(bar1x, bar1y, 4);
			g.drawPolygon(bar2x, bar2y, 4);
			g.drawPolygon(bar3x, bar3y, 4);
		}
		else
		{
			double divider = m_height / 3.0;
			int symmLine = (int)Math.round(m_width / 2.0 + m_horField);
			// Bars grow right for positive values and left for negative ones, by value / max times
			// half the plot width from the zero line.
			int[] bar1x = new int[] {symmLine - 1, (int)Math.round(symmLine - 1 + m_currentHeat / m_maxHeat * m_width / 2.0), (int)Math.round(symmLine - 1 + m_currentHeat / m_maxHeat * m_width / 2.0), symmLine - 1};
			int[] bar2x = new int[] {symmLine - 1, (int)Math.round(symmLine - 1 + m_currentWork / m_maxWork * m_width / 2.0), (int)Math.round(symmLine - 1 + m_currentWork / m_maxWork * m_width / 2.0), symmLine - 1};
			int[] bar3x = new int[] {symmLine - 1, (int)Math.round(symmLine - 1 + m_currentEnergy/ m_maxEnergy * m_width / 2.0), (int)Math.round(symmLine - 1 + m_currentEnergy/ m_maxEnergy * m_width / 2.0), symmLine - 1};
			// Each bar fills its row from 2 pixels below the row's top to 4 pixels above where the
			// next row begins.
			int[] bar1y = new int[] {firstMargin + 2 + m_vertField, firstMargin + 2 + m_vertField, firstMargin + 1 + (int)Math.round(divider - 5.0) + m_vertField, firstMargin + 1 + (int)Math.round(divider - 5.0) + m_vertField};
			int[] bar2y = new int[] {firstMargin + 2 + (int)Math.round(divider) + m_vertField, firstMargin + 2 + (int)Math.round(divider) + m_vertField, firstMargin + 1 + (int)Math.round(2.0 * divider - 5.0) + m_vertField, firstMargin + 1 + (int)Math.round(2.0 * divider - 5.0) + m_vertField};
			int[] bar3y = new int[] {firstMargin + 2 + (int)Math.round(2.0 * divider) + m_vertField, firstMargin + 2 + (int)Math.round(2.0 * divider) + m_vertField, firstMargin + 1 + (int)Math.round(3.0 * divider - 5.0) + m_vertField, firstMargin + 1 + (int)Math.round(3.0 * divider - 5.0) + m_vertField};
			g.setColor(getHeatColor());
			g.fillPolygon(bar1x, bar1y, 4);
			g.setColor(getWorkColor());
			g.fillPolygon(bar2x, bar2y, 4);
			g.setColor(getEnergyColor());
			g.fillPolygon(bar3x, bar3y, 4);
			g.setColor(barBorderColor);
			g.drawPolygon(bar1x, bar1y, 4);
			g.drawPolygon(bar2x, bar2y, 4);
			g.drawPolygon(bar3x, bar3y, 4);
		}
	}
	public void setMaxEnergy(double m)
	{
		m_maxEnergy = m;
	}

}
