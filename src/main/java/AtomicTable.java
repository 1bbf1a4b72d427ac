import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileFilter;

/**
 * This class draws the grid of elements with cells (tiles) colored
 */
public class AtomicTable extends JPanel implements IPanelListener, ActionListener, Printable
{
	private List layout;				// the layout of the table
	private Map elements;			// maps a Z value to a TElement
	private Map types;				// the element types
	private Map classes; 			// the element classes
	private Map states;				// the element states

	private Map buttons = new HashMap(); 				// A map of buttons, indexed by Z
	private PropertyPanelManager ppmgr;				// Property panel manager
	private StatusBar sb; 							// The status bar

	// Handles UI actions
	private JButton btnSelected;					// The selected button
	private TElement teSelected;					// The selected element

	// Table menu items
	private JMenuItem miSaveTable = new JMenuItem("Save Table Image...", 'S');
	private JMenuItem miPrintTable = new JMenuItem("Print Table Image...", 'P');
	private JMenu pmContext = new JCoolMenu("Table"); // The table menu

	/**
	Constructs the AtomicTable with the given properties
	*/
	public AtomicTable(LoadStatusManager lmm, PropertyPanelManager ppmgr, DatabaseManager dbmgr, ConfigManager config, JPeriod99 parent, StatusBar sb){

		// Copy relevant data and remember state
		layout = dbmgr.getLayout();
		elements = dbmgr.getElements();
		types = dbmgr.getTypes();
		classes = dbmgr.getClasses();
		states = dbmgr.getStates();
		this.ppmgr = ppmgr;
		this.sb = sb;

		// Read the layout dimensions, they are first two values
		ListIterator li = layout.listIterator();
		// The first two layout entries are the column count and then the row count; the loop below
		// starts at 2 because the iterator has already consumed them.
		int cols = Integer.parseInt((String)li.next());
		int rows = Integer.parseInt((String)li.next());

		// Setup the panel
		setBackground(Color.black);
		setLayout(new GridLayout(rows,cols,5,5));
		Insets ins = new Insets(0,0,0,0);

		String key;
		int index = 0;
		// Step through "layout" list
		for (int i = 2; i < layout.size(); i ++){

			key = (String)li.next();

			// Every key must be non-empty, since its first character is read.
			if (!Character.isDigit(key.charAt(0))){	// Key refers to a class constant or spacer, display as label

				// Reversing, cutting the last character and reversing again drops only the first
				// character, e.g. "xAB" becomes "AB".
				StringBuffer sbTemp = new StringBuffer(key);	// remove the leading character
				sbTemp.reverse();
				sbTemp.setLength(sbTemp.length() - 1);
				sbTemp.reverse();
				JLabel jl = new JLabel(sbTemp.toString(), SwingConstants.CENTER);
				jl.setForeground(Color.white);
				add(jl);
			}
			else{
				index = Integer.parseInt(key);
				if (index != 0){	// Key refers to an atom, display as color button
					// Every nonzero index in the layout needs an entry in elements; otherwise
					// element is null here.
					TElement element = (TElement)elements.get(new Integer(index));
					JButton tile = new JButton(element.Symbol);
					tile.setMargin(ins);
					// The atomic number is the action command so actionPerformed can parse it back
					// into an atom.
					tile.setActionCommand(Integer.toString(element.AtomicNumber));
					tile.addActionListener(this);
					tile.setBackground(TElementType.getTypeColor(element.ElementType, types));

					tile.setToolTipText(element.Name + "(" + element.AtomicNumber + ")");

					tile.setBorder(new LineBorder(TClass.getClassColor(element.ClassType, classes),2));
					tile.setForeground(TState.getStateColor(element.State, states));
					// setAtom looks tiles up in this map by atomic number.
					buttons.put(new Integer(element.AtomicNumber), tile);
					add(tile);
				}
				else{
				// A zero key still adds an empty label, so later cells keep their grid position.
				add(new JLabel());
				}
			}
		}

		// Register with the property panel manager
		this.ppmgr.addProperty(this);

		// Menus -- only add file image save/print if allowed to
		if (config.canWriteFiles()){
			miSaveTable.addActionListener(this);
			miSaveTable.setActionCommand("FileSaveTable");
			pmContext.add(miSaveTable);
		}
		if (config.canPrint()){
			miPrintTable.addActionListener(this);
			miPrintTable.setActionCommand("FilePrintTable");
			pmContext.add(miPrintTable);
		}

		// Setup Context Menu
		pmContext.setMnemonic('T');

		JMenuBar mbar = parent.getJMenuBar();
		mbar.add(pmContext);

		// update internal JMenuBar structure properly
		mbar.invalidate();
		mbar.validate();

	}

