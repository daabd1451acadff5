/*
 * Tests that an XDataSet keeps its tables in the order they are added, whether they are given as
 * Vectors, Object arrays, a ready model or a JDBC ResultSet. It also supplies the vector helper
 * the other test classes use.
 */
package xeus.db.datagrid;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Vector;

import org.junit.Test;

public class XDataSetTest {

	/**
	 * Builds Vectors through XDataSet.toVector; vector(vector("a","b")) is a table of one row with
	 * two cells.
	 */
	public static Vector vector(Object... objects){
		return new XDataSet().toVector(objects);
	}

	@Test
	public void tablesComeBackInTheOrderAdded(){
		XDataSet dataSet = new XDataSet();
		dataSet.addTable(vector(vector("1","one")),vector("Number","Word"));
		dataSet.addTable(new Object[]{vector("a")},new Object[]{"Letter"});
		XDataGridTableModel model = new XDataGridTableModel();
		model.setData(vector(vector("x"),vector("y")),vector("Axis"));
		dataSet.addTable(model);

		assertEquals(3,dataSet.getTableCount());
		assertEquals("Word",dataSet.getModel(0).getColumnName(1));
		assertEquals("one",dataSet.getModel(0).getValueAt(0,1));
		assertEquals("Letter",dataSet.getModel(1).getColumnName(0));
		assertEquals(vector(vector("a")),dataSet.getModel(1).getRows());
		// DefaultTableModel does not override equals, so this holds only if the set returns the
		// very model that was added.
		assertEquals(model,dataSet.getModel(2));
	}

	@Test
	public void tableFromResultSet() throws Exception{
		// The in-memory H2 database exists only for this connection, so the checks after
		// con.close() rely on addTable having read every row out of the ResultSet.
		Connection con = DriverManager.getConnection("jdbc:h2:mem:");
		con.createStatement().execute("create table person(id int, name varchar(20))");
		PreparedStatement insert = con.prepareStatement("insert into person values(?,?)");
		insert.setInt(1,1);
		insert.setString(2,"Ann");
		insert.executeUpdate();
		insert.setInt(1,2);
		insert.setString(2,"Bob");
		insert.executeUpdate();

		XDataSet dataSet = new XDataSet();
		dataSet.addTable(con.createStatement().executeQuery("select id, name from person order by id"));
		dataSet.addTable(con.createStatement().executeQuery("select name from person where id > 2"));
		con.close();

		XDataGridTableModel model = dataSet.getModel(0);
		// H2 reports unquoted identifiers in upper case, hence ID and NAME rather than the
		// lowercase names in the SQL.
		assertEquals("ID",model.getColumnName(0));
		assertEquals("NAME",model.getColumnName(1));
		assertEquals(vector(vector(1,"Ann"),vector(2,"Bob")),model.getRows());
		// No person has an id above 2, so the second table has its one column but no rows.
		assertEquals(1,dataSet.getModel(1).getColumnCount());
		assertEquals(0,dataSet.getModel(1).getRowCount());
	}
}
