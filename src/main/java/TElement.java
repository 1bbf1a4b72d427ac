/**
 * One chemical element, as DatabaseManager reads it from elements.txt.
 */
class TElement
{
	public int AtomicNumber;
	public String Symbol;
	public String Name;
	public String ElementType;		// key into DatabaseManager.getTypes()
	public String ClassType;		// key into DatabaseManager.getClasses()
	public String State;			// key into DatabaseManager.getStates()
}
