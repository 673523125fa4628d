/**
 * Paints the all-clusters graph that MoveBall_1 has loaded: green edges inside a cluster, red ones
 * between, nodes blue in several clusters, green in one and grey in none. A click on a node lists
 * the clusters that hold it in the main window's right-hand list.
 */
class DrawPanel_1 extends DrawPanel_2
{
	public DrawPanel_1()
	{
		super(MoveBall_1.vertexList, MoveBall_1.edgeL, MoveBall_1.edgeL.size(), MoveBall_1.vertexList.size());
	}

	void nodeClicked(node n)
	{
		ClusteringGUI.lpanel.setClusList(MoveBall_1.ClusRelation(n));
	}
}
