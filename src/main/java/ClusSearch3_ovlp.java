/*
 * Finds dense groups in an undirected 0/1 adjacency matrix by greedy seed-and-grow search, then
 * writes the groups and several graph views to five text files in one folder. makeClus repeatedly
 * picks a seed from the still-unclustered edges and adds one ranked neighbor at a time while
 * density and join-degree tests pass. It then zeroes the group's rows and columns in the working
 * matrix and, when overlap is on, grows the group again against an untouched copy. The helpers
 * share static fields: clusterLength and d bound their loops, neighbor fills neighDegree,
 * neighWeight and neighborLength, and sort reads neighborLength and fills neigh_weight2. So
 * callers set temp_clus and clusterLength first, and call neighbor before sort on the same
 * cluster.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class ClusSearch3_ovlp
{
	/**
	 * Number of filled slots in temp_clus; degree, density1, neighbor and sort read exactly that
	 * many, while density also reads the one slot past it.
	 */
	public static int clusterLength = 0; //length of the current cluster
	public static int clusterMinimumSize = 0; //lower bound for the cluster size to be included
									  //in the output files
	public static int d = 0; //total number of nodes in the network
	/**
	 * Number of valid entries in the array most recently returned by neighbor or sort; entries
	 * past it are leftovers.
	 */
	public static int neighborLength = 0; //length of the neighbor vector
	public static double clusterDensity1 = 0.7;//treshold for internal density of a current cluster to continue
										  //expanding the cluster
	public static double clusterDensity = 0.7; //treshold for the internal density of a cluster to be included
										  //in the output
	public static double clusprop = 0.5; //treshold factor for the degree of a node into the cluster before
											  //being included in the cluster
	public static int[] neighWeight;
	/**
	 * neighDegree and neighWeight (above) are filled by neighbor in the order of its returned
	 * candidates: how many cluster members each candidate touches, and the summed shared-neighbor
	 * counts over those members.
	 */
	public static int[] neighDegree;
	/**
	 * Filled by sort with each reordered candidate's score, highest first; a positive score halves
	 * the join ratio used for that candidate or round.
	 */
	public static int[] neigh_weight2;
	
	public static void makeClus(byte[][] network, String[] node_names,int nodesCnt,
								String folderName, String edgeratioprop, 
								String edgedensratio, String clSize) throws java.io.IOException
	{
		// Defaults to the overlapping variant.
		makeClus(network, node_names, nodesCnt, folderName, edgeratioprop, edgedensratio, clSize, true);
	}

	/**
	 * With ovlp false the second pass, which grows each found cluster again on network_temp, is
	 * skipped, so each node lands in one cluster at most (ClusSearch3).
	 */
	public static void makeClus(byte[][] network, String[] node_names,int nodesCnt,
								String folderName, String edgeratioprop, 
								String edgedensratio, String clSize, boolean ovlp) throws java.io.IOException
	{
		//global variables
		clusprop = (new Double(edgeratioprop)).doubleValue();
		// The three threshold strings are parsed here, so a non-numeric value throws
		// NumberFormatException before any file is opened.
		clusterDensity = (new Double(edgedensratio)).doubleValue();
		// Growth and output use the same density cut.
		clusterDensity1 = clusterDensity;
		// d bounds every matrix loop in the helpers, so network must be at least nodesCnt by
		// nodesCnt and node_names at least nodesCnt long.
		d = nodesCnt;
		clusterMinimumSize = (new Integer(clSize)).intValue();
		neighWeight = new int[d];
		neighDegree = new int[d];		
		neigh_weight2 = new int[d];	
		
		
		//preparing output files:
		//clusters file
		
		File clusterPath = new File(folderName);
		// mkdir creates only the last level; if a parent is missing the FileWriter below throws.
		if(!clusterPath.exists())
			clusterPath.mkdir();
		
		String clusterFile = folderName + "/cluster.txt";
		// Each output file is opened in turn; on failure a message is printed and the IOException
		// is rethrown to the caller.
		PrintWriter out_cluster = null;
		try
		{out_cluster = new PrintWriter(new BufferedWriter(new FileWriter(clusterFile)));}
		catch(IOException e)
		{System.out.println("Problem writing " + clusterFile); throw e;}
		
		//hierarchical graph file
		String hGraphFile = folderName + "/HierarchicalGraph.txt";
		PrintWriter hGraph_out = null;
		try
		{hGraph_out = new PrintWriter(new BufferedWriter(new FileWriter(hGraphFile)));}
		catch(IOException e)
		{System.out.println("Problem writing " + hGraphFile); throw e;}
		
		//graph file with all edges and all nodes 
		String graphFile = folderName + "/AllClusters_graph.txt";
		PrintWriter graph_out = null;
		try
		{graph_out = new PrintWriter(new BufferedWriter(new FileWriter(graphFile)));}
		catch(IOException e)
		{System.out.println("Problem writing " + graphFile); throw e;}
		
		//graph file with seperate edges and nodes for each cluster
		String fGraphFile = folderName + "/SeperateClusters_graph.txt";
		PrintWriter fGraph_out = null;
		try
		{fGraph_out = new PrintWriter(new BufferedWriter(new FileWriter(fGraphFile)));}
		catch(IOException e)
		{System.out.println("Problem writing " + fGraphFile); throw e;}
		
		//node to cluster relations file
		String nodeToClus = folderName + "/ClusterRelation.txt";
		PrintWriter ntc_out = null;
		try
		{ntc_out = new PrintWriter(new BufferedWriter(new FileWriter(nodeToClus)));}
		catch(IOException e)
		{System.out.println("Problem writing " + nodeToClus); throw e;}
		//end of file preparation
		
		//copy the network into a new variable
		byte[][] network_temp = new byte[d][d];
		for(int i = 0; i<= d-1; i++)
		{
			for(int j = 0; j<= d-1; j++)
			{
				network_temp[i][j] = network[i][j];
			}
		}
		
		Vector clusters = new Vector(0,10);
		int clusterNo = 0;
		// Set to 1 for nodes placed in a written cluster; nodes still 0 are later treated as
		// non-cluster nodes.
		int[] clusterCheck = new int[d];
		int maximum_clusterLength = 0;
		int j=0,k=0;
		int temp4 = 0;
		// This array starts at twice the node count and doubles when full, because overlapping
		// clusters can list the same node more than once. Cluster members are stored back to back
		// in cluster order.
		int[] whole_nodes = new int[2*d]; //nodes assigned to clusters
		// Filled length of whole_nodes, equal to the summed sizes of all written clusters.
		int excluded_nodeCount = 0;
		
		int adis_flag = 0;
		// Maps a node name to the label "clusN" of the last written cluster that took it, or to
		// its own name for a cluster below the minimum size; with overlap a later cluster
		// overwrites an earlier label.
		Hashtable clus2clus_relation = new Hashtable();
		
		// Each pass builds one cluster; the loop ends when network has no edge left or a seed
		// cannot gain a single neighbor.
		while(adis_flag == 0)
		{			
			int maximumDegree=0;
			int maximumDegreeNode=0;
						
			//initializing temp variable
			int[] temp_clus = new int[500];
			double temp_density = 0.0;
			
			int si;
			// Degrees are recomputed each pass because earlier clusters have been cut out of
			// network.
			int[] nodes_deg = new int[d];
			int sum=0;
			for(si= 0;si<=d-1;si++)
			{
				int star = 0;
				for(int sj= 0;sj <= d-1;sj++)
					if(network[si][sj] == 1)
						star += 1;
				nodes_deg[si] = star;
			}
			// find the maximum degree node
			for(si = 0;si <= d-1;si++)
			{
				if(maximumDegree < nodes_deg[si])
				{
					maximumDegree = nodes_deg[si];
					maximumDegreeNode= si;
				}
			}
			
			if(maximumDegree == 0)
			{
				adis_flag = 1;	
				break;
			}
			
			// find the number of shared neighbors for each node
			int maxCnNNode=0;
			int maxCnN = 0;
			int[] nodes_cnneigh = new int[d];
			// For a symmetric matrix without self-loops, summing shared-neighbor counts over a
			// node's neighbors gives twice the triangles through it: each node of a lone triangle
			// gets 2.
			for(si= 0; si <= d-1; si++)
			{
				for(int sj= 0;sj <= d-1; sj++)
					if(network[si][sj] == 1)
						sum += comnNeigh(network,si,sj);
				nodes_cnneigh[si] = sum;
				sum = 0;
			}
			//find the maximum shared neighbor node
			for(si=0; si<=d-1; si++)
			{
				// Strict comparison keeps the lowest index among ties, here and for the degree
				// maximum.
				if(maxCnN < nodes_cnneigh[si])
				{
					maxCnN = nodes_cnneigh[si];
					maxCnNNode = si;
				}
			}
		
			
			//consider this node as the first node in current cluster 
			if(maxCnN != 0)
			{
				temp_clus[0] = maxCnNNode;
				clusterLength = 1;
			}
			else // no node with shared neighbors found
			{			
				temp_clus[0] = maximumDegreeNode;
				clusterLength = 1;
			}
			
				
			int neighbor_increase_flag = 0;
			int finish_flag = 0;
			
			// Each round reranks the candidates and adds at most the first one passing both tests;
			// a round that adds none ends growth.
			while(finish_flag == 0)
				{
					int neigh[];
					double clusterDensity2 = clusprop;	
					/******** Find neighbors for each node in the current cluster *********/
					
					neigh =  neighbor(network,temp_clus);
	 			
					//search in a node list to find a node with the proper join degree
					double temp_degree2 = 0.0;
					
					neighbor_increase_flag = 0;
					
					// When the best candidate touches only one member, sort's shared-neighbor
					// ranking replaces the degree ranking, and a positive top score halves the
					// ratio for the whole round.
					if((neighDegree[0] == 1) && (clusterLength > 1))
					{
						neigh = sort(network,temp_clus,neigh);
						if(neigh_weight2[0] > 0)
							clusterDensity2 = clusterDensity2/2;
					}			
				
					
					/* Check all neighbor nodes that may be eligible to be added to the current cluster	*/
					for(j=0;j <= neighborLength-1;j++)
					{
						temp_clus[clusterLength] = neigh[j]; //possibly add node as a neighbor node
						// Check density for this new cluster
						if(density(network,temp_clus) >= clusterDensity1) // if this new cluster has density greater than the threshold
						{
							temp_density = density1(network,temp_clus);
							temp_degree2 = degree(network,temp_clus,neigh[j]); // and if the new node has acceptable degree (greater than treshold)
							// With clusterLength 3, internal density 1.0 and clusprop 0.5, the
							// candidate must touch at least 1.5, so 2 of the 3 members.
							if(temp_degree2 >= (temp_density*clusterLength*clusterDensity2))
							{
								neighbor_increase_flag = 1;//found a node that has enough internal connections
								clusterLength++;
								break;
							}
						}					
					}	
					if(neighbor_increase_flag == 0)
						finish_flag = 1; 
				}//end of while(finish_flag == 0)
				
				// remove the nodes of the found cluster from the searched network
				for(j=0;j <= clusterLength-1;j++)
				{
					for(k=0;k <= d-1;k++)
					{
						network[temp_clus[j]][k] = 0;
						network[k][temp_clus[j]] = 0;
					}
				}	
		
				/******************************************************************/
			if(ovlp)
			{
				// Overlap pass: candidates come from network_temp, so nodes taken by earlier
				// clusters are eligible again; one sweep can accept several nodes, and each later
				// test sees the enlarged cluster.
				int neigh_flag;
				neigh_flag = 0;
				int[] neigh =  neighbor(network_temp,temp_clus);	
				
				// Here sort runs whenever the top candidate touches one member, even for a
				// single-node cluster, and each candidate's own score picks its ratio.
				if(neighDegree[0] == 1)
				{
					neigh = sort(network_temp,temp_clus,neigh);
					neigh_flag = 1;
				}
				/******************************************************************/
			
				//search in a node list to find a node with the proper join degree
			for(j=0;j <= neighborLength-1;j++)
			{
				
				double ratio = clusprop;
				if(neigh_flag == 1)
				{
					if(neigh_weight2[j] > 0)
						ratio = clusprop/2;
				}				
				// If accepted, the increment turns this slot into a member; otherwise the next
				// candidate overwrites it.
				temp_clus[clusterLength] = neigh[j]; //possibly add node as a neighbor node 					
				// Check density for this new cluster
				if(density(network_temp,temp_clus) >= clusterDensity) // if this new cluster has density greater than the threshold
				{
					temp_density = density1(network_temp,temp_clus);
					double temp_degree = degree(network_temp,temp_clus,neigh[j]); // and if the new node has acceptable degree (greater than treshold)
					if(temp_degree >= (temp_density*clusterLength*ratio))
					{
						clusterLength++;
					}
				}					
			}
			}
			
			// compare found cluster length to constaint
			
			Clus tempClus = new Clus();	
			// A seed that stayed alone ends the whole search, even if edges remain elsewhere.
			if(clusterLength >= 2)
			{
				// Clusters of size 2 up to below clusterMinimumSize are neither written nor kept;
				// their nodes are already cut from network and only get their own name in
				// clus2clus_relation.
				if(clusterLength >= clusterMinimumSize) 
				{
					clusterNo++;
					for(j=0;j <= clusterLength-1;j++)
					{
						tempClus.addTonodeID(new Integer(temp_clus[j]));
					}
					clusters.add(tempClus);
								
					if(maximum_clusterLength < clusterLength)
						maximum_clusterLength = clusterLength;
				
					// cluster.txt gets the size, the density on the full graph, then each member's
					// name with its neighbor count inside the cluster.
					out_cluster.println("ClusterLength of cluster " + clusterNo + " is: " + clusterLength);
					double testdensity = density1(network_temp,temp_clus);
					out_cluster.println("Density of cluster   " + testdensity);
					
					for(j=0; j<=clusterLength-1;j++)
					{						
						for(k=0;k<=clusterLength-1;k++)
						{
							if(network_temp[temp_clus[j]][temp_clus[k]] == 1)
								temp4++;
						}
						out_cluster.println(node_names[temp_clus[j]] + " " + temp4);
						clus2clus_relation.put(node_names[temp_clus[j]],"clus" + clusterNo);
						clusterCheck[temp_clus[j]] = 1;
	
						// Overlapping members can push the total past 2*d, so the array doubles
						// when full before the append.
						if(excluded_nodeCount == whole_nodes.length)
						{
							int[] more = new int[2*whole_nodes.length];
							System.arraycopy(whole_nodes,0,more,0,excluded_nodeCount);
							whole_nodes = more;
						}
						whole_nodes[excluded_nodeCount] = temp_clus[j];
						excluded_nodeCount++;
						temp4=0;
					}
					
					
					// Each block holds the label, size, member names, then edges as pairs of
					// member positions inside this block.
					fGraph_out.println("clus" + clusterNo);
					fGraph_out.println(clusterLength);
					for(j=0;j <= clusterLength-1;j++)
					{
						fGraph_out.println(node_names[temp_clus[j]]);
					}
					for(j=0;j <= clusterLength-1;j++)
					{
						for(k=j+1;k <= clusterLength-1;k++)
						{
							if(network_temp[temp_clus[j]][temp_clus[k]] == 1)
								fGraph_out.println(j + "\t" + k + "\tFF00");				
						}
					}
				}
				else
				{
					for(j=0;j <= clusterLength-1;j++)
					{						
						for(k=0;k <= clusterLength-1;k++)
						{
							if(network_temp[temp_clus[j]][temp_clus[k]] == 1)
								temp4++;
						}
						tempClus.addTonodeID(new Integer(temp_clus[j]));	
						clus2clus_relation.put(node_names[temp_clus[j]],node_names[temp_clus[j]]);
						
						temp4=0;
					}
				}
			}
			else
				adis_flag = 1;
		}
		
		// Each row is sized to the longest cluster, so only the first clusterLengths[j] entries of
		// a row are filled.
		int[][] clusterNod = new int[clusterNo][maximum_clusterLength];
		String[] clusterName = new String[clusterNo];
		
		int[] clusterLengths = new int[clusterNo];
		
		for(j=0;j<=clusterNo-1;j++)
		{
				
			clusterName[j] = "clus" + Integer.toString(j+1);
			Clus clus = (Clus)clusters.elementAt(j);
			int clusSize = clus.nodeID.size();
			clusterLengths[j] = clusSize;
			for(int ii=0;ii<=clusSize-1;ii++)
				clusterNod[j][ii] = ((Integer)(clus.nodeID.elementAt(ii))).intValue();
		}
		
		
		// Lists, in index order, the nodes never placed in a written cluster.
		int[] non_cluster_nodes = new int[d];
		int non_cluster_nodesNum = 0;
		for(j=0;j<=d-1;j++)
		{
			if(clusterCheck[j] == 0)
			{
				non_cluster_nodes[non_cluster_nodesNum] = j;
				non_cluster_nodesNum++;
			}
		}
		// Holds "a\tb" keys of edges already written to AllClusters_graph; each test checks both
		// orientations, so an edge reached from either end or from two overlapping blocks is
		// written once.
		Vector writtenEdges = new Vector();
		
		String edgeKey;
		int i,count_key = 0;
		int start =0;
		
		
		graph_out.println("NODES");
		graph_out.println(d);
		for(j=0;j <= d-1;j++)
		{
			graph_out.println(node_names[j]);
		}
		graph_out.println("EDGES");
		// Within-cluster edges, walking whole_nodes one cluster block at a time with start,
		// colored ClusSearch3.allColor1.
		for(count_key=0;count_key<=clusterNo-1;count_key++)
		{
			for(i=start;i<=start+clusterLengths[count_key]-2;i++)
			{
                for(j=i+1;j<=start+clusterLengths[count_key]-1;j++)
                {
                    if(network_temp[whole_nodes[i]][whole_nodes[j]] == 1)
                    {
                    	edgeKey = Integer.toString(whole_nodes[i])+"\t"+Integer.toString(whole_nodes[j]);
                    	if(!writtenEdges.contains(edgeKey) && !writtenEdges.contains(Integer.toString(whole_nodes[j])+"\t"+Integer.toString(whole_nodes[i])))
                        {
                        	writtenEdges.add(edgeKey);
                            graph_out.println(whole_nodes[i] + "\t" + whole_nodes[j] + "\t" + ClusSearch3.allColor1);
                        }
                    }
                }
			}
			start=start+clusterLengths[count_key];
		}
		
		start=0;
        Hashtable ntc_relation = new Hashtable();
		// Between-cluster edges: each member of a block against every entry after that block; the
		// last block has no later entries, so the loop stops one short.
		for(count_key=0;count_key<=clusterNo-2;count_key++)
        {	
			for(i=start;i<=start+clusterLengths[count_key]-1;i++)
            {
	            for(j=start+clusterLengths[count_key];j<=excluded_nodeCount-1;j++)
                {
                	if(network_temp[whole_nodes[i]][whole_nodes[j]] == 1)
                    {
                    	edgeKey = Integer.toString(whole_nodes[i])+"\t"+Integer.toString(whole_nodes[j]);
                        if((!writtenEdges.contains(edgeKey)) && (!writtenEdges.contains(Integer.toString(whole_nodes[j])+"\t"+Integer.toString(whole_nodes[i]))))
                        {
                        	writtenEdges.add(edgeKey);
                            graph_out.println(whole_nodes[i] + "\t" + whole_nodes[j] + "\t" + ClusSearch3.allColor2);
                        }
                        // Every such edge, written or not, appends the other end's cluster label
                        // to each end's tab-separated list, skipping labels already listed.
                        if(!ntc_relation.containsKey(node_names[whole_nodes[i]]))
                        	ntc_relation.put(node_names[whole_nodes[i]],clus2clus_relation.get(node_names[whole_nodes[j]]));
                        else
                        {
                        	String tempStr2 = (String)ntc_relation.get(node_names[whole_nodes[i]]);
                        	String[] tempTokens = tempStr2.split("\t");
                        	boolean isExist2 = false;
                        	for(int i2=0;i2<tempTokens.length;i2++)
                        	{
                        		if(tempTokens[i2].equals(clus2clus_relation.get(node_names[whole_nodes[j]])))
                        		{
                        			isExist2 = true;
                        		}
                        	}
                        	if(isExist2 == false)
                        	{
                        		String tempStr3 = tempStr2 + "\t" + clus2clus_relation.get(node_names[whole_nodes[j]]);
                        		ntc_relation.put(node_names[whole_nodes[i]],tempStr3);
                        	}
                        }
                        if(!ntc_relation.containsKey(node_names[whole_nodes[j]]))
                        	ntc_relation.put(node_names[whole_nodes[j]],clus2clus_relation.get(node_names[whole_nodes[i]]));
                        else
                        {
                        	String tempStr2 = (String)ntc_relation.get(node_names[whole_nodes[j]]);
                        	String[] tempTokens = tempStr2.split("\t");
                        	boolean isExist2 = false;
                        	for(int i2=0;i2<tempTokens.length;i2++)
                        	{
                        		if(tempTokens[i2].equals(clus2clus_relation.get(node_names[whole_nodes[i]])))
                        		{
                        			isExist2 = true;
                        		}
                        	}
                        	if(isExist2 == false)
                        	{
                        		String tempStr3 = tempStr2 + "\t" + clus2clus_relation.get(node_names[whole_nodes[i]]);
                        		ntc_relation.put(node_names[whole_nodes[j]],tempStr3);
                        	}
                        }
                    }
		   	    }
            }
            start = start + clusterLengths[count_key];
        }
	    // Edges from unclustered nodes to clustered ones, then among unclustered nodes, complete
	    // the edge list in allColor2.
	    for(i=0;i<=non_cluster_nodesNum-1;i++)
	    {
	    	for(j=0;j<=excluded_nodeCount-1;j++)
	        {
	        	if(network_temp[non_cluster_nodes[i]][whole_nodes[j]] == 1)
	            {
	            	edgeKey = Integer.toString(non_cluster_nodes[i])+"\t"+Integer.toString(whole_nodes[j]);
	                if((!writtenEdges.contains(edgeKey)) && (!writtenEdges.contains(Integer.toString(whole_nodes[j])+"\t"+Integer.toString(non_cluster_nodes[i]))))
	                {
	                	writtenEdges.add(edgeKey);
	                    graph_out.println(non_cluster_nodes[i] + "\t" + whole_nodes[j] + "\t" + ClusSearch3.allColor2);
	                }
		   		}
			}
	    }
	    for(i=0;i<=(non_cluster_nodesNum)-2;i++)
	    {
	    	for(j=i+1;j<=(non_cluster_nodesNum)-1;j++)
	        {
	        	if(network_temp[non_cluster_nodes[i]][non_cluster_nodes[j]] == 1)
	            {
	            	edgeKey = Integer.toString(non_cluster_nodes[i])+"\t"+Integer.toString(non_cluster_nodes[j]);
	                if((!writtenEdges.contains(edgeKey)) && (!writtenEdges.contains(Integer.toString(non_cluster_nodes[j])+"\t"+Integer.toString(non_cluster_nodes[i]))))
	                {
	                	writtenEdges.add(edgeKey);
	                    graph_out.println(non_cluster_nodes[i] + "\t" + non_cluster_nodes[j] + "\t" + ClusSearch3.allColor2);
	                }
		   		}
			}
		}
		
	    int[][] map_new = new int[clusterNo][clusterNo];
		// From here d counts clusters, so any helper sizing its loops by d would now range over
		// clusterNo entries.
		d = clusterNo;
		
		int max_map = 0;
		int ntc_i=0;
		int ntc_j=0;
		// map_new holds, per cluster pair, the edges between their members; max_map, the largest
		// count, scales the weights, and while it stays 0 no edge lines are written.
		for(ntc_i=0;ntc_i<=d-2;ntc_i++)
		for(ntc_j=ntc_i+1;ntc_j<=d-1;ntc_j++)
	    {
			int t = affCal(network_temp,clusterNod,clusterLengths,ntc_i,ntc_j);
			if(max_map < t)
	        {
	        	max_map = t;
	        }
	        map_new[ntc_i][ntc_j] = t;
	        map_new[ntc_j][ntc_i] = t;
		}
	 	
		int mweight = 0;
		
		hGraph_out.println("NODES");
		hGraph_out.println(d);
		for(j=1;j<=d;j++)
        {
        	// The largest cluster gets size 40; with a maximum of 8, a cluster of 2 gets
        	// 40·ln2/ln8 ≈ 13.3.
        	double test = 40.0*Math.log(clusterLengths[j-1])/Math.log(maximum_clusterLength);
            hGraph_out.println(clusterName[j-1] + "\t" + test);
        }			   			    	
		hGraph_out.println("EDGES");
		for(i=0;i<=d-2;i++)
		for(j=i+1;j<=d-1;j++)
	    {
			if(map_new[i][j] > 0)
	        {	        	
	        	// The weight is rounded to the nearest tenth of the maximum, so a weight of 7 against
	        	// a maximum of 20 gives 4.
	        	mweight = (int) Math.rint(10.0*map_new[i][j]/max_map);
	            hGraph_out.println(i + "\t" + j + "\t00\t" + mweight);
	        }
		}
		
		// A trailing label one past the last cluster closes the list.
		fGraph_out.println("clus" + (clusterNo+1));
		
		out_cluster.close();
		hGraph_out.close();
		graph_out.close();
		fGraph_out.close();
				
		
		// Hashtable enumeration order is unspecified, so these lines come in no fixed order; only
		// nodes with a between-block edge appear.
		for(Enumeration e = ntc_relation.keys() ; e.hasMoreElements() ;) {
			String tempKey = (String)e.nextElement();
			ntc_out.println(tempKey + "\t" + ntc_relation.get(tempKey));
		}	
		ntc_out.close();
	}	
	/**
	 * Counts 1 entries in the rows of cluster i's members and the columns of cluster j's members,
	 * so each edge between the two lists counts once.
	 */
	public static int affCal(byte[][] network, int[][] cluster,int[] clusterLength,int i,int j)
	{
		int countH=0;
		for(int ii = 0;ii <= clusterLength[i]-1;ii++)
		for(int jj = 0;jj <= clusterLength[j]-1;jj++)
		{
			if(network[cluster[i][ii]][cluster[j][jj]] == 1)
	        {
				countH+=1;
	        }
		}
		return countH;
	}

	/**
	 * Counts how many of the first clusterLength members are adjacent to the given node.
	 */
	public static int degree(byte[][] network, int[] temp_clus, int neighbor)
	{
		int count = 0;
		for(int i = 0; i<=clusterLength -1; i++)
		{
			if(network[neighbor][temp_clus[i]] == 1)
				count++;
		}
		return count;	
	}
	
	/**
	 * Ranks candidate nodes for joining the current cluster: collects distinct outside neighbors,
	 * scores each by member count and shared-neighbor weight, keeps only those with the top count
	 * or the top weight, and orders them by count, then weight, both descending. Returns the node
	 * ids, rewrites neighDegree and neighWeight in that order, and sets neighborLength; with no
	 * outside neighbors neighborLength becomes 0 and the two arrays keep earlier values.
	 */
	public static int[] neighbor(byte[][] network, int[] temp_clus)
	{
		int neigh_temp = 0;
		int i,j,k = 0;
		int count =0;
		int temp = 0;
		int maximum = -1;
		int[] neigh_nod = new int[d];
		int[] max_nonzero = new int[d];
		int[] max_degree = new int[d];
		int[] selnodes = new int[d];				
		int val4 = 0;	
		int max_sum = 0;
		int max_degree1 = 0;
		int max_nonzerolength = 0;

		for(i = 0; i <= clusterLength -1; i++)
			for(j = 0; j <= d-1; j++)
			{
				int flag = 0;
				if(network[temp_clus[i]][j] == 1)
				{
					for(k = 0; k<= clusterLength-1; k++)
						if(temp_clus[k] == j)
						{
							flag = 1;   // j is one of the nodes in current cluster
							break;
						}
					if(flag ==0)
					{
						// neigh_temp ends equal to count only when no earlier slot matched j, and
						// only then is j appended.
						for(k = 0;k<=count;k++)
						{
							neigh_temp = k;
							if(neigh_nod[k] == j)
							{
								flag = 1;
								break;
							}
						}
						if(neigh_temp == count)
						{
							neigh_nod[count] = j;
							count++;
							neigh_temp = 0;
						}
					}
				}
			}

		for(i = 0; i <= count-1; i++)
		{
			for(j = 0; j <= clusterLength -1; j++)
				if(network[neigh_nod[i]][temp_clus[j]] == 1)
					val4 += comnNeigh(network,neigh_nod[i],temp_clus[j]);
			
			if(max_sum < val4)
				max_sum = val4;
			neighWeight[i] = val4;
			val4 = 0;
		}
		
		for(i = 0; i <= count-1; i++)
		{
			for(j = 0; j <= clusterLength -1; j++)
				if(network[neigh_nod[i]][temp_clus[j]] == 1)
					max_degree1++;
			
			if(maximum < max_degree1)
				maximum = max_degree1;
			neighDegree[i] = max_degree1;
			max_degree1 = 0;
		}
		
		// The kept set is the top-count indices followed by top-weight indices not already
		// present: counts {3,2,3} and weights {1,5,0} keep 0, 2, 1.
		for(i = 0;i <= count -1;i++)
		{
			if(neighWeight[i] == max_sum)
			{
				max_nonzero[max_nonzerolength] = i;
				max_nonzerolength++;
			}
		}
		
		for(i = 0;i <= count -1;i++)
		{
			if(neighDegree[i] == maximum)
			{
				max_degree[max_degree1] = i;
				max_degree1++;
			}
		}
		int max_degree2 = max_degree1;
		for(i = 0;i<= max_nonzerolength -1;i++)
		{
			int flag4 = 0;
			for(j = 0;j<= max_degree1 -1;j++)
				if(max_nonzero[i] == max_degree[j])
				{
					flag4 = 1;
					break;
				}
			if(flag4 == 0)
			{
				max_degree[max_degree2] = max_nonzero[i];
				max_degree2++;
			}
		}
		max_degree1 = max_degree2;
		
		int[][] s1 = new int[max_degree1][3];
		int[][] s2 = new int[max_degree1][3];
		int[][] s3 = new int[max_degree1][3];

		for(i=0;i<=max_degree1-1;i++)
		{
			s1[i][0] = neigh_nod[max_degree[i]];
			s1[i][1] = neighDegree[max_degree[i]];
			s1[i][2] = neighWeight[max_degree[i]];
		}		
		
		/************************************************/
		maximum = -1;
		// Selection sort by member count, descending; strict comparison keeps earlier entries
		// first among ties.
		for(j=0;j<=max_degree1-1;j++)
		{
	 		for(i=0;i<=max_degree1-1;i++)
	        {
	        	if(maximum < s1[i][1])
	            {
	            	maximum = s1[i][1];
	                temp = i;
	            }
			}
			s2[j][0] = s1[temp][0];
			s2[j][1] = s1[temp][1];
			s2[j][2] = s1[temp][2];
			s1[temp][1] = -1;
			maximum = -1;
			temp = 0;
		}
		/************************************************/
		int start = 0; 
		int end = 0;
		temp = 0;
		maximum = -1;
		// Walks each run of equal count in s2 and sorts it by weight, descending; when only the
		// last entry remains it is copied straight across.
		for(start=0;start<max_degree1;)
		{
			int flag5 = 0;
			for(i=start;i<=max_degree1-1;i++)
	        {
				if(s2[i][1] < s2[start][1])
	            {
	  				end = i-1;
	  				flag5 = 1;
	  				break;
	            }
			}					  
			if(flag5 ==0)
				end = max_degree1-1;
			
			for(j=start;j<=end;j++)
			{
				for(i=start;i<=end;i++)
		        {
		        	if(maximum < s2[i][2])
		            {
		            	maximum  = s2[i][2];
		                temp = i;
		            }
				}
				s3[j][0] = s2[temp][0];
				s3[j][1] = s2[temp][1];
				s3[j][2] = s2[temp][2];

				s2[temp][2] = -1;
				maximum = -1;
				temp = 0;
			}
			start = end + 1;
			if(start == max_degree1 -1)
			{
				s3[max_degree1-1][0] = s2[max_degree1-1][0];
				s3[max_degree1-1][1] = s2[max_degree1-1][1];
				s3[max_degree1-1][2] = s2[max_degree1-1][2];
			}
		}
		
		/************************************************/
		for(i=0;i<=max_degree1-1;i++)
		{
			selnodes[i] = s3[i][0];
			neighDegree[i] = s3[i][1];
			neighWeight[i] = s3[i][2];
		}	

		neighborLength = max_degree1;
	
		return selnodes;
	}
	
	/**
	 * With 0/1 entries each product is 1 exactly when k is adjacent to both i and j.
	 */
	public static int comnNeigh(byte[][] network, int i, int j)
	{
		int count = 0;
		for(int k = 0; k<=d-1;k++)
			count += (network[i][k]*network[k][j]);
		return count;
	}
	
	/**
	 * Divides the 1 entries in the (n+1)-square block of members plus candidate by (n+1)·n ordered
	 * pairs, where n is clusterLength.
	 */
	public static double density(byte[][] network, int[] cluster)
{
	int count =0;
	for(int i=0; i<=clusterLength;i++)
		for(int j=0; j<=clusterLength ;j++)
		{
			if(network[cluster[i]][cluster[j]] ==1)
				count ++;
		}
	double density = count /(double)(2*(((clusterLength+1)*clusterLength)/2));
	return density;
}

