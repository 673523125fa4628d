/*
 * Reads an edge list file with one tab-separated pair of node names per line. It drops self links
 * and repeated edges, so a-b and b-a count as one edge, and gives each remaining name a dense
 * index. It then fills a symmetric byte adjacency matrix over those indexes. The matrix, the name
 * array and the node count go to the overlapping or the non-overlapping cluster search, as
 * makeOvlp selects.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

class ListAndMatrix{

public static void makeListAndMatrix(String path, 
                                     String dirName,
                                     String cpValue,
		                     String density,
 		                     String minClusterSize,
                                     boolean makeOvlp) throws IOException{
	Vector v = new Vector();
        int row = 0;
	String ln;
	BufferedReader in = new BufferedReader(new FileReader(path));
        
       //read edges and store contents in a vector   
        while((ln = in.readLine()) != null){
		v.add(ln);
		row++;
	}
	in.close();

       //transform the contents from vector into an array of two columns
        StringTokenizer st;
        int i, j, k=0, f=0, en=0, nn=0;
        int edgeNum;
        edgeNum = row;
        String[][] edgeArray = new String[edgeNum][2];
        // Sized for the case where no edge is dropped; only the first nn rows get filled.
        String[][] noRedundEdgeArray = new String[edgeNum][2];

	for(i=0;i<=edgeNum-1;i++){
		st = new StringTokenizer((String)v.get(i),"\t");
		// Only the first two tokens of each line are used; a line with fewer than two
		// tab-separated tokens throws NoSuchElementException.
		edgeArray[i][0] = st.nextToken().trim();
		edgeArray[i][1] = st.nextToken().trim();
	}
      //remove redundant edges 
     //deal with repeated info and self links
	for(i=0;i<=edgeNum-1;i++){
           f=0;
	      // j runs up to nn, so the last comparison is against a still-empty row whose null
	      // entries never match; this lets the self-link test run even when nn is 0. Example:
	      // lines "a b", "b a", "c c" keep only a-b, so nn = 1.
	      for(j=0;j<=nn;j++){
		 if(edgeArray[i][0].equals(edgeArray[i][1]) 
                 || (edgeArray[i][0].equals(noRedundEdgeArray[j][0])&&edgeArray[i][1].equals(noRedundEdgeArray[j][1])) 
                 || (edgeArray[i][0].equals(noRedundEdgeArray[j][1])&&edgeArray[i][1].equals(noRedundEdgeArray[j][0]))){
		    f=1;
                    break;
		  } 
           }
              if(f==0){
                 for(k=0;k<=1;k++)
		   noRedundEdgeArray[nn][k] = edgeArray[i][k];
                   nn++;
              }
	}     
        en = nn; //number of non-redundant edges
   
        String[] nodeArray = new String[2*nn+1];
	int sNum=1, position, column, start, pn;
        for(column=0;column<2;column++){ 
         for(start=0;start<=nn-1;start++){
          position = 0;
           // Unique names fill slots 0..sNum-2 and slot sNum-1 is still null, so a name not yet
           // stored ends the scan with position equal to sNum and is written into that free slot.
           for(pn=0;pn<=sNum;pn++){
            position = pn;
             if(noRedundEdgeArray[start][column].equals(nodeArray[pn])){
                 break;
	     }
           }
           if(position==sNum){
             nodeArray[sNum-1] = noRedundEdgeArray[start][column];
             sNum++;
           }
         } 
	}

     // put 1 into the adjacent matrix to represent links
    nn = sNum-1;
    byte[][] adjMatrix = new byte[nn][nn];    
  
	int n=0, pA, pB;
           for(n=0;n<=en-1;n++){
             pA = position(nodeArray, noRedundEdgeArray[n][0]);
             pB = position(nodeArray, noRedundEdgeArray[n][1]);
             adjMatrix[pA][pB] = 1;
             adjMatrix[pB][pA] = 1;
            }

        if(makeOvlp)
          ClusSearch3_ovlp.makeClus(adjMatrix, nodeArray, nn, dirName, cpValue, density, minClusterSize);
        else
          ClusSearch3.makeClus(adjMatrix, nodeArray, nn, dirName, cpValue, density, minClusterSize);  
    }



    /**
     * Linear scan for the first slot equal to testString; every edge endpoint was stored in
     * nodeArray, so for those the match comes before the null slots at the end.
     */
    public static int position(String[] nodeArray,String testString)
    {
	int i, pos=0, an;
	an = nodeArray.length;
	for(i=0;i<=an-1;i++){
		pos = i;
		if(nodeArray[i].equals(testString))
		break;
	}
    return pos;
   } 
}
