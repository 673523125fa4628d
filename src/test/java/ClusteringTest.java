/*
 * Runs "Do clustering !" through the main window on small edge lists and checks what lands in the
 * result folder. assertResults requires the five result files to be non-empty and the folder to
 * appear in the result list. clusters turns cluster.txt into one member list per cluster, in file
 * order, which each test compares with the clusters its mode should find.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * "Do clustering !" in both modes, and the rules of the search and its input.
 */
public class ClusteringTest
{
	static final String[] FILES = {"cluster.txt", "HierarchicalGraph.txt", "AllClusters_graph.txt", "SeperateClusters_graph.txt", "ClusterRelation.txt"};

	/** The members of each cluster in cluster.txt. */
	static Vector clusters(String dir) throws Exception
	{
		Vector all = new Vector();
		String[] lines = Gui.read(dir + "/cluster.txt").split("\n");
		// A ClusterLength line opens a new list, and any other non-empty line except a Density
		// line adds its first space-separated word to the latest list, so a member line before any
		// ClusterLength line makes lastElement throw.
		for(int i = 0; i < lines.length; i++)
			if(lines[i].startsWith("ClusterLength"))
				all.add(new Vector());
			else if(lines[i].length() > 0 && !lines[i].startsWith("Density"))
				((Vector)all.lastElement()).add(lines[i].split(" ")[0]);
		return all;
	}

	static void assertResults(String dir)
	{
		for(int i = 0; i < FILES.length; i++)
			assertTrue(FILES[i], new File(dir, FILES[i]).length() > 0);
		ClusteringGUI.ResultDirComboBox cb = (ClusteringGUI.ResultDirComboBox)Gui.first(ClusteringGUI.frame.getContentPane(), ClusteringGUI.ResultDirComboBox.class);
		boolean listed = false;
		for(int i = 0; i < cb.getItemCount(); i++)
			listed |= cb.getItemAt(i).equals(dir);
		assertTrue(dir + " listed", listed);
	}

	/** Clusters with CP 0.5, density 0.8 and size 2, checks the results, and reads cluster.txt. */
	static Vector clusterAndRead(String edges, String dir, String mode) throws Exception
	{
		assertEquals("Complete.", Gui.cluster(edges, dir, "0.5", "0.8", "2", mode));
		assertResults(dir);
		return clusters(dir);
	}

	@Test
	public void overlappingModePutsTheSharedNodeInBothCliques() throws Exception
	{
		Vector c = clusterAndRead(Gui.CLIQUES, "ovlp", ClusteringGUI.OVERLAP);
		assertEquals(3, c.size());
		assertTrue(((Vector)c.get(0)).contains("D") && ((Vector)c.get(1)).contains("D"));
		assertEquals(Arrays.asList(new String[]{"H", "I"}), c.get(2));
	}

	@Test
	public void hubsSharedByManyClustersJoinEachOfThem() throws Exception
	{
		// four linked hubs and seven linked pairs, each pair linked to every hub: 38 memberships
		// of 18 nodes
		String edges = "H0\tH1\nH0\tH2\nH0\tH3\nH1\tH2\nH1\tH3\nH2\tH3\n";
		for(int p = 0; p < 7; p++)
		{
			edges += "P" + p + "a\tP" + p + "b\n";
			for(int h = 0; h < 4; h++)
				edges += "H" + h + "\tP" + p + "a\nH" + h + "\tP" + p + "b\n";
		}
		Vector c = clusterAndRead(edges, "hubs", ClusteringGUI.OVERLAP);
		assertEquals(6, c.size());
		// The loop starts at 1, so only clusters 1 to 5 are checked for all four hubs.
		for(int i = 1; i < c.size(); i++)
			assertTrue(((Vector)c.get(i)).containsAll(Arrays.asList(new String[]{"H0", "H1", "H2", "H3"})));
	}

	@Test
	public void nonOverlappingModePutsEachNodeInOneClusterAndColoursEdgesByIt() throws Exception
	{
		Vector c = clusterAndRead(Gui.CLIQUES, "nonovlp", ClusteringGUI.NONOVERLAP);
		assertEquals(3, c.size());
		Vector seen = new Vector();
		String[] clusterOf = new String[256];
		for(int i = 0; i < c.size(); i++)
			for(int j = 0; j < ((Vector)c.get(i)).size(); j++)
			{
				String name = (String)((Vector)c.get(i)).get(j);
				assertFalse(name + " twice", seen.contains(name));
				seen.add(name);
				// Every CLIQUES name is a single letter, so its first char, below 256, indexes
				// that node's cluster number.
				clusterOf[name.charAt(0)] = "" + i;
			}
		// AllClusters_graph.txt: NODES, the count, the names, EDGES, then "a<TAB>b<TAB>colour"
		String[] lines = Gui.read("nonovlp/AllClusters_graph.txt").split("\n");
		int n = Integer.parseInt(lines[1]);
		int inside = 0, between = 0;
		for(int i = n + 3; i < lines.length; i++)
		{
			String[] e = lines[i].split("\t");
			char a = lines[2 + Integer.parseInt(e[0])].charAt(0), b = lines[2 + Integer.parseInt(e[1])].charAt(0);
			boolean same = clusterOf[a].equals(clusterOf[b]);
			assertEquals(lines[i], same ? ClusSearch3.allColor1 : ClusSearch3.allColor2, e[2]);
			if(same) inside++; else between++;
		}
		assertEquals(14, inside + between);
		assertTrue(inside > 0 && between > 0);
	}

	@Test
	public void repeatedReversedAndSelfEdgesCountOnce() throws Exception
	{
		Gui.cluster(Gui.CLIQUES, "clean", "0.5", "0.8", "2", ClusteringGUI.OVERLAP);
		// Adds a reversed edge, a duplicate, a self-loop on C and a reversed H-I edge with a third
		// field. The first four result files must then match the clean run byte for byte, and
		// ClusterRelation.txt is not compared.
		Gui.cluster(Gui.CLIQUES + "B\tA\nA\tB\nC\tC\nI\tH\textra\n", "repeated", "0.5", "0.8", "2", ClusteringGUI.OVERLAP);
		for(int i = 0; i < 4; i++)
			assertEquals(FILES[i], Gui.read("clean/" + FILES[i]), Gui.read("repeated/" + FILES[i]));
	}

	@Test
	public void clustersBelowTheMinimumSizeAreLeftOut() throws Exception
	{
		assertEquals("Complete.", Gui.cluster(Gui.CLIQUES, "min3", "0.5", "0.8", "3", ClusteringGUI.OVERLAP));
		Vector c = clusters("min3");
		assertEquals(2, c.size());
		assertFalse(c.toString().contains("H"));
		// Size 3 drops the pair H, I, so the hierarchical graph's count line reads 2.
		assertTrue(Gui.read("min3/HierarchicalGraph.txt").startsWith("NODES\n2\n"));
	}

	@Test
	public void aMissingFileOrAnEmptyFieldIsAParameterError() throws Exception
	{
		// A null edge list leaves the input file deleted, and the second call leaves CP empty;
		// neither call may create its result folder.
		assertEquals("Parameter error", Gui.cluster(null, "missing", "0.5", "0.8", "2", ClusteringGUI.OVERLAP));
		assertEquals("Parameter error", Gui.cluster(Gui.CLIQUES, "nocp", "", "0.8", "2", ClusteringGUI.OVERLAP));
		assertFalse(new File("missing").exists() || new File("nocp").exists());
	}
}
