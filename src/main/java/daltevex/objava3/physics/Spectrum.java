/*
 * Maps visible wavelengths to display colors and paints spectrum strips one pixel line at a time.
 * colorFromWave interpolates linearly between the reference colors in mcData. drawHorz and
 * drawVert spread the range minWL to maxWL evenly over a rectangle's width or height and call
 * colorFromWave for each column or row. All members are static, and the protected constructor sets
 * up no state.
 */
package daltevex.objava3.physics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * общие методы для изображений спектра
 */
public class Spectrum
{
	/**
	 * The range painted by drawHorz and drawVert lies inside the 360 to 820 span of mcData, so
	 * every painted wavelength goes through interpolation rather than the out-of-range black.
	 */
	static final int MIN_WL = 380;
	static final int MAX_WL = 760;
	static final int MAIN_COLORS_NUM = 10;
	// reference colors with their wavelengths; colors in between are interpolated
	private static MainColorData[] mcData = 
	{
		new MainColorData(0, 0, 0, 360),
		new MainColorData(255, 0, 255, 400),
		new MainColorData(0, 0, 255, 436),
		new MainColorData(0, 255, 255, 485),
		new MainColorData(0, 255, 0, 540),
		new MainColorData(255, 255, 0, 590),
		new MainColorData(255, 255, 0, 595),
		new MainColorData(255, 0, 0, 625),
		new MainColorData(255, 0, 0, 670),
		new MainColorData(0, 0, 0, 820)
	};
	private static int nMainColors = MAIN_COLORS_NUM;	// must match mcData.length
	private static int minWL = MIN_WL;
	private static int maxWL = MAX_WL;
	public static void drawHorz(Graphics g, Rectangle bounds, boolean direct)
	{
		// direct == true: shortest wavelength at the left edge
		for(int x = bounds.x; x < bounds.x + bounds.width; ++x)
		{
			// Example: with width 381, offset 10 maps to 10 * 380 / 380 + 380 = 390; offset 0
			// gives 380 and the last column gives 760. With direct false the offset is counted
			// from the right edge.
			g.setColor(Spectrum.colorFromWave(Math.round((float)(direct ? (x - bounds.x) : (bounds.x + bounds.width - 1 - x)) * (Spectrum.maxWL - Spectrum.minWL)/(bounds.width - 1) + Spectrum.minWL)));
			g.drawLine(x, bounds.y, x, bounds.y + bounds.height);
		}
	}
	protected Spectrum()
	{
	}
	public static Color colorFromWave(int wavelength)
	{
		// Wavelengths outside the first and last reference points get black.
		if (wavelength < mcData[0].m_wl || wavelength > mcData[nMainColors - 1].m_wl)
		{
			return Color.black;
		}
		else
		{
			// find the interval containing the wavelength and interpolate linearly
			for (int i = 1; i < nMainColors; ++i)
			{
				// The first reference point at or above the wavelength closes the interval. For
				// example, 418 lies between 400 (255, 0, 255) and 436 (0, 0, 255); the fraction 18
				// / 36 = 0.5 gives red round(-127.5) + 255 = 128, so the color is (128, 0, 255).
				// Equal neighbours such as 590 and 595 give a flat band.
				if (wavelength <= mcData[i].m_wl)
				{
					float wl1 = mcData[i-1].m_wl;
					float interval = mcData[i].m_wl - wl1;
					return new Color(
									 Math.round(
														(wavelength - wl1)/interval * 
														(mcData[i].m_red - mcData[i-1].m_red)
														) + mcData[i-1].m_red,
									 Math.round(
														(wavelength - wl1)/interval * 
														(mcData[i].m_green - mcData[i-1].m_green)
														) + mcData[i-1].m_green,
									 Math.round(
														(wavelength - wl1)/interval * 
														(mcData[i].m_blue - mcData[i-1].m_blue)
														) + mcData[i-1].m_blue
									 );
				}
			}
		}
		return Color.black;
	}
	
	public static void drawVert(Graphics g, Rectangle bounds, boolean direct)
	{
		// direct == true: shortest wavelength at the top edge
		for(int y = bounds.y; y < bounds.y + bounds.height; ++y)
		{
			// Same mapping as drawHorz, applied along the height row by row; with direct false the
			// offset is counted from the bottom.
			g.setColor(Spectrum.colorFromWave(Math.round((float)(direct ? (y - bounds.y) : (bounds.y + bounds.height - 1 - y)) * (Spectrum.maxWL - Spectrum.minWL)/(bounds.height - 1) + Spectrum.minWL)));
			g.drawLine(bounds.x, y, bounds.x + bounds.width, y);
		}
	}
}
