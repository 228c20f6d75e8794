/*
 * Groups integer red, green and blue components with a wl value.
 */
package daltevex.objava3.physics;

class MainColorData {
	int m_red;
	int m_green;
	int m_blue;
	int m_wl;

	public MainColorData(int red, int green, int blue, int wl) {
		m_red = red;
		m_green = green;
		m_blue = blue;
		m_wl = wl;
	}
}
