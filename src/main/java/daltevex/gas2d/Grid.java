/*
 * Spatial lookup that splits a rectangle into square cells, each holding one molecule index or
 * EMPTY. IdealGas uses it to find a nearby molecule to collide with.
 */
package daltevex.gas2d;

import java.awt.Rectangle;

public final class Grid {

    public static final int EMPTY = -1;

    private int[][] m_indexes;
    private int m_cellSize;
    private int m_offsetX, m_offsetY;
    private int m_width, m_height;

    public final void clearAllCells() {
        for (int i=0; i<m_width; i++) {
            for (int j=0; j<m_height; j++) {
                m_indexes[i][j] = EMPTY;
            }
        }
    }

    /**
     * The size includes a spare cell: width 100 with cell size 4 gives 101/4 + 1 = 26 columns.
     */
    public Grid(Rectangle rect, int cellSize) {
        m_cellSize = cellSize;
        m_width = (rect.width+1)/cellSize + 1;
        m_height= (rect.height+1)/cellSize + 1;
        m_indexes = new int[m_width][];
        for (int i=0; i<m_width; i++) {
            m_indexes[i] = new int[m_height];
        }

        m_offsetX = rect.x;
        m_offsetY = rect.y;
        clearAllCells();
    }

    public final int getIndex(int x, int y) {
        // Division truncates toward zero, so a point up to cellSize-1 left of or above the offset
        // lands in cell 0; for example, offset-3 with size 4 gives -3/4 = 0. Other points outside
        // the table read as 0 rather than EMPTY, which IdealGas would take as molecule 0.
        int i = (x - m_offsetX) / m_cellSize;
        int j = (y - m_offsetY) / m_cellSize;
        if (i<0 || j<0 || m_indexes==null
                || m_indexes.length<=i || m_indexes[i]==null || m_indexes[i].length<=j)
            return 0;
        else
            return m_indexes[i][j];
    }

    /**
     * Writes to a point outside the table are dropped without notice.
     */
    public final void setIndex(int x, int y, int n) {
        int i = (x - m_offsetX) / m_cellSize;
        int j = (y - m_offsetY) / m_cellSize;
        if (i<0 || j<0 || m_indexes==null
                || m_indexes.length<=i || m_indexes[i]==null || m_indexes[i].length<=j)
            return;
        else
            m_indexes[i][j] = n;
    }

	/**
	 * Rebuilds and clears the table for the new rectangle while keeping the cell size, so every
	 * stored index is lost.
	 */
	public void setRect(Rectangle rect) {
        m_width = (rect.width+1)/m_cellSize + 1;
        m_height= (rect.height+1)/m_cellSize + 1;
        m_indexes = new int[m_width][];
        for (int i=0; i<m_width; i++) {
            m_indexes[i] = new int[m_height];
        }

		m_offsetX = rect.x;
		m_offsetY = rect.y;
        clearAllCells();
	}

}
