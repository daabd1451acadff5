package xeus.db.datagrid;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * One table of an XDataSet: column names and a Vector of rows, each row a Vector of cells.
 */
public class XDataGridTableModel extends DefaultTableModel {
	
	// Sets the rows (Vectors of cells) & column names of this table
	public void setData(Vector rows,Vector columns){
		setDataVector(rows,columns);
	}
	
	// Sets the column names from the ResultSet's metadata, then one row per record
	public void setResultSet(ResultSet set) throws SQLException{
		ResultSetMetaData meta = set.getMetaData();
		Vector columns = new Vector();
		for(int i=1;i<=meta.getColumnCount();i++)
			columns.add(meta.getColumnName(i));
		Vector rows = new Vector();
		while(set.next()){
			Vector row = new Vector();
			for(int i=1;i<=columns.size();i++)
				row.add(set.getObject(i));
			rows.add(row);
		}
		setData(rows,columns);
	}
	
	// Gets the rows of this table, each a Vector of cells
	public Vector getRows(){
		return getDataVector();
	}
}
