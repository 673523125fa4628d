/*
 * Holds a growing Vector of Integer gene IDs and reports their count.
 */
import java.util.Vector;

class Clus{
	
  protected Vector nodeID ;
  
  public Clus(){
    nodeID = new Vector(0,1);
  }
  
  public void addTonodeID(Integer gene_id){
    nodeID . addElement(gene_id);
  }
  
  public int getLength(){
    return nodeID.size();
  }
  

}
