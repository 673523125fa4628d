import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

import javax.swing.JPanel;

class node
{
	Point position; // position of this node
	String name; // String representation of this node

	int offset = 10;

	double dia = 100; // diameter of the drawn circle

    int [] ballColor = {
            0xEEEEFF, 0x7777D0, 0x5555CC, 0x4444AA, 0x222277, 0x111166
    };
    int [] ballColor2 = {
      0xEEFFEE, 0x77D077, 0x55CC55, 0x44AA44, 0x227722, 0x116611  
    };
    int [] ballColor3 = {
         0xEEEEEE, 0xEEEEEE, 0xEEEEEE, 0x888888, 0x888888, 0x111111   
    };
    
	public node(Point position, String name, double dia)
	{
		// set the position of this node and its name
		this.position = position;
		this.name = name;
		this.dia = dia;
	}

	public node(Point position, String name)
	{
		// set the position of this node and its name
		this.position = position;
		this.name = name;
	}

	public void setPosition(int x, int y)
	{
		// A new Point replaces the old one, so a Point returned earlier by getPosition does not
		// follow this move.
		position = new Point(x, y);
	}

	public Point getPosition()
	{
		return position;
	}

	public String getName()
	{
		return name;
	}
	
	public double getCircleSize()
	{
		return dia;
	}
	
	public void setCircleSize(int dia)
	{
		this.dia = dia;
	}

	public void draw(Graphics2D g, Vector unionClus)
	{
		// This is the radius. The outline is centred on the position, and the label starts 5
		// pixels past its right edge.
		double tempDia = dia / 2.0;
		Ellipse2D.Double eclips = new Ellipse2D.Double(position.x - tempDia
				, position.y - tempDia
				, dia
				,dia);
        g.setColor(new Color(0x006600));
        g.draw(eclips);
        int [] color;
        
        // Nodes whose name is in unionClus get the blue palette, the rest the green one.
        if(unionClus.contains(name))
        {
            color = ballColor;
        }
        else
        {
            color = ballColor2;
        }
        // Six fills, each one-sixth smaller. With dia 60 the diameters are 60, 50, 40, 30, 20, 10,
        // drawn from the darkest colour down to the lightest.
        double minusDia = dia / 6.0;
       
        double tempD;
        int k = 5;
        // concentric filled circles, shrinking and shifting toward the top-left
        for(int i=0;i<6;i++)
       {
           g.setColor(new Color(color[k--]));
           tempD = dia - i * minusDia;
           // Circle i is also shifted up-left by i pixels, which gives the shaded, ball-like
           // offset.
           g.fill(new Ellipse2D.Double(position.x - tempD / 2.0 - i
				, position.y - tempD / 2.0 - i
				, tempD
				,tempD));    
       }    
       
        if(name.startsWith("clus"))
            g.setColor(Color.black);
        else    
            g.setColor(Color.blue);
		g.drawString(name, position.x + (int)tempDia +5, position.y);
	}
    
	public void draw1(Graphics g, JPanel panel, int dup)
	{
        int radius = offset/2;
        int x = position.x;
        int y = position.y;
        int loop = radius;
        // radius is 5, so ovals of size 10, 8, 6, 4, 2 are drawn. Each starts one pixel further
        // right and down, and uses colour i-1 from the chosen palette.
        for(int i=loop;i > 0;i--)
        {
            // A positive dup selects blue, zero selects green, and a negative value selects grey.
            if(dup > 0)
                g.setColor(new Color(ballColor[i-1]));
            else if(dup ==0)
                g.setColor(new Color(ballColor2[i-1]));
            else
                g.setColor(new Color(ballColor3[i-1]));
                
            g.drawOval(x++ ,y++,i*2,i*2);
        }
        g.setColor(Color.blue);
		g.drawString(name, position.x + radius + 5, position.y + radius);
	}
    public void draw2(Graphics g, JPanel panel)
	{
        // Names starting with "clus" are drawn as plain grey cluster markers. Every other node
        // takes its palette from MoveBall_1.ClusDup.
        if(!name.startsWith("clus"))    
            draw1(g,panel,MoveBall_1.ClusDup(this));
        else  
        {              
            int radius = offset/2;
            
            g.setColor(Color.gray);
            // Here the position is the top-left corner of the 10-pixel circle, not its centre as
            // in draw.
            g.fillOval(position.x, position.y, offset, offset);
		    g.setColor(Color.black);
		    g.drawOval(position.x, position.y, offset, offset);   
   
            g.setColor(Color.black);
		    g.drawString(name, position.x + radius + 5, position.y + radius);
        }
	}
}
