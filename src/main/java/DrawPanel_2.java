import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Paints a graph of nodes and edge lines "i<TAB>j<TAB>colour" (indexes into nodeVector) and moves a
 * node dragged with the mouse. Here a node's position is the top-left corner of its 10-pixel
 * circle; DrawPanel and DrawPanel_1 paint their graphs through the same mouse code.
 */
class DrawPanel_2 extends JPanel implements MouseListener, MouseMotionListener
{
	Vector nodeVector;
	Vector edgeVector;
	int wa; //number of edge lines
	int lengthOffset; //number of nodes
	node dragNode; //the node under the pressed mouse button
	int dragX, dragY; //where the mouse holds it, relative to its position

	public DrawPanel_2(Vector nodeVector, Vector edgeVector, int wa, int lengthOffset)
	{
		this.nodeVector = nodeVector;
		this.edgeVector = edgeVector;
		this.wa = wa;
		this.lengthOffset = lengthOffset;
		setBackground(Color.white);
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		for(int i = 0; i < wa; i++)
		{
			String[] s = ((String)edgeVector.elementAt(i)).split("\t");
			drawEdge((Graphics2D)g, (node)nodeVector.elementAt(Integer.parseInt(s[0])),
					(node)nodeVector.elementAt(Integer.parseInt(s[1])), s);
		}
		for(int i = 0; i < lengthOffset; i++)
			if(nodeVector.elementAt(i) != null)
				drawNode((Graphics2D)g, (node)nodeVector.elementAt(i));
	}

	void drawEdge(Graphics2D g, node v1, node v2, String[] s)
	{
		new edge(v1, v2, s[2]).draw1(g);
	}

	void drawNode(Graphics2D g, node n)
	{
		n.draw2(g, this);
	}

	boolean holds(node n, int x, int y)
	{
		return x >= n.position.x && x <= n.position.x + n.offset
				&& y >= n.position.y && y <= n.position.y + n.offset;
	}

	/**
	 * The last painted node of v under the point, or null.
	 */
	node find(Vector v, int x, int y)
	{
		for(int i = v.size() - 1; i >= 0; i--)
			if(v.elementAt(i) != null && holds((node)v.elementAt(i), x, y))
				return (node)v.elementAt(i);
		return null;
	}

	node find(int x, int y)
	{
		return find(nodeVector, x, y);
	}

	void nodeClicked(node n)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		dragNode = find(e.getX(), e.getY());
		if(dragNode != null)
		{
			dragX = e.getX() - dragNode.position.x;
			dragY = e.getY() - dragNode.position.y;
		}
	}

	public void mouseDragged(MouseEvent e)
	{
		if(dragNode != null)
		{
			dragNode.setPosition(e.getX() - dragX, e.getY() - dragY);
			repaint();
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		dragNode = null;
	}

	public void mouseClicked(MouseEvent e)
	{
		node n = find(e.getX(), e.getY());
		if(n != null)
			nodeClicked(n);
	}

	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mouseMoved(MouseEvent e){}
}
