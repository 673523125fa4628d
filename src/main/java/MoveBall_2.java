/*
 * Builds a small window for one cluster. view_2 takes the cluster's node count, node names and
 * edge lines from v. For each node it adds the entries listed for it in the cluster relation file
 * as extra nodes joined by red edges, leaving out references to this cluster. Cluster nodes go on
 * a circle and extra nodes on a quarter arc, then the frame is built on the Swing event thread.
 */
import java.awt.Point;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class MoveBall_2 {

  // the points and the lines  
  public static Vector vertexList = new Vector();  //all the nodes
  public static Vector edgeL = new Vector();       //the edges

  //the number of... 
  public static int ec = 0;   //edges;
  public static int d = 0;    //vertexes
  public static String title;
  
  /**
   * v holds the node count at 0, the node names at 1..d and edge lines after them. Each relation
   * file line is a key then tab-separated entries; a missing or unreadable file leaves ht empty.
   */
  public synchronized static void view_2(Vector v, int clusterId, String sourcefile) throws IOException {
  	
    vertexList = new Vector();
    edgeL = new Vector();
    Hashtable ht = new Hashtable();
    try{
      String relationFile = sourcefile + "/" + "ClusterRelation.txt";
      BufferedReader in = new BufferedReader(new FileReader(relationFile)); 
      String ssr;
      while( (ssr = in.readLine()) != null ){
        String []splitStr = ssr.split("\t");
        Vector tv = new Vector();
        for(int i = 1; i < splitStr.length; i++){
          if(splitStr[i].startsWith("clus")){
            // Cluster entries have the form clus plus a number; the one naming clusterId is left
            // out so the cluster does not link to itself.
            if(clusterId != Integer.parseInt(splitStr[i].substring(4))){
              tv.add(splitStr[i]);
            }
          }else tv.add(splitStr[i]);
        }
        ht.put(splitStr[0], tv);
      }
      in.close();
    }catch(IOException ex) {}

     d = Integer.parseInt((String)v.get(0));
     int index = 1;
     for(;index <= d; index ++){
        String s = (String)v.get(index);
        // Integer division spaces the nodes: d = 7 gives a 51 degree step, so node 1 sits at 51
        // and node 7 at 357.
        int gr = (360/d) * index;
        vertexList.add(makeNode(s, gr));
    }
    for(; index <= (v.size()-1) ; index++){
       edgeL.add(v.elementAt(index));
     } 
    Vector secDegTemp = new Vector();
    Vector orignE = new Vector();
    // Extra nodes are numbered after the d cluster nodes. An entry already added for another node
    // reuses its index, so it appears once and may get several edges. Edges use i - 1 because
    // cluster nodes sit at 0..d-1 in vertexList.
    index = d;
    for(int i = 1; i <= d; i ++){
      if(ht.containsKey(v.get(i))){
         Vector vTemp = (Vector)ht.get(v.get(i));
         for(int j = 0; j < vTemp.size();j++){
           if( ! secDegTemp.contains(vTemp.elementAt(j))){
              secDegTemp.add(vTemp.elementAt(j));
              orignE.add(""+(i-1)+"\t" + index + "\tFF0000");
              index ++;
            }else {
 	       int orignI = secDegTemp.indexOf(vTemp.elementAt(j)) + d;
 	       orignE.add(""+(i-1)+"\t"+orignI+ "\tFF0000"); //intruduce the duplicated data
  	    }
        }
       }
     }
    for(int i = 0; i < secDegTemp.size(); i++){
      // Spreads the related nodes over 90 degrees, whatever their number.
      int gr = 90 * i / secDegTemp.size();
      vertexList.add(makeNode((String)secDegTemp.elementAt(i),gr,40));
    }
    for(int i = 0; i < orignE.size(); i++){
       edgeL.add(orignE.elementAt(i));
    }
    title = "Cluster"+String.valueOf(clusterId)+"  -- "+sourcefile;    
   
    // The frame is built later on the event thread, from this call's data, which a later call
    // does not replace.
    final Vector fVertexList = vertexList, fEdgeL = edgeL;
    final String fTitle = title;
    SwingUtilities.invokeLater(new Runnable() {
    public void run() {
     MyFrame_2 mf = new MyFrame_2(fVertexList, fEdgeL, fEdgeL.size(),
                                  fVertexList.size(), fTitle);
     mf.setTitle(fTitle);
     mf.setSize(ClusteringGUI.viewWinW, ClusteringGUI.viewWinH / 2);
     mf.show();
	}	} );

  }
 
  static node makeNode(String s, int gr){
    return makeNode(s, gr, 0);
  }

  /**
   * Places a node on a circle of radius viewWinW/4 centred near (viewWinW/2 - 40 + offset,
   * viewWinH/4 - 60 + offset), with every angle shifted by 5 degrees. An offset of 40 moves the
   * arc down and right.
   */
  static node makeNode(String s, int gr, int offset){
    int coreY = ClusteringGUI.viewWinH / 4 - 60 + offset; //60: root node position
    int coreX = ClusteringGUI.viewWinW / 4;
    int x = (int)(coreX * Math.cos(Math.toRadians(gr+5))) + (coreX*2-40+offset);
    int y = (int)(coreX * Math.sin(Math.toRadians(gr+5))) + coreY ; 
    return new node(new Point(x,y), s);
  }
  
}
