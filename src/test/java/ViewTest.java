/*
 * Checks the three graph windows on the overlapping clusters of CLIQUES in the views folder, which
 * are made once before all tests. hierarchicalGraph and allClusters press a view button and return
 * the panel of the window that opens. clusterWindow clicks a cluster ball to open that cluster's
 * own window, and names lists a panel's nodes in nodeVector order. The tests drag, save and reopen
 * nodes, click them, and compare the saved JPEGs with the panel as painted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListModel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The three graph windows: what they show, dragging and saving positions, their clicks, and the
 * JPEG of "Copy image".
 */
public class ViewTest
{
	@BeforeClass
	public static void cluster() throws Exception
	{
		assertEquals("Complete.", Gui.cluster(Gui.CLIQUES, "views", "0.5", "0.8", "2", ClusteringGUI.OVERLAP));
	}

	static DrawPanel hierarchicalGraph() throws Exception
	{
		Gui.view("views", "HierarchicalGraph");
		assertTrue(MoveBall.mf.isShowing());
		return (DrawPanel)Gui.first(MoveBall.mf.getContentPane(), DrawPanel.class);
	}

	static DrawPanel_1 allClusters() throws Exception
	{
		Gui.view("views", "ViewClusters");
		assertTrue(MoveBall_1.mf.isShowing());
		return (DrawPanel_1)Gui.first(MoveBall_1.mf.getContentPane(), DrawPanel_1.class);
	}

	/** Opens the window of a cluster with a click on it in the hierarchical graph. */
	static MyFrame_2 clusterWindow(DrawPanel graph, String name) throws Exception
	{
		// A ball of the hierarchical graph is hit within half its circle size of its position, so
		// a click on the position itself lands on it. The title takes the number after "clus", so
		// clus2 gives "Cluster2  -- views".
		Point p = Gui.node(graph, name).getPosition();
		Gui.click(graph, p.x, p.y);
		Gui.settle(); //MoveBall_2 builds the window later
		Frame[] f = Frame.getFrames();
		for(int i = 0; i < f.length; i++)
			if(f[i].isShowing() && f[i].getTitle().equals("Cluster" + name.substring(4) + "  -- views"))
				return (MyFrame_2)f[i];
		throw new AssertionError("no window of " + name);
	}

	static Vector names(DrawPanel_2 panel)
	{
		Vector v = new Vector();
		for(int i = 0; i < panel.nodeVector.size(); i++)
			if(panel.nodeVector.get(i) != null)
				v.add(((node)panel.nodeVector.get(i)).getName());
		return v;
	}

	@Test
	public void hierarchicalGraphShowsTheClustersAndKeepsOneDraggedAndSaved() throws Exception
	{
		DrawPanel panel = hierarchicalGraph();
		assertEquals(Arrays.asList(new String[]{"clus1", "clus2", "clus3"}), names(panel));
		Point p = Gui.node(panel, "clus1").getPosition();
		// The press is 3 right of and 2 above the ball's position, so the drag offsets 3 and -2
		// are kept, and an end point 153, 198 away moves the position by exactly 150, 200.
		Gui.drag(panel, p.x + 3, p.y - 2, p.x + 153, p.y + 198);
		assertEquals(new Point(p.x + 150, p.y + 200), Gui.node(panel, "clus1").getPosition());
		Gui.item(MoveBall.mf, "Save position").doClick();
		Gui.close(MoveBall.mf);
		// The reopened window must read back the position saved before the close.
		assertEquals(new Point(p.x + 150, p.y + 200), Gui.node(hierarchicalGraph(), "clus1").getPosition());
	}

	@Test
	public void aClickOnAClusterOpensItsWindowWhichClosesWithTheGraph() throws Exception
	{
		DrawPanel graph = hierarchicalGraph();
		MyFrame_2 f = clusterWindow(graph, "clus2");
		Vector shown = names((DrawPanel_2)Gui.first(f.getContentPane(), DrawPanel_2.class));
		// the members of clus2 in SeperateClusters_graph.txt, then the clusters related to them
		assertEquals(Arrays.asList(new String[]{"E", "F", "G", "D", "clus3", "clus1"}), shown);
		assertTrue(graph.isOneClusterFrameOpen());
		Gui.close(MoveBall.mf);
		// Closing the hierarchical graph window also disposes the cluster window opened from it.
		assertFalse(f.isDisplayable());
	}