/**
 * Same measure over the first clusterLength members only; a single node counts as density 1, so
 * the join test then asks for degree ≥ ratio.
 */
public static double density1(byte[][] network, int[] cluster)
{
	int count =0;
	double density;
	if(clusterLength == 1)
		density = 1;
	else
	{
		for(int i=0; i<= clusterLength -1 ;i++)
			for(int j=0; j<= clusterLength -1 ;j++)
			{
				if(network[cluster[i]][cluster[j]] ==1)
					count ++;
			}
		density = count /(double)(2*(((clusterLength)*(clusterLength -1))/2));
	}
	return density;
}

/**
 * Counts the first clusterLength members adjacent to the given node.
 */
public static int degree2(byte[][] network, int[] temp_clus, int neighbor)
{
	int count = 0;
	for(int i = 0; i<=clusterLength -1; i++)
	{
		if(network[neighbor][temp_clus[i]] == 1)
			count++;
	}
	return count;		
}

/**
 * Scores each of the neighborLength candidates as its summed shared-neighbor counts with every
 * member, minus the in-cluster member count of the first member in slot order it touches. It then
 * selection-sorts them highest first, ties to the lower index, copying scores into neigh_weight2.
 * neighDegree and neighWeight keep neighbor's order.
 */
public static int[] sort(byte[][] network, int[] temp_clus,int[] neigh_matrix)
{
	int[] selnodes= new int[d];
	int[] neigh_weight1 = new int[d];
	int maximum = -1;
	int temp = 0;
	int degree = 0;
	int weight = 0;
	
	for(int i=0;i<=neighborLength-1;i++)
	{
		for(int j=0;j<=clusterLength-1;j++)
		{
			weight += comnNeigh(network,neigh_matrix[i],temp_clus[j]);
		}
		for(int j=0;j<=clusterLength-1;j++)
		{
			if(network[neigh_matrix[i]][temp_clus[j]] == 1)
			{
				degree = degree2(network,temp_clus,temp_clus[j]);
				break;
			}
		}
		neigh_weight1[i] = weight - degree;
		weight = 0;
		degree = 0;
	}
	
	for(int k=0;k<=neighborLength-1; k++)
	{
		for(int i=0; i<=neighborLength -1; i++)
		{
			if(maximum < neigh_weight1[i])
			{
				maximum = neigh_weight1[i];
				temp = i;
			}
		}							
		selnodes[k] = neigh_matrix[temp];
		neigh_weight2[k] = maximum;
		neigh_weight1[temp] = -1;
		maximum = -1;
	}
	return selnodes;
}


/**
 * Collects the distinct outside neighbors of the current cluster in discovery order and sets
 * neighborLength; it does no ranking or filtering and leaves the score arrays untouched.
 */
public static int[] neighboronly(byte[][] network, int[] temp_clus)
{
		int neigh_temp = 0;
		int i,j,k = 0;
		int count =0;
		int[] neigh_nod = new int[d];
		for(i = 0; i <= clusterLength -1; i++)
			for(j = 0; j <= d-1; j++)
			{
				int flag = 0;
				if(network[temp_clus[i]][j] == 1)
				{
					for(k = 0; k<= clusterLength-1; k++)
						if(temp_clus[k] == j)
						{
							flag = 1;   // j is one of the nodes in current cluster
							break;
						}
					if(flag ==0)
					{
						for(k = 0;k<=count;k++)
						{
							neigh_temp = k;
							if(neigh_nod[k] == j)
							{
								flag = 1;
								break;
							}
						}
						if(neigh_temp == count)
						{
							neigh_nod[count] = j;
							count++;
							neigh_temp = 0;
						}
					}
				}
			}

		neighborLength = count;
		return neigh_nod;
	}
}// end of class
