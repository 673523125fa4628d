/*
 * Joins two node objects as a line with a hex color and a stroke width, drawable in two styles.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

class edge
{
	node v1, v2;

	String color = "00FF00";
    
	int width = 2;
	
	int offset = 10;
	int adjust = offset/2;

	public edge(node vertex1, node vertex2, String c)
	{
		this.v1 = vertex1;
		this.v2 = vertex2;
		this.color = c; // edge color, default: green
	}
	
    public edge(node vertex1, node vertex2, String c, int wa)
	{
        this.v1 = vertex1;
		this.v2 = vertex2;
		this.width = wa; // edge width , default: 2
		this.color = c; // edge color, default: green
	}

	public void draw(Graphics2D g)
	{
        try
        {    
            g.setColor(Color.red);
            g.setStroke(new BasicStroke(width));
            g.drawLine(v1.position.x ,v1.position.y ,v2.position.x ,v2.position.y);
        }
        catch(NullPointerException exception) { }
	}
    public void draw1(Graphics2D g)
	{
        // Reads color as hex RGB, so "00FF00" gives 0x00FF00, green.
        g.setColor(new Color(Integer.parseInt(color,16)));
        // Both ends shift by adjust, 5, to meet the centers of the 10-pixel ovals that node.draw2
        // draws from position.
        g.drawLine(v1.position.x +adjust ,v1.position.y+adjust,v2.position.x +adjust ,v2.position.y +adjust);
    }

}