	@Test
	public void aClickOnANodeOfAllClustersListsItsClusters() throws Exception
	{
		DrawPanel_1 panel = allClusters();
		assertEquals(9, names(panel).size());
		Point p = Gui.node(panel, "D").getPosition();
		// In this panel a node's position is the top-left corner of its circle, so +5, +5 lands
		// inside it.
		Gui.click(panel, p.x + 5, p.y + 5);
		ListModel m = ClusteringGUI.lpanel.clusList.getModel();
		Vector listed = new Vector();
		for(int i = 0; i < m.getSize(); i++)
			listed.add(m.getElementAt(i));
		assertEquals(Arrays.asList(new String[]{"D", " ===  ", "clus1", "clus2"}), listed);
	}

	@Test
	public void allClustersKeepsANodeDraggedAndSaved() throws Exception
	{
		DrawPanel_1 panel = allClusters();
		Point p = Gui.node(panel, "H").getPosition();
		// The press is at offset 2, 8 inside the node's corner box, so the drag to 302, 408 away
		// moves the position by 300, 400.
		Gui.drag(panel, p.x + 2, p.y + 8, p.x + 302, p.y + 408);
		Gui.item(MoveBall_1.mf, "Save position").doClick();
		Gui.close(MoveBall_1.mf);
		assertEquals(new Point(p.x + 300, p.y + 400), Gui.node(allClusters(), "H").getPosition());
	}

	/** Saves the window's image as its "Save as..." does once a file is chosen. */
	static void assertSavesWhatItShows(JFrame f, JPanel panel, String file) throws Exception
	{
		File jpg = new File("views", file);
		jpg.delete();
		// Each frame class has its own dirName, fileName and saveImage, so each is set through its
		// own cast.
		if(f instanceof MyFrame) { ((MyFrame)f).dirName = "views/"; ((MyFrame)f).fileName = file; ((MyFrame)f).saveImage(); }
		if(f instanceof MyFrame_1) { ((MyFrame_1)f).dirName = "views/"; ((MyFrame_1)f).fileName = file; ((MyFrame_1)f).saveImage(); }
		if(f instanceof MyFrame_2) { ((MyFrame_2)f).dirName = "views/"; ((MyFrame_2)f).fileName = file; ((MyFrame_2)f).saveImage(); }
		BufferedImage saved = ImageIO.read(jpg);
		BufferedImage shown = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		panel.paintAll(shown.createGraphics());
		assertEquals(shown.getWidth(), saved.getWidth());
		assertEquals(shown.getHeight(), saved.getHeight());
		long inked = 0, off = 0;
		for(int x = 0; x < shown.getWidth(); x++)
			for(int y = 0; y < shown.getHeight(); y++)
			{
				int a = shown.getRGB(x, y), b = saved.getRGB(x, y);
				// A pixel counts as inked when it is not pure white; more than 100 such pixels
				// show that a graph was painted.
				if((a & 0xFFFFFF) != 0xFFFFFF) inked++;
				// The shifts 0, 8 and 16 pick blue, green and red, so off sums the channel
				// differences. Dividing by three times the pixel count gives the mean difference
				// per channel, which must stay under 4 of 255. A 400 by 300 panel thus allows off
				// to reach just under 1,440,000.
				for(int s = 0; s < 24; s += 8)
					off += Math.abs((a >> s & 0xFF) - (b >> s & 0xFF));
			}
		assertTrue(file + " shows the graph", inked > 100);
		assertTrue(file + " differs", off / (3.0 * shown.getWidth() * shown.getHeight()) < 4);
	}

	@Test
	public void copyImageSavesAJpegOfEachWindow() throws Exception
	{
		DrawPanel graph = hierarchicalGraph();
		assertSavesWhatItShows(MoveBall.mf, graph, "Hierarchical_Graph.jpg");
		// The cluster window is opened by a click in the graph window that is already shown.
		MyFrame_2 f = clusterWindow(graph, "clus1");
		assertSavesWhatItShows(f, (JPanel)Gui.first(f.getContentPane(), DrawPanel_2.class), "Cluster1.jpg");
		DrawPanel_1 all = allClusters();
		assertSavesWhatItShows(MoveBall_1.mf, all, "All_Clusters.jpg");
	}
}
