/*
 * Builds the demo window and checks that its grid shows a table with a first column Salutation and
 * cell (0,1) World. It then reads the generated file back and compares it with the source file it
 * came from.
 */
package test;

import static org.junit.Assert.assertEquals;
import static xeus.db.datagrid.XDataGridTest.table;
import static xeus.db.datagrid.XDataSetTest.vector;

import javax.swing.JTable;

import xeus.db.datagrid.XDataGrid;
import xeus.db.datagrid.XDataSet;

public class TestProgramTest {

	@org.junit.Test
	public void windowShowsItsTableAndWritesTheDataSet() throws Exception{
		Test window = new Test();
		try{
			XDataGrid grid = (XDataGrid)window.getContentPane().getComponent(0);
			JTable table = table(grid);
			assertEquals("Salutation",table.getColumnName(0));
			assertEquals("World",table.getValueAt(0,1));

			XDataSet read = XDataSet.createXDataSet("src/test/test_gen.xml");
			XDataSet file = XDataSet.createXDataSet("src/test/test.xml");
			// The generated file must hold each table of the source file in the same order with
			// equal rows, plus one table at the end holding the single Hello/World row. So if
			// test.xml held 2 tables, test_gen.xml would hold 3, and index 2 would be the new one.
			assertEquals(file.getTableCount()+1,read.getTableCount());
			for(int i=0;i<file.getTableCount();i++)
				assertEquals(file.getModel(i).getRows(),read.getModel(i).getRows());
			assertEquals(vector(vector("Hello","World")),read.getModel(file.getTableCount()).getRows());
			assertEquals("Name",read.getModel(file.getTableCount()).getColumnName(1));
		}finally{
			window.dispose();
		}
	}
}
