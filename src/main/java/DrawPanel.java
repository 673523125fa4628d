import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Paints the hierarchical graph that MoveBall has loaded: edge lines "i<TAB>j<TAB>colour<TAB>weight"
 * as edges of that width, then the clusters, and the clusters without edges, as balls centred on
 * their positions, blue when in unionClus (the clusters that share nodes), green otherwise. A click
 * on a cluster opens its own window.
 */
class DrawPanel extends DrawPanel_2
{
	String datasource; //the result folder
	Vector unionClus;
	Vector vSingleNode;

	public DrawPanel(String datasource, Vector unionClus)
	{
		super(MoveBall.vertexList, MoveBall.edgeL, MoveBall.edgeL.size(), MoveBall.vertexList.size());
		this.datasource = datasource;
		this.unionClus = unionClus;
		this.vSingleNode = MoveBall.vSingleNode;
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		for(int i = 0; i < vSingleNode.size(); i++)
			drawNode((Graphics2D)g, (node)vSingleNode.elementAt(i));
	}

	void drawEdge(Graphics2D g, node v1, node v2, String[] s)
	{
		new edge(v1, v2, s[2], Integer.parseInt(s[3])).draw(g);
	}

	void drawNode(Graphics2D g, node n)
	{
		n.draw(g, unionClus);
	}

	boolean holds(node n, int x, int y)
	{
		return n.position.distance(x, y) <= n.getCircleSize() / 2;
	}

	node find(int x, int y)
	{
		node n = super.find(x, y);
		return n != null ? n : find(vSingleNode, x, y);
	}

	/**
	 * Reads the block of the cluster from SeperateClusters_graph.txt, member count first, then the
	 * member names and the edge lines, and opens the cluster's window.
	 */
	void nodeClicked(node n)
	{
		String clusFile = datasource + MoveBall_1.clusname;
		try
		{
			BufferedReader in = new BufferedReader(new FileReader(clusFile));
			Vector v = new Vector();
			String ln;
			while(!(ln = in.readLine()).equals(n.getName()));
			v.add(ln = in.readLine());
			for(int i = Integer.parseInt(ln); i > 0; i--)
				v.add(in.readLine());
			while((ln = in.readLine()) != null && !ln.startsWith("clus"))
				v.add(ln);
			in.close();
			MoveBall_2.view_2(v, Integer.parseInt(n.getName().substring(4)), datasource);
		}
		catch(IOException ex)
		{
			System.out.println("Problem reading " + clusFile);
		}
	}

	/**
	 * The open cluster windows of this graph's folder, whose titles MoveBall_2.view_2 ends with it.
	 */
	Vector oneClusterFrames()
	{
		Vector v = new Vector();
		Frame[] f = Frame.getFrames();
		for(int i = 0; i < f.length; i++)
			if(f[i] instanceof MyFrame_2 && f[i].isDisplayable() && f[i].getTitle().endsWith("  -- " + datasource))
				v.add(f[i]);
		return v;
	}

	public boolean isOneClusterFrameOpen()
	{
		return oneClusterFrames().size() > 0;
	}

	public void OneClusterFrameDispose()
	{
		Vector v = oneClusterFrames();
		for(int i = 0; i < v.size(); i++)
			((Frame)v.elementAt(i)).dispose();
	}
}
