import java.io.IOException;

/**
 * Non-overlapping cluster search: the search of ClusSearch3_ovlp without its second pass, so each
 * node lands in one cluster at most. Also holds the edge colours of AllClusters_graph.txt, as the
 * hex RGB strings that edge.draw1 parses.
 */
class ClusSearch3
{
	public static String allColor1 = "00FF00"; //edge inside a cluster: green
	public static String allColor2 = "FF0000"; //edge between clusters: red

	public static void makeClus(byte[][] network, String[] node_names,int nodesCnt,
								String folderName, String edgeratioprop, 
								String edgedensratio, String clSize) throws IOException
	{
		ClusSearch3_ovlp.makeClus(network, node_names, nodesCnt, folderName, edgeratioprop, edgedensratio, clSize, false);
	}
}
