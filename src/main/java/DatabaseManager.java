import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads the table's data from the files that ship with the program: the layout, the elements
 * and the colours of their types, classes and states.
 */
class DatabaseManager
{
	private List layout = new ArrayList();		// column count, row count, then one key a cell
	private Map elements = new HashMap();		// Integer atomic number to TElement
	private Map types = new HashMap();			// type name to TElementType
	private Map classes = new HashMap();		// class name to TClass
	private Map states = new HashMap();			// state name to TState

	public DatabaseManager() throws IOException{
		Iterator it = readRows("layout.txt", " ").iterator();
		while (it.hasNext())
			layout.addAll(Arrays.asList((String[])it.next()));

		it = readRows("elements.txt", ",").iterator();
		while (it.hasNext()){
			String[] f = (String[])it.next();
			TElement te = new TElement();
			te.AtomicNumber = Integer.parseInt(f[0]);
			te.Symbol = f[1];
			te.Name = f[2];
			te.ElementType = f[3];
			te.ClassType = f[4];
			te.State = f[5];
			elements.put(new Integer(te.AtomicNumber), te);
		}

		it = readRows("types.txt", ",").iterator();
		while (it.hasNext()){
			String[] f = (String[])it.next();
			types.put(f[0], new TElementType(Color.decode(f[1])));
		}
		it = readRows("classes.txt", ",").iterator();
		while (it.hasNext()){
			String[] f = (String[])it.next();
			classes.put(f[0], new TClass(Color.decode(f[1])));
		}
		it = readRows("states.txt", ",").iterator();
		while (it.hasNext()){
			String[] f = (String[])it.next();
			states.put(f[0], new TState(Color.decode(f[1])));
		}
	}

	/**
	Reads a data file from the class path into its lines' fields, leaving out blank lines and
	# comments
	*/
	private List readRows(String name, String separator) throws IOException{
		BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/" + name), "UTF-8"));
		List rows = new ArrayList();
		String line;
		while ((line = in.readLine()) != null){
			if (line.trim().length() > 0 && !line.startsWith("#"))
				rows.add(line.trim().split(separator));
		}
		in.close();
		return rows;
	}

	public List getLayout(){
		return layout;
	}

	public Map getElements(){
		return elements;
	}

	public Map getTypes(){
		return types;
	}

	public Map getClasses(){
		return classes;
	}

	public Map getStates(){
		return states;
	}
}