	/**
	Function that is called when the property panel is deactivated
	*/
	public void onDeactivate(PanelEvent e){		// Do nothing
	}
	/**
	* Function that's called when this becomes active
	*/
	public void onActivate(PanelEvent e){	// Do nothing
	}
	/**
	Function to set the property panel to show the given element
	*/
	public void setAtom(PanelEvent e){
		TElement e2 = e.getElement();
		// Null when the element appears nowhere in the layout.
		JButton tile = (JButton)buttons.get(new Integer(e2.AtomicNumber));
		if (tile == null)
			return;	// element is not in the table

		// Restore the previous button
		if (btnSelected != null){
			// The type colour is restored rather than the current background, because the current
			// background is the darkened one.
			btnSelected.setBackground(TElementType.getTypeColor(teSelected.ElementType, types));
			btnSelected.repaint();
		}

		// Store this tile and element
		btnSelected = tile;
		teSelected = e2;

		// Darken and update the button
		Color c2 = tile.getBackground();
		c2 = c2.darker();
		tile.setBackground(c2);
		tile.repaint();

	}
	/**
	The method that's called by all the controls, upon which actions are performed
	*/
	public void actionPerformed(ActionEvent e)
	{
		String msg = e.getActionCommand();

		// Handle table-specific actions
		if (msg.equals("FileSaveTable")){
			OnFileSaveTable();
		}
		else if (msg.equals("FilePrintTable")){
			OnFilePrintTable();
		}

		// Set property panel by atom if needed
		else{
			// Any command other than the two menu commands must parse as an integer.
			ppmgr.setAtom(Integer.parseInt(msg));
		}
	}

	/**
	* Function that called when the property panel's style changes
	* (which ends up being something that we don't care about)
	*/
	public void setStyle(PanelEvent e){}

	/**
	* File/Save event - save periodic table to BMP or JPG
	*/
	private void OnFileSaveTable(){

		try{

			FileFilter filterJPEG = new SimpleFileFilter("jpg", "JPEG image");
			FileFilter filterBMP = new SimpleFileFilter("bmp", "Windows Bitmap");
			FileFilter[] filters = new FileFilter[] {
				filterJPEG,
				filterBMP
			};

			DoFileDialog dfd = new DoFileDialog(this, "Save Graph Image...", FileDialog.SAVE, filters);
			String filename = dfd.getPath();
			if (filename.equals(""))
				return;

			String extension = DoFileDialog.getExtension(filename);

			// create super buffer in which all objects will be painted
			Dimension dim = getSize();
			// createImage returns null while the panel is not displayable.
			Image ibuffer = createImage(dim.width, dim.height);
			if (ibuffer == null){
				System.err.println("ibuffer = null");
				return;
			}
			// get graphics from buffer
			Graphics gBuffer = ibuffer.getGraphics();
			if (gBuffer == null){
				System.err.println("gBuffer = null");
				return;
			}
			// limit drawing to the panel area
			gBuffer.setClip(0, 0, dim.width, dim.height);

			// Draw the table into the buffer
			paint(gBuffer);

			// save contents of buffer to selected file
			sb.setText("Saving " + filename + "...");

			// The extension includes its leading dot, and only .bmp and .jpg write a file.
			if (extension.equals(".bmp")){

				BitmapCodec oBMPCoder = new BitmapCodec(this);
				oBMPCoder.saveBitmap(filename, ibuffer);

			}
			else if (extension.equals(".jpg")){

				// _super_ crude JPEG codec :)
				OutputStream ofs= new FileOutputStream(filename);
				try{
					JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(ofs);
					encoder.encode((BufferedImage)ibuffer);
					ofs.flush();
				}
				finally{
					ofs.close();
				}
			}

			sb.setText("Saved " + filename + ".");

		}

		catch (Exception e)
		{
			e.printStackTrace();
			sb.setText("Saving failed: " + e.getMessage());
		}
	}

	/**
	* File/Print event - print the periodic table on one page
	*/
	private void OnFilePrintTable(){

		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this);
		if (!job.printDialog())
			return;

		try{
			sb.setText("Printing table...");
			job.print();
			sb.setText("Printed table.");
		}
		catch (PrinterException e)
		{
			sb.setText("Printing failed: " + e.getMessage());
		}
	}

	/**
	* Draws the table on the page, scaled to fit its printable area
	*/
	public int print(Graphics g, PageFormat pf, int page){
		if (page > 0)
			return NO_SUCH_PAGE;

		Graphics2D g2 = (Graphics2D)g;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		double scale = Math.min(pf.getImageableWidth() / getWidth(), pf.getImageableHeight() / getHeight());
		g2.scale(scale, scale);
		printAll(g2);
		return PAGE_EXISTS;
	}

	public void updateUI(){
		super.updateUI();
		// JPanel's constructor calls updateUI before this class's field initializers run, so
		// pmContext is still null on that first call.
		if (pmContext != null)
			pmContext.updateUI();
	}
}
