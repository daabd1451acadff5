/*
 * Builds a small window holding a data grid and two buttons that page backward and forward through
 * the grid's tables. The constructor calls init before laying out the window, so data is loaded
 * and bound first. init reads a data set from an XML file, appends one table, binds the grid and
 * writes the whole set to a second file.
 */
package test;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import xeus.db.datagrid.XDataGrid;
import xeus.db.datagrid.XDataSet;

public class Test extends JFrame{
	
	private XDataGrid grid = new XDataGrid();
	private XDataSet dataset;
	private Connection con;

	public Test(){
		init();
		getContentPane().add(grid,BorderLayout.CENTER);
		JPanel panel = new JPanel();
		JButton b1 = new JButton(" < ");
		b1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				grid.previous();
			}	
		});	
		JButton b2 = new JButton(" > ");
		b2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				grid.next();
			}	
		});
		panel.add(b1);
		panel.add(b2);
		getContentPane().add(panel,BorderLayout.SOUTH);
		
		setSize(200,200);
		show();
	}
	
	public void init(){
		try {
			// If reading fails, the catch below prints the error and the grid stays unbound, so
			// both buttons then do nothing.
			dataset = XDataSet.createXDataSet("src/test/test.xml");
			Vector columns = new Vector();
			columns.add("Salutation");
			columns.add("Name");
			
			Vector rows = new Vector();
			rows.add(getRow());
			
			dataset.addTable(rows,columns);
			// Index 1 is the appended table only when the file yields exactly one table; if it
			// yields none, this throws and the output file is never written.
			grid.setDataBindings(dataset,1);
			dataset.writeXML("src/test/test_gen.xml");
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	public Vector getRow(){
		Vector row1 = new Vector();
		row1.add("Hello");
		row1.add("World");
		
		return row1;
	}
	
	public static void main(String args[]){
		new Test();
	}
}
