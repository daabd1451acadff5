/*
 * Tests how an XDataGrid moves through the tables of an XDataSet: which table it shows after
 * binding at an index, after next and previous, and after a rejected rebinding. Two helpers reach
 * into the grid to read the shown table and its top-left cell.
 */
package xeus.db.datagrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static xeus.db.datagrid.XDataSetTest.vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

import xeus.db.datagrid.exception.TableIndexOutOfBoundsException;

public class XDataGridTest {

	/**
	 * Assumes the grid's first component is a JScrollPane whose viewport view is the JTable;
	 * either cast throws ClassCastException otherwise.
	 */
	public static JTable table(XDataGrid grid){
		return (JTable)((JScrollPane)grid.getComponent(0)).getViewport().getView();
	}

	private static Object shown(XDataGrid grid){
		return table(grid).getValueAt(0,0);
	}

	@Test
	public void stepsThroughTables(){
		XDataSet dataSet = new XDataSet();
		dataSet.addTable(vector(vector("first")),vector("C"));
		dataSet.addTable(vector(vector("second")),vector("C"));
		dataSet.addTable(vector(vector("third")),vector("C"));
		XDataGrid grid = new XDataGrid();
		grid.setDataBindings(dataSet,1);
		assertEquals("second",shown(grid));
		grid.next();
		assertEquals("third",shown(grid));
		// At the last table, next leaves the grid where it is, and previous does the same at the
		// first table, as the repeated "third" and "first" show.
		grid.next();
		assertEquals("third",shown(grid));
		grid.previous();
		grid.previous();
		assertEquals("first",shown(grid));
		grid.previous();
		assertEquals("first",shown(grid));
	}

	@Test
	public void badIndexKeepsBinding(){
		XDataSet dataSet = new XDataSet();
		dataSet.addTable(vector(vector("first")),vector("C"));
		dataSet.addTable(vector(vector("second")),vector("C"));
		XDataGrid grid = new XDataGrid();
		grid.setDataBindings(dataSet,1);
		XDataSet other = new XDataSet();
		other.addTable(vector(vector("other")),vector("C"));
		// Other has only index 0, so both -1 and 1 must throw, and the grid must stay bound to
		// dataSet at index 1, as the checks after the loop confirm.
		for(int index : new int[]{-1,1}){
			try{
				grid.setDataBindings(other,index);
				fail("index "+index);
			}catch(TableIndexOutOfBoundsException e){
			}
		}
		assertEquals("second",shown(grid));
		grid.previous();
		assertEquals("first",shown(grid));
	}
}
